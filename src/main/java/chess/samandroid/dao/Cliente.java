/*
 * ORMLite row for the cliente table, holding contact, address and position fields; from outside,
 * only cli, rut, the coordinates and nom can be read.
 */
package chess.samandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "cliente")
public class Cliente {

	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;

	@DatabaseField
	private int cli;

	@DatabaseField
	private int status;

	@DatabaseField
	private boolean confirmaEnvio;

	@DatabaseField
	private int rut;

	@DatabaseField
	private String vis;

	@DatabaseField
	private String visFueraRuta;

	/**
	 * ran is an Integer, so unlike the int fields it can hold null.
	 */
	@DatabaseField
	private Integer ran;

	@DatabaseField
	private int itc;

	/**
	 * lat and lng are stored as given; no range is checked here.
	 */
	@DatabaseField
	private double lat;

	@DatabaseField
	private double lng;

	@DatabaseField
	private String nom;

	@DatabaseField
	private String apepat;

	@DatabaseField
	private String apemat;

	@DatabaseField
	private String num;

	@DatabaseField
	private String fij;

	@DatabaseField
	private String cel;

	@DatabaseField
	private String altura;

	@DatabaseField
	private String calle;

	public int getCli() {
		return cli;
	}

	public int getRut() {
		return rut;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public String getNom() {
		return nom;
	}
}
