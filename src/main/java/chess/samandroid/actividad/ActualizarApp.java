/*
 * Shows nothing of its own: onCreate looks up the stored Parametro, asks Android to view the
 * package at the stored web-service address, and closes the screen in the same pass.
 */
package chess.samandroid.actividad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import chess.samandroid.dao.Parametro;
import chess.samandroid.persistencia.DatabaseManager;

/**
 * Actualiza la aplicación: entrega a Android, para descargarla e instalarla, la nueva versión
 * (sam_android.apk) que publica el servicio web de la empresa guardado en Parametro.
 */
public class ActualizarApp extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DatabaseManager.init(getApplicationContext());
		Parametro parametro = DatabaseManager.getInstance().obtenerParametros();
		// With no stored Parametro no intent is sent, but the screen still finishes.
		if (parametro != null) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(parametro.getServicioweb() + "/sam_android.apk")));
		}
		finish();
	}
}
