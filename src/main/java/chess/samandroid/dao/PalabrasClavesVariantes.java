/*
 * ORMLite row for palabras_claves_variantes, holding id_palabra_clave as a plain int column, not a
 * foreign key.
 */
package chess.samandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "palabras_claves_variantes")
public class PalabrasClavesVariantes {

	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;

	@DatabaseField
	private int id_palabra_clave;
}
