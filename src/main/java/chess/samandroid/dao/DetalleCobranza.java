/*
 * Persists one row of the detalle_cobranza table through ORMLite: an int cli, four string columns
 * (cbt, dco, emi, vto) and four double amounts, under a generated integer key. The no-argument
 * constructor lets ORMLite build instances when reading rows. The nine-argument constructor fills
 * every column except id, which stays 0 until the database assigns one on insert.
 */
package chess.samandroid.dao;

import com.google.gson.JsonObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "detalle_cobranza")
public class DetalleCobranza {
	/**
	 * With allowGeneratedIdInsert, an id left at 0 is assigned by the database on insert, while a
	 * non-zero id set through setId is written as given.
	 */
	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;
	@DatabaseField
	private int cli;	          	 
	@DatabaseField
	private String cbt;         
	@DatabaseField
	private String dco;         
	@DatabaseField
	private String emi;         
	@DatabaseField
	private String vto;         
	@DatabaseField
	private double sal;         
	@DatabaseField
	private double actual;	
	@DatabaseField
	private double tot;
	@DatabaseField
	private double imp;
	public DetalleCobranza() {
	}
	
	
	


	/**
	 * Arguments map one-to-one onto the fields in declaration order and are neither converted nor
	 * checked, so the body itself cannot raise the declared NumberFormatException.
	 */
	public DetalleCobranza(int cli, String cbt,	String dco, String emi,
			String vto, double sal, double actual, double tot,
			double imp) throws NumberFormatException {
		
		this.cli = cli;
		this.cbt = cbt;
		this.dco = dco;
		this.emi = emi;
		this.vto = vto;
		this.sal = sal;
		this.actual = actual;
		this.tot = tot;
		this.imp = imp;
		
	}




	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getCli() {
		return cli;
	}
	public void setCli(int cli) {
		this.cli = cli;
	}
	public String getCbt() {
		return cbt;
	}
	public void setCbt(String cbt) {
		this.cbt = cbt;
	}
	public String getDco() {
		return dco;
	}
	public void setDco(String dco) {
		this.dco = dco;
	}
	public String getEmi() {
		return emi;
	}
	public void setEmi(String emi) {
		this.emi = emi;
	}
	public String getVto() {
		return vto;
	}
	public void setVto(String vto) {
		this.vto = vto;
	}
	public double getSal() {
		return sal;
	}
	public void setSal(double sal) {
		this.sal = sal;
	}
	
	public double getActual() {
		return actual;
	}


	public void setActual(double actual) {
		this.actual = actual;
	}


	public double getTot() {
		
		return tot;
	}
	public void setTot(double tot) {
		this.tot = tot;
	}
	public double getImp() {
		return imp;
	}
	public void setImp(double imp) {
		this.imp = imp;
	}
	
	public JsonObject toJSON() throws Throwable {
		JsonObject jsonObject = new JsonObject();

		return jsonObject;
	}

}
