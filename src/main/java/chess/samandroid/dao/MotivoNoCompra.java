/*
 * ORMLite row for motivo_no_compra, pairing a reason number mot with its description des; both are
 * read-only from outside.
 */
package chess.samandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "motivo_no_compra")
public class MotivoNoCompra {

	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;

	@DatabaseField
	private int mot;

	@DatabaseField
	private String des;

	public int getMot() {
		return mot;
	}

	public String getDes() {
		return des;
	}
}
