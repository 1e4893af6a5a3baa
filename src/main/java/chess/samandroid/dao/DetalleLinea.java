/*
 * Maps the detalle_linea table, where each row points to one LineaPedido through a foreign column
 * and carries codPromo, a float bonificacion, tipoLin and an eliminado flag. Because LineaPedido
 * declares a ForeignCollectionField of this type, ORMLite fills that collection with the rows
 * whose lineaPedido column holds its id.
 */
package chess.samandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "detalle_linea")
public class DetalleLinea {
	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	int id;
	@DatabaseField
	int idLin;
	@DatabaseField
	int idDet;
	@DatabaseField
	int idCab;
	@DatabaseField
	int codPromo;
	@DatabaseField
    float bonificacion;
	@DatabaseField
	String tipoLin;
	/**
	 * On insert, foreignAutoCreate first creates the referenced LineaPedido when its id is still
	 * 0, and foreignAutoRefresh loads that LineaPedido's columns whenever this row is read.
	 */
	@DatabaseField(foreign=true, foreignAutoRefresh=true, foreignAutoCreate=true)
	private LineaPedido lineaPedido;
	
	@DatabaseField
    private int eliminado;

    public int getEliminado() {
        return eliminado;
    }

    public void setEliminado(int eliminado) {
        this.eliminado = eliminado;
    }

    public int getIdLin() {
        return idLin;
    }

    public void setIdLin(int idLin) {
        this.idLin = idLin;
    }

    /**
     * The int bonificacion widens into the float field, so 15 is stored as 15.0f, and
     * getBonificacion later returns it widened again to double.
     */
    public DetalleLinea(int codPromo, int bonificacion, String tipoLin, LineaPedido lineaPedido, OperacionesHabilitadas opHabilitadas, TiposDeCambio tiposDeCambio) {
		this.codPromo = codPromo;
		this.bonificacion = bonificacion;
		this.tipoLin = tipoLin;
		this.lineaPedido = lineaPedido;
	}

	public DetalleLinea() {
	}

	public int getIdCab() {
		return idCab;
	}

	public void setIdCab(int idCab) {
		this.idCab = idCab;
	}

	public int getCodPromo() {
		return codPromo;
	}

	public void setCodPromo(int codPromo) {
		this.codPromo = codPromo;
	}

	public double getBonificacion() {
		return bonificacion;
	}

	public void setBonificacion(int bonificacion) {
		this.bonificacion = bonificacion;
	}

	public String getTipoLin() {
		return tipoLin;
	}

	public void setTipoLin(String tipoLin) {
		this.tipoLin = tipoLin;
	}

	public int getId() {
		return id;
	}

}
