/*
 * Uploads the whole SQLite file by reading it into memory and posting it as an octet stream to the
 * baseDatos path. The vendor fields travel in the query string instead of the body.
 */
package chess.samandroid.clases;

import android.content.Context;

import chess.samandroid.dao.Parametro;
import chess.samandroid.persistencia.DatabaseManager;

import java.io.FileInputStream;

/**
 * Envía el archivo de la base de datos de la aplicación (sam_android.db) al servicio web de la
 * empresa, identificado por la empresa, el vendedor y el imei guardados en Parametro.
 */
public class EnvioBaseDatos {

	private Context mContext;
	private Parametro parametro;

	public EnvioBaseDatos(Context context, Parametro parametro, DatabaseManager manager) {
		this.mContext = context;
		this.parametro = parametro;
	}

	public RespuestaEnvio EnviarBase() {
		// A missing database file or any send error returns status 3 with the exception text.
		try {
			return RespuestaEnvio.enviar(parametro.getServicioweb() + "/baseDatos?" + RespuestaEnvio.vendedor(parametro),
					"application/octet-stream", RespuestaEnvio.leer(new FileInputStream(mContext.getDatabasePath("sam_android.db"))));
		} catch (Exception e) {
			return new RespuestaEnvio(3, e.toString());
		}
	}
}
