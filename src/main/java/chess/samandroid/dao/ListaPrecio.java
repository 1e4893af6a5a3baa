/*
 * Maps the lista_precio table, where each row holds an int lpr, an int art and a float pre under a
 * generated id.
 */
package chess.samandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "lista_precio")
public class ListaPrecio {
	
	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;
	
	@DatabaseField
	private int lpr;
	
	@DatabaseField
	private int art;
	
	@DatabaseField
	private float pre;
	
	
	public int getLpr() {
		return lpr;
	}
	public void setLpr(int lpr) {
		this.lpr = lpr;
	}
	public int getArt() {
		return art;
	}
	public void setArt(int art) {
		this.art = art;
	}
	public float getPre() {
		return pre;
	}
	public void setPre(float pre) {
		this.pre = pre;
	}

	/**
	 * Lists every persisted field, so id 5, lpr 2, art 100 and pre 12.5 print as ListaPrecio{id=5,
	 * lpr=2, art=100, pre=12.5}.
	 */
	@Override
	public String toString() {
		return "ListaPrecio{" +
				"id=" + id +
				", lpr=" + lpr +
				", art=" + art +
				", pre=" + pre +
				'}';
	}
}
