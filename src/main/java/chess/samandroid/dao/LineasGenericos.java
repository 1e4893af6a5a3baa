/*
 * Maps the lineagenerico table, pairing an int lin with an int gen and a String des under a
 * generated id.
 */
package chess.samandroid.dao;

import com.google.gson.JsonObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "lineagenerico")
public class LineasGenericos {

	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;
	@DatabaseField
	private int lin;
	@DatabaseField
	private int gen;
	@DatabaseField
	private String des;


	public int getGen() {
		return gen;
	}

	public void setGen(int gen) {
		this.gen = gen;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public int getLin() {
		return lin;
	}

	public void setLin(int lin) {
		this.lin = lin;
	}

	/**
	 * Returns only lin as text, so lin 12 gives "12"; gen and des never appear, and two rows with
	 * the same lin print alike.
	 */
	@Override
	public String toString() {
		return String.valueOf(lin);
	}

	public JsonObject toJSON() throws Throwable {
		JsonObject jsonObject = new JsonObject();


		return jsonObject;
	}
	
	
	

}
