/*
 * Static helpers for dates in the dd/MM/yy HH:mm:ss form, for string preferences kept in the
 * private location_android file, and for a debug log line.
 */
package com.locationandroid.util;

import android.content.Context;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {

	private static final String FORMATO_FECHA = "dd/MM/yy HH:mm:ss";
	private static final String PREFERENCIAS = "location_android";

	public static String convertirFecha_DateAString_2DDMMYY(Date fecha) {
		return new SimpleDateFormat(FORMATO_FECHA).format(fecha);
	}

	public static int obtDiferenciaSegundosEntreFechas(String fecha1, String fecha2) throws ParseException {
		SimpleDateFormat formato = new SimpleDateFormat(FORMATO_FECHA);
		long diferencia = formato.parse(fecha1).getTime() - formato.parse(fecha2).getTime();
		// Takes the absolute value, so argument order does not matter: 10:00:00 and 10:01:30 on
		// the same day give 90 either way.
		return (int) Math.abs(diferencia / 1000);
	}

	public static String cargarPreferencia(String clave, String porDefecto, Context context) {
		return context.getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE).getString(clave, porDefecto);
	}

	public static void guardarPreferencia(String clave, String valor, Context context) {
		// apply writes in the background, so the call returns before the value reaches disk.
		context.getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE).edit().putString(clave, valor).apply();
	}

	public static void guardaLog(String mensaje, Context context) {
		Log.d("Util", mensaje);
	}
}
