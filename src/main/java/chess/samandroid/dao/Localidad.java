/*
 * ORMLite row for the localidad table, with only its generated id.
 */
package chess.samandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "localidad")
public class Localidad {

	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;
}
