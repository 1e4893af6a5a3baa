/*
 * ORMLite row for the planilla table, with only its generated id.
 */
package chess.samandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "planilla")
public class PlanillaDao {

	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;
}
