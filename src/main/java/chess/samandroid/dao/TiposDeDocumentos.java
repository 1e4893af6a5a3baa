/*
 * ORMLite row for tipos_de_documentos; sol is a Boolean, so unlike a boolean field it can be
 * stored as null.
 */
package chess.samandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tipos_de_documentos")
public class TiposDeDocumentos {

	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;

	@DatabaseField
	private String doc;

	@DatabaseField
	private Boolean sol;

	public String getDoc() {
		return doc;
	}
}
