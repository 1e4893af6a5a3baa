/*
 * ORMLite row for no_compra_cliente, recording a client's reason mot and its time fyh. Setters
 * exist only for msj, eliminado, status and confirmaEnvio, so cli, mot and fyh stay as loaded.
 */
package chess.samandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "no_compra_cliente")
public class NoCompraCliente {

	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;

	@DatabaseField
	private int cli;

	@DatabaseField
	private int mot;

	/**
	 * fyh is plain text with no date type, so its format is whatever was written;
	 * EnviarMovimientosVendedor sends it URL-encoded.
	 */
	@DatabaseField
	private String fyh;

	@DatabaseField
	private String msj;

	@DatabaseField
	private int eliminado;

	@DatabaseField
	private int status;

	@DatabaseField
	private boolean confirmaEnvio;

	/**
	 * foreignAutoRefresh loads the DiaVisita row along with this one.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private DiaVisita diaVisita;

	public int getCli() {
		return cli;
	}

	public int getMot() {
		return mot;
	}

	public String getFyh() {
		return fyh;
	}

	public int getEliminado() {
		return eliminado;
	}

	public int getStatus() {
		return status;
	}

	public DiaVisita getDiaVisita() {
		return diaVisita;
	}

	public void setMsj(String msj) {
		this.msj = msj;
	}

	public void setEliminado(int eliminado) {
		this.eliminado = eliminado;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setConfirmaEnvio(boolean confirmaEnvio) {
		this.confirmaEnvio = confirmaEnvio;
	}
}
