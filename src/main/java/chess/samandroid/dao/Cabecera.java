/*
 * ORMLite row for the cabecera table, linked through foreign keys to its Talonarios, DiaVisita and
 * Cliente rows.
 */
package chess.samandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "cabecera")
public class Cabecera {

	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;

	@DatabaseField
	private int status;

	@DatabaseField
	private int eliminado;

	@DatabaseField
	private String msj;

	@DatabaseField
	private int cli;

	@DatabaseField
	private int nroped;

	/**
	 * foreignAutoRefresh makes ORMLite load the whole Talonarios row when a Cabecera is read, not
	 * just its id.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private Talonarios talonario;

	@DatabaseField
	private int controlEnvio;

	@DatabaseField
	private boolean pedidoweb;

	@DatabaseField
	private boolean confirmaEnvio;

	@DatabaseField
	private int idcab;

	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private DiaVisita diaVisita;

	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private Cliente cliente;

	public int getId() {
		return id;
	}

	public int getEliminado() {
		return eliminado;
	}

	public int getCli() {
		return cli;
	}

	public int getNroped() {
		return nroped;
	}

	public DiaVisita getDiaVisita() {
		return diaVisita;
	}

	public Cliente getCliente() {
		return cliente;
	}

	public void setEliminado(int eliminado) {
		this.eliminado = eliminado;
	}

	/**
	 * cli is a plain column kept apart from the cliente foreign key, so setting one does not
	 * change the other.
	 */
	public void setCli(int cli) {
		this.cli = cli;
	}

	/**
	 * Writes the idcab column, which is separate from the generated id.
	 */
	public void setIdCab(int idcab) {
		this.idcab = idcab;
	}
}
