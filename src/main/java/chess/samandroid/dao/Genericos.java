/*
 * Maps the generico table with a generated id, an int gen and a String des.
 */
package chess.samandroid.dao;

import com.google.gson.JsonObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "generico")
public class Genericos {
	
	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;
	
	@DatabaseField
	private int gen;
	
	@DatabaseField
	private String des;
	
	
	/**
	 * getCod and setCod read and write the gen field, so the column stays named gen while callers
	 * use cod.
	 */
	public int getCod() {
		return gen;
	}
	
	public void setCod(int cod) {
		this.gen = cod;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}


	public JsonObject toJSON() throws Throwable {
		JsonObject jsonObject = new JsonObject();


		return jsonObject;
	}
	
	
	

}
