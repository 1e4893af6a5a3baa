/*
 * Maps the impuesto table as one ORMLite row per instance: a boolean iib, a float bru and the
 * string columns bas, iva and prv, plus a generated id that has no accessor here.
 */
package chess.samandroid.dao;

import com.google.gson.JsonObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "impuesto")
public class Impuesto {
	
	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;
	
	@DatabaseField
	private boolean iib;
	
	@DatabaseField
	private float bru;
	
	@DatabaseField
	private String bas;
	
	@DatabaseField
	private String iva;
	
	@DatabaseField
	private String prv;
	
	

	public String getIva() {
		return iva;
	}

	public void setIva(String iva) {
		this.iva = iva;
	}

	public String getPrv() {
		return prv;
	}

	public void setPrv(String prv) {
		this.prv = prv;
	}

	/**
	 * iib is read through isIib, the JavaBeans form for boolean properties, rather than through a
	 * get method.
	 */
	public boolean isIib() {
		return iib;
	}

	public void setIib(boolean iib) {
		this.iib = iib;
	}

	public float getBru() {
		return bru;
	}

	public void setBru(float bru) {
		this.bru = bru;
	}

	public String getBas() {
		return bas;
	}

	public void setBas(String bas) {
		this.bas = bas;
	}

	public JsonObject toJSON() throws Throwable {
		JsonObject jsonObject = new JsonObject();


		return jsonObject;
	}
	
	
	

}
