/*
 * ORMLite row for dia_visita, with text cod; Cabecera and NoCompraCliente point to it as a foreign
 * key.
 */
package chess.samandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "dia_visita")
public class DiaVisita {

	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;

	@DatabaseField
	private String cod;

	public String getCod() {
		return cod;
	}
}
