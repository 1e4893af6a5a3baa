/*
 * Opens sam_android.db through ORMLite and owns its schema. Every entity class is listed once,
 * either in TABLAS, whose slot number is the index used to rebuild a single table, or in
 * TABLAS_SIN_INDICE. crearTablas walks both lists on a first install, and again after
 * reCreateAllTables has dropped them. The typed getters all go through dao, which turns a checked
 * SQLException into an unchecked one. onUpgrade is empty, so raising DATABASE_VERSION does not by
 * itself change any table.
 */
package chess.samandroid.persistencia;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import chess.samandroid.dao.Articulo;
import chess.samandroid.dao.Cabecera;
import chess.samandroid.dao.Cliente;
import chess.samandroid.dao.Cobranza;
import chess.samandroid.dao.ComboLineaPedido;
import chess.samandroid.dao.Comodatos;
import chess.samandroid.dao.DetalleCobranza;
import chess.samandroid.dao.DetalleLinea;
import chess.samandroid.dao.DetalleReporteError;
import chess.samandroid.dao.DiaVisita;
import chess.samandroid.dao.Genericos;
import chess.samandroid.dao.Impuesto;
import chess.samandroid.dao.LineaPedido;
import chess.samandroid.dao.LineasGenericos;
import chess.samandroid.dao.ListaBonificacion;
import chess.samandroid.dao.ListaPrecio;
import chess.samandroid.dao.Localidad;
import chess.samandroid.dao.LocationDao;
import chess.samandroid.dao.MotivoNoCompra;
import chess.samandroid.dao.NoCompraCliente;
import chess.samandroid.dao.OperacionesHabilitadas;
import chess.samandroid.dao.PalabrasClaves;
import chess.samandroid.dao.PalabrasClavesVariantes;
import chess.samandroid.dao.Parametro;
import chess.samandroid.dao.PedidoCliente;
import chess.samandroid.dao.PlanillaDao;
import chess.samandroid.dao.PromocionesCliente;
import chess.samandroid.dao.PromocionesDao;
import chess.samandroid.dao.Provincia;
import chess.samandroid.dao.RangoHorario;
import chess.samandroid.dao.ReporteError;
import chess.samandroid.dao.Talonarios;
import chess.samandroid.dao.TiposDeCambio;
import chess.samandroid.dao.TiposDeDocumentos;
import chess.samandroid.dao.UltimaOperacion;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.jalnelin.GCMAndroidDao;
import com.locationandroid.dao.ParametrosGpsDao;

import java.sql.SQLException;

public class DataSQLiteHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * EnvioBaseDatos reads this same file name through getDatabasePath, so the two must change
	 * together.
	 */
	private static final String DATABASE_NAME = "sam_android.db";
	/**
	 * When the file on the device has an older version, Android calls onUpgrade on open. A newer
	 * one goes to onDowngrade, which by default throws.
	 */
	private static final int DATABASE_VERSION = 27;

	// The position is the index DatabaseManager passes to reCreateTable.
	private static final Class<?>[] TABLAS = {
		Articulo.class, Cliente.class, DiaVisita.class, Parametro.class, Comodatos.class,
		Genericos.class, Impuesto.class, LineasGenericos.class, MotivoNoCompra.class, OperacionesHabilitadas.class,
		Talonarios.class, TiposDeCambio.class, TiposDeDocumentos.class, UltimaOperacion.class, ListaBonificacion.class,
		ListaPrecio.class, RangoHorario.class, NoCompraCliente.class, LineaPedido.class, Cabecera.class,
		Provincia.class, Localidad.class, ComboLineaPedido.class, DetalleLinea.class, PlanillaDao.class,
		null, Cobranza.class, DetalleCobranza.class, null, null,
		null, PalabrasClavesVariantes.class, PalabrasClaves.class, PromocionesDao.class, PromocionesCliente.class,
		null, GCMAndroidDao.class, ParametrosGpsDao.class, LocationDao.class
	};

	/**
	 * These tables have no TABLAS slot: they are created and dropped with the rest, but
	 * reCreateTable cannot reach them, so only reCreateAllTables rebuilds them. The null slots in
	 * TABLAS keep later positions fixed, and every loop skips them.
	 */
	private static final Class<?>[] TABLAS_SIN_INDICE = { ReporteError.class, DetalleReporteError.class, PedidoCliente.class };

	/**
	 * A null cursor factory means SQLite's default cursors; the database file is opened only on
	 * first access.
	 */
	public DataSQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		// onCreate runs once, for a file that does not yet exist. It cannot throw SQLException, so
		// a failure is rethrown unchecked and aborts the open.
		try {
			crearTablas(connectionSource);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// DatabaseManager.updateToVersion, called by the app, does the upgrade.
	}

	public void reCreateTable(int indice) throws SQLException {
		// Dropping and then creating empties the table and rebuilds it from the current field
		// annotations. true makes dropTable ignore errors such as a missing table, so the create
		// still runs. TABLAS has 39 slots, so an indice outside 0 to 38 throws
		// ArrayIndexOutOfBoundsException.
		TableUtils.dropTable(connectionSource, TABLAS[indice], true);
		TableUtils.createTable(connectionSource, TABLAS[indice]);
	}

	/**
	 * Everything is dropped first and crearTablas then recreates the full set, so all stored rows
	 * are lost, Parametro included.
	 */
	public void reCreateAllTables() throws SQLException {
		for (Class<?> clase : TABLAS) {
			if (clase != null) {
				TableUtils.dropTable(connectionSource, clase, true);
			}
		}
		for (Class<?> clase : TABLAS_SIN_INDICE) {
			TableUtils.dropTable(connectionSource, clase, true);
		}
		crearTablas(connectionSource);
	}

	public void reCreateTablesGeneraParametro() throws SQLException {
		// Slot 3 of TABLAS is Parametro (0 Articulo, 1 Cliente, 2 DiaVisita, 3 Parametro), so only
		// the parametro table is emptied and rebuilt.
		reCreateTable(3);
	}

	/**
	 * Shared by onCreate and reCreateAllTables, it creates TABLAS first and then
	 * TABLAS_SIN_INDICE, skipping null slots. createTable fails on a table that already exists,
	 * which is why reCreateAllTables drops everything first.
	 */
	private static void crearTablas(ConnectionSource connectionSource) throws SQLException {
		for (Class<?> clase : TABLAS) {
			if (clase != null) {
				TableUtils.createTable(connectionSource, clase);
			}
		}
		for (Class<?> clase : TABLAS_SIN_INDICE) {
			TableUtils.createTable(connectionSource, clase);
		}
	}

	/**
	 * Wraps getDao so the public getters need no throws clause; a class ORMLite cannot map
	 * surfaces as a RuntimeException at the call site.
	 */
	private <T> Dao<T, Integer> dao(Class<T> clase) {
		try {
			return getDao(clase);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A class with a getter here but in neither list gets a DAO, yet crearTablas makes no table
	 * for it.
	 */
	public Dao<Articulo, Integer> getArticuloDao() {
		return dao(Articulo.class);
	}

	public Dao<Cabecera, Integer> getCabeceraDao() {
		return dao(Cabecera.class);
	}

	public Dao<Cliente, Integer> getClienteDao() {
		return dao(Cliente.class);
	}

	public Dao<Cobranza, Integer> getCobranzaDao() {
		return dao(Cobranza.class);
	}

	public Dao<ComboLineaPedido, Integer> getComboLineaPedidoDao() {
		return dao(ComboLineaPedido.class);
	}

	public Dao<Comodatos, Integer> getComodatoDao() {
		return dao(Comodatos.class);
	}

	public Dao<DetalleCobranza, Integer> getDetalleCobranzaDao() {
		return dao(DetalleCobranza.class);
	}

	public Dao<DetalleLinea, Integer> getDetalleLineaDao() {
		return dao(DetalleLinea.class);
	}

	public Dao<DetalleReporteError, Integer> getDetalleReporteErrorDao() {
		return dao(DetalleReporteError.class);
	}

	public Dao<DiaVisita, Integer> getDiavisitaDao() {
		return dao(DiaVisita.class);
	}

	public Dao<GCMAndroidDao, Integer> getGCMAndroidDao() {
		return dao(GCMAndroidDao.class);
	}

	public Dao<Genericos, Integer> getGenericosDao() {
		return dao(Genericos.class);
	}

	public Dao<Impuesto, Integer> getImpuestoDao() {
		return dao(Impuesto.class);
	}

	public Dao<LineaPedido, Integer> getLineaPedidoDao() {
		return dao(LineaPedido.class);
	}

	public Dao<LineasGenericos, Integer> getLineasGenericosDao() {
		return dao(LineasGenericos.class);
	}

	public Dao<ListaBonificacion, Integer> getListaBonificacionDao() {
		return dao(ListaBonificacion.class);
	}

	public Dao<ListaPrecio, Integer> getListaPrecioDao() {
		return dao(ListaPrecio.class);
	}

	public Dao<Localidad, Integer> getLocalidadDao() {
		return dao(Localidad.class);
	}

	public Dao<LocationDao, Integer> getLocationDao() {
		return dao(LocationDao.class);
	}

	public Dao<MotivoNoCompra, Integer> getMotivoNoCompraDao() {
		return dao(MotivoNoCompra.class);
	}

	public Dao<NoCompraCliente, Integer> getNoCompraClienteDAO() {
		return dao(NoCompraCliente.class);
	}

	public Dao<OperacionesHabilitadas, Integer> getOperacionesHabilitadasDao() {
		return dao(OperacionesHabilitadas.class);
	}

	public Dao<PalabrasClaves, Integer> getPalabrasClavesDao() {
		return dao(PalabrasClaves.class);
	}

	public Dao<PalabrasClavesVariantes, Integer> getPalabrasClavesVariantesDao() {
		return dao(PalabrasClavesVariantes.class);
	}

	public Dao<Parametro, Integer> getParametroDao() {
		return dao(Parametro.class);
	}

	public Dao<ParametrosGpsDao, Integer> getParametrosGpsDao() {
		return dao(ParametrosGpsDao.class);
	}

	public Dao<PedidoCliente, Integer> getPedidoClienteDAO() {
		return dao(PedidoCliente.class);
	}

	public Dao<PlanillaDao, Integer> getPlanillaDao() {
		return dao(PlanillaDao.class);
	}

	public Dao<PromocionesCliente, Integer> getPromocionesClienteDao() {
		return dao(PromocionesCliente.class);
	}

	public Dao<PromocionesDao, Integer> getPromocionesDao() {
		return dao(PromocionesDao.class);
	}

	public Dao<Provincia, Integer> getProvinciaDao() {
		return dao(Provincia.class);
	}

	public Dao<RangoHorario, Integer> getRangoHorarioDao() {
		return dao(RangoHorario.class);
	}

	public Dao<ReporteError, Integer> getReporteErrorDao() {
		return dao(ReporteError.class);
	}

	public Dao<Talonarios, Integer> getTalonariosDao() {
		return dao(Talonarios.class);
	}

	public Dao<TiposDeCambio, Integer> getTiposDeCambioDao() {
		return dao(TiposDeCambio.class);
	}

	public Dao<TiposDeDocumentos, Integer> getTiposDeDocumentosDao() {
		return dao(TiposDeDocumentos.class);
	}

	public Dao<UltimaOperacion, Integer> getUltimaOperacionDao() {
		return dao(UltimaOperacion.class);
	}
}
