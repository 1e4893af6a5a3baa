/*
 * ORMLite row for the parametro table: the senders read the service address from it, along with
 * the empresa, vendedor and imei that identify the device.
 */
package chess.samandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "parametro")
public class Parametro {

	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;

	@DatabaseField
	private int suc;

	@DatabaseField
	private String empresa;

	/**
	 * Paths that start with a slash, such as /baseDatos, are appended to this base address
	 * directly.
	 */
	@DatabaseField
	private String servicioweb;

	@DatabaseField
	private int vendedor;

	@DatabaseField
	private String imei;

	public String getEmpresa() {
		return empresa;
	}

	public String getServicioweb() {
		return servicioweb;
	}

	public int getVendedor() {
		return vendedor;
	}

	public String getImei() {
		return imei;
	}
}
