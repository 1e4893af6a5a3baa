/*
 * ORMLite row for combo_linea_pedido, tying idLin to idLinPadre under idCab through plain int
 * columns, not foreign keys.
 */
package chess.samandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "combo_linea_pedido")
public class ComboLineaPedido {

	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;

	@DatabaseField
	private int idCab;

	@DatabaseField
	private int idLin;

	@DatabaseField
	private int idLinPadre;

	@DatabaseField
	private int eliminado;

	public void setEliminado(int eliminado) {
		this.eliminado = eliminado;
	}
}
