/*
 * ORMLite row for parametros_gps, with only its generated id.
 */
package com.locationandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "parametros_gps")
public class ParametrosGpsDao {

	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;
}
