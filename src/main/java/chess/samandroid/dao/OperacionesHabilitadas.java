/*
 * ORMLite row for operaciones_habilitadas, with a single text column ope besides the generated id.
 */
package chess.samandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "operaciones_habilitadas")
public class OperacionesHabilitadas {

	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;

	@DatabaseField
	private String ope;
}
