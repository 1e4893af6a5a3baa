/*
 * ORMLite row for palabras_claves, pairing id_clave with its text palabra_clave; only id_clave can
 * be read from outside.
 */
package chess.samandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "palabras_claves")
public class PalabrasClaves {

	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;

	@DatabaseField
	private int id_clave;

	@DatabaseField
	private String palabra_clave;

	public int getId_clave() {
		return id_clave;
	}
}
