/*
 * Maps the lista_bonificacion table, where each row holds an int lbn, an int art and a float bon
 * under a generated id that has no accessor. The class only carries these values between ORMLite
 * and its callers.
 */
package chess.samandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "lista_bonificacion")
public class ListaBonificacion {
	
	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;
	
	@DatabaseField
	private int lbn;
	
	@DatabaseField
	private int art;
	
	@DatabaseField
	private float bon;
	

	public int getLbn() {
		return lbn;
	}
	public void setLbn(int lbn) {
		this.lbn = lbn;
	}
	public int getArt() {
		return art;
	}
	public void setArt(int art) {
		this.art = art;
	}
	public float getBon() {
		return bon;
	}
	public void setBon(float bon) {
		this.bon = bon;
	}
	
	
	

}
