/*
 * Static helpers for the screens: showing a Toast, reformatting a stored date-time for display,
 * and saving a preference through the location library's store.
 */
package chess.samandroid.util;

import android.content.Context;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Utilidades de las pantallas: avisos, fechas y preferencias.
 */
public class Util {

	/** Nada que guardar: cada llamada recibe su Context. */
	public static void init(Context context) {
	}

	/** Un aviso con el mensaje; duracion -1 es la corta. */
	public static Toast getToast(String mensaje, int duracion, Context context) {
		// Any other duracion passes through unchanged, for example Toast.LENGTH_LONG.
		return Toast.makeText(context, mensaje, duracion == -1 ? Toast.LENGTH_SHORT : duracion);
	}

	/** Pasa una fecha y hora guardada "yyyy-MM-dd HH:mm:ss" a "dd/MM/yyyy HH:mm"; otro texto queda como está. */
	public static String convertirFechaHora(String fyh) {
		try {
			// Both patterns use Locale.US, so parsing and digits do not follow the device
			// language.
			return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US)
					.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(fyh));
		} catch (Exception e) {
			// A null or unparsable fyh is returned as it came instead of raising.
			return fyh;
		}
	}

	public static void guardarPreferencia(String clave, String valor, Context context) {
		com.locationandroid.util.Util.guardarPreferencia(clave, valor, context);
	}
}
