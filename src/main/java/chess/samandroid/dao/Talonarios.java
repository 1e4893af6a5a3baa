/*
 * ORMLite row for talonarios, which Cabecera references as a foreign key; it stores tal, doc, let
 * and pno but exposes only id and pno.
 */
package chess.samandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "talonarios")
public class Talonarios {

	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;

	@DatabaseField
	private int tal;

	@DatabaseField
	private String doc;

	@DatabaseField
	private String let;

	@DatabaseField
	private int pno;

	public int getId() {
		return id;
	}

	public int getPno() {
		return pno;
	}
}
