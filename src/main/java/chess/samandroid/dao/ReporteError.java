/*
 * ORMLite row for reporte_error whose key column is named reporte_id rather than the default id.
 */
package chess.samandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "reporte_error")
public class ReporteError {

	// DatabaseManager deletes by the column name reporte_id.
	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = "reporte_id")
	private int id;

	public int getId() {
		return id;
	}
}
