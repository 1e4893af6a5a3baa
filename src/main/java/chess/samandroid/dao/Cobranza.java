/*
 * ORMLite row for the cobranza table, with a client number and an env flag that are set only
 * through the ORM.
 */
package chess.samandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "cobranza")
public class Cobranza {

	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;

	@DatabaseField
	private boolean env;

	@DatabaseField
	private int cli;
}
