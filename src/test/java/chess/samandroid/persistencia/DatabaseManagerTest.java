/*
 * Exercises DatabaseManager against a fresh Robolectric database: setUp clears the singleton and
 * calls init, so every test starts with empty tables. Entities are built from short JSON with
 * Gson. Helpers reduce the result lists to client codes, header ids or article codes so they
 * compare as plain lists. The tests cover bulk loads with progress broadcasts, per-table deletes
 * and full recreation, and look-ups for catalogue, clients, orders, receipt books, no-purchase
 * reasons, collections, GPS, error reports and notifications. Schema upgrades and database import
 * are covered too. Asserted ids are the generated ones, counting from 1 in insertion order.
 */
package chess.samandroid.persistencia;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import chess.samandroid.dao.*;

import com.google.gson.Gson;
import com.jalnelin.GCMAndroidDao;
import com.locationandroid.dao.ParametrosGpsDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

	private Application app;
	private DatabaseManager db;

	@Before
	public void setUp() {
		ReflectionHelpers.setStaticField(DatabaseManager.class, "instance", null);
		app = RuntimeEnvironment.getApplication();
		DatabaseManager.init(app);
		db = DatabaseManager.getInstance();
	}

	static <T> T de(String json, Class<T> clase) { return new Gson().fromJson(json, clase); }

	/**
	 * Gson leaves null fields out but writes primitive zeros, so the JSON comparisons below show
	 * ids and flags even when they are 0.
	 */
	static String json(Object o) { return new Gson().toJson(o); }

	/**
	 * Returns n separate objects parsed from the same JSON, so each one is stored as its own row.
	 */
	static <T> ArrayList<T> lista(int n, String json, Class<T> clase) {
		ArrayList<T> l = new ArrayList<T>();
		for (int i = 0; i < n; i++) l.add(de(json, clase));
		return l;
	}

	static List<Integer> clis(List<Cliente> l) {
		List<Integer> r = new ArrayList<Integer>();
		for (Cliente c : l) r.add(c.getCli());
		return r;
	}

	static List<Integer> ids(List<Cabecera> l) {
		List<Integer> r = new ArrayList<Integer>();
		for (Cabecera c : l) r.add(c.getId());
		return r;
	}

	/**
	 * Collects the progress text of every broadcast sent since the last call and then clears them,
	 * so each assertion sees only the load just run; every broadcast must use the
	 * KEY_BROADCAST_ACTUALIZAR action.
	 */
	private List<String> mensajes() {
		List<String> r = new ArrayList<String>();
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			assertEquals("KEY_BROADCAST_ACTUALIZAR", i.getAction());
			r.add(i.getStringExtra("KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS"));
		}
		shadowOf(app).clearBroadcastIntents();
		return r;
	}

	/** A date "segundos" seconds ago, in the format of LocationDao.fecpos. */
	static String hace(int segundos) {
		// The 1000L factor makes the product a long, so large offsets such as 9999 s are computed
		// without int overflow.
		return new SimpleDateFormat("dd/MM/yy HH:mm:ss").format(new Date(System.currentTimeMillis() - segundos * 1000L));
	}

	/**
	 * Counts rows whatever a reader returns: null is 0, a list is its size and a single entity is
	 * 1, so readers by id and list readers are checked alike.
	 */
	static int filas(Object o) {
		return o == null ? 0 : o instanceof List ? ((List<?>) o).size() : 1;
	}

	/**
	 * Loads two empty entities through one creaListaEntidades case and expects exactly two more
	 * rows than before, so earlier cases in the same test do not affect the count.
	 */
	private void carga(int caso, Class<?> clase, Supplier<Object> leer) {
		int antes = filas(leer.get());
		db.creaListaEntidades(caso, lista(2, "{}", clase), app);
		assertEquals("caso " + caso, antes + 2, filas(leer.get()));
	}

	// Bulk load, each creaListaEntidades case and crearXxx list into its own table.
	@Test
	public void cargaMasivaLlenaLaTablaDeCadaTipo() throws Exception {
		carga(0, Articulo.class, db::obtenerTodosLosArticulos);
		carga(1, Cliente.class, db::obtenerTodosCliente);
		carga(2, DiaVisita.class, db::obtenerTodosDiaVisita);
		carga(4, Comodatos.class, db::obtenerTodosComodatos);
		carga(5, Genericos.class, db::obtenerTodosGenericos);
		carga(6, Impuesto.class, db::obtenerTodosImpuesto);
		carga(7, LineasGenericos.class, db::obtenerTodosLineasGenericos);
		carga(8, MotivoNoCompra.class, db::obtenerTodosMotivoNoCompra);
		carga(10, Talonarios.class, db::obtenerTodosTalonarios);
		carga(11, TiposDeCambio.class, db::obtenerTodosTiposDeCambio);
		carga(14, ListaBonificacion.class, db::obtenerListaBonificacion);
		carga(15, ListaPrecio.class, db::obtenerListaPrecio);
		carga(16, RangoHorario.class, db::obtenerRangoHorario);
		carga(20, Provincia.class, db::obtenerProvincia);
		carga(21, Localidad.class, db::obtenerLocalidad);
		carga(33, PromocionesDao.class, db::obtenerPromos);
		// The per-client promotions reader is asked for client 0 because the empty fixtures carry
		// idcliente 0.
		carga(35, PromocionesCliente.class, () -> db.obtenerPromocionesPorCliente(0));
		// Case 37 replaces the GPS parameters instead of appending.
		db.updateParametroGPS(de("{id:5}", ParametrosGpsDao.class));
		db.creaListaEntidades(37, lista(1, "{id:9}", ParametrosGpsDao.class), app);
		assertEquals("{\"id\":9}", json(db.obtenerParametrosGps()));

		// Two articles from case 0 plus these three give five.
		db.crearListaArticulos(lista(3, "{}", Articulo.class), app);
		assertEquals(5, db.obtenerTodosLosArticulos().size());
		db.crearOperacionesHabilitadas(lista(2, "{ope:'V'}", OperacionesHabilitadas.class), app);
		assertEquals(2, db.obtenerTodosOperacionesHabilitadas().size());
		db.crearTiposDeDocumento(lista(2, "{doc:'FC'}", TiposDeDocumentos.class), app);
		assertEquals(2, db.obtenerTodosTiposDeDocumentos().size());
		// The look-up by 4 finds the row, so obtenerParametroxId matches suc rather than the
		// generated id, which is 1 here.
		db.crearParametro(lista(1, "{suc:4, empresa:'CHESS'}", Parametro.class), app);
		assertEquals("CHESS", db.obtenerParametroxId(4).getEmpresa());
		db.crearUltimaOperacion(lista(2, "{cli:7}", UltimaOperacion.class), app);
		assertEquals(2, db.obtenerTodosUltimaOperacion().size());
	}

	// Progress broadcasts, "1|max|tag" then every 10th item, closing "max|max" where the case has it.
	@Test
	public void cargaMasivaAvisaElProgresoUnoDeCadaDiez() throws Exception {
		db.creaListaEntidades(2, lista(25, "{cod:'LU'}", DiaVisita.class), app);
		// With 25 items: one start message tagged by type, then items 1, 11 and 21; DiaVisita also
		// closes with 25|25.
		assertEquals(asList("1|25|KEY_ACTUALIZA_INI_DIAVISITA", "1|25|ACTUALIZAR", "11|25|ACTUALIZAR", "21|25|ACTUALIZAR",
				"25|25|ACTUALIZAR"), mensajes());
		// Articles and time ranges stop at 21|25 and send no closing message.
		db.creaListaEntidades(0, lista(25, "{}", Articulo.class), app);
		assertEquals(asList("1|25|KEY_ACTUALIZA_INI_ARTICULOS", "1|25|ACTUALIZAR", "11|25|ACTUALIZAR", "21|25|ACTUALIZAR"),
				mensajes());
		db.creaListaEntidades(16, lista(25, "{}", RangoHorario.class), app);
		assertEquals(asList("1|25|KEY_ACTUALIZA_INI_DATOSTRABAJO", "1|25|ACTUALIZAR", "11|25|ACTUALIZAR", "21|25|ACTUALIZAR"),
				mensajes());
		// crearListaArticulos reports every 4th item and ends with FIN_ACTUALIZAR.
		db.crearListaArticulos(lista(10, "{}", Articulo.class), app);
		// Counting here starts at 0: messages at 0, 4 and 8, then 10|10 tagged FIN_ACTUALIZAR.
		assertEquals(asList("0|10|KEY_ACTUALIZA_INI_ARTICULOS", "4|10|ACTUALIZAR", "8|10|ACTUALIZAR", "10|10|FIN_ACTUALIZAR"),
				mensajes());
	}

	/**
	 * One table under test: a label taken from the entity class, actions to insert its single
	 * fixture row and to empty the table, and a reader whose result filas counts; a null borrar
	 * marks a table that has no delete method of its own.
	 */
	private static class Tabla {
		String nombre;
		Runnable llenar, borrar;
		Supplier<Object> leer;
	}

	/**
	 * llenar reuses the same fixture instance every time it runs.
	 */
	static <T> Tabla t(T fila, Consumer<T> agregar, Runnable borrar, Supplier<Object> leer) {
		Tabla t = new Tabla();
		t.nombre = fila.getClass().getSimpleName();
		t.llenar = () -> agregar.accept(fila);
		t.borrar = borrar;
		t.leer = leer;
		return t;
	}

	// Each borrarXxx recreates its own table (its reCreateTable index) and no other.
	@Test
	public void cadaBorradoVaciaSoloSuTabla() {
		DatabaseManager m = db;
		// The DetalleCobranza, PromocionesCliente and PedidoCliente readers ask for client 0
		// because the empty fixtures carry client 0; the DetalleReporteError fixture points at
		// report 1, the id the ReporteError fixture gets as the first row.
		List<Tabla> tablas = asList(
			t(new Articulo(), m::crearArticulo, m::borrarTablaArticulo, m::obtenerTodosLosArticulos),
			t(new Cliente(), m::agregarCliente, m::borrarTablaCliente, m::obtenerTodosCliente),
			t(new DiaVisita(), m::agregarDiaVisita, m::borrarDiaVisita, m::obtenerTodosDiaVisita),
			t(new Parametro(), m::agregarParametro, m::borrarParametro, m::obtenerParametros),
			t(new Comodatos(), m::agregarComodatos, m::borrarTablaComodatos, m::obtenerTodosComodatos),
			t(new Genericos(), m::agregarGenerico, m::borrarTablaGenericos, m::obtenerTodosGenericos),
			t(new Impuesto(), m::agregarImpuestos, m::borrarTablaImpuesto, m::obtenerTodosImpuesto),
			t(new LineasGenericos(), m::agregarLineaGenerico, m::borrarTablaLineasGenericos, m::obtenerTodosLineasGenericos),
			t(new MotivoNoCompra(), m::agregarMotivosNoCompra, m::borrarTablaMotivoNoCompra, m::obtenerTodosMotivoNoCompra),
			t(new OperacionesHabilitadas(), m::agregarOperacionesHabilitadas, m::borrarTablaOperacionesHabilitadas, m::obtenerTodosOperacionesHabilitadas),
			t(new Talonarios(), m::agregarTalonarios, m::borrarTablaTalonarios, m::obtenerTodosTalonarios),
			t(new TiposDeCambio(), m::agregarTiposDeCambio, m::borrarTablaTiposDeCambio, m::obtenerTodosTiposDeCambio),
			t(new TiposDeDocumentos(), m::agregarTiposDeDocumentos, m::borrarTablaTiposDeDocumentos, m::obtenerTodosTiposDeDocumentos),
			t(new UltimaOperacion(), m::agregarUltimaOperacion, m::borrarTablaUltimaOperacion, m::obtenerTodosUltimaOperacion),
			t(new ListaBonificacion(), m::agregarListaBonificacion, m::borrarListaBonificacion, m::obtenerListaBonificacion),
			t(new ListaPrecio(), m::agregarListaPrecio, m::borrarListaPrecio, m::obtenerListaPrecio),
			t(new RangoHorario(), m::agregarRangoHorario, m::borrarRangoHorario, m::obtenerRangoHorario),
			t(new NoCompraCliente(), m::agregarNoCompraCliente, m::borrarNoCompraCliente, m::obtenerListaClientesConMNC),
			t(new LineaPedido(), m::agregarLineaPedido, m::borrarLineaPedido, m::obtenerTodasLineaPedido),
			t(new Cabecera(), m::agregarCabecera, m::borrarCabecera, m::obtenerTodasCabeceras),
			t(new Provincia(), m::agregarProvincia, m::borrarProvincia, m::obtenerProvincia),
			t(new Localidad(), m::agregarLocalidad, m::borrarLocalidad, m::obtenerLocalidad),
			t(new ComboLineaPedido(), m::createComboLineaPedido, m::borrarComboLineaPedido, m::obtenerCombos),
			t(new DetalleLinea(), m::agregarDetalleLinea, m::borrarDetalleLineaPedido, m::obtenerDetalleLinea),
			t(new PlanillaDao(), m::addPlanillaDao, m::deletePlanillaDao, m::getAllPlanillaDao),
			t(new Cobranza(), m::guardarCobranzaCliente, m::borrarCobranza, m::obtenerTodasCobranzas),
			t(new DetalleCobranza(), m::guardarDetalleCobranzaCliente, m::borrarDetalleCobranza, () -> m.obtenerDetalleCobranzaxCliente(0)),
			t(new PalabrasClavesVariantes(), m::addUpdatePalabraClaveVariante, m::borrarPalabraClaveVariante, m::getAllPalabrasClavesVariantes),
			t(new PalabrasClaves(), m::addUpdatePalabraClave, m::borrarPalabraClave, m::getAllPalabrasClaves),
			t(new PromocionesDao(), x -> m.crearPromocionesSinBroadCast(asList(x)), m::borrarPromociones, m::obtenerPromos),
			t(new PromocionesCliente(), x -> m.crearPromocionesCliente(asList(x), app), m::borrarPromocionesCliente, () -> m.obtenerPromocionesPorCliente(0)),
			t(new GCMAndroidDao(), m::agregarOActualizarGCMAndroid, m::borrarTablaGCMAndroidDao, m::obtenerTodosGCMAndroidDao),
			t(new ParametrosGpsDao(), m::updateParametroGPS, m::borrarTablaPARAM_GPS, m::obtenerParametrosGps),
			t(new LocationDao(), m::crearLocationDao, m::borrarTablaLocationDao, m::obtenerTodosLocationDao),
			// No borrar method of their own: only reCreateAllTables empties them.
			t(new ReporteError(), m::agregarReporteError, null, m::obtenerReportes),
			t(de("{reporteError:{id:1}}", DetalleReporteError.class), m::crearDetalleError, null, () -> m.obtenerListaJDetalleReporteErrorByReporteID(de("{id:1}", ReporteError.class))),
			t(new PedidoCliente(), m::guardarPedidoCliente, null, () -> m.obtenerClienteConPedido(0)));

		// Every table starts with one row, so each delete can be checked against the other tables
		// still reading 1.
		for (Tabla t : tablas) t.llenar.run();
		// Each deletable table is emptied, then its reader must read 0 and every other reader 1;
		// refilling it afterwards keeps later iterations at 1, otherwise earlier tables would read
		// 0.
		for (Tabla t : tablas) {
			if (t.borrar == null) continue;
			t.borrar.run();
			for (Tabla otra : tablas) assertEquals(t.nombre + " -> " + otra.nombre, otra == t ? 0 : 1, filas(otra.leer.get()));
			t.llenar.run();
		}
		// A second delete for the no-purchase table, checked on its own and then refilled, so the
		// recreate checks below still see one row there.
		db.borrarTablaNoCompraCliente();
		assertEquals(0, db.obtenerListaClientesConMNC().size());
		db.agregarNoCompraCliente(new NoCompraCliente());

		// This recreation empties only the parameter table: every other reader still counts 1.
		db.reCreateTablesGeneraParametro();
		for (Tabla t : tablas) assertEquals(t.nombre, t.nombre.equals("Parametro") ? 0 : 1, filas(t.leer.get()));
		// Full recreation empties all 37 tables, including the three without a delete method.
		db.reCreateAllTables();
		for (Tabla t : tablas) assertEquals(t.nombre, 0, filas(t.leer.get()));
	}

	// Catalogue look-ups.
	@Test
	public void catalogoBuscaArticulosGenericosPreciosImpuestosComodatosPromosYPalabras() {
		db.crearArticulo(de("{cod:30, lin:2, des:'GASEOSA COLA'}", Articulo.class));
		db.crearArticulo(de("{cod:10, lin:1, des:'AGUA'}", Articulo.class));
		db.crearArticulo(de("{cod:20, lin:2, des:'COLA LIGHT'}", Articulo.class));
		assertEquals(20, db.obtenerArticuloxId(20).getCod());
		assertNull(db.obtenerArticuloxId(99));
		assertEquals("[20, 30]", codigos(db.obtenerArticuloxLineaGenerico(2)));
		// The text search matches descriptions case-insensitively ('cola' finds both upper-case
		// names) and also matches the article code, as '10' finds AGUA.
		assertEquals("[20, 30]", codigos(db.obtenerArticuloPorNombreDescripcion("cola")));
		assertEquals("[10]", codigos(db.obtenerArticuloPorNombreDescripcion("10")));

		db.agregarGenerico(de("{gen:7, des:'BEBIDAS'}", Genericos.class));
		db.agregarLineaGenerico(de("{lin:2, gen:7}", LineasGenericos.class));
		db.agregarLineaGenerico(de("{lin:1, gen:8}", LineasGenericos.class));
		assertEquals("BEBIDAS", db.obtenerGenericosxId(7).getDes());
		List<LineasGenericos> lineas = db.obtenerLineasGenericosxCodigoGenerico(7);
		assertEquals("[20, 30]", codigos(db.obtenerArticuloxGenerico(lineas)));

		db.agregarListaPrecio(de("{lpr:1, art:20, pre:5.5}", ListaPrecio.class));
		db.agregarListaPrecio(de("{lpr:2, art:20, pre:6}", ListaPrecio.class));
		// The same article sits in two price lists; the list id picks 6 over 5.5.
		assertEquals(6f, db.obtenerListaPrecioxIdXArt(2, 20).getPre(), 0);
		db.agregarListaBonificacion(de("{lbn:3, art:20, bon:10}", ListaBonificacion.class));
		assertEquals(10f, db.obtenerBonificacionXIdXArt(3, 20).getBon(), 0);
		db.agregarImpuestos(de("{iva:'RI', prv:'BA', bas:'21'}", Impuesto.class));
		db.agregarImpuestos(de("{iva:'RI', prv:'CF', bas:'10.5'}", Impuesto.class));
		// Both rows share iva RI, so the province code decides, and CF with the IIBB flag false
		// gives 10.5.
		assertEquals("10.5", db.obtenerImpuestoXTipoIvaCodProIsIIBB("RI", "CF", false).getBas());
		db.agregarComodatos(de("{art:20}", Comodatos.class));
		assertNotNull(db.obtenerComodatosxId(20));

		db.crearPromocionesSinBroadCast(lista(1, "{codpromo:5}", PromocionesDao.class));
		assertEquals("{\"id\":1,\"codpromo\":5}", json(db.obtenerPromocionesPorCodPromo(5)));
		// A client's promotion is stored once per (idcliente, codpromo), within one list and across calls.
		ArrayList<PromocionesCliente> promos = lista(2, "{idcliente:101, codpromo:5}", PromocionesCliente.class);
		promos.add(de("{idcliente:101, codpromo:6}", PromocionesCliente.class));
		db.crearPromocionesCliente(promos, app);
		db.crearPromocionesCliente(lista(1, "{idcliente:101, codpromo:5}", PromocionesCliente.class), app);
		// Three entries in the first call, two of them alike, plus a repeat in the second call end
		// as two rows, codpromo 5 and 6.
		assertEquals(2, db.obtenerPromocionesPorCliente(101).size());

		db.addUpdatePalabraClave(de("{id_clave:4, palabra_clave:'gaseosa'}", PalabrasClaves.class));
		db.addUpdatePalabraClaveVariante(de("{id_palabra_clave:4}", PalabrasClavesVariantes.class));
		db.addUpdatePalabraClaveVariante(de("{id_palabra_clave:4}", PalabrasClavesVariantes.class));
		db.addUpdatePalabraClaveVariante(de("{id_palabra_clave:9}", PalabrasClavesVariantes.class));
		// 'gaseosa' maps to clave 4, so its two variants are returned and the one for clave 9 is
		// not.
		assertEquals(2, db.obtenerPalabraClavePorNombrePalabra("gaseosa").size());
	}

	static String codigos(List<Articulo> l) {
		List<Integer> r = new ArrayList<Integer>();
		for (Articulo a : l) r.add(a.getCod());
		return r.toString();
	}

	// Clients and the visit route.
	@Test
	public void clientesYRutaDeVisita() {
		db.agregarCliente(de("{cli:101, nom:'ACME', vis:'LU,MA', ran:2, itc:1, lat:1.5, lng:2.5, rut:3, calle:'Mitre', altura:'123', status:1}", Cliente.class));
		db.agregarCliente(de("{cli:102, nom:'BETA', vis:'LU', ran:1, itc:5, rut:3, visFueraRuta:'MI'}", Cliente.class));
		db.agregarCliente(de("{cli:103, nom:'GAMMA', vis:'LU', itc:9, rut:4, lng:-4}", Cliente.class));
		db.agregarCliente(de("{cli:104, nom:'DELTA', vis:'MI', lat:-3, lng:-4, rut:5}", Cliente.class));

		// LU matches every client whose vis includes it, 101 through its 'LU,MA' list; DELTA,
		// visited on MI, is left out.
		assertEquals(asList(103, 102, 101), clis(db.obtenerClientesxVisita("LU")));
		// Only 103 has no ran among the LU clients, so it alone is returned.
		assertEquals(asList(103), clis(db.obtenerClientesxVisitaSinRan("LU")));
		// 103 sets only lng, yet it is not counted as ungeolocated; 102 has neither coordinate.
		assertEquals(asList(102), clis(db.obtenerClientesNoGeolocalizados("LU")));
		// visFueraRuta 'MI' puts 102 on MI's off-route list; actualizarVisFueraRutaClientes clears
		// those marks, so the list is then empty.
		assertEquals(asList(102), clis(db.obtenerClientesxVisitaFueraRango("MI")));
		db.actualizarVisFueraRutaClientes();
		assertEquals(0, db.obtenerClientesxVisitaFueraRango("MI").size());
		// LU clients give route numbers 3 (101 and 102) and 4 (103) once each; the list is sorted
		// because the query's order is not asserted.
		List<Integer> rangos = db.obtenerRangosHorariosDelDiaVisita("LU");
		Collections.sort(rangos);
		assertEquals(asList(3, 4), rangos);

		assertNull(db.obtenerClientexCli(999));
		// Only clients with both coordinates set are candidates (103 shares lng -4 but has lat 0).
		assertEquals(104, db.obtenerClientePorGeo(de("{lat:-3, lng:-4}", Cliente.class)).getCli());
		assertNull(db.obtenerClientePorGeo(de("{lat:0, lng:0}", Cliente.class)));
		// Sharing only the latitude (104) or only the longitude (101) is no match.
		assertNull(db.obtenerClientePorGeo(de("{lat:-3, lng:2.5}", Cliente.class)));
		// The search matches street and number written as 'calle altura', a prefix of the name, or
		// the client code.
		assertEquals(asList(101), clis(db.obtenerClientesPorNombreDireccionId("Mitre 123")));
		assertEquals(asList(102), clis(db.obtenerClientesPorNombreDireccionId("BET")));
		assertEquals(asList(104), clis(db.obtenerClientesPorNombreDireccionId("104")));
		assertEquals(103, db.busquedaClientePorNombreIDYDireccion("GAMMA").getCli());

		// Returns the number of rows updated: 1 for the stored id 2, 0 for an entity that has no
		// stored id.
		assertEquals(1, db.actualizarCliente(de("{id:2, cli:102, nom:'BETA SA'}", Cliente.class)));
		assertEquals("BETA SA", db.obtenerClientexCli(102).getNom());
		assertEquals(0, db.actualizarCliente(de("{cli:105}", Cliente.class)));
		// Only 101 has status 1, so it alone is pending; after reanudarEstadoClientes none is.
		assertEquals(asList(101), clis(db.obtenerClientesPendientesDeEnvio()));
		db.reanudarEstadoClientes();
		assertEquals(0, db.obtenerClientesPendientesDeEnvio().size());

		db.agregarDiaVisita(de("{cod:'LU'}", DiaVisita.class));
		assertEquals("LU", db.obtenerDiaVisitaxId("LU").getCod());
		db.agregarRangoHorario(de("{ran:2}", RangoHorario.class));
		assertNotNull(db.obtenerRangoHorarioxId(2));
		db.agregarUltimaOperacion(de("{cli:101}", UltimaOperacion.class));
		assertNotNull(db.obtenerUltimaOperacionxIdCliente(101));
		assertNull(db.obtenerUltimaOperacionxIdCliente(102));
	}

	// An order's header with its lines, line details and combos; document types, operations, exchange types.
	@Test
	public void pedidoConLineasDetallesCombosYDocumentos() {
		Cabecera cab = de("{cli:101, nroped:1, status:1}", Cabecera.class);
		db.agregarCabecera(cab);
		db.agregarCabecera(de("{cli:102, nroped:2}", Cabecera.class));
		// The last header is the most recently stored one, id 2.
		assertEquals(2, db.obtenerUltimaCabecera().getId());
		List<LineaPedido> lineas = asList(de("{codigo:20, bonificacion:'0', idLin:1}", LineaPedido.class),
				de("{codigo:30, bonificacion:'10', idLin:2, tipoOperacion:'W'}", LineaPedido.class));
		// agregarCabecera set the generated id on cab, so the lines are stored under header 1.
		db.creaLineas(lineas, cab, db);
		assertEquals(2, db.obtenerLineaPedidoPorIdCabecera(cab.getId()).size());
		assertEquals(30, db.obtenerLineaPedidoPorIdLin(cab.getId(), 2).getCodigo());
		assertEquals(1, db.obtenerLineaPedido(2).getCabecera().getNroped());
		// The same article and bonus on the same header, with a matching operation (null matches "W").
		assertTrue(db.validarExistenciaLineaPedido(cab, de("{cod:20}", Articulo.class), "0", null));
		assertTrue(db.validarExistenciaLineaPedido(cab, de("{cod:30}", Articulo.class), "10", null));
		assertFalse(db.validarExistenciaLineaPedido(cab, de("{cod:30}", Articulo.class), "10", "X"));
		assertFalse(db.validarExistenciaLineaPedido(db.obtenerCabeceraxId(2), de("{cod:20}", Articulo.class), "0", null));

		db.agregarDetalleLinea(de("{idCab:1, idLin:2, lineaPedido:{id:2}}", DetalleLinea.class));
		assertEquals(2, db.obtenerDetLineaCabeceraYLineaPedido(1, 2).getIdLin());
		// Deleting by header and line is logical: the look-up by both returns null, while the row
		// read by id shows eliminado 1.
		db.borrarDetLineaPedidoPorCabeceraPorIdLin(1, 2);
		assertNull(db.obtenerDetLineaCabeceraYLineaPedido(1, 2));
		assertEquals(1, db.obtenerDetalleLineaPorId(1).getEliminado());

		// Lines and details built with their constructors keep their header, price and line.
		LineaPedido conCodigo = new LineaPedido(null, null, 3, 0, 1.5f, cab, cab.getId());
		LineaPedido conPrecio = new LineaPedido(null, null, 2, 0, 9.5f, cab);
		db.agregarLineaPedido(conCodigo);
		db.agregarLineaPedido(conPrecio);
		// Two lines from creaLineas plus two here make four on header 1.
		assertEquals(4, db.obtenerLineaPedidoPorIdCabecera(cab.getId()).size());
		assertEquals(1, db.obtenerLineaPedido(conCodigo.getId()).getCabecera().getNroped());
		assertEquals(9.5f, db.obtenerLineaPedido(conPrecio.getId()).getPrecioProducto(), 0);
		DetalleLinea detalle = new DetalleLinea(0, 5, "B", conCodigo, null, null);
		db.agregarDetalleLinea(detalle);
		// The detail built with 5 in its second position reads back bonificacion 5, and the line
		// lists it among its details.
		assertEquals(5, db.obtenerDetalleLineaPorId(detalle.getId()).getBonificacion(), 0);
		assertEquals(1, db.obtenerLineaPedido(conCodigo.getId()).getListaDetalleLinea().size());

		db.createComboLineaPedido(de("{idCab:1, idLin:3, idLinPadre:2}", ComboLineaPedido.class));
		db.createComboLineaPedido(de("{idCab:1, idLin:4, idLinPadre:2}", ComboLineaPedido.class));
		db.createComboLineaPedido(de("{idCab:1, idLin:5, idLinPadre:9}", ComboLineaPedido.class));
		assertEquals(2, db.obtenerCombosPorIdPadre(2, 1).size());
		// The look-up with (1, 2) returns the combo whose idLin is 4, the second one stored.
		assertTrue(json(db.obtenerComboPorCabeceraYLineaPedido(1, 2)).contains("\"idLin\":4"));
		db.borrarComboPorCabeceraPorIdLin(1, 3);
		assertEquals(1, db.obtenerCombosPorIdPadre(2, 1).size());
		db.borrarComboPorCabecera(1);
		assertEquals(0, db.obtenerCombosPorIdPadre(2, 1).size() + db.obtenerCombosPorIdPadre(9, 1).size());

		db.agregarTiposDeDocumentos(de("{doc:'FC', sol:false}", TiposDeDocumentos.class));
		db.agregarTiposDeDocumentos(de("{doc:'NP', sol:true}", TiposDeDocumentos.class));
		db.agregarTiposDeDocumentos(de("{sol:true}", TiposDeDocumentos.class));
		// 'PV' lists only the documents with sol true and 'VD' only those with sol false; the row
		// without a doc code appears in neither.
		assertEquals("[NP]", docs(db.obtenerTiposDeDocumentos("x", "PV")));
		assertEquals("[FC]", docs(db.obtenerTiposDeDocumentos("x", "VD")));
		assertEquals("NP", db.obtenerTipoDoc("NP").getDoc());
		db.agregarOperacionesHabilitadas(de("{ope:'V'}", OperacionesHabilitadas.class));
		assertNotNull(db.obtenerOperacionesHabilitadasxLetra("V"));
		db.agregarTiposDeCambio(de("{cod:2}", TiposDeCambio.class));
		assertNotNull(db.obtenerTiposDeCambioxId(2));
	}

	static String docs(List<TiposDeDocumentos> l) {
		List<String> r = new ArrayList<String>();
		for (TiposDeDocumentos d : l) r.add(d.getDoc());
		return r.toString();
	}

	// The next receipt number comes from the highest live nroped of the book, or from its pno.
	@Test
	public void proximoNumeroDeTalonario() {
		db.agregarTalonarios(de("{tal:1, doc:'FC', let:'A', pno:100}", Talonarios.class));
		db.agregarTalonarios(de("{tal:2, doc:'FC', let:'B', pno:500}", Talonarios.class));
		Talonarios a = db.obtenerTalonarios("FC", "A");
		Talonarios b = db.obtenerTalonariosxId(2);
		// With no headers on book 1, next and current number both fall back to pno 100, and the
		// header look-up gives an empty header with id 0.
		assertEquals(100, db.obtenerProxNumTalonario(a));
		assertEquals(100, db.obtenerActualNumTalonario(a));
		assertEquals(0, db.obtenerCabeceraPorTalonario(a).getId());

		db.agregarCabecera(de("{nroped:12, talonario:{id:1}}", Cabecera.class));
		db.agregarCabecera(de("{nroped:15, talonario:{id:1}}", Cabecera.class));
		db.agregarCabecera(de("{nroped:9, talonario:{id:1}}", Cabecera.class));
		db.agregarCabecera(de("{nroped:900, talonario:{id:2}}", Cabecera.class));
		// The highest live nroped on book 1 is 15, so the next is 16; book 2's 900 gives 901 and
		// does not mix with book 1.
		assertEquals(16, db.obtenerProxNumTalonario(a));
		assertEquals(15, db.obtenerActualNumTalonario(a));
		assertEquals(15, db.obtenerCabeceraPorTalonario(a).getNroped());
		assertEquals(901, db.obtenerProxNumTalonario(b));
		// A logically deleted header no longer counts.
		db.eliminarCabeceraxId_logico(2);
		// Header 2 held nroped 15; without it the highest is 12, so the next becomes 13.
		assertEquals(13, db.obtenerProxNumTalonario(a));
		assertEquals(12, db.obtenerActualNumTalonario(a));
	}

	/** The ids in each list of live headers (pending, pending or error, sent, error, by client). */
	private String noEliminadas(Cliente cliente) {
		return ids(db.obtenerCabeceraVDirectaPendientesOIniciadasNoEliminadas()) + " "
				+ ids(db.obtenerCabeceraVDirectaPendientesOIniciadasConErrorNoEliminadas()) + " "
				+ ids(db.obtenerCabeceraPendientesOIniciadasNoEliminadas()) + " "
				+ ids(db.obtenerCabeceraPendientesOIniciadasConErrorNoEliminadas()) + " "
				+ ids(db.obtenerCabeceraConErrorNoEliminadas()) + " " + ids(db.obtenerCabeceraVDirectaConErrorNoEliminadas()) + " "
				+ ids(db.obtenerCabeceraVDirectaEnviadasNoEliminadas()) + " " + ids(db.obtenerListaCabecerasxCliente(cliente));
	}

	// Logical deletes take headers (and their lines) out of the pending/sent/error lists; physical deletes remove rows.
	@Test
	public void borradosLogicosYFisicosDePedidos() {
		Cabecera a = de("{cli:101, status:1, confirmaEnvio:true}", Cabecera.class);
		db.agregarCabecera(a);
		db.agregarCabecera(de("{cli:101, status:3, msj:'sin stock', confirmaEnvio:true, controlEnvio:1, pedidoweb:true}", Cabecera.class));
		db.agregarCabecera(de("{cli:102, status:2, controlEnvio:1, pedidoweb:true}", Cabecera.class));
		db.agregarCabecera(de("{cli:102, status:0, confirmaEnvio:true}", Cabecera.class));
		Cabecera e = de("{cli:103, status:1, msj:''}", Cabecera.class);
		db.agregarCabecera(e);
		db.creaLineas(lista(2, "{codigo:20}", LineaPedido.class), a, db);
		db.creaLineas(lista(1, "{codigo:30}", LineaPedido.class), e, db);
		Cliente cli101 = de("{cli:101}", Cliente.class);

		// Header 5 differs from 1 by lacking confirmaEnvio and having an empty msj: it shows in
		// the VDirecta lists but not in the plain pending ones. Status 3 (header 2) adds the error
		// lists and status 2 (header 3) only the sent list.
		assertEquals("[1, 4, 5] [1, 2, 4, 5] [1, 4] [1, 2, 4] [2] [2] [3] [1, 2]", noEliminadas(cli101));
		// The pending list keeps the status-1 headers 1 and 5 whether or not confirmaEnvio is set;
		// the list that adds sent headers brings in 2 and 3, and header 4 with status 0 is in
		// neither.
		assertEquals(asList(2), ids(db.obtenerCabecerasConError()));
		assertEquals(asList(1, 5), ids(db.obtenerCabeceraPendientesDeEnvio()));
		assertEquals(asList(1, 2, 3, 5), ids(db.obtenerCabeceraPendientesDeEnvioYEnviados()));

		// After these deletes only header 5 stays listed, and it has no lines, yet all five header
		// rows and three line rows remain stored.
		assertEquals(1, db.eliminarCabeceraxId_logico(1));
		assertEquals(0, db.obtenerLineaPedidoPorIdCabecera(1).size());
		assertEquals(1, db.borrarCabeceraXCliente_logico(102));
		db.borrarPedidoCompleto(2);
		assertEquals(1, db.borrarLineaPedidoxId(3));
		assertEquals(0, db.obtenerLineaPedidoPorIdCabecera(5).size());
		assertEquals("[5] [5] [] [] [] [] [] []", noEliminadas(cli101));
		assertEquals(5, db.obtenerTodasCabeceras().size());
		assertEquals(3, db.obtenerTodasLineaPedido().size());

		// Physical deletes: borrarDetalleLineaID removes the detail and the line with that id, and only those.
		db.agregarDetalleLinea(de("{idCab:1, lineaPedido:{id:1}}", DetalleLinea.class));
		db.agregarDetalleLinea(de("{idCab:1, lineaPedido:{id:2}}", DetalleLinea.class));
		db.borrarDetalleLineaID(1);
		assertNull(db.obtenerDetalleLineaPorId(1));
		assertNotNull(db.obtenerDetalleLineaPorId(2));
		assertNull(db.obtenerLineaPedido(1));
		assertNotNull(db.obtenerLineaPedido(2));
		db.borrarLineaPedidoPorIdCabFisico(1);
		assertNull(db.obtenerLineaPedido(2));
		assertNotNull(db.obtenerLineaPedido(3));
		// The physical delete returns 1 and leaves ids 1, 2, 4 and 5, logically deleted ones
		// included.
		assertEquals(1, db.eliminarCabeceraxId(3));
		assertNull(db.obtenerCabeceraxId(3));
		assertEquals(asList(1, 2, 4, 5), ids(db.obtenerTodasCabeceras()));
	}

	// No-purchase reasons.
	@Test
	public void motivosDeNoCompra() {
		db.agregarMotivosNoCompra(de("{mot:3, des:'CERRADO'}", MotivoNoCompra.class));
		assertEquals("CERRADO", db.obtenerMotivoNoCompraxId(3).getDes());
		assertEquals(1, db.obtenerMotivoNoCompra(3).size());
		db.agregarDiaVisita(de("{cod:'LU'}", DiaVisita.class));
		db.agregarDiaVisita(de("{cod:'MA'}", DiaVisita.class));
		// Three reasons: 101's first with status 1, 101's second with status 0 and confirmaEnvio,
		// and 102's with status 3; both of 101's are on visit day 1 (LU).
		db.guardarMotivosNoCompraCliente(de("{cli:101, mot:3, status:1, diaVisita:{id:1}}", NoCompraCliente.class));
		db.agregarNoCompraCliente(de("{cli:101, mot:4, status:0, confirmaEnvio:true, diaVisita:{id:1}}", NoCompraCliente.class));
		db.agregarNoCompraCliente(de("{cli:102, mot:3, status:3, diaVisita:{id:2}}", NoCompraCliente.class));

		// For 101 the second stored reason, mot 4, is returned.
		assertEquals(4, db.obtenerClienteConMNC(101).getMot());
		assertEquals(1, db.obtenerNoCompraClientePendientesDeEnvio().size());
		assertEquals(4, db.obtenerNoCompraClientePendientesDeEnvioOInicialNoEliminado().get(0).getMot());
		assertEquals(102, db.obtenerNoCompraClienteConErrorNoEliminado().get(0).getCli());
		assertEquals(2, db.obtenerListaMNCPorVisita(db.obtenerDiaVisitaxId("LU")).size());
		// Before the update, two rows are pending or sent; changing 101's status-0 reason to 2
		// below raises this to three, so that row was not counted at status 0.
		assertEquals(2, db.obtenerNoCompraClientePendientesDeEnvioYEnviados().size());

		NoCompraCliente n = db.obtenerClienteConMNC(101);
		n.setStatus(2);
		// Status 2 also takes the row out of the pending-or-initial list, which is then empty.
		assertTrue(db.updateNoCompraCliente(n));
		assertEquals(2, db.obtenerNoCompraXId(2).getStatus());
		assertEquals(3, db.obtenerNoCompraClientePendientesDeEnvioYEnviados().size());
		assertEquals(0, db.obtenerNoCompraClientePendientesDeEnvioOInicialNoEliminado().size());

		// The logical delete reports both of 101's rows; afterwards obtenerClienteConMNC finds
		// none, while the _conMot0 variant still reads mot 4.
		assertEquals(2, db.borrarMNC_logico_xCliente(101));
		assertNull(db.obtenerClienteConMNC(101));
		assertEquals(4, db.obtenerClienteConMNC_conMot0(101).getMot());
		// Deleting 102's reason leaves nothing for 102 even in _conMot0; 101's two logically
		// deleted rows remain in the full list.
		db.borrarMotivoPorCliente(102);
		assertNull(db.obtenerClienteConMNC_conMot0(102));
		assertEquals(2, db.obtenerListaClientesConMNC().size());
	}

	// Collections and their details.
	@Test
	public void cobranzasYDetalles() {
		db.guardarCobranzaCliente(de("{cli:101, env:false}", Cobranza.class));
		db.guardarCobranzaCliente(de("{cli:0, env:false}", Cobranza.class));
		db.guardarCobranzaCliente(de("{cli:102, env:true}", Cobranza.class));
		// Only the cli 101 row is pending: it has env false, while the cli 0 row, also env false,
		// is not listed.
		assertEquals("[{\"id\":1,\"env\":false,\"cli\":101}]", json(db.obtenerClientesPendientesDeEnvioCobranza()));
		assertEquals("{\"id\":3,\"env\":true,\"cli\":102}", json(db.obtenerCobranzaxCliente(102)));
		// An unknown client yields an empty Cobranza with id 0, not null.
		assertEquals("{\"id\":0,\"env\":false,\"cli\":0}", json(db.obtenerCobranzaxCliente(999)));
		assertTrue(db.updateCobranzaCliente(de("{id:1, cli:101, env:true}", Cobranza.class)));
		assertEquals(0, db.obtenerClientesPendientesDeEnvioCobranza().size());
		// An update for an entity with no stored id returns false; the table then holds four rows.
		assertFalse(db.updateCobranzaCliente(de("{cli:103}", Cobranza.class)));
		assertEquals(4, db.obtenerTodasCobranzas().size());

		db.guardarDetalleCobranzaCliente(de("{cli:101, cbt:'C1', tot:50}", DetalleCobranza.class));
		db.guardarDetalleCobranzaCliente(de("{cli:101, cbt:'C2', tot:70}", DetalleCobranza.class));
		db.guardarDetalleCobranzaCliente(de("{cli:102, cbt:'C3'}", DetalleCobranza.class));
		assertEquals(70, db.obtenerDetCobxCliente(101, "C2").getTot(), 0);
		// No detail matches (102, 'C1'), and the result is an object without cbt rather than null.
		assertNull(db.obtenerDetCobxCliente(102, "C1").getCbt());
		assertEquals(2, db.obtenerDetalleCobranzaxCliente(101).size());
		// Deleting by client detaches the details (cli 0) and keeps the rows.
		assertEquals(0, db.borrarDetCobranzaPorCliente(101));
		assertEquals(0, db.obtenerDetalleCobranzaxCliente(101).size());
		assertEquals(2, db.obtenerDetalleCobranzaxCliente(0).size());
		assertEquals(1, db.obtenerDetalleCobranzaxCliente(102).size());
	}

	private List<String> columnas(String tabla) throws Exception {
		List<String> r = new ArrayList<String>();
		for (String[] fila : db.getArticuloDao().queryRaw("PRAGMA table_info(" + tabla + ")").getResults()) r.add(fila[1]);
		return r;
	}

	// Parameters, GPS parameters and the upgrade from an installed version.
	@Test
	public void parametrosYActualizacionDeVersion() throws Exception {
		db.agregarParametro(de("{suc:1, empresa:'CHESS', servicioweb:'http://127.0.0.1:8080'}", Parametro.class));
		db.agregarParametro(de("{suc:2, empresa:'OTRA'}", Parametro.class));
		// The first parameter row, suc 1, is the one obtenerParametros returns.
		assertEquals("CHESS", db.obtenerParametros().getEmpresa());
		assertEquals("OTRA", db.obtenerParametroxId(2).getEmpresa());
		assertNull(db.obtenerParametroxId(3));
		assertTrue(db.updateParametro(de("{id:1, suc:1, empresa:'CHESS SA'}", Parametro.class)));
		assertEquals("CHESS SA", db.obtenerParametros().getEmpresa());
		// With no GPS row the first update returns false yet stores the row, so the second update
		// returns true and the reader shows id 4.
		assertNull(db.obtenerParametrosGps());
		assertFalse(db.updateParametroGPS(de("{id:4}", ParametrosGpsDao.class)));
		assertTrue(db.updateParametroGPS(de("{id:4}", ParametrosGpsDao.class)));
		assertEquals("{\"id\":4}", json(db.obtenerParametrosGps()));

		// 14 adds the stock columns to articulo and parametro; a second run and a version without a block change nothing.
		List<String> antes = columnas("parametro");
		db.updateToVersion(15);
		assertEquals(antes, columnas("parametro"));
		// Running 14 twice must not fail even though the columns already exist; parametro gains
		// exactly two columns overall.
		db.updateToVersion(14);
		db.updateToVersion(14);
		assertTrue(columnas("articulo").containsAll(asList("stkcan", "stkres")));
		assertEquals(antes.size() + 2, columnas("parametro").size());
		assertTrue(columnas("parametro").containsAll(asList("controlastock", "modcli")));
		// Upgrade 26 adds perigv to articulo.
		db.updateToVersion(26);
		assertTrue(columnas("articulo").contains("perigv"));
		// 13 copies each header's client code from its client.
		db.agregarCliente(de("{cli:101}", Cliente.class));
		// The header refers to client row 1 only through its cliente object; upgrade 13 fills cli
		// from that client, giving 101.
		db.agregarCabecera(de("{cliente:{id:1}}", Cabecera.class));
		db.updateToVersion(13);
		assertEquals(101, db.obtenerCabeceraxId(1).getCli());
	}

	// GPS log, pending/sent lists, last fix and delete.
	@Test
	public void registroGps() {
		// Both fixes are stored as pending whatever the inicio flag, and the last location is the
		// later one, latitude 3.3.
		db.crearLocationDao(de("{latitud:1.1, longitud:2.2, fecpos:'" + hace(10) + "'}", LocationDao.class), app, true);
		db.crearLocationDao(de("{latitud:3.3, longitud:4.4, fecpos:'" + hace(10) + "'}", LocationDao.class), app, false);
		assertEquals(2, db.obtenerTodosLocationDaoPendientes().size());
		assertEquals(3.3, db.obtenerLastLocation().getLatitud(), 0);
		// This overload stores the row as sent (status 1); its eliminado mark keeps it neither out
		// of the sent list nor from being the last location.
		db.crearLocationDao(de("{latitud:5.5, longitud:6.6, eliminado:1}", LocationDao.class));
		LocationDao enviado = db.obtenerTodosLocationDaoEnviados().get(0);
		assertEquals(1, enviado.getStatus());
		assertEquals(2, db.obtenerTodosLocationDaoPendientes().size());
		assertEquals(enviado.getId(), db.obtenerLastLocation().getId());
		// Removing the sent row physically leaves only the two pending fixes.
		db.borradoFisicoLocationDaoPorID(enviado.getId());
		assertEquals(0, db.obtenerTodosLocationDaoEnviados().size());
		assertEquals(2, db.obtenerTodosLocationDao().size());
	}

	/**
	 * Stores one fix through the filtering overload and returns the total row count, so each call
	 * shows whether the fix was kept.
	 */
	private int guardar(double lat, double lng, String fecpos, boolean inicio) {
		LocationDao l = new LocationDao(lat, lng, fecpos, 0, "gps", "90", 0, 0, 0);
		db.crearLocationDao(l, app, inicio);
		return db.obtenerTodosLocationDao().size();
	}

	// A repeated latitude or longitude is dropped when older than 360 s (pInicio false) or always (pInicio true).
	@Test
	public void gpsDescartaRepetidasSegunTiempoEInicio() {
		// Trace: the first fix is kept (1). A repeated lat, then a repeated lng, both 400 s old,
		// are dropped. The same point 300 s old is kept (2), as is one with no fecpos (3), and a
		// new point 400 s old (4). With inicio true a repeated lat 7.0 or lng 8.0 is dropped
		// though fresh, while a fix sharing neither is kept at any age (5).
		assertEquals(1, guardar(1.0, 2.0, hace(400), false));
		assertEquals(1, guardar(1.0, 9.0, hace(400), false));
		assertEquals(1, guardar(8.0, 2.0, hace(400), false));
		assertEquals(2, guardar(1.0, 2.0, hace(300), false));
		assertEquals(3, guardar(1.0, 2.0, null, false));
		assertEquals(4, guardar(7.0, 8.0, hace(400), false));
		assertEquals(4, guardar(7.0, 5.0, hace(0), true));
		assertEquals(4, guardar(6.0, 8.0, hace(0), true));
		assertEquals(5, guardar(6.0, 5.0, hace(9999), true));
		assertEquals(6.0, db.obtenerLastLocation().getLatitud(), 0);
	}

	// Error reports with their details.
	@Test
	public void reportesDeErrorConDetalles() {
		db.agregarReporteError(new ReporteError());
		db.agregarReporteError(new ReporteError());
		ReporteError r = db.obtenerReporteErrorPorId(1);
		DetalleReporteError d = de("{descripcion:'NPE', tipoDetalle:'E'}", DetalleReporteError.class);
		d.setReporteError(r);
		// The third detail has no report, so it is listed under neither report below.
		db.crearDetalleError(d);
		db.crearDetalleError(de("{descripcion:'otro', reporteError:{id:2}}", DetalleReporteError.class));
		db.crearDetalleError(de("{descripcion:'sin reporte'}", DetalleReporteError.class));
		List<DetalleReporteError> detalles = db.obtenerListaJDetalleReporteErrorByReporteID(r);
		assertEquals(1, detalles.size());
		// toJson writes the report's id as idReporteError and includes the BussID and Deleted
		// keys.
		assertEquals("{\"BussID\":0,\"idReporteError\":1,\"descripcion\":\"NPE\",\"Deleted\":false,\"tipoDetalle\":\"E\"}",
				detalles.get(0).toJson().toString());
		// Deleting report 1 leaves report 2 and its own detail readable.
		db.borrarReporteErrorPorID(1);
		assertNull(db.obtenerReporteErrorPorId(1));
		assertEquals(1, db.obtenerReportes().size());
		detalles = db.obtenerListaJDetalleReporteErrorByReporteID(de("{id:2}", ReporteError.class));
		assertEquals(1, detalles.size());
		assertEquals("otro", detalles.get(0).getDescripcion());
	}

	// The stored push notification.
	@Test
	public void notificacionPushGuardada() {
		// With no row stored the reader returns an empty object, not null, so only its message is
		// null.
		assertNull(db.obtenerGCMAndroidDao().getMensaje());
		db.agregarOActualizarGCMAndroid(de("{mensaje:'Nueva version', version:'2.0', cuerpo:'Actualice', cambioVersion:true}", GCMAndroidDao.class));
		GCMAndroidDao g = db.obtenerGCMAndroidDao();
		assertEquals("Nueva version", g.getMensaje());
		assertEquals("2.0", g.getVersion());
		assertTrue(g.isCambioVersion());
		// Saving with id 1 replaces the single row: one row remains, the message changes and the
		// unset cambioVersion reads false.
		db.agregarOActualizarGCMAndroid(de("{id:1, mensaje:'Aviso'}", GCMAndroidDao.class));
		assertEquals(1, db.obtenerTodosGCMAndroidDao().size());
		assertEquals("Aviso", db.obtenerGCMAndroidDao().getMensaje());
		assertFalse(db.obtenerGCMAndroidDao().isCambioVersion());
		db.borrarTablaGCMAndroidDao();
		assertNull(db.obtenerGCMAndroidDao().getMensaje());
	}

	// Importing a database file (the hard-coded target does not exist here).
	@Test
	public void importarBaseDeDatos() throws Exception {
		File origen = new File(app.getCacheDir(), "copia.db");
		// A null context or a missing source file returns false without showing a toast.
		assertFalse(db.ImportarDB(null, origen.getPath()));
		assertFalse(db.ImportarDB(app, origen.getPath()));
		assertEquals(0, ShadowToast.shownToastCount());
		try (FileOutputStream out = new FileOutputStream(origen)) {
			out.write(new byte[] {1, 2, 3});
		}
		// With a source file present the copy starts but fails to open the fixed target path; the
		// exception text appears as one toast and the method returns false.
		assertFalse(db.ImportarDB(app, origen.getPath()));
		assertEquals(1, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(
				"java.io.FileNotFoundException: /data/data/chess.samandroid/databases/sam_android.db"));
		// The target directory is absent in this environment, which the toast expectation above
		// depends on.
		assertFalse(new File("/data/data").exists());
	}

	// Planilla and the clients' order marks.
	@Test
	public void planillaYPedidoCliente() {
		db.addPlanillaDao(new PlanillaDao());
		db.addPlanillaDao(new PlanillaDao());
		assertEquals(2, db.getAllPlanillaDao().size());
		db.guardarPedidoCliente(de("{cli:101}", PedidoCliente.class));
		// The stored mark is found by its client; a client without one gives null.
		assertEquals("{\"id\":1,\"cli\":101}", json(db.obtenerClienteConPedido(101)));
		assertNull(db.obtenerClienteConPedido(102));
	}
}
