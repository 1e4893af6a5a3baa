/*
 * Drives the no-purchase-reason detail screen under Robolectric against a local ServicioWeb server
 * and a freshly initialised DatabaseManager. setUp stores one parameter row pointing at that
 * server, two clients and one reason for client 101. Each test then opens the activity for a
 * client id and checks its list row, dialogs, toasts and the stored status. Sends and deletions
 * run through an AsyncTask whose executor runs the work inline. The main looper is idled before
 * the latest dialog is read, so the result is already on screen.
 */
package chess.samandroid.actividad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import chess.samandroid.R;
import chess.samandroid.dao.Cliente;
import chess.samandroid.dao.MotivoNoCompra;
import chess.samandroid.dao.NoCompraCliente;
import chess.samandroid.dao.Parametro;
import chess.samandroid.persistencia.DatabaseManager;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import servicioweb.ServicioWeb;

@RunWith(RobolectricTestRunner.class)
public class DetalleMotivoNoCompraTest {

	/**
	 * Gives the web service a fresh folder for each test; JUnit removes it afterwards.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * Local server the screen sends to; its motivos map holds what it received, keyed by the
	 * empresa, vendedor and cli values joined with '|', as in E1|7|101.
	 */
	private ServicioWeb servicio;
	private DatabaseManager manager;

	@Before
	public void setUp() throws Exception {
		servicio = new ServicioWeb(0, carpeta.newFolder());
		// Clearing the static instance makes init build a new manager for this test's application,
		// so rows from an earlier test cannot leak in.
		ReflectionHelpers.setStaticField(DatabaseManager.class, "instance", null);
		DatabaseManager.init(RuntimeEnvironment.getApplication());
		manager = DatabaseManager.getInstance();
		// The parameter row carries the server's address, empresa E1 and vendedor 7, which
		// together form the key the server files a reason under.
		parametro("E1");
		manager.agregarCliente(de("{cli:101, nom:'Acme'}", Cliente.class));
		manager.agregarCliente(de("{cli:102, nom:'Sin motivo'}", Cliente.class));
		manager.agregarMotivosNoCompra(de("{mot:5, des:'Local cerrado'}", MotivoNoCompra.class));
		// Only client 101 gets a reason, with status 1; 102 exists without one and no client 999
		// is stored, as the last test relies on.
		manager.agregarNoCompraCliente(de("{cli:101, mot:5, status:1, fyh:'2026-12-15 10:30:00'}", NoCompraCliente.class));
		// The send runs in the task's own executor: here at once, so the test sees its answer.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		servicio.detener();
	}

	/**
	 * Gson accepts these short JSON strings with unquoted names, so each fixture sets only the
	 * fields a test needs.
	 */
	private static <T> T de(String json, Class<T> clase) {
		return new Gson().fromJson(json, clase);
	}

	/**
	 * Replaces the single parameter row, deleting first so screens opened afterwards read only
	 * this empresa; an empty empresa makes the server refuse with "Falta el campo empresa".
	 */
	private void parametro(String empresa) {
		manager.borrarParametro();
		manager.agregarParametro(de("{empresa:'" + empresa + "', vendedor:7, imei:'35', servicioweb:'" + servicio.getDireccion() + "'}", Parametro.class));
	}

	/**
	 * Runs the full activity lifecycle with the client id in the IDCLIENTE_SELECCIONADO extra.
	 */
	private static DetalleMotivoNoCompra abrir(int cli) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetalleMotivoNoCompra.class).putExtra("IDCLIENTE_SELECCIONADO", cli);
		return Robolectric.buildActivity(DetalleMotivoNoCompra.class, intent).setup().get();
	}

	/**
	 * Builds the first row straight from the adapter, so no layout pass is needed; each call
	 * builds a new view, which is why tests call it again after a send to see the updated status.
	 */
	private static View fila(DetalleMotivoNoCompra pantalla) {
		ListView lista = pantalla.getListView();
		return lista.getAdapter().getView(0, null, lista);
	}

	private static String texto(View vista, int id) {
		return ((TextView) vista.findViewById(id)).getText().toString();
	}

	/**
	 * Idles the main looper so a posted result has shown its dialog, then joins the dialog's title
	 * and text with ": ".
	 */
	private static String textoDialogo() {
		shadowOf(Looper.getMainLooper()).idle();
		View dialogo = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		return texto(dialogo, R.id.dialog_generico_ok_textview_title) + ": " + texto(dialogo, R.id.dialog_generico_ok_textview_text);
	}

	@Test
	public void showsTheClientsReasonWithItsStatus() {
		DetalleMotivoNoCompra pantalla = abrir(101);

		assertEquals("101 - ACME ", pantalla.getActionBar().getTitle().toString());
		assertEquals(1, pantalla.getListView().getAdapter().getCount());
		View fila = fila(pantalla);
		// The row title joins reason code, description and state with '|', and status 1 reads
		// PENDIENTE; the stored yyyy-MM-dd HH:mm:ss timestamp is shown as dd/MM/yyyy HH:mm,
		// without seconds.
		assertEquals("5 Local cerrado|Estado: PENDIENTE", texto(fila, R.id.textView_resumenpedido_titulo));
		assertEquals("Cargado el 15/12/2026 10:30", texto(fila, R.id.textView_resumenpedido_text1));
	}

	@Test
	public void sendButtonSendsTheReasonAndStoresStatus2() {
		DetalleMotivoNoCompra pantalla = abrir(101);
		fila(pantalla).findViewById(R.id.imagenBotonEnvio).performClick();

		assertEquals("SAM Android: Motivo enviado correctamente", textoDialogo());
		// The server received the reason code and the timestamp string exactly as stored.
		Map<String, String> recibido = servicio.motivos.get("E1|7|101");
		assertEquals("5", recibido.get("mot"));
		assertEquals("2026-12-15 10:30:00", recibido.get("fyh"));
		assertEquals(2, manager.obtenerClienteConMNC(101).getStatus());
		assertTrue(texto(fila(pantalla), R.id.textView_resumenpedido_titulo).endsWith("ENVIADO"));
	}

	@Test
	public void refusedOrUnreachableSendStoresStatus3AndShowsTheError() {
		// With an empty empresa the server refuses the send, the reason is stored with status 3
		// and the server's message is shown.
		parametro("");
		fila(abrir(101)).findViewById(R.id.imagenBotonEnvio).performClick();
		assertEquals("ERROR: Falta el campo empresa", textoDialogo());
		assertEquals(3, manager.obtenerClienteConMNC(101).getStatus());

		parametro("E1");
		// With the server stopped the connection itself fails; the dialog carries the exception
		// text, the status is again 3 and the server's map stays empty.
		servicio.detener();
		fila(abrir(101)).findViewById(R.id.imagenBotonEnvio).performClick();
		assertTrue(textoDialogo().startsWith("ERROR: java.net.ConnectException"));
		assertEquals(3, manager.obtenerClienteConMNC(101).getStatus());
		assertTrue(servicio.motivos.isEmpty());
	}

	@Test
	public void longPressAsksAndSendsTheDeletion() {
		// A refused deletion keeps the reason and the screen, with the error shown.
		parametro("");
		DetalleMotivoNoCompra rechazada = abrir(101);
		fila(rechazada).findViewById(R.id.linearLayout_resumenpedido_linea).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("ERROR: Falta el campo empresa", textoDialogo());
		assertEquals(3, manager.obtenerClienteConMNC(101).getStatus());
		// A failed deletion leaves the activity open.
		assertFalse(rechazada.isFinishing());

		parametro("E1");
		DetalleMotivoNoCompra pantalla = abrir(101);
		// Sends first, so the server holds the reason that the deletion must remove.
		fila(pantalla).findViewById(R.id.imagenBotonEnvio).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(servicio.motivos.containsKey("E1|7|101"));

		fila(pantalla).findViewById(R.id.linearLayout_resumenpedido_linea).performLongClick();
		AlertDialog pregunta = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(pantalla.getString(R.string._desea_borrar_MNC), shadowOf(pregunta).getMessage().toString());
		pregunta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// A confirmed deletion removes the reason on the server and locally, shows a toast and
		// finishes the screen.
		assertFalse(servicio.motivos.containsKey("E1|7|101"));
		assertNull(manager.obtenerClienteConMNC(101));
		assertEquals(pantalla.getString(R.string.motivo_no_compra_eliminado_correctamente), ShadowToast.getTextOfLatestToast());
		assertTrue(pantalla.isFinishing());
	}

	@Test
	public void backConfirmsTheReasonForSending() {
		DetalleMotivoNoCompra pantalla = abrir(101);
		// Before the back key, client 101's status-1 reason is not in the pending-or-initial list;
		// pressing back puts it there and closes the screen.
		assertTrue(manager.obtenerNoCompraClientePendientesDeEnvioOInicialNoEliminado().isEmpty());

		pantalla.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		assertEquals(101, manager.obtenerNoCompraClientePendientesDeEnvioOInicialNoEliminado().get(0).getCli());
		assertTrue(pantalla.isFinishing());
	}

	@Test
	public void optionsNeedASelectedRow() {
		DetalleMotivoNoCompra pantalla = abrir(101);
		// With no row selected, the options item only shows a hint toast.
		shadowOf(pantalla).clickMenuItem(R.id.action_opciones);
		assertEquals("Debe seleccionar una linea previamente", ShadowToast.getTextOfLatestToast());

		fila(pantalla).findViewById(R.id.linearLayout_resumenpedido_linea).performLongClick();
		// A long press selects the row even when its delete question is cancelled; the options
		// dialog then lists five entries.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(pantalla).clickMenuItem(R.id.action_opciones);
		ListView opciones = ShadowDialog.getLatestDialog().findViewById(R.id.listaDV);
		assertEquals(5, opciones.getAdapter().getCount());
	}

	@Test
	public void clientWithoutReasonShowsAnEmptyListAndAnUnknownOneCloses() {
		// Client 102 has no reason, so the screen shows an empty list and stays open; the unknown
		// client 999 closes the screen at once.
		DetalleMotivoNoCompra sinMotivo = abrir(102);
		assertEquals(0, sinMotivo.getListView().getAdapter().getCount());
		assertFalse(sinMotivo.isFinishing());

		assertTrue(abrir(999).isFinishing());
	}
}
