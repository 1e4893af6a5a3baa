package servicioweb;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the company's web service, which can't be had here: a small HTTP server on
 * loopback. It keeps the no-purchase reasons the sellers send (reason 0 deletes the client's),
 * keeps the database files they send in its folder, serves the app's new version from that
 * folder (sam_android.apk), and answers {"status":2|3,"mensaje":"..."} from what it got.
 * Start: java stubs/servidor/servicioweb/ServicioWeb.java [puerto] [carpeta]
 */
public class ServicioWeb {

	/** The reasons kept, by "empresa|vendedor|cli": the fields of the last request for that client. */
	public final Map<String, Map<String, String>> motivos = new ConcurrentHashMap<>();
	public final File carpeta;
	private final HttpServer servidor;

	public ServicioWeb(int puerto, File carpeta) throws IOException {
		this.carpeta = carpeta;
		carpeta.mkdirs();
		servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
		servidor.createContext("/motivoNoCompra", this::motivoNoCompra);
		servidor.createContext("/baseDatos", this::baseDatos);
		servidor.createContext("/sam_android.apk", this::nuevaVersion);
		servidor.start();
	}

	public String getDireccion() {
		return "http://127.0.0.1:" + servidor.getAddress().getPort();
	}

	public void detener() {
		servidor.stop(0);
	}

	private void motivoNoCompra(HttpExchange pedido) throws IOException {
		Map<String, String> campos = campos(new String(pedido.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String falta = falta(campos, "empresa", "vendedor", "cli", "mot");
		if (falta != null) {
			responder(pedido, 3, "Falta el campo " + falta);
			return;
		}
		int mot;
		try {
			Integer.parseInt(campos.get("cli"));
			mot = Integer.parseInt(campos.get("mot"));
		} catch (NumberFormatException e) {
			responder(pedido, 3, "cli y mot deben ser numeros");
			return;
		}
		String clave = campos.get("empresa") + "|" + campos.get("vendedor") + "|" + campos.get("cli");
		if (mot != 0) {
			motivos.put(clave, campos);
			responder(pedido, 2, "Motivo " + mot + " del cliente " + campos.get("cli") + " recibido");
		} else if (motivos.remove(clave) != null) {
			responder(pedido, 2, "Motivo del cliente " + campos.get("cli") + " eliminado");
		} else {
			responder(pedido, 3, "No hay motivo del cliente " + campos.get("cli") + " para eliminar");
		}
	}

	private void baseDatos(HttpExchange pedido) throws IOException {
		Map<String, String> campos = campos(pedido.getRequestURI().getRawQuery());
		byte[] base = pedido.getRequestBody().readAllBytes();
		String falta = falta(campos, "empresa", "vendedor");
		if (falta != null) {
			responder(pedido, 3, "Falta el campo " + falta);
		} else if (base.length == 0) {
			responder(pedido, 3, "No llego ninguna base de datos");
		} else {
			File archivo = new File(carpeta, campos.get("empresa").replaceAll("\\W", "_") + "_" + campos.get("vendedor").replaceAll("\\W", "_") + ".db");
			Files.write(archivo.toPath(), base);
			responder(pedido, 2, "Base de datos recibida: " + base.length + " bytes");
		}
	}

	private void nuevaVersion(HttpExchange pedido) throws IOException {
		File apk = new File(carpeta, "sam_android.apk");
		byte[] datos = apk.isFile() ? Files.readAllBytes(apk.toPath()) : "No hay nueva version".getBytes(StandardCharsets.UTF_8);
		pedido.getResponseHeaders().set("Content-Type", apk.isFile() ? "application/vnd.android.package-archive" : "text/plain");
		enviar(pedido, apk.isFile() ? 200 : 404, datos);
	}

	private static Map<String, String> campos(String texto) {
		Map<String, String> campos = new HashMap<>();
		if (texto != null) {
			for (String par : texto.split("&")) {
				int igual = par.indexOf('=');
				if (igual > 0) {
					campos.put(URLDecoder.decode(par.substring(0, igual), StandardCharsets.UTF_8), URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return campos;
	}

	private static String falta(Map<String, String> campos, String... nombres) {
		for (String nombre : nombres) {
			if (campos.get(nombre) == null || campos.get(nombre).isEmpty()) {
				return nombre;
			}
		}
		return null;
	}

	private static void responder(HttpExchange pedido, int status, String mensaje) throws IOException {
		pedido.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		String json = "{\"status\":" + status + ",\"mensaje\":\"" + mensaje.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
		enviar(pedido, 200, json.getBytes(StandardCharsets.UTF_8));
	}

	private static void enviar(HttpExchange pedido, int codigo, byte[] datos) throws IOException {
		pedido.sendResponseHeaders(codigo, datos.length);
		OutputStream salida = pedido.getResponseBody();
		salida.write(datos);
		salida.close();
	}

	public static void main(String[] args) throws IOException {
		ServicioWeb servicio = new ServicioWeb(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
				new File(args.length > 1 ? args[1] : "target/servicioweb"));
		System.out.println("ServicioWeb en " + servicio.getDireccion() + ", carpeta " + servicio.carpeta.getAbsolutePath());
	}
}
