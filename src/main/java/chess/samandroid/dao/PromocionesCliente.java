/*
 * ORMLite row for promociones_cliente, linking idcliente to a promotion code codpromo; both are
 * plain int columns with getters.
 */
package chess.samandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "promociones_cliente")
public class PromocionesCliente {

	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;

	@DatabaseField
	private int idcliente;

	@DatabaseField
	private int codpromo;

	public int getIdcliente() {
		return idcliente;
	}

	public int getCodpromo() {
		return codpromo;
	}
}
