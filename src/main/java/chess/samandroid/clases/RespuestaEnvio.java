/*
 * Holds the single HTTP path that every upload uses. Callers build a body, often starting from
 * vendedor, and pass it to enviar. enviar reads the reply with leer and turns its JSON into a
 * status and a message. Every failure is folded into status 3 instead of an exception.
 */
package chess.samandroid.clases;

import chess.samandroid.dao.Parametro;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Respuesta del servicio web de la empresa a un envío: status 2 enviado, 3 error, y su mensaje.
 */
public class RespuestaEnvio {

	private int status;
	private String mensaje;

	public RespuestaEnvio(int status, String mensaje) {
		this.status = status;
		this.mensaje = mensaje;
	}

	public int getStatus() {
		return status;
	}

	public String getMensaje() {
		return mensaje;
	}

	/**
	 * Envía cuerpo por POST a url y devuelve el status y el mensaje que contesta el servicio
	 * ({"status":n,"mensaje":"..."}). Si no se lo alcanza, status 3 con el texto del error.
	 */
	public static RespuestaEnvio enviar(String url, String tipo, byte[] cuerpo) {
		try {
			HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
			// Timeouts are in milliseconds: 15 seconds to connect and 60 to read the reply.
			conexion.setConnectTimeout(15000);
			conexion.setReadTimeout(60000);
			conexion.setDoOutput(true);
			conexion.setRequestMethod("POST");
			conexion.setRequestProperty("Content-Type", tipo);
			// Fixed-length mode sends the exact Content-Length instead of buffering or chunking
			// the body.
			conexion.setFixedLengthStreamingMode(cuerpo.length);
			OutputStream salida = conexion.getOutputStream();
			salida.write(cuerpo);
			salida.close();
			// Replies with code 400 or above are read from the error stream, so a JSON error reply
			// from the service still yields its own status and message.
			InputStream entrada = conexion.getResponseCode() < 400 ? conexion.getInputStream() : conexion.getErrorStream();
			JsonObject json = JsonParser.parseString(new String(leer(entrada), "UTF-8")).getAsJsonObject();
			// A reply that is not a JSON object, or that lacks status or mensaje, throws and falls
			// into the catch as status 3.
			return new RespuestaEnvio(json.get("status").getAsInt(), json.get("mensaje").getAsString());
		} catch (Exception e) {
			return new RespuestaEnvio(3, e.toString());
		}
	}

	/** Los campos que identifican al vendedor ante el servicio: empresa, vendedor e imei. */
	public static String vendedor(Parametro parametro) throws IOException {
		// empresa and imei are URL-encoded, while the int vendedor needs no encoding. There is no
		// leading ampersand, so callers append their own fields after it.
		return "empresa=" + URLEncoder.encode(parametro.getEmpresa(), "UTF-8")
				+ "&vendedor=" + parametro.getVendedor()
				+ "&imei=" + URLEncoder.encode(String.valueOf(parametro.getImei()), "UTF-8");
	}

	/** Lee la entrada entera y la cierra. */
	public static byte[] leer(InputStream entrada) throws IOException {
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// read returns -1 only at the end of the stream, and each pass copies just the n bytes
		// actually read.
		for (int n; (n = entrada.read(buffer)) != -1; ) {
			salida.write(buffer, 0, n);
		}
		entrada.close();
		return salida.toByteArray();
	}
}
