/*
 * ORMLite row for tipos_de_cambio, with a single int cod besides the generated id.
 */
package chess.samandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tipos_de_cambio")
public class TiposDeCambio {

	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;

	@DatabaseField
	private int cod;
}
