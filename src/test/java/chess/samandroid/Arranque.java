package chess.samandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import chess.samandroid.actividad.DetalleMotivoNoCompra;
import chess.samandroid.dao.Cliente;
import chess.samandroid.dao.MotivoNoCompra;
import chess.samandroid.dao.NoCompraCliente;
import chess.samandroid.dao.Parametro;
import chess.samandroid.persistencia.DatabaseManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jalnelin.FirebaseService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;

import servicioweb.ServicioWeb;

/**
 * Starts the app in its host, Robolectric, doing what Android would: it loads the data of the
 * file -Ddatos through DatabaseManager as the download does, starts the web-service stand-in at
 * the stored address, delivers the push message -Dpush.clave=valor to FirebaseService and opens
 * what it posts, and opens DetalleMotivoNoCompra for the client -Dcliente; it prints each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

	@Test
	public void arrancar() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		FirebaseApp.initializeApp(app);
		DatabaseManager.init(app);
		DatabaseManager manager = DatabaseManager.getInstance();
		Gson gson = new Gson();
		// Without -Ddatos, the file ejemplo/datos.json is read relative to the working directory.
		JsonObject datos = gson.fromJson(new FileReader(System.getProperty("datos", "ejemplo/datos.json")), JsonObject.class);
		manager.crearParametro(gson.fromJson(datos.get("parametros"), new TypeToken<ArrayList<Parametro>>() {}.getType()), app);
		// 1 and 8 are the slots of Cliente and MotivoNoCompra in DataSQLiteHelper's TABLAS.
		manager.creaListaEntidades(1, gson.fromJson(datos.get("clientes"), new TypeToken<ArrayList<Cliente>>() {}.getType()), app);
		manager.creaListaEntidades(8, gson.fromJson(datos.get("motivos"), new TypeToken<ArrayList<MotivoNoCompra>>() {}.getType()), app);
		for (NoCompraCliente noCompra : gson.<ArrayList<NoCompraCliente>>fromJson(datos.get("noComprasClientes"), new TypeToken<ArrayList<NoCompraCliente>>() {}.getType())) {
			manager.agregarNoCompraCliente(noCompra);
		}
		// Only the port of the stored address is taken; an address without an explicit port gives
		// -1 from getPort. Received files go to a fresh temporary folder.
		ServicioWeb servicio = new ServicioWeb(URI.create(manager.obtenerParametros().getServicioweb()).getPort(), Files.createTempDirectory("servicioweb").toFile());
		try {
			Bundle push = new Bundle();
			// -Dpush.clave=valor becomes clave=valor, since substring(5) cuts off the five
			// characters of push.
			for (String clave : System.getProperties().stringPropertyNames()) {
				if (clave.startsWith("push.")) {
					push.putString(clave.substring(5), System.getProperty(clave));
				}
			}
			// from is added only when other fields exist, so without push properties
			// FirebaseService is never called.
			if (!push.isEmpty()) {
				push.putString("from", "arranque");
				System.out.println("== Mensaje push " + push);
				Robolectric.setupService(FirebaseService.class).onMessageReceived(new RemoteMessage(push));
				// Every notification posted so far is printed, then opened by rebuilding the
				// activity named in its saved intent, with that intent.
				for (Notification notificacion : shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications()) {
					System.out.println("== Notificación: " + notificacion.extras.getString(Notification.EXTRA_TITLE) + " / " + notificacion.extras.getString(Notification.EXTRA_TEXT));
					Intent abre = shadowOf(notificacion.contentIntent).getSavedIntent();
					mostrar(Robolectric.buildActivity(Class.forName(abre.getComponent().getClassName()).asSubclass(Activity.class), abre).setup().get());
				}
				System.out.println("== Bases recibidas por el servicio web: " + String.join(", ", servicio.carpeta.list()));
			}
			if (System.getProperty("cliente") != null) {
				Intent intent = new Intent(app, DetalleMotivoNoCompra.class).putExtra("IDCLIENTE_SELECCIONADO", Integer.parseInt(System.getProperty("cliente")));
				DetalleMotivoNoCompra pantalla = Robolectric.buildActivity(DetalleMotivoNoCompra.class, intent).setup().get();
				mostrar(pantalla);
			}
		} finally {
			servicio.detener();
		}
	}

	private static void mostrar(Activity pantalla) {
		// Idling the main looper first runs posted work, so the printout shows the screen after
		// its pending tasks.
		shadowOf(Looper.getMainLooper()).idle();
		// A screen that finished during setup, like ActualizarApp, is still printed and marked as
		// closing.
		System.out.println("== Pantalla " + pantalla.getClass().getSimpleName() + (pantalla.isFinishing() ? " (se cierra)" : ""));
		mostrar(pantalla.getWindow().getDecorView(), "  ");
		// The latest toast is the last one shown so far in the run, not necessarily one from this
		// screen.
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("  Aviso: " + ShadowToast.getTextOfLatestToast());
		}
	}

	private static void mostrar(View vista, String sangria) {
		// Views that are invisible or gone are skipped along with all their children.
		if (vista.getVisibility() != View.VISIBLE) {
			return;
		}
		// Button is tested before TextView because a Button is also a TextView and would otherwise
		// print without brackets. Empty text views print nothing.
		if (vista instanceof Button) {
			System.out.println(sangria + "[" + ((Button) vista).getText() + "]");
		} else if (vista instanceof TextView && ((TextView) vista).getText().length() > 0) {
			System.out.println(sangria + ((TextView) vista).getText());
		} else if (vista instanceof ListView) {
			ListView lista = (ListView) vista;
			// Each row view is built fresh from the adapter rather than read from the screen, one
			// indent deeper.
			for (int i = 0; i < lista.getAdapter().getCount(); i++) {
				mostrar(lista.getAdapter().getView(i, null, lista), sangria + "  ");
			}
		} else if (vista instanceof ViewGroup) {
			// Other containers recurse at the same indent, so layout nesting does not show in the
			// output.
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
				mostrar(((ViewGroup) vista).getChildAt(i), sangria);
			}
		}
	}
}
