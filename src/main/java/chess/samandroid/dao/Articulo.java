/*
 * ORMLite row for the articulo table; allowGeneratedIdInsert lets a row that already carries an id
 * keep it instead of taking a generated one.
 */
package chess.samandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "articulo")
public class Articulo {

	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;

	@DatabaseField
	private int cod;

	@DatabaseField
	private int lin;

	@DatabaseField
	private String des;

	public int getCod() {
		return cod;
	}
}
