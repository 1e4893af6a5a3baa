/*
 * ORMLite row for gcm_android, keeping a message's text, a version string, a body and a
 * cambioVersion flag; all are read-only from outside once loaded.
 */
package com.jalnelin;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "gcm_android")
public class GCMAndroidDao {

	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;

	@DatabaseField
	private String mensaje;

	@DatabaseField
	private String version;

	@DatabaseField
	private String cuerpo;

	@DatabaseField
	private boolean cambioVersion;

	public String getMensaje() {
		return mensaje;
	}

	public String getVersion() {
		return version;
	}

	public String getCuerpo() {
		return cuerpo;
	}

	public boolean isCambioVersion() {
		return cambioVersion;
	}
}
