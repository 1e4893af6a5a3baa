/*
 * Drives the push-message path end to end under Robolectric: a message is built from key/value
 * pairs and handed to a service's onMessageReceived, the posted notification is looked up by id in
 * the shadow NotificationManager, and the intent inside its PendingIntent is used to open
 * notificacionGCM so the screen's texts and buttons can be checked. setUp clears the static state
 * that would otherwise carry over between tests. The tests that touch the database call
 * DatabaseManager.init before storing a Parametro, because the code under test reads the company,
 * seller and web-service address from it.
 */
package com.jalnelin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import chess.samandroid.R;
import chess.samandroid.actividad.ActualizarApp;
import chess.samandroid.dao.Parametro;
import chess.samandroid.persistencia.DatabaseManager;
import chess.samandroid.util.Util;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import servicioweb.ServicioWeb;

@RunWith(RobolectricTestRunner.class)
public class MensajesPushTest {

	/**
	 * JUnit creates a fresh folder before each test and deletes it afterwards, so files written by
	 * ServicioWeb in motivo3 never leak into another test.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private Application app;

	@Before
	public void setUp() {
		// A new process: no database manager yet, and Firebase started as its provider would.
		ReflectionHelpers.setStaticField(DatabaseManager.class, "instance", null);
		// Cleared with DatabaseManager's instance so a screen opened in one test starts from null,
		// not from whatever an earlier test left in this static field.
		ReflectionHelpers.setStaticField(notificacionGCM.class, "manager", null);
		app = RuntimeEnvironment.getApplication();
		// initializeApp(Context) hands back the existing default app if one is registered, so
		// without clearing it Firebase would stay bound to the Application of an earlier test.
		FirebaseApp.clearInstancesForTest();
		FirebaseApp.initializeApp(app);
	}

	/**
	 * Arguments come in key, value pairs; an odd count throws ArrayIndexOutOfBoundsException at
	 * claveValor[i + 1]. For example, mensaje("motivo", "2") gives a bundle holding from plus
	 * motivo=2. Every message carries a sender under "from".
	 */
	private static RemoteMessage mensaje(String... claveValor) {
		Bundle bundle = new Bundle();
		bundle.putString("from", "100000000000");
		for (int i = 0; i < claveValor.length; i += 2) {
			bundle.putString(claveValor[i], claveValor[i + 1]);
		}
		return new RemoteMessage(bundle);
	}

	/**
	 * Returns null when nothing was posted under that id, which the base-service test relies on.
	 */
	private Notification notificacion(int id) {
		return shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getNotification(id);
	}

	/**
	 * Takes the intent saved inside the notification's PendingIntent and runs the activity through
	 * setup(), which covers create, start and resume, so the views are filled when this returns.
	 */
	private notificacionGCM abrir(Notification notificacion) {
		Intent intent = shadowOf(notificacion.contentIntent).getSavedIntent();
		return Robolectric.buildActivity(notificacionGCM.class, intent).setup().get();
	}

	private static String texto(notificacionGCM pantalla, int id) {
		return ((TextView) pantalla.findViewById(id)).getText().toString();
	}

	@Test
	public void motivo1PostsNotificationWhoseScreenOffersTheUpdate() {
		FirebaseService servicio = Robolectric.setupService(FirebaseService.class);
		// The notification opens the newest message, not one still pending before it.
		servicio.onMessageReceived(mensaje("motivo", "2", "titulo", "Aviso anterior"));
		// Both messages post under id 1, so the later one replaces the earlier, and the title read
		// below proves it.
		servicio.onMessageReceived(mensaje("motivo", "1", "titulo", "Nueva versión", "mensaje", "Instale la versión 28"));

		Notification notificacion = notificacion(1);
		assertEquals("Nueva versión", notificacion.extras.getString(Notification.EXTRA_TITLE));
		notificacionGCM pantalla = abrir(notificacion);
		assertEquals("Nueva versión", texto(pantalla, R.id.informationTextView));
		assertEquals("Instale la versión 28", texto(pantalla, R.id.cuerpoTextView));
		assertEquals("Si, Actualizar", texto(pantalla, R.id.okButton));
		assertEquals(View.VISIBLE, pantalla.findViewById(R.id.cancelButton).getVisibility());

		// Only motivo 1 is expected to lead to ActualizarApp; either way the screen must finish.
		pantalla.findViewById(R.id.okButton).performClick();
		assertEquals(ActualizarApp.class.getName(), shadowOf(pantalla).getNextStartedActivity().getComponent().getClassName());
		assertTrue(pantalla.isFinishing());
	}

	@Test
	public void motivo2OnlyAcknowledgesAndMissingKeysAreEmpty() {
		FirebaseService servicio = Robolectric.setupService(FirebaseService.class);
		servicio.onMessageReceived(mensaje("motivo", "2"));

		Notification notificacion = notificacion(1);
		// No titulo key was sent, so the expected title is an empty string, not null.
		assertEquals("", notificacion.extras.getString(Notification.EXTRA_TITLE));
		// With no vibrar or sonido keys, no default flags are set.
		assertEquals(0, notificacion.defaults);
		notificacionGCM pantalla = abrir(notificacion);
		assertEquals("Ok, Entendido", texto(pantalla, R.id.okButton));
		assertEquals(View.GONE, pantalla.findViewById(R.id.cancelButton).getVisibility());
		pantalla.findViewById(R.id.okButton).performClick();
		assertNull(shadowOf(pantalla).getNextStartedActivity());
		assertTrue(pantalla.isFinishing());
	}

	@Test
	public void vibrarAndSonidoSetTheDefaultsAndANonNumericValuePostsNothing() {
		FirebaseService servicio = Robolectric.setupService(FirebaseService.class);
		servicio.onMessageReceived(mensaje("motivo", "1", "vibrar", "1", "sonido", "1"));
		// Each key set to "1" adds one flag: DEFAULT_SOUND (1) | DEFAULT_VIBRATE (2) gives 3.
		assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, notificacion(1).defaults);

		NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
		// Cleared so the emptiness check below sees only what the next two messages post.
		manager.cancelAll();
		// A vibrar value that is not a number posts nothing, and neither does an unknown motivo
		// such as 9.
		servicio.onMessageReceived(mensaje("motivo", "1", "vibrar", "si"));
		servicio.onMessageReceived(mensaje("motivo", "9", "titulo", "otro"));
		assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
	}

	@Test
	public void notificationPayloadPostsOneToo() {
		FirebaseService servicio = Robolectric.setupService(FirebaseService.class);
		// The gcm.n.* keys are how RemoteMessage carries a notification payload inside its bundle;
		// gcm.n.e=1 marks that one is present.
		servicio.onMessageReceived(mensaje("gcm.n.e", "1", "gcm.n.title", "Aviso", "gcm.n.body", "Hay precios nuevos"));

		notificacionGCM pantalla = abrir(notificacion(1));
		assertEquals("Aviso", texto(pantalla, R.id.informationTextView));
		assertEquals("Ok, Entendido", texto(pantalla, R.id.okButton));
	}

	@Test
	public void baseServicePostsNotificationZeroWithAnEmptyExtra() {
		com.jalnelin.FirebaseMessagingService servicio = Robolectric.setupService(com.jalnelin.FirebaseMessagingService.class);
		// Here motivo 1 sits in the data, yet this service posts under id 0 and leaves EXTRA_GCM
		// empty, which the asserts below pin down.
		servicio.onMessageReceived(mensaje("gcm.n.e", "1", "gcm.n.title", "Aviso", "gcm.n.body", "Cuerpo", "motivo", "1"));

		Notification notificacion = notificacion(0);
		assertEquals(R.drawable.ic_launcher, notificacion.getSmallIcon().getResId());
		Intent intent = shadowOf(notificacion.contentIntent).getSavedIntent();
		assertEquals("", intent.getStringExtra("EXTRA_GCM"));
		assertEquals("Aviso", intent.getStringExtra("MENSAJE_GCM"));
		assertEquals("Cuerpo", intent.getStringExtra("CUERPO_GCM"));
		assertNull(notificacion(1));
	}

	@Test
	public void screenWithoutExtrasShowsTheStoredMessageOrClosesWithAToast() {
		notificacionGCM vacia = Robolectric.buildActivity(notificacionGCM.class).setup().get();
		assertEquals(app.getString(R.string.no_hay_notficaciones), ShadowToast.getTextOfLatestToast());
		assertTrue(vacia.isFinishing());

		// Gson reads leniently here, so unquoted keys and single quotes parse.
		DatabaseManager.getInstance().agregarOActualizarGCMAndroid(new Gson().fromJson(
				"{mensaje:'Nueva versión', version:'28', cuerpo:'Actualice hoy', cambioVersion:true}", GCMAndroidDao.class));
		notificacionGCM pantalla = Robolectric.buildActivity(notificacionGCM.class).setup().get();
		// The stored mensaje and version are joined as mensaje + " Versión:" + version, so "Nueva
		// versión" and "28" give the text asserted.
		assertEquals("Nueva versión Versión:28", texto(pantalla, R.id.informationTextView));
		assertEquals("Actualice hoy", texto(pantalla, R.id.cuerpoTextView));
		assertEquals(View.VISIBLE, pantalla.findViewById(R.id.okButton).getVisibility());
	}

	@Test
	public void motivo3SendsTheDatabaseToTheCompany() throws Exception {
		// Port 0 lets the system pick a free port; getDireccion reports the one actually bound,
		// and that address is stored as the servicioweb parameter.
		ServicioWeb servicio = new ServicioWeb(0, carpeta.newFolder());
		try {
			DatabaseManager.init(app);
			DatabaseManager.getInstance().agregarParametro(new Gson().fromJson(
					"{empresa:'E1', vendedor:7, imei:'35', servicioweb:'" + servicio.getDireccion() + "'}", Parametro.class));
			FirebaseService servicioPush = Robolectric.setupService(FirebaseService.class);
			servicioPush.onMessageReceived(mensaje("motivo", "3"));

			// The file is read right after onMessageReceived returns, so the upload has to finish
			// within that call. The name E1_7.db comes from empresa E1 and seller 7.
			byte[] enviada = Files.readAllBytes(new File(servicio.carpeta, "E1_7.db").toPath());
			assertArrayEquals(Files.readAllBytes(app.getDatabasePath("sam_android.db").toPath()), enviada);
			assertTrue(shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
		} finally {
			// Stops the server even when an assert fails, so its port and thread do not outlive
			// the test.
			servicio.detener();
		}
	}

	@Test
	public void actualizarAppHandsTheNewVersionToAndroid() {
		DatabaseManager.init(app);
		// No server is started: the test checks only the intent, which is built as servicioweb +
		// "/sam_android.apk".
		DatabaseManager.getInstance().agregarParametro(new Gson().fromJson("{servicioweb:'http://localhost:8089'}", Parametro.class));
		ActualizarApp pantalla = Robolectric.buildActivity(ActualizarApp.class).setup().get();

		Intent descarga = shadowOf(pantalla).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, descarga.getAction());
		assertEquals("http://localhost:8089/sam_android.apk", descarga.getDataString());
		assertTrue(pantalla.isFinishing());
	}

	@Test
	public void tokenRefreshStoresTheTokenFirebaseGives() {
		// Without Google's servers firebase-iid has no token to give (null), so the refresh
		// leaves no TOKEN_FIREBASE where an old one was.
		Util.guardarPreferencia("TOKEN_FIREBASE", "viejo", app);
		// The action given makes the service's onStartCommand call onTokenRefresh once.
		Robolectric.buildService(MyInstanceIDListenerService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
		// The preference is written through chess.samandroid.util.Util and read back through
		// com.locationandroid.util.Util, so the assert holds only if both use the same preference
		// store. It compares against getToken() instead of a literal, so it holds for whatever
		// token Firebase returns.
		assertEquals(FirebaseInstanceId.getInstance().getToken(),
				com.locationandroid.util.Util.cargarPreferencia("TOKEN_FIREBASE", null, app));
	}
}
