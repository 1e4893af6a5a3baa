/*
 * ORMLite row for the promociones table, keyed locally by id and carrying codpromo.
 */
package chess.samandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "promociones")
public class PromocionesDao {

	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;

	@DatabaseField
	private int codpromo;
}
