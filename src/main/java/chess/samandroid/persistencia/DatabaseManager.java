/*
 * Singleton data-access layer over an ORMLite SQLite helper for a sales app, where each block of
 * methods wraps one entity's DAO with insert, lookup, update and table-reset calls. Most methods
 * catch every exception and hand back null, an empty list, an empty object, false or a sentinel
 * number, so callers must check results rather than rely on exceptions. init must run once with a
 * Context before getInstance returns a usable object, and all work then goes through the single
 * helper it creates. Bulk loaders insert whole lists, usually inside TransactionManager
 * transactions, and report progress by broadcasting Intents whose string extra has the form
 * current|total|tag. Several tables use soft deletion through an eliminado flag plus a status
 * column that the query methods filter on, and the borrar* methods reset tables through integer
 * codes that creaListaEntidades also uses to choose which entity list it is loading.
 */
package chess.samandroid.persistencia;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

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

import com.jalnelin.GCMAndroidDao;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.Dao.CreateOrUpdateStatus;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.locationandroid.dao.ParametrosGpsDao;
import com.locationandroid.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Apart from the progress counter, the manager keeps no entity data in memory; every read and
 * write goes to the database through the helper, so two callers see each other's committed changes
 * at once.
 */
public class DatabaseManager
{
	/**
	 * Progress counter shared by creaListaEntidades and the anonymous Callable classes it creates;
	 * it is an instance field so those classes can increment it, and each switch case resets it to
	 * 0 after the opening broadcast so per-item counting starts from zero.
	 */
	int insertIndex=0;

	private static final String TAG = "DatabaseManager";

	/**
	 * Holds the only instance; it stays null until init runs, so getInstance called earlier
	 * returns null and any method called on that result throws NullPointerException.
	 */
	private static DatabaseManager instance;
	
	private Intent intentBro;
	
	// Helper de acceso a datos	
	private DataSQLiteHelper helper;
	
	/**
	 * Private so that instances come only from init; the helper built here from the given Context
	 * is the one every method uses for the life of the process.
	 */
	private DatabaseManager(Context context) 
	{
		helper = new DataSQLiteHelper(context);		
	}	

	/**
	 * Builds the instance only on the first call; later calls, even with another Context, are
	 * ignored, so the helper keeps the Context from the first call.
	 */
	public static void init(Context context)
	{
		if (null == instance) { instance = new DatabaseManager(context); }
	}	

	/**
	 * Returns whatever init stored, with no lazy creation, so init has to be called first,
	 * typically when the application starts.
	 */
	public static DatabaseManager getInstance() 
	{
		return instance;
	}
	
	/**
	 * Used by most methods; the borrar* and reCreate* methods read the field directly instead,
	 * which gives the same object.
	 */
	private DataSQLiteHelper getHelper()
	{
		return helper;
	}
	
	/**
	 * 	########################################################################################
	 *	############################ 	P R O V I N C I A S 	################################ 
	 *	########################################################################################	
	 * 
	 */
	

	// Crea una nueva provincia en DB
	public void agregarProvincia(Provincia prv) 
	{
		// A failed insert, such as a duplicate key, is printed and dropped, so the caller gets no
		// signal that the province was not stored.
		try
		{
			getHelper().getProvinciaDao().create(prv);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}	

	// Devuelve todos las provincias de la BD
	public List<Provincia> obtenerProvincia() 
	{
		// Starts from an empty list so a failed query yields an empty list instead of null; on
		// success the DAO's own list replaces it.
		List<Provincia> prv = new ArrayList<Provincia>();
		try
		{
			prv = getHelper().getProvinciaDao().queryForAll();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return prv;
	}
		
	/**
	 * Vacía la tabla de provincia
	 */

	public void borrarProvincia(){

		try 
		{
			// Code 20 is also the creaListaEntidades case that loads Provincia lists, so a reload
			// clears the table here and then refills it through that case.
			helper.reCreateTable(20);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 	########################################################################################
	 *	############################ 	L O C A L I D A D E S 	################################ 
	 *	########################################################################################	
	 * 
	 */
	

	// Crea una nueva localidad en DB
	public void agregarLocalidad(Localidad loc) 
	{
		try
		{
			// Same pattern as agregarProvincia: exceptions are printed and swallowed, and nothing
			// is returned to tell the caller whether the row was inserted.
			getHelper().getLocalidadDao().create(loc);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}	

	// Devuelve todas las localidades de la BD
	public List<Localidad> obtenerLocalidad() 
	{
		// Empty list is the fallback when the query throws, so callers can iterate the result
		// without a null check.
		List<Localidad> loc = new ArrayList<Localidad>();
		try
		{
			loc = getHelper().getLocalidadDao().queryForAll();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return loc;
	}
		
	/**
	 * Vacía la tabla de localidad
	 */

	public void borrarLocalidad(){

		try 
		{
			// Code 21 matches the creaListaEntidades case that inserts Localidad lists.
			helper.reCreateTable(21);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 	########################################################################################
	 *	############################ 	 	L I N E A 	 	 		################################ 
	 *	########################################################################################	
	 * 
	 */
	// Crea un nuevo detalle de linea en DB
	public void agregarDetalleLinea(DetalleLinea detalle) 
	{
		try
		{
			// Insert errors are printed only; callers that need to know whether the detail line
			// was stored must query it back.
			getHelper().getDetalleLineaDao().create(detalle);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}		
	// Devuelve todos los detalles de linea
	public List<DetalleLinea> obtenerDetalleLinea() 
	{
		// Unlike the province and locality readers, this starts from null, so a failed query
		// returns null and callers have to test for it before iterating.
		List<DetalleLinea> detLns = null;
		try
		{
			 detLns = getHelper().getDetalleLineaDao().queryForAll();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return detLns;
	}	

	// Borra el detalle de linea y la linea de pedido filtrando por id	
	public void borrarDetalleLineaID(int id){
		
		try 
		{
			// Deletes the DetalleLinea rows whose id column equals the argument first, then below
			// the LineaPedido rows with the same id value in their own table.
			DeleteBuilder<DetalleLinea, Integer> deleteBuilder = getHelper().getDetalleLineaDao().deleteBuilder();
			deleteBuilder.where().eq("id", id);
			getHelper().getDetalleLineaDao().delete(deleteBuilder.prepare());
			
			// The two deletes run as separate statements without a transaction, so if this second
			// delete fails the detail rows removed above stay removed.
			DeleteBuilder<LineaPedido, Integer> deleteBuilder2 = getHelper().getLineaPedidoDao().deleteBuilder();
			deleteBuilder2.where().eq("id", id);			
			getHelper().getLineaPedidoDao().delete(deleteBuilder2.prepare());
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * createOrUpdate inserts when no row has the object's id and updates otherwise; the method
	 * returns true only in the update case, so a successful first insert returns false, just as an
	 * exception does.
	 */
	public boolean updateDetalleLinea(DetalleLinea detalle)
	{
		boolean actualiza = false;
		
		try 
		{
			// The status object also carries the changed-row count, but only its updated flag is
			// used to build the result.
			CreateOrUpdateStatus status = getHelper().getDetalleLineaDao().createOrUpdate(detalle);
			actualiza = status.isUpdated();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return actualiza;
		}
		
		if (actualiza) return true;
		else return false;		
	}
	
	/**
	 * Same contract as updateDetalleLinea for collection detail rows: true only when an existing
	 * row was updated, false after a fresh insert or any exception.
	 */
	public boolean updateDetalleCobranza(DetalleCobranza detalle)
	{
		boolean actualiza = false;
		
		try 
		{
			CreateOrUpdateStatus status = getHelper().getDetalleCobranzaDao().createOrUpdate(detalle);
			actualiza = status.isUpdated();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return actualiza;
		}
		
		if (actualiza) return true;
		else return false;		
	}
	
	/**
	 * queryForId searches by the primary key and returns null when no row has it, which is also
	 * the result after an SQLException.
	 */
	public DetalleLinea obtenerDetalleLineaPorId(int detalleLinea)
	{
		DetalleLinea detLn = null;
		try
		{
			detLn = getHelper().getDetalleLineaDao().queryForId(detalleLinea);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		
		return detLn;
	}
	
	// ############################## obtenerDetLineaCabeceraYLineaPedido 	################################
	
	public DetalleLinea obtenerDetLineaCabeceraYLineaPedido(int idCab, int idLin){
		// Looks up a non-deleted detail line by its idLin and idCab pair; the null initial value
		// is only a placeholder, since every path below returns directly.
		List<DetalleLinea>linea = null;
		try
		{
			//Obtengo la linea de detalle de pedido filtrada por id de cabecera y linea
			QueryBuilder<DetalleLinea, Integer> qb = getHelper().getDetalleLineaDao().queryBuilder();
			// All three conditions are joined with AND, so a detail line already marked eliminado
			// is not found even when idLin and idCab match.
			qb.where().eq("eliminado" , 0).and().eq("idLin", idLin).and().eq("idCab", idCab);
			PreparedQuery<DetalleLinea> preparedQuery = qb.prepare();		    
			linea = getHelper().getDetalleLineaDao().query(preparedQuery);
			
			// ORMLite's query returns an empty list rather than null when nothing matches, so an
			// empty result makes get(0) throw and the catch below turns that into a null return;
			// with several matches the first one wins.
			if (linea != null ) { 
				return linea.get(0);
			}else{
				return null; 
			}
		}
		catch (Exception e )
		{
			return null;
		}
	}
	
	// ############################## C O M B O L I N E A P E D I D O 	################################
		
			/** Devuelve todas las Lineas de combo de Pedido */
			public List<ComboLineaPedido> obtenerCombos() 
			{
				// Starts from null, so a failed query returns null rather than an empty list.
				List<ComboLineaPedido> combos = null;
				try
				{
					 combos = getHelper().getComboLineaPedidoDao().queryForAll();
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
		
				return combos;
			}
			

			// ############################## 	 B O R R A R 	 D E T A L L E L I N E A P E D I D O	################################
			
			/**
			 * Vacía la tabla de Detalle de Linea de pedido
			 */

			public void borrarDetalleLineaPedido(){

				try 
				{
					// Code 23 resets the DetalleLinea table; no creaListaEntidades case uses this
					// code, since detail lines are written one at a time.
					helper.reCreateTable(23);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
	
	
	// ########################################################################################
	
	// ############################## 	R E P O R T E S DE E R R O R 	################################
	
	
	public void agregarReporteError(ReporteError error)
	{
		try
		{
			// Errors while storing a report are printed and dropped, so the report is simply lost
			// if the insert fails.
			getHelper().getReporteErrorDao().create(error);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public List<ReporteError> obtenerReportes()
	{
		// Returns null when the query throws, so callers must check before iterating.
		List<ReporteError> errores = null;
		try
		{
			 errores = getHelper().getReporteErrorDao().queryForAll();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return errores;
	}
	
	public void borrarReporteErrorPorID(int id_reporte)
	{
		try
		{			
			// Detail rows are deleted before their parent report so no detail is left pointing at
			// a report that no longer exists; each delete is its own statement.
			DeleteBuilder<DetalleReporteError, Integer> deleteBuilder = getHelper().getDetalleReporteErrorDao().deleteBuilder();
			deleteBuilder.where().eq("reporteError_id", id_reporte);
			getHelper().getDetalleReporteErrorDao().delete(deleteBuilder.prepare());
			
			DeleteBuilder<ReporteError, Integer> deleteBuilder2 = getHelper().getReporteErrorDao().deleteBuilder();
			// The parent is matched on its reporte_id column while the children above use
			// reporteError_id, both compared with the same id_reporte value.
			deleteBuilder2.where().eq("reporte_id", id_reporte);			
			getHelper().getReporteErrorDao().delete(deleteBuilder2.prepare());
		   
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public ReporteError obtenerReporteErrorPorId(int reporteErrorId)
	{
		ReporteError error = null;
		try
		{
			// queryForId yields null both when the id is absent and, through the catch, when the
			// query fails.
			error = getHelper().getReporteErrorDao().queryForId(reporteErrorId);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		
		return error;
	}
	
	public void crearDetalleError ( DetalleReporteError detError)
	{
		try
		{
			
			// The detail is stored as given; whether it is linked to a report depends on the
			// reporteError_id value the caller already set on it.
			getHelper().getDetalleReporteErrorDao().create(detError);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
		
	}
	
	// Devuelve la lista de los detalles de error del reporte dado
	public List<DetalleReporteError> obtenerListaJDetalleReporteErrorByReporteID(ReporteError reporteError) 
	{		
		List<DetalleReporteError> list = null;
		try
		{
			// Reads the report's id, so a null reporteError throws inside the try and the method
			// returns null, the same as for a failed query.
			list = getHelper().getDetalleReporteErrorDao().queryForEq("reporteError_id", reporteError.getId());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return list;
	}
		
	/**
	 * 	########################################################################################
	 *	################################### 	A R T I C U L O 	################################ 
	 *	########################################################################################	
	 * 
	 */
	

	// Crea un nuevo artículo en DB
	public void crearArticulo(Articulo artic) 
	{
		try
		{
			// Plain insert; for an article that may already exist use crearOModificarArticulo,
			// which updates instead of failing on the key.
			getHelper().getArticuloDao().create(artic);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}
	
	// Crea o modifica un artículo en DB
	public void crearOModificarArticulo(Articulo artic) 
	{
		try
		{
			// createOrUpdate decides by the object's id: an existing row is overwritten and a
			// missing one is created, with any failure only printed.
			getHelper().getArticuloDao().createOrUpdate(artic);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}
	
	// Devuelve todos los PRODUCTOS de la BD
	public List<Articulo> obtenerTodosLosArticulos() 
	{
		// Empty list is the fallback on error, so the result is never null.
		List<Articulo> articulos = new ArrayList<Articulo>();
		try
		{
			articulos = getHelper().getArticuloDao().queryForAll();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return articulos;
	}
	
	
	/**
	 * Exposes the raw DAO so callers can build their own queries; calls made through it are not
	 * wrapped by this class's exception handling, so callers must handle SQLException themselves.
	 */
	public Dao<Articulo, Integer>getArticuloDao()
	{
		return	getHelper().getArticuloDao();
	}	
	
	// Devuelve el artículo con el código indicado
	public Articulo obtenerArticuloxId(int artId) 
	{
		Articulo articulo = null;
		try
		{
			// Filters on the cod column, not the primary key; an empty result makes get(0) throw
			// and the catch returns the still-null article.
			List<Articulo> articulos = getHelper().getArticuloDao().queryForEq("cod", artId);
			articulo = articulos.get(0);
		} 
		catch (Exception e) 
		{			
			return articulo;
		}

		return articulo;
	}
	
			/**
			 * Returns articles whose lin column matches any element of the given LineasGenericos
			 * list, ordered by cod ascending, or an empty list if the query throws.
			 */
			public List<Articulo> obtenerArticuloxGenerico(List <LineasGenericos> lineasGenericos) 
			{
					List<Articulo> articulos = new ArrayList<Articulo>();	
						
					try
					{
						QueryBuilder<Articulo, Integer> queryBuilder = getHelper().getArticuloDao().queryBuilder();
						queryBuilder.where().in("lin", lineasGenericos);
						queryBuilder.orderBy("cod", true);
						PreparedQuery<Articulo> preparedQuery = queryBuilder.prepare();			    
						articulos = getHelper().getArticuloDao().query(preparedQuery);					    			    
					}
					catch (Exception e )
					{
						e.printStackTrace();
					}		
							
					return articulos;
				} 
			
			/**
			 * Single-line variant of obtenerArticuloxGenerico: equality on lin with the same
			 * ascending cod order and the same empty-list fallback.
			 */
			public List<Articulo> obtenerArticuloxLineaGenerico(int lineasGenericos) 
			{
					List<Articulo> articulos = new ArrayList<Articulo>();	
						
					try
					{
						QueryBuilder<Articulo, Integer> queryBuilder = getHelper().getArticuloDao().queryBuilder();
						queryBuilder.where().eq("lin", lineasGenericos);
						queryBuilder.orderBy("cod", true);
						PreparedQuery<Articulo> preparedQuery = queryBuilder.prepare();			    
						articulos = getHelper().getArticuloDao().query(preparedQuery);					    			    
					}
					catch (Exception e )
					{
						e.printStackTrace();
					}		
							
					return articulos;
				} 
	
			
			// Devuelve los articulos cuyo código coincida o cuya descripción contenga el texto (LIKE)
			public List<Articulo>obtenerArticuloPorNombreDescripcion(String input) 
			{
				// Stays -1 when the input is not an integer, so for text input the code branch of
				// the query compares cod against -1 while the description branch does the
				// matching.
				int intValue = -1;
				
				try 
				{
					// Example: input "123" sets intValue to 123 and the query matches cod 123 or
					// any description containing "123"; input "agua" leaves -1 and relies on the
					// LIKE on des.
					intValue = Integer.valueOf(input);
				} 
				catch (Exception e) { }
				
				try
				{
					QueryBuilder queryBuilder = getHelper().getArticuloDao().queryBuilder();
					// in() with a single value behaves as an equality test; it is joined by OR to
					// a substring LIKE on des, so either condition is enough for a row to match.
					queryBuilder.where().in("cod", intValue).or().like("des", "%"+input+"%");
					queryBuilder.orderBy("cod", true);
					PreparedQuery preparedQuery = queryBuilder.prepare();			    
					return getHelper().getArticuloDao().query(preparedQuery);
				}
				catch (Exception e )
				{					
					e.printStackTrace();
					
					// A new empty list is returned on failure so callers can iterate without a
					// null check.
					return new ArrayList<Articulo>();					
				}				
			}

	
	/**
	 * Vacía la tabla de Articulo
	 */

	public void borrarTablaArticulo(){

		try 
		{
			// Code 0 is also the creaListaEntidades case that inserts Articulo lists.
			helper.reCreateTable(0);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	// Guarda una lista completa de Productos en la base de datos
	public void crearListaArticulos (List<Articulo> list, final Context context) throws java.sql.SQLException 
	{
		// Inserts each article separately without a transaction and reports progress by broadcast;
		// the method declares SQLException because the insert below is not wrapped in its own try.
		Dao<Articulo,Integer> articuloDao = getHelper().getArticuloDao();
		
		int current=0;
		// The list size goes into every message as the total, so a null list throws here before
		// any broadcast is sent.
		int listSize= list.size();

		try
		{
			// The opening message carries current 0; it sits in its own try so a failed broadcast
			// does not stop the inserts.
			enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(current)+"|"+String.valueOf(listSize)+"|"+"KEY_ACTUALIZA_INI_ARTICULOS");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		for (Articulo a : list)
		{
			current = current + 1;
			
			try
			{				
				// Progress is sent on every fourth item: for 10 articles the messages are 0|10 at
				// the start, 4|10 and 8|10 during the loop, and 10|10 at the end.
				if (current%4==0)
				{
					enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(current)+"|"+String.valueOf(listSize)+"|"+"ACTUALIZAR");					
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			
			// An SQLException here leaves the method at once, so the remaining articles are not
			// inserted and the final FIN_ACTUALIZAR message is not sent; rows inserted before it
			// stay committed.
			articuloDao.create(a);
		}
		
		try
		{
			// The final message uses the FIN_ACTUALIZAR tag, unlike the other list loaders, which
			// end with KEY_ACTUALIZA_FIN or ACTUALIZAR.
			enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(current)+"|"+String.valueOf(listSize)+"|"+"FIN_ACTUALIZAR");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}	
	}

	// Guarda una lista completa de operaciones habilitadas en la base de datos
	public void crearOperacionesHabilitadas (List<OperacionesHabilitadas> list, final Context context) 
	{
		// Same every-fourth-item progress scheme as crearListaArticulos, but each insert has its
		// own try, so a failing row is skipped and the loop goes on.
		Dao<OperacionesHabilitadas,Integer> opeDao = getHelper().getOperacionesHabilitadasDao();
		
		int current=0;
		int listSize= list.size();

		// These broadcasts are not wrapped in a try, so an exception from sending the opening
		// message stops the method before any insert.
		enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(current)+"|"+String.valueOf(listSize)+"|"+"KEY_ACTUALIZA_INI_OPERACIONESHABIITADAS");
		
		for (OperacionesHabilitadas a : list)
		{
			current = current + 1;
			
			try
			{				
				if (current%4==0)
				{
					enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(current)+"|"+String.valueOf(listSize)+"|"+"ACTUALIZAR");					
				}
				
				// The insert shares the try with the progress broadcast, so a broadcast failure on
				// a fourth item also skips that item's insert.
				opeDao.create(a);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		// Ends with the KEY_ACTUALIZA_FIN tag and current equal to the list size, because current
		// has been incremented once per element.
		enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(current)+"|"+String.valueOf(listSize)+"|"+"KEY_ACTUALIZA_FIN");
	}

	
	// Guarda una lista de tipos de documento en la base de datos
	public void crearTiposDeDocumento (final List <TiposDeDocumentos> listaItems, final Context context) 
	{
		// Captured as final so the completion message can report the size after the transaction
		// finishes.
		final int listSize=listaItems.size();
		
		try
		{
			// Every insert runs in one transaction; because the inner catch stops a failing row's
			// exception from reaching callInTransaction, the transaction commits whatever rows did
			// succeed.
			TransactionManager.callInTransaction (getHelper().getConnectionSource (), new Callable <Void> () 
			{
				public Void call () throws Exception 
				{
					for (TiposDeDocumentos ld : listaItems)
					{
						try 
						{				
							getHelper().getTiposDeDocumentosDao().create(ld); 							
						} 
						catch (Exception e) 
						{
							e.printStackTrace();
						}
					}	
					
					return null;
				}
			});
			// Only one progress message is sent, after the commit, carrying size|size; for 7
			// documents it is 7|7|ACTUALIZAR. If the transaction itself throws, the catch below
			// skips it.
			enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(listSize)+"|"+String.valueOf(listSize)+"|"+"ACTUALIZAR");


		}
		catch (SQLException  e)
		{
			e.printStackTrace();
		} 
	}

	// Guarda una lista de parametros en la base de datos
	public void crearParametro (List <Parametro> list, Context context) 
	{
		// Same progress scheme as crearOperacionesHabilitadas, with an opening
		// KEY_ACTUALIZA_INI_PARAMETRO message and a closing KEY_ACTUALIZA_FIN message.
		Dao<Parametro,Integer> parametroDao = getHelper().getParametroDao();
		
		int current=0;
		int listSize= list.size();
	
		enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(current)+"|"+String.valueOf(listSize)+"|"+"KEY_ACTUALIZA_INI_PARAMETRO");

		
		for (Parametro p2 : list)
		{
			current = current + 1;
			
			try
			{				
				if (current%4==0)
				{
					enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(current)+"|"+String.valueOf(listSize)+"|"+"ACTUALIZAR");					
				}
				
				// An individual failure is printed and the loop continues, so an error on one
				// parameter row does not stop the rest.
				parametroDao.create(p2); 
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			

		}
											
		enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(current)+"|"+String.valueOf(listSize)+"|"+"KEY_ACTUALIZA_FIN");
	}

	// Guarda una lista de ultimas operaciones en la base de datos
	public void crearUltimaOperacion (final List <UltimaOperacion> listaItems, final Context context) 
	{
		try
		{
			// Inserts the whole list in one transaction and sends no progress broadcasts; per-row
			// catches let the transaction commit the rows that succeeded.
			TransactionManager.callInTransaction (getHelper().getConnectionSource (), new Callable <Void> () 
			{
				
				public Void call () throws Exception 
				{
					for (UltimaOperacion ld : listaItems)
					{
						try 
						{
							getHelper().getUltimaOperacionDao().create(ld);
							
						} 
						catch (Exception e) 
						{
							e.printStackTrace();
						}
					}
					
					return null;
				}
			});


		}
		catch (SQLException  e)
		{
			e.printStackTrace();
		} 
	}
	
	/**
	 * 	########################################################################################
	 *	##################################### 	C L I E N T E 	####################################
	 *	########################################################################################	
	 * 
	 */
	
	// Crea un nuevo cliente en DB
	public void agregarCliente(Cliente cli) 
	{
		try
		{
			// Exceptions are swallowed, so a client whose insert fails is silently not stored.
			getHelper().getClienteDao().create(cli);			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}	
	
	/**
	 * Returns -1 on exception and 0 otherwise; the number of rows the update touched is not
	 * checked, so updating a client with no matching row still returns 0.
	 */
	public int modificarCliente(Cliente cli) 
	{
		try
		{
			getHelper().getClienteDao().update(cli);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return -1;
		}	
		return 0;
	}
	
	/**
	 * Result codes: 1 when an existing row was updated, 0 when the client was created instead, -1
	 * on exception.
	 */
	public int actualizarCliente(Cliente cli) 
	{
		boolean actualiza = false;
		
		try 
		{
			CreateOrUpdateStatus status = getHelper().getClienteDao().createOrUpdate(cli);
			actualiza = status.isUpdated();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return -1;
		}	

		if (actualiza) return 1;
		return 0;
	}
	
	/**
	 * Returns 1 only when update reports exactly one changed row, 0 for none, and -1 on exception;
	 * the update is keyed on the client object's own id.
	 */
	public int actualizarClienteByCli(Cliente cli,int id)
	{
		int cant = 0;
		try
		{
			cant = getHelper().getClienteDao().update(cli);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return -1;
		}		
		
		if (cant == 1) return 1;
		return 0;
	}
	
	/** Obtiene los valores distintos de rut de los clientes que tengan el dia de visita indicado */
	public List<Integer> obtenerRangosHorariosDelDiaVisita(String visita)
	{
		// Returns the distinct rut values, converted to Integer, of clients whose vis column
		// contains the given text; any exception, including a failed conversion, yields null
		// instead of a partial list.
		List<Integer> rangos = new ArrayList<Integer>();
		try 
		{			
			// selectColumns restricts the query to rut, so the Cliente objects built here have
			// only that field filled and are used just to read it.
			QueryBuilder qb = getHelper().getClienteDao().queryBuilder().distinct().selectColumns ("rut");
			// A substring LIKE, so every client whose vis value contains the text anywhere is
			// included.
			qb.where().like("vis", "%"+visita+"%"); 
			
			PreparedQuery pq = qb.prepare();
			List<Cliente> clientes = getHelper().getClienteDao().query(pq);
			for (Cliente c : clientes)
			{
				rangos.add(Integer.valueOf(c.getRut()));
			}
			return rangos;		
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			// On failure the list is replaced by null, so callers must check for null as well as
			// for an empty list.
			rangos = null;
		}
		return rangos;
	}
	
	
	// Devuelve todos los CLIENTES de la BD
	public List<Cliente> obtenerTodosCliente() 
	{
		// Empty list on failure, otherwise every client row.
		List<Cliente> clientes = new ArrayList<Cliente>();
		try
		{
			clientes = getHelper().getClienteDao().queryForAll();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return clientes;
	}
	
	/**
	 * Finds the first stored client whose coordinates match the given client's exactly; returns
	 * null when nothing matches or on error.
	 */
	public Cliente obtenerClientePorGeo(Cliente tempCliente)
	{
		Cliente cliReturn =  null;
		try
		{
			// Clients with a zero latitude or longitude are excluded up front, so a temporary
			// client at 0,0 can never be matched here.
			QueryBuilder<Cliente, Integer> qb = getHelper().getClienteDao().queryBuilder();
			Where <Cliente, Integer>where = qb.where();
			where.ne("lat", 0);
			where.and();
			where.ne("lng", 0);
		    PreparedQuery<Cliente> preparedQuery = qb.prepare();		    
			List<Cliente> clientes = getHelper().getClienteDao().query(preparedQuery);
			
			
			for (Cliente cli:clientes)
			{
				// The comparison is done in Java over the full result instead of in SQL, and the
				// first client in query order that matches both coordinates is returned.
				if (cli.getLat() == tempCliente.getLat() && cli.getLng() == tempCliente.getLng())
				{
					Log.d(TAG, "obtenerClientePorGeo_latlng_encontrada-id:"+cli.getCli()+" lat:"+cli.getLat()+ " lng:"+cli.getLng());
					cliReturn = cli; 
					break;
								
				}
			}
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			System.out.println("erro:"+e.getMessage());
		}

		return cliReturn;		
	}
	
	// Devuelve todos los la tabla Cobranza
	public List<Cobranza> obtenerTodasCobranzas() 
	{
		// Empty list on failure; otherwise every collection row regardless of its sent state.
		List<Cobranza> cobranzas = new ArrayList<Cobranza>();
		try
		{
			 cobranzas = getHelper().getCobranzaDao().queryForAll();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return cobranzas;
	}
	
	 /**
	  * Returns clients with status 1; when the query throws the method returns null, and the empty
	  * list is only reached if printing the stack trace itself throws.
	  */
	 public List<Cliente> obtenerClientesPendientesDeEnvio() 
	 {		
     	ArrayList<Cliente> clientesPendientes = new ArrayList<Cliente>();
     	 
     	try 
		{
     		return getHelper().getClienteDao().queryForEq("status", 1);
     	}        	
     	catch (Exception e) 
     	{
     		try 
			{
     			e.printStackTrace();
     			return null;
			} 
			catch (Exception e1) 
			{
				e1.printStackTrace();
				return clientesPendientes;
			}
     	}        	
	}	 
	
	 /** Obtener las cobranzas no enviadas que tengan cliente asignado */
	 public List<Cobranza> obtenerClientesPendientesDeEnvioCobranza() 
	 {		
     	// Selects collections not yet sent (env false) that have a client assigned (cli not 0);
     	// returns null when the query fails, like obtenerClientesPendientesDeEnvio.
     	ArrayList<Cobranza> clientesPendientes = new ArrayList<Cobranza>();
     	 
     	try 
		{
     		return getHelper().getCobranzaDao().query(getHelper().getCobranzaDao().queryBuilder().where().eq("env", false).and().ne("cli", 0).prepare());
     	}        	
     	catch (Exception e) 
     	{
     		try 
			{
     			e.printStackTrace();
     			return null;
			} 
			catch (Exception e1) 
			{
				e1.printStackTrace();
				return clientesPendientes;
			}
     	} 
	}
	
	/**
	 * Vacía la tabla de Clientes
	 */

	public void borrarTablaCliente(){

		try 
		{
			// Code 1 matches the creaListaEntidades case that inserts Cliente lists.
			helper.reCreateTable(1);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Looks up by the id column; an empty result makes get(0) throw, the trace is printed and null
	 * is returned.
	 */
	public Cliente obtenerClientexId(int cliente) 
	{
		Cliente cli = null;
		try
		{
			List<Cliente> clientes = getHelper().getClienteDao().queryForEq("id", cliente);
			cli = clientes.get(0);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return cli;
	}
	
	/**
	 * Synchronized on this manager, so concurrent calls to it queue behind one another; it looks
	 * up by the cli column and returns null silently when no client matches.
	 */
	public synchronized Cliente obtenerClientexCli(int cliente) 
	{
		Cliente cli = null;
		try
		{
			List<Cliente> clientes = getHelper().getClienteDao().queryForEq("cli", cliente);
			cli = clientes.get(0);
		} 
		catch (Exception e) 
		{
		}
		return cli;
	}


	/** Obtenemos TODOS los clientes que tienen en su campo visita el dia enviado desde la app
	 * con ORDER BY asc por ran e itc*/
	public List<Cliente> obtenerClientesxVisita(String visita) 
	{
		// Substring match on vis, so every client whose visit field contains the given text is
		// returned, sorted by ran and then itc; an empty list comes back on error.
		List<Cliente> clientes = new ArrayList<Cliente>();	
		try
		{
			QueryBuilder<Cliente, Integer> queryBuilder = getHelper().getClienteDao().queryBuilder().orderBy("ran", true).orderBy("itc", true);
			queryBuilder.where().like("vis", "%"+visita+"%"); 
			PreparedQuery<Cliente> preparedQuery = queryBuilder.prepare();		    
			clientes = getHelper().getClienteDao().query(preparedQuery);		    
			}
		catch (Exception e )
		{
			e.printStackTrace();
			return new ArrayList<Cliente>();
		}		
		return clientes;
	} 
	
	/** Obtenemos TODOS los clientes que tienen en su campo visita el dia enviado desde la app
	 y cuyo ran sea nulo (IS NULL),
	 con ORDER BY asc por ran e itc
	 
	 * */
	public List<Cliente> obtenerClientesxVisitaSinRan(String visita) 
	{
		// Same visit filter, but only clients whose ran is NULL; since ran is null for every row
		// returned, the ordering effectively falls to itc.
		List<Cliente> clientes = new ArrayList<Cliente>();	
		try
		{
			QueryBuilder<Cliente, Integer> queryBuilder = getHelper().getClienteDao().queryBuilder().orderBy("ran", true).orderBy("itc", true);
			queryBuilder.where().like("vis", "%"+visita+"%").and().isNull("ran"); 
			PreparedQuery<Cliente> preparedQuery = queryBuilder.prepare();		    
			clientes = getHelper().getClienteDao().query(preparedQuery);			    
		} 
		catch (Exception e )
		{
			e.printStackTrace();
			return new ArrayList<Cliente>();
		}		
		return clientes;
	} 	
	
	/** Obtenemos TODOS los clientes que tienen en su campo visita el dia enviado desde la app
	 y que no estan geolocalizados (lat y lng en 0)
	 * */
	public List<Cliente> obtenerClientesNoGeolocalizados(String visita) 
	{
		// Exact equality with 0.0 on both coordinates, so a client with only one coordinate set is
		// not counted as ungeolocated; no ordering is applied.
		List<Cliente> clientes = new ArrayList<Cliente>();	
		try
		{
			QueryBuilder<Cliente, Integer> queryBuilder2 = getHelper().getClienteDao().queryBuilder();
			queryBuilder2.where().like("vis", "%"+visita+"%").and().eq("lat", 0.00d).and().eq("lng", 0.00d);
			PreparedQuery<Cliente> preparedQuery2 = queryBuilder2.prepare();			
			clientes.addAll(getHelper().getClienteDao().query(preparedQuery2));				
		} 
		catch (Exception e )
		{
			e.printStackTrace();
			return new ArrayList<Cliente>();
		}		
		
		return clientes;
	} 	

	/** Obtenemos TODOS los clientes que tienen en su campo visitas fuera de ruta el dia enviado desde la app
	 con ORDER BY asc por ran e itc
	 */
	public List<Cliente> obtenerClientesxVisitaFueraRango(String visita) 
	{
		// Unlike the other visit lookups this returns null rather than an empty list when the
		// query fails.
		List<Cliente> clientes = new ArrayList<Cliente>();	
		try
		{
			QueryBuilder<Cliente, Integer> queryBuilder = getHelper().getClienteDao().queryBuilder().orderBy("ran", true).orderBy("itc", true);
			queryBuilder.where().like("visFueraRuta", "%"+visita+"%"); 
			PreparedQuery<Cliente> preparedQuery = queryBuilder.prepare();		    
			clientes = getHelper().getClienteDao().query(preparedQuery);		    
			}
		catch (Exception e )
		{
			e.printStackTrace();
			return null;
		}		
		return clientes;
	} 
	
	public List<Cliente> obtenerClientesPorNombreDireccionId(String input) 
	{
		// Stays -1 unless the whole input parses as an integer; it then feeds the code, phone and
		// street-number conditions below.
		int intIdClie = -1;
		
		// DIRECCION
		String calle  = ""; 
		String altura = null;
		
		try 
		{
			// Example: input "1234" sets intIdClie to 1234 and skips the address split, leaving
			// calle empty and altura null.
			intIdClie = Integer.valueOf(input);
		} 
		catch (Exception e) 
		{ 
			//Obtenemos tambien la direccion
			try 
			{
				// input vino con direccion, separada por espacio.. almacenamos la calle y la altura en sus respectivas variables de filtro
				String[] parts = input.split(" ");
				calle = parts[0];
				// For a one-word input this index throws; calle has already been set from
				// parts[0], so calle keeps that word while altura stays null.
				altura = parts[1];
			} 
			catch (Exception e1) 
			{
				e1.printStackTrace();
			}
		}
		
		try
		{
			QueryBuilder<Cliente, Integer> queryBuilder = getHelper().getClienteDao().queryBuilder();
			// Every condition is joined by OR, so a client matching any one field is included:
			// exact code, substring of the name fields, number or street, or the numeric value
			// inside the phone or street-number fields.
			queryBuilder.where().in("cli", intIdClie).
								 or().like("nom", "%"+input+"%").
								 or().like("apepat", "%"+input+"%").
								 or().like("apemat", "%"+input+"%").
								 or().like("num", "%"+input+"%").
								 /*Buscamos en telefono*/
								 or().like("fij", "%"+intIdClie+"%").
								 or().like("cel", "%"+intIdClie+"%").
								 /*Buscamos en direccion*/
								 or().like("altura", "%"+intIdClie+"%").								 
								 
								 or().like("calle", "%"+input+"%");
			
	       PreparedQuery<Cliente> preparedQuery = queryBuilder.prepare();			    
	       List<Cliente> clientBDCoincidence = getHelper().getClienteDao().query(preparedQuery);
		   
		   // BUSQUEDA ADICIONAL CONSIDERANDO DIRECCION:
	       QueryBuilder<Cliente, Integer> queryBuilderDire = getHelper().getClienteDao().queryBuilder();
	       // Second query pairing the split street name and number with AND; it catches inputs
	       // such as "Mitre 450" that the single-field LIKEs above would not match as a whole.
	       queryBuilderDire.where().like("altura", "%"+altura+"%").
	       								 and().like("calle", "%"+calle+"%")
	       								 ;      
		   PreparedQuery<Cliente> preparedQueryDire = queryBuilderDire.prepare();
		   // Results of both queries are concatenated without removing duplicates, so a client
		   // matched by both queries appears twice in the returned list.
		   clientBDCoincidence.addAll(getHelper().getClienteDao().query(preparedQueryDire));		    
		    
		    return clientBDCoincidence;
		}
		catch (Exception e )
		{
			e.printStackTrace();
			
			return new ArrayList<Cliente>();
			
		}		
	}		
	
	//Busqueda exacta del cliente por codigo, nombre, apellido, numero, telefonos o calle
	public Cliente busquedaClientePorNombreIDYDireccion(String input) 
	{
		// Stays -1 for non-numeric input, so the code and phone conditions compare against -1
		// while the text conditions do the matching.
		int intIdClie = -1;

		try 
		{
			intIdClie = Integer.valueOf(input);
		} 
		catch (Exception e) { }
		
		try
		{
			QueryBuilder<Cliente, Integer> queryBuilder = getHelper().getClienteDao().queryBuilder();
			
			
			// Exact equality on each field, joined by OR; the first row returned wins even when
			// several clients match.
			queryBuilder.where().eq("cli", intIdClie).
								 or().eq("nom", input).
								 or().eq("apepat", input).
								 or().eq("num", input).
								 /*Buscamos en telefono*/
								 or().eq("fij", intIdClie).
								 or().eq("cel", intIdClie).
								 /*Buscamos en direccion*/
								 or().eq("calle", input);
			
	       PreparedQuery<Cliente> preparedQuery = queryBuilder.prepare();	       
	       List<Cliente> clientBDCoincidence = getHelper().getClienteDao().query(preparedQuery);
	       
		// An empty result makes get(0) throw, and the catch returns a new empty Cliente instead of
		// null, so callers must tell a miss apart by the object's fields.
		return clientBDCoincidence.get(0);
		}
		catch (Exception e )
		{
			e.printStackTrace();			
			return new Cliente();
			
		}		
	}		

	//Pone en 0 el estado de todos los clientes
	public void reanudarEstadoClientes() 
	{
		// The UpdateBuilder has no where clause, so the update below sets status to 0 on every
		// client row.
		UpdateBuilder<Cliente, Integer> updateBuilder = getHelper().getClienteDao().updateBuilder();

		try 
		{
			// Resets every client's status to 0, which drops them all out of the queries that look
			// for status 1, 2 or 3.
			updateBuilder.updateColumnValue("status", 0);
			updateBuilder.update();
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
	}
	
	//Setea el campo visFueraRuta a "" en todos los clientes
	public void actualizarVisFueraRutaClientes() 
	{
		UpdateBuilder<Cliente, Integer> updateBuilder = getHelper().getClienteDao().updateBuilder();

		try 
		{
			// Again no where clause: visFueraRuta is cleared on every client, so
			// obtenerClientesxVisitaFueraRango returns nothing until the field is filled again.
			updateBuilder.updateColumnValue("visFueraRuta", "");
			updateBuilder.update();
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 	########################################################################################
	 *	############################ 	P R O M O C I O N E S 	################################ 
	 *	########################################################################################	
	 * 
	 */
	

		// Guarda una lista de promociones en la base de datos
		public void crearPromocionesSinBroadCast (List <PromocionesDao> listaItems) 
		{
			

			// Inserts one row per promotion with no transaction and no broadcasts; a failure on
			// one row is printed and the loop continues.
			Dao<PromocionesDao,Integer> promocionesDao = getHelper().getPromocionesDao();
			
			for (PromocionesDao p : listaItems)
			{
				try 
				{
					promocionesDao.create(p);
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}			
		}
				
		/** Devuelve todos las promos de la BD */
		public List<PromocionesDao> obtenerPromos() 
		{
			// Returns null when the query fails, so callers must check before iterating.
			List<PromocionesDao> promos = null;
			try
			{
				promos = getHelper().getPromocionesDao().queryForAll();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}

			return promos;
		}	

		
		

		/**
		 * Returns the first promotion whose codpromo equals the argument, or null when none exists
		 * or the query fails.
		 */
		public PromocionesDao obtenerPromocionesPorCodPromo(int codPromo) 
		{
			List<PromocionesDao> listaPromos = null;
			PromocionesDao p		 	 = null;
			
			try
			{
				listaPromos = getHelper().getPromocionesDao().queryForEq("codpromo", codPromo);
				
				if(listaPromos!=null && listaPromos.size()>0)
				{
					p = listaPromos.get(0);
				}
				else{
					p = null;
				}
				return p;
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			return null;
		}


		// Crea las promociones por cliente que todavia no existan
		public void crearPromocionesCliente (final List <PromocionesCliente> listaItems, final Context context) 
		{

			try
			{
				// The raw Dao type is used inside the Callable, which is why the result of
				// queryForFirst is cast back to PromocionesCliente.
				final Dao dao = getHelper().getPromocionesClienteDao();
			
				// All inserts share one transaction; each row is checked for an existing idcliente
				// and codpromo pair and inserted only if none is found.
				TransactionManager.callInTransaction (getHelper().getConnectionSource (), new Callable <Void> () 
				{
					public Void call () throws Exception 
					{
						for (PromocionesCliente ld : listaItems)
						{
							try 
							{
								PromocionesCliente anterior = null;
								try
								{
									QueryBuilder<PromocionesCliente, Integer> qb = dao.queryBuilder();
									qb.where().eq("idcliente", ld.getIdcliente()).and().eq("codpromo", ld.getCodpromo());
									PreparedQuery<PromocionesCliente> preparedQuery = qb.prepare();		    
									// queryForFirst returns null when no row matches, which is
									// what allows the insert below.
									anterior = (PromocionesCliente) dao.queryForFirst(preparedQuery);
									
								} 
								catch (Exception e) 
								{
									// A failed lookup leaves anterior null, so that row is
									// inserted anyway instead of being skipped.
									e.printStackTrace();
								}	
								
								// Duplicates inside the same list are caught as well: the earlier
								// copy is already inserted within this transaction, so the later
								// lookup finds it.
								if (anterior == null)
								{
									dao.create(ld);
								}
							
							} 
							catch (Exception e) 
							{
								e.printStackTrace();
							}
							
						}
						
						return null;
					}
				});

			}
			catch (SQLException  e)
			{
				e.printStackTrace();
			} 
		}
		
		/**
		 * Vacía la tabla de Promociones
		 */

		public void borrarPromociones(){

			try 
			{
				// Code 33 matches the creaListaEntidades case that inserts PromocionesDao lists.
				helper.reCreateTable(33);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		public List<PromocionesCliente> obtenerPromocionesPorCliente(int pCliente) 
		{
			List<PromocionesCliente> listaPromos = new ArrayList<PromocionesCliente>();
			
			try
			{
				// Returns the client's promotions by idcliente, or the empty list when none exist
				// or the query fails; the size check below only returns the same list earlier.
				listaPromos = getHelper().getPromocionesClienteDao().queryForEq("idcliente", pCliente);
				
				if(listaPromos!=null && listaPromos.size()>0)
				{
					return listaPromos;
				}
				
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			return listaPromos;
		}
		

		
		/**
		 * Vacía la tabla de Promociones por cliente
		 */

		public void borrarPromocionesCliente(){

			try 
			{
				// Code 34 resets the per-client promotions table; the bulk loader for
				// PromocionesCliente lists is case 35 in creaListaEntidades, which does not clear
				// the table first.
				helper.reCreateTable(34);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	
	
	// ############################## 	 D I A 	 V I S I TA	################################
	
		// Crea un nuevo dia de visita en DB
		public void agregarDiaVisita(DiaVisita diaVisita) 
		{
			try
			{
				// Failures are printed and swallowed, so a visit day that could not be inserted is
				// simply missing afterwards.
				getHelper().getDiavisitaDao().create(diaVisita);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}		
		}			
		
		// Devuelve todos los dias de visita de la BD
		public List<DiaVisita> obtenerTodosDiaVisita() 
		{
			// Starts from null, so a failed query returns null.
			List<DiaVisita> PVisitas = null;
			try
			{
				PVisitas = getHelper().getDiavisitaDao().queryForAll();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}

			return PVisitas;
		}	
	
		/**
		 * Vacía la tabla de DiaVisita
		 */

		public void borrarDiaVisita(){

			try 
			{
				// Code 2 matches the creaListaEntidades case that inserts DiaVisita lists.
				helper.reCreateTable(2);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		/**
		 * Obtiene el dia de visita correspondiente al id y retorna el objeto
		 * @param String cod
		 * @return DiaVisita
		 */
		
		public DiaVisita obtenerDiaVisitaxId(String cod){	
			
			// Looks up by the cod column with the String argument; null is returned both when no
			// day matches and when the query throws.
			DiaVisita diaVisitas = null;
			try
			{
				QueryBuilder<DiaVisita, Integer> qb = getHelper().getDiavisitaDao().queryBuilder();

				qb.where().eq("cod", cod);

				//prepare the query from the builder
				PreparedQuery<DiaVisita> preparedQuery = qb.prepare();
				// queryForFirst returns only the first matching row, or null when there is none.
				diaVisitas = getHelper().getDiavisitaDao().queryForFirst(preparedQuery);
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}

			return diaVisitas;
		}	
	
		
		// ############################## 	PARAMETROS 		################################
		
		// Crea un nuevo parametro en DB
		public void agregarParametro(Parametro param) 
		{
			try
			{
				// Exceptions are printed and the parameter is not stored; nothing is returned to
				// say so.
				getHelper().getParametroDao().create(param);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}		
		}	
		
		/**
		 * True only when an existing Parametro row was updated; a fresh insert or an exception
		 * gives false.
		 */
		public boolean updateParametro(Parametro p )
		{
			boolean actualiza = false;
			
			try 
			{
				CreateOrUpdateStatus status = getHelper().getParametroDao().createOrUpdate(p);
				actualiza = status.isUpdated();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return actualiza;
			}
			
			if (actualiza) return true;
			else return false;		
		}		
		
		
		// Devuelve el primer parametro de la BD
		public Parametro obtenerParametros() 
		{
			// Returns the first row in the order the table returns them, or null when the table is
			// empty; exceptions are swallowed without printing, and null is returned.
			Parametro p = null;
			try
			{
				List<Parametro> list = getHelper().getParametroDao().queryForAll();
				
				if(list!=null && list.size()>0)
				{
					p = list.get(0);
				}				
			} 
			catch (Exception e) 
			{			
			}
			
	
			return p;
		}	
	
	/**
	 * Vacía la tabla de Parametro
	 */

	public void borrarParametro(){

		try 
		{
			// Code 3 has no creaListaEntidades case; Parametro lists are loaded through
			// crearParametro.
			helper.reCreateTable(3);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	
		
	// Devuelve el parametro requerido por su sucursal
	public Parametro obtenerParametroxId(int codigo) 
	{
		// Returns the first Parametro whose suc column equals the argument; an empty result makes
		// get(0) throw and null is returned.
		Parametro p = null;

		try
		{
			
			List<Parametro> ParametroList = helper.getParametroDao().queryForEq("suc", codigo);
			p = ParametroList.get(0);
				
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			return null;
		}

		return p;
	}

	/**
	 * Every progress message in this class passes through here: the Intent action is key, and a
	 * single String extra named clave holds valor, which has the form current|total|tag.
	 */
	private void enviarBroadcast (Context context, String key, String clave, String valor)
	{
		Intent intent = new Intent(key);
		intent.putExtra(clave, valor);
		// sendBroadcast requires a non-null Context; the list loaders that call this without a try
		// around it would throw on a null one.
		context.sendBroadcast(intent);	
	}	
	

	// Comodatos
	

	// Crea un nuevo comodato en DB
	public void agregarComodatos(Comodatos como) 
	{
		try
		{
			// Failures are printed and the comodato is not stored.
			getHelper().getComodatoDao().create(como);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}	
	// Devuelve todos los comodatos de la BD
	public List<Comodatos> obtenerTodosComodatos() 
	{
		// Null on failure, otherwise every comodato row.
		List<Comodatos> comodatos = null;
		try
		{
			comodatos = getHelper().getComodatoDao().queryForAll();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return comodatos;
	}
		
	/**
	 * Vacía la tabla de comodatos
	 */

	public void borrarTablaComodatos(){

		try 
		{
			// Code 4 matches the creaListaEntidades case that inserts Comodatos lists.
			helper.reCreateTable(4);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Looks up by the art column and returns the first match, or null when there is none.
	 */
	public Comodatos obtenerComodatosxId(int articuloId) 
	{
		Comodatos rcIns = null;
		try
		{
			List<Comodatos> lista = getHelper().getComodatoDao().queryForEq("art", articuloId);
			rcIns = lista.get(0);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return rcIns;
	}
	
	// Impuestos
	
	// Crea un nuevo impuesto en DB
	public void agregarImpuestos(Impuesto iva) 
	{
		try
		{
			// Failures are printed and swallowed, so the tax row may be missing afterwards.
			getHelper().getImpuestoDao().create(iva);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}	
	// Devuelve todos los Impuestos de la BD
	public List<Impuesto> obtenerTodosImpuesto() 
	{
		// Null on failure.
		List<Impuesto> impuesto = null;
		try
		{
			impuesto = getHelper().getImpuestoDao().queryForAll();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return impuesto;
	}
		
	/**
	 * Vacía la tabla de impuestos
	 */

	public void borrarTablaImpuesto(){

		try 
		{
			// Code 6 matches the creaListaEntidades case that inserts Impuesto lists.
			helper.reCreateTable(6);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Filters on province code and tax type only; the isIIBB argument does not enter the query.
	 * Returns the first match, or null when nothing matches or the query fails.
	 */
	public Impuesto obtenerImpuestoXTipoIvaCodProIsIIBB(String tipo, String codProvincia, boolean isIIBB ) 
	{
		Impuesto rcIns = null;
		try
		{
			QueryBuilder<Impuesto, Integer> qb = getHelper().getImpuestoDao().queryBuilder();		
			qb.where().eq("prv", codProvincia).and().eq("iva", tipo);
		    PreparedQuery<Impuesto> preparedQuery = qb.prepare();		    
		    List<Impuesto> lista = getHelper().getImpuestoDao().query(preparedQuery);
			
			rcIns = lista.get(0);
		} 
		catch (Exception e) 
		{
			return null;
		}
		return rcIns;
	}
	
	/**
	 * Matches only the tax type; if several provinces share that type, the first row returned is
	 * used.
	 */
	public Impuesto obtenerImpuestoXTipoIVA(String tipo) 
	{
		Impuesto rcIns = null;
		try
		{
			QueryBuilder<Impuesto, Integer> qb = getHelper().getImpuestoDao().queryBuilder();		
			qb.where().eq("iva", tipo);
		    PreparedQuery<Impuesto> preparedQuery = qb.prepare();		    
		    List<Impuesto> lista = getHelper().getImpuestoDao().query(preparedQuery);
			
			rcIns = lista.get(0);
		} 
		catch (Exception e) 
		{
			return null;
		}
		return rcIns;
	}
	
	// ############################## 	 G E N E R I C O S 	################################
	
	// Crea un nuevo genérico en DB
	public void agregarGenerico(Genericos genericos) 
	{
		try
		{
			// Failures are printed and the generic is not stored.
			getHelper().getGenericosDao().create(genericos);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}
	
	
	// Devuelve todos los genéricos de la BD
	public List<Genericos> obtenerTodosGenericos() 
	{
		// Empty list on failure.
		List<Genericos> genericos = new ArrayList<Genericos>();
		try
		{
			genericos = getHelper().getGenericosDao().queryForAll();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return genericos;
	}
		
	/**
	 * Vacía la tabla de Genericos
	 */

	public void borrarTablaGenericos(){

		try 
		{
			// Code 5 matches the creaListaEntidades case that inserts Genericos lists.
			helper.reCreateTable(5);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Looks up by the gen column and returns the first match, or null.
	 */
	public Genericos obtenerGenericosxId(int articuloId) 
	{
		Genericos rcIns = null;
		try
		{
			List<Genericos> lista = getHelper().getGenericosDao().queryForEq("gen", articuloId);
			rcIns = lista.get(0);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return rcIns;
	}
	
	// ############################## 	L I N E A S GENERICOS 	 ################################
	
	// Crea una nueva linea de genérico en DB
	public void agregarLineaGenerico(LineasGenericos gen) 
	{
		try
		{
			// Failures are printed and swallowed.
			getHelper().getLineasGenericosDao().create(gen);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}
	
	// Devuelve todas las lineas de genéricos de la BD
	public List<LineasGenericos> obtenerTodosLineasGenericos() 
	{
		// Null on failure.
		List<LineasGenericos> lns = null;
		try
		{
			lns = getHelper().getLineasGenericosDao().queryForAll();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return lns;
	}
		
	/**
	 * Vacía la tabla de LineasGenericos
	 */
	public void borrarTablaLineasGenericos()
	{
		try 
		{
			// Code 7 matches the creaListaEntidades case that inserts LineasGenericos lists.
			helper.reCreateTable(7);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * De la tabla de lineasGenericos, obtiene todos los registros que contengan el codigo de genérico solicitado
	 * @param int codigo de genérico solicitado
	 * @return List<LineasGenericos>
	 */
	public List<LineasGenericos> obtenerLineasGenericosxCodigoGenerico(int articuloId) 
	{
		// Empty list when the query fails; otherwise every row whose gen equals the argument, in
		// the order the table returns them.
		List<LineasGenericos> rcIns = new ArrayList<LineasGenericos>();
		try
		{
			List<LineasGenericos> lista = getHelper().getLineasGenericosDao().queryForEq("gen", articuloId);
			rcIns = lista;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return rcIns;
	}
	
	/**
	 * Looks up by the lin column and returns the first row, or null when none is found.
	 */
	public LineasGenericos obtenerLineasGenericosxId(int Art) 
	{
		LineasGenericos rcIns = null;
		try
		{
			List<LineasGenericos> lista = getHelper().getLineasGenericosDao().queryForEq("lin", Art);
			rcIns = lista.get(0);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return rcIns;
	}
	
	// ############################## N O _ C O M P R A _ C L I E N T E 	 ################################
	/**
	 * Guarda el motivo de no compra del cliente
	 * @param noCompra motivo que se guardará
	 */
	public void guardarMotivosNoCompraCliente(NoCompraCliente noCompra) 
	{
		try
		{
			// Physical insert of the no-purchase record; failures are only printed.
			getHelper().getNoCompraClienteDAO().create(noCompra);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
		}		
	}
	
	public void borrarTablaNoCompraCliente()
	{
		try 
		{
			// Code 17 is the same table reset by borrarNoCompraCliente, so both methods empty the
			// same table.
			helper.reCreateTable(17);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Borra los motivos de no compra almacenados segun cliente
	 * @param int 
	 */
	
	public void borrarMotivoPorCliente(int pIdCliente)
	{
		try
		{
			try
			{
				// Physical delete of every no-purchase row for the client, unlike
				// borrarMNC_logico_xCliente, which only flags the rows.
				DeleteBuilder<NoCompraCliente, Integer> deleteBuilder = getHelper().getNoCompraClienteDAO().deleteBuilder();
				deleteBuilder.where().eq("cli", pIdCliente);			
				getHelper().getNoCompraClienteDAO().delete(deleteBuilder.prepare());
				
			} 
			catch (SQLException e) 
			{
				e.printStackTrace();
			}
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		} 
	}
	
	/**
	 * Soft delete: every row of the client gets eliminado set to 1; readers such as
	 * obtenerClienteConMNC then skip them.
	 */
	public int borrarMNC_logico_xCliente(int pIdCliente)
	{
		int retorno = 0;
		
		UpdateBuilder<NoCompraCliente, Integer> updateBuilder = getHelper().getNoCompraClienteDAO().updateBuilder();
		try 
		{
			updateBuilder.updateColumnValue("eliminado", 1).where().eq("cli", pIdCliente);
			// Returns the number of rows changed, 0 when the client had none, or -1 when the
			// update throws.
			retorno = updateBuilder.update();
			
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
			retorno = -1;
		}
		
		return retorno;
	}
	
	// ############################## M O T I V O S D E N O C O M P R A 	 ################################
	
	// Crea un nuevo motivo de no compra en DB
	public void agregarMotivosNoCompra(MotivoNoCompra motivo) 
	{
		try
		{
			// Failures are printed and swallowed.
			getHelper().getMotivoNoCompraDao().create(motivo);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}
	// Devuelve todos los motivos de no compra de la BD
	public List<MotivoNoCompra> obtenerTodosMotivoNoCompra() 
	{
		// Null on failure.
		List<MotivoNoCompra> motivo = null;
		try
		{
			motivo = getHelper().getMotivoNoCompraDao().queryForAll();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return motivo;
	}
		
	/**
	 * Vacía la tabla de MotivoNoCompra
	 */

	public void borrarTablaMotivoNoCompra(){

		try 
		{
			// Code 8 matches the creaListaEntidades case that inserts MotivoNoCompra lists.
			helper.reCreateTable(8);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Busca el motivo por id y devuelve si hay exito el objeto
	 * @param int id de busqueda
	 * @return MotivoNoCompra
	 */
	
	public MotivoNoCompra obtenerMotivoNoCompraxId(int id) 
	{
		MotivoNoCompra motivo = null;
		try
		{
			// Filters on the mot column rather than the primary key and keeps the first match;
			// null when there is none.
			List<MotivoNoCompra> lista = getHelper().getMotivoNoCompraDao().queryForEq("mot", id);
			motivo = lista.get(0);
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return motivo;
	}
	
	/**
	 * Obtiene todos los motivos donde el motivo sea igual al motivo buscado
	 * @param int idMotivo
	 * @return List<MotivoNoCompra>
	 */
	
	public List<MotivoNoCompra> obtenerMotivoNoCompra(int idMotivo) 
	{
		List<MotivoNoCompra> motivo = new ArrayList<MotivoNoCompra>();		
		
		try
		{
			// Same mot filter as obtenerMotivoNoCompraxId but returns every match, or an empty
			// list on failure.
			motivo = getHelper().getMotivoNoCompraDao().queryForEq("mot", idMotivo);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return motivo;
	}
	
	// ############################## O P E R A C I O N E S H A B I L I T A D A S 	 ################################
	
	// Crea una nueva operacion habilitada en DB
	public void agregarOperacionesHabilitadas(OperacionesHabilitadas habilitada) 
	{
		try
		{
			// Failures are printed and swallowed.
			getHelper().getOperacionesHabilitadasDao().create(habilitada);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}	
	// Devuelve todas las operaciones habilitadas de la BD
	public List<OperacionesHabilitadas> obtenerTodosOperacionesHabilitadas() 
	{
		// Empty list on failure.
		List<OperacionesHabilitadas> habilitadas = new ArrayList<OperacionesHabilitadas>();
		try
		{
			habilitadas = getHelper().getOperacionesHabilitadasDao().queryForAll();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return habilitadas;
	}
		
	/**
	 * Vacía la tabla de OperacionesHabilitadas
	 */

	public void borrarTablaOperacionesHabilitadas(){

		try 
		{
			// Code 9 has no creaListaEntidades case; these rows are loaded through
			// crearOperacionesHabilitadas.
			helper.reCreateTable(9);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public OperacionesHabilitadas obtenerOperacionesHabilitadasxLetra(String op) 
	{
		OperacionesHabilitadas rcIns = null;
		try
		{
			// Looks up by the ope column; null is returned without printing when there is no match
			// or the query fails.
			List<OperacionesHabilitadas> lista = getHelper().getOperacionesHabilitadasDao().queryForEq("ope", op);
			rcIns = lista.get(0);
		} 
		catch (Exception e) 
		{
			return null;
		}
		return rcIns;
	}
	
	// ############################## 	T A L O N A R I O S  	 ################################
	
	// Crea un nuevo talonario en DB
	public void agregarTalonarios(Talonarios talonarios) 
	{
		try
		{
			// Failures are printed and swallowed.
			getHelper().getTalonariosDao().create(talonarios);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}
	
	// Devuelve todos los talonarios de la BD
	public List<Talonarios> obtenerTodosTalonarios() 
	{
		// Null on failure.
		List<Talonarios> habilitadas = null;
		try
		{
			habilitadas = getHelper().getTalonariosDao().queryForAll();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return habilitadas;
	}
		
	/**
	 * Vacía la tabla de Talonarios
	 */

	public void borrarTablaTalonarios(){

		try 
		{
			// Code 10 matches the creaListaEntidades case that inserts Talonarios lists.
			helper.reCreateTable(10);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public Talonarios obtenerTalonariosxId(int tal) 
	{
		Talonarios rcIns = null;
		try
		{
			// Looks up by the tal column and returns the first match, or null.
			List<Talonarios> lista = getHelper().getTalonariosDao().queryForEq("tal", tal);
			rcIns = lista.get(0);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return rcIns;
	}
	
	// ############################## 	T I P O S DE C A M B I O   	 ################################
	
	// Crea un nuevo tipo de cambio en DB
	public void agregarTiposDeCambio(TiposDeCambio tipos) 
	{
		try
		{
			// Failures are printed and swallowed.
			getHelper().getTiposDeCambioDao().create(tipos);
			
		}
		catch (Exception e)
		{
			e.printStackTrace();		
		}		
	}	
	
	// Devuelve todos los tipos de cambio de la BD
	public List<TiposDeCambio> obtenerTodosTiposDeCambio() 
	{
		// Null on failure.
		List<TiposDeCambio> cambio = null;
		try
		{
			cambio = getHelper().getTiposDeCambioDao().queryForAll();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return cambio;
	}
		
	/**
	 * Vacía la tabla de TiposDeCambio
	 */

	public void borrarTablaTiposDeCambio(){

		try 
		{
			// Code 11 matches the creaListaEntidades case that inserts TiposDeCambio lists.
			helper.reCreateTable(11);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	// Devuelve el tipo de cambio requerido por su CODIGO
	public TiposDeCambio obtenerTiposDeCambioxId(int tipoCambio) 
	{
		TiposDeCambio tipos = null;

		try
		{
			// Looks up by the cod column; null when no row matches or the query fails.
			List<TiposDeCambio> tiposList = getHelper().getTiposDeCambioDao().queryForEq("cod", tipoCambio);
			tipos = tiposList.get(0);
				
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			return null;
		}

		return tipos;
	}
			
	// ############################## 	 T I P O S D E D O C U M E N T O 	  	 ################################
	
	// Crea un nuevo tipo de documento en DB
	public void agregarTiposDeDocumentos(TiposDeDocumentos documentos) 
	{
		try
		{
			// Failures are printed and swallowed.
			getHelper().getTiposDeDocumentosDao().create(documentos);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}	
	
	// Devuelve todos los tipos de documentos de la BD
	public List<TiposDeDocumentos> obtenerTodosTiposDeDocumentos() 
	{
		// Empty list on failure.
		List<TiposDeDocumentos> documentos = new ArrayList<TiposDeDocumentos>();
		try
		{
			documentos = getHelper().getTiposDeDocumentosDao().queryForAll();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return documentos;
	}
		
	/**
	 * Vacía la tabla de TiposDeDocumentos
	 */

	public void borrarTablaTiposDeDocumentos(){

		try 
		{
			// Code 12 has no creaListaEntidades case; document types are loaded through
			// crearTiposDeDocumento.
			helper.reCreateTable(12);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	// Devuelve el documento requerido por su CODIGO
	public TiposDeDocumentos obtenerTiposDeDocumentosxId(String tipoDocId) 
	{
		TiposDeDocumentos tipos = null;

		try
		{
			// Looks up by the doc column; null on no match or failure.
			List<TiposDeDocumentos> tiposList = getHelper().getTiposDeDocumentosDao().queryForEq("doc", tipoDocId);
			tipos = tiposList.get(0);
				
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			return null;
		}

		return tipos;
	}
	
	
	// ###########################################################################################
	
	/**
	 * Método que se utiliza para devolver la lista de documentos por sol.
	 * @param idDoc
	 * @param newTipoOpe (VD o PV)
	 * @return
	 */
	public List<TiposDeDocumentos> obtenerTiposDeDocumentos(String idDoc, String newTipoOpe) 
	{
		// Null is returned if the query fails; otherwise the filtered list, which may be empty.
		List<TiposDeDocumentos> tiposList = null;
		Boolean sol = false;
		
		// Only "PV" selects sol true; "VD" and any other value keep false. A null newTipoOpe
		// throws here, outside the try, so the exception reaches the caller.
		if (newTipoOpe.equals("VD"))
		{
			sol =false;
		}
		else if ( newTipoOpe.equals("PV"))
		{
			sol =true;
		}
	
			
		try
		{
			// The idDoc argument does not enter the query; only the sol flag filters the rows.
			tiposList = getHelper().getTiposDeDocumentosDao().queryForEq("sol", sol);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return null;
		}
		
		// Removal goes through the iterator so the list can shrink during the loop without a
		// ConcurrentModificationException; entries with a null doc are dropped.
		for (Iterator<TiposDeDocumentos> it = tiposList.iterator(); it.hasNext();)
		{
			TiposDeDocumentos doc = it.next();
			if (doc.getDoc() == null)
			{
				it.remove();
			}
		}
			
		return tiposList;
	}
	/**
	 * Looks up by the doc column and returns the first match, or null.
	 */
	public TiposDeDocumentos obtenerTipoDoc(String documento) 
	{
		TiposDeDocumentos tipoDoc = null;
		try
		{
			List<TiposDeDocumentos> lista = getHelper().getTiposDeDocumentosDao().queryForEq("doc", documento);
			tipoDoc = lista.get(0);
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			tipoDoc = null;
		}

		return tipoDoc;
	}
	
	/**
	 * Matches both the document type and the letter; returns the first talonario found, or null
	 * when none matches.
	 */
	public Talonarios obtenerTalonarios(String tipo,String letra) 
	{
		Talonarios talonarios = null;
		try
		{
			QueryBuilder<Talonarios, Integer> qb = getHelper().getTalonariosDao().queryBuilder();
			qb.where().eq("doc", tipo).and().eq("let", letra);

		    PreparedQuery<Talonarios> preparedQuery = qb.prepare();		    
		    talonarios = getHelper().getTalonariosDao().query(preparedQuery).get(0);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return null;
		}
		return talonarios;
	}
	
	// ############################## 	T I P O S D E U L T I M A S  O P E R A C I O N E S    ################################
	
	// Crea una nueva ultima operacion en DB
	public void agregarUltimaOperacion(UltimaOperacion ope) 
	{
		try
		{
			// Failures are printed and swallowed.
			getHelper().getUltimaOperacionDao().create(ope);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}	

	// Devuelve todas las ultimas operaciones de la BD
	public List<UltimaOperacion> obtenerTodosUltimaOperacion() 
	{
		// Null on failure.
		List<UltimaOperacion> uOperacion = null;
		try
		{
			uOperacion = getHelper().getUltimaOperacionDao().queryForAll();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return uOperacion;
	}
		
	/**
	 * Vacía la tabla de UltimaOperacion
	 */

	public void borrarTablaUltimaOperacion(){

		try 
		{
			// Code 13 has no creaListaEntidades case; these rows are loaded through
			// crearUltimaOperacion.
			helper.reCreateTable(13);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public UltimaOperacion obtenerUltimaOperacionxIdCliente(int idCliente) 
	{
		UltimaOperacion uOperacion = null;
		try
		{
			// Returns the first row for the client in the order the table returns them, or null
			// when there is none.
			List<UltimaOperacion> operacionList = getHelper().getUltimaOperacionDao().queryForEq("cli", idCliente);
			uOperacion = operacionList.get(0);
				
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			return null;
		}
		return uOperacion;
	}
			// ############################## 	L I S T A B O N I F I C A C I O N   	 ################################
	
	public void agregarListaBonificacion(ListaBonificacion bonificacion) 
	{
		try
		{
			// Failures are printed and swallowed.
			getHelper().getListaBonificacionDao().create(bonificacion);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}	

	// Devuelve todas las bonificaciones de la BD
	public List<ListaBonificacion> obtenerListaBonificacion() 
	{
		// Null on failure.
		List<ListaBonificacion> bonificacion = null;
		try
		{
			bonificacion = getHelper().getListaBonificacionDao().queryForAll();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return bonificacion;
	}
		
	/**
	 * Vacía la tabla de ListaBonificacion
	 */

	public void borrarListaBonificacion(){

		try 
		{
			// Code 14 matches the creaListaEntidades case that inserts ListaBonificacion lists.
			helper.reCreateTable(14);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public ListaBonificacion obtenerListaBonificacionxId(int lbn) 
	{
		ListaBonificacion rcIns = null;
		try
		{
			// Returns the first row with this lbn, whatever its article, or null.
			List<ListaBonificacion> lista = getHelper().getListaBonificacionDao().queryForEq("lbn", lbn);
			rcIns = lista.get(0);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return rcIns;
	}
	
	/**
	 * Matches both the bonus list and the article and returns the first hit, or null when none
	 * exists.
	 */
	public ListaBonificacion obtenerBonificacionXIdXArt(int lbn, int art) 
	{
		ListaBonificacion rcIns = null;
		try
		{

			QueryBuilder<ListaBonificacion, Integer> qb = getHelper().getListaBonificacionDao().queryBuilder();
			qb.where().eq("lbn", lbn).and().eq("art", art);

		    PreparedQuery<ListaBonificacion> preparedQuery = qb.prepare();		    
		    rcIns = getHelper().getListaBonificacionDao().query(preparedQuery).get(0);
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return null;
		}
		return rcIns;
	}
	
	// ############################## 	L I S T A P R E C I O   ################################
	
	public void agregarListaPrecio(ListaPrecio lPrecio) 
	{
		try
		{
			// Failures are printed and swallowed.
			getHelper().getListaPrecioDao().create(lPrecio);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}	
	
	// Devuelve todas las listas de precio de la BD
	public List<ListaPrecio> obtenerListaPrecio() 
	{
		// Null on failure.
		List<ListaPrecio> lPrecios = null;
		try
		{
			lPrecios = getHelper().getListaPrecioDao().queryForAll();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return lPrecios;
	}
		
	/**
	 * Vacía la tabla de LISTAPRECIO
	 */

	public void borrarListaPrecio(){

		try 
		{
			// Code 15 matches the creaListaEntidades case that inserts ListaPrecio lists.
			helper.reCreateTable(15);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Matches price list and article together; null when no row matches or the query fails,
	 * without printing.
	 */
	public ListaPrecio obtenerListaPrecioxIdXArt(int lpr, int art) 
	{
		ListaPrecio rcIns = null;
		try
		{
			QueryBuilder<ListaPrecio, Integer> qb = getHelper().getListaPrecioDao().queryBuilder();
			qb.where().eq("lpr", lpr).and().eq("art", art);

		    PreparedQuery<ListaPrecio> preparedQuery = qb.prepare();		    
		    rcIns = getHelper().getListaPrecioDao().query(preparedQuery).get(0);
		} 
		catch (Exception e) 
		{
			return null;
		}
		return rcIns;
	}

/**
 * Overload that ignores the price list and returns the first row for the article from any list, or
 * null.
 */
public ListaPrecio obtenerListaPrecioxIdXArt(int art) 
	{
		ListaPrecio rcIns = null;
		try
		{
			QueryBuilder<ListaPrecio, Integer> qb = getHelper().getListaPrecioDao().queryBuilder();
			qb.where().eq("art", art);

		    PreparedQuery<ListaPrecio> preparedQuery = qb.prepare();		    
		    rcIns = getHelper().getListaPrecioDao().query(preparedQuery).get(0);
		} 
		catch (Exception e) 
		{
			return null;
		}
		return rcIns;
	}

/**
 * Result codes: 1 when an existing price row was updated, 0 when it was created, -1 on exception.
 */
public int actualizarListaPrecio(ListaPrecio lPrecio)
{
	
	boolean actualiza = false;
	try 
	{
		CreateOrUpdateStatus status = getHelper().getListaPrecioDao().createOrUpdate(lPrecio);
		actualiza = status.isUpdated();
	}
	catch (Exception e)
	{
		e.printStackTrace();
		return -1;
	}	
	if (actualiza) return 1;
	return 0;
}
	
	// ############################## 	 R A N G O 	 H O R A R I O 	  	 ################################
	
	/**
	* Agrega una rango horario a la base de datos a partir de un objeto RangoHorario 
	* @param entidad RangoHorario
	* @return no retorna
	*/
	
	public void agregarRangoHorario(RangoHorario horario) 
	{
		try
		{
			// Failures are printed and swallowed.
			getHelper().getRangoHorarioDao().create(horario);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}	
	
	// Devuelve todos los rangos horarios de la BD
	public List<RangoHorario> obtenerRangoHorario() 
	{
		// Null on failure.
		List<RangoHorario> horario = null;
		try
		{
			horario = getHelper().getRangoHorarioDao().queryForAll();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return horario;
	}
		
	/**
	 * Vacía la tabla de RangoHorario
	 */

	public void borrarRangoHorario(){

		try 
		{
			// Code 16 matches the creaListaEntidades case that inserts RangoHorario lists.
			helper.reCreateTable(16);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	Obtiene un rango Horario de la BD, mediante un ID de un rango.
	* @param id del rango horario requerido
	* @return objeto de RangoHorario correspondiente al id
	*/
	public RangoHorario obtenerRangoHorarioxId(int ran) 
	{
		RangoHorario rcIns = null;
		try
		{
			// Looks up by the ran column and returns the first match, or null.
			List<RangoHorario> listaArticulo = getHelper().getRangoHorarioDao().queryForEq("ran", ran);
			rcIns = listaArticulo.get(0);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return rcIns;
	}
	
	/**
	* Obtiene en un objeto NoCompraCliente, el último registrado no eliminado segun el cliente solicitado. 
	* Si el cliente no contó con notas de no compra, se retorna null
	* @param iD de cliente que se quiere búscar sus ultimas notas de no compra (MNC)
	* @return entidad NoCompraCliente
	*/
	
	public NoCompraCliente obtenerClienteConMNC (int idCliente)
	{
		// Loads the whole table and filters in Java rather than in SQL, keeping only the client's
		// rows whose eliminado is 0.
		List<NoCompraCliente> clienteNoCompraList = new ArrayList<NoCompraCliente>();
		
		try 
		{
			List<NoCompraCliente> clientesMNC = getHelper().getNoCompraClienteDAO().queryForAll();				
			for (NoCompraCliente cMNC : clientesMNC )
			{
				if (cMNC.getCli() ==  idCliente) 
				{
					if (cMNC.getEliminado() == 0) clienteNoCompraList.add(cMNC);
				}				
			}
			if (clienteNoCompraList != null && clienteNoCompraList.size() > 0) 
			{
				// The last matching row in the order queryForAll returned them is chosen: with
				// three rows for a client, one of them deleted, the later of the two kept rows is
				// returned.
				return clienteNoCompraList.get(clienteNoCompraList.size()-1); /** retornamos el ultimo*/
			}
			else return null;			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return null;
		}
				
	}
	
	/**
	* Obtiene en un objeto NoCompraCliente, el último registrado segun el cliente solicitado, sin importar si está eliminado
	* Si el cliente no contó con notas de no compra, se retorna null
	* @param iD de cliente que se quiere búscar sus ultimas notas de no compra (MNC)
	* @return entidad NoCompraCliente
	*/
	
	public NoCompraCliente obtenerClienteConMNC_conMot0(int idCliente)
	{
		// Same scan as obtenerClienteConMNC but without the eliminado filter, so soft-deleted rows
		// can be the one returned.
		List<NoCompraCliente> clienteNoCompraList = new ArrayList<NoCompraCliente>();
		
		try 
		{
			List<NoCompraCliente> clientesMNC = getHelper().getNoCompraClienteDAO().queryForAll();				
			for (NoCompraCliente cMNC : clientesMNC )
			{
				if (cMNC.getCli() ==  idCliente) 
				{
					clienteNoCompraList.add(cMNC);
				}
			}
			if (clienteNoCompraList != null && clienteNoCompraList.size() > 0) 
			{
				return clienteNoCompraList.get(clienteNoCompraList.size()-1); /** retornamos el ultimo*/
			}
			else return null;			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return null;
		}
				
	}
	
	/**
	* Agrega una entidad NoCompraCliente a la base de datos
	* @param entidad NoCompraClie
	* @return no retorna
	*/
	public void agregarNoCompraCliente(NoCompraCliente ncCliente) 
	{
		try
		{
			// Failures are printed and swallowed, just as in guardarMotivosNoCompraCliente, which
			// performs the same insert.
			getHelper().getNoCompraClienteDAO().create(ncCliente);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}	
	
	/**
	* Busca en la base de datos (tabla NoCompraCliente) una entidad, teniendo en cuenta el ID dado como parametro
	* @param id a buscar en la base de datos
	* @return objeto NoCompraCliente
	*/
	public NoCompraCliente obtenerNoCompraXId(int pId)
	{
		NoCompraCliente ncClie = null;
		try
		{
			// Looks up by the id column; the size check below leaves null when nothing matches.
			List<NoCompraCliente> clienteNoCompraList = getHelper().getNoCompraClienteDAO().queryForEq("id", pId);
			
			if (clienteNoCompraList != null &&  clienteNoCompraList.size() > 0)
			{
				ncClie = clienteNoCompraList.get(0);
			}
			
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		
		return ncClie;
	}		

	/**
	* Obtiene la lista de todos los objetos NoCompraCliente de la tabla con el mismo nombre
	* @param no requiere parametros
	* @return lista de objetos de la entidad NoCompraCliente
	*/
	
	public List<NoCompraCliente> obtenerListaClientesConMNC ()
	{
		// Every no-purchase row, deleted or not; an empty list is returned on failure.
		List<NoCompraCliente> clientesMNC = new ArrayList <NoCompraCliente>();
		
		try 
		{
			clientesMNC = getHelper().getNoCompraClienteDAO().queryForAll();				
						
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			clientesMNC = new ArrayList<NoCompraCliente> ();
		}
		return clientesMNC;
	}
	
	/**
	 * Filters in Java by comparing each row's visit-day cod with the given one; a row with no
	 * visit day throws inside the loop, and the catch discards everything collected and returns an
	 * empty list.
	 */
	public List<NoCompraCliente> obtenerListaMNCPorVisita (DiaVisita diaVisita)
	{
		List<NoCompraCliente> listaRetornar = new ArrayList <NoCompraCliente>();
		
		try 
		{
			List<NoCompraCliente> listaMNC = getHelper().getNoCompraClienteDAO().queryForAll();
			for (NoCompraCliente mnc : listaMNC)
			{
				if (mnc.getDiaVisita().getCod().equals(diaVisita.getCod()))
				{
					listaRetornar.add(mnc);
				}
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			listaRetornar = new ArrayList<NoCompraCliente> ();
		}
		return listaRetornar;
	}
	
	/**
	 * Synchronizing on the argument only serializes callers that pass the same object instance; it
	 * returns true only when an existing row was updated.
	 */
	public boolean updateNoCompraCliente(NoCompraCliente pNoComClie)
	{
		synchronized (pNoComClie) 
		{
			boolean actualiza = false;
			
			try 
			{
				CreateOrUpdateStatus status = getHelper().getNoCompraClienteDAO().createOrUpdate(pNoComClie);
				actualiza = status.isUpdated();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return actualiza;
			}
			
			if (actualiza) return true;
			else return false;		
		}
	}
	/**
	Elimina todos los registros de la tabla NoCompraCliente		
	*/
	public void borrarNoCompraCliente()
	{
		try 
		{
			// Same table code 17 as borrarTablaNoCompraCliente.
			helper.reCreateTable(17);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	Obtiene todos los motivos de no compra con estado pendiente de envio (estado = 1)	  
	*/
	public List<NoCompraCliente> obtenerNoCompraClientePendientesDeEnvio()
	{
		// Rows with status 1; an empty list is returned on failure.
		ArrayList<NoCompraCliente> clientesPendientes = new ArrayList<NoCompraCliente>();
     	 
     	try 
		{
     		return getHelper().getNoCompraClienteDAO().queryForEq("status", 1);
     	}        	
     	catch (Exception e) 
     	{
     		try 
			{
     			e.printStackTrace();
			} 
			catch (Exception e1) 
			{
				e1.printStackTrace();
			}
     		return clientesPendientes;
     	}        	
	}
	// ############################## C A B E C E R A S  	################################
	
		public PedidoCliente obtenerClienteConPedido(int pIdCliente) 
		{
			// Returns the client's first order in table order, or null when none exists or the
			// query fails.
			PedidoCliente clientesPendientes = null;
			try
			{
				List<PedidoCliente> clienteConPedidoList = getHelper().getPedidoClienteDAO().queryForEq("cli", pIdCliente);
				clientesPendientes = clienteConPedidoList.get(0);
				return clientesPendientes;
			} 

			catch (Exception e) 
			{
				e.printStackTrace();
				clientesPendientes = null;
			}
			
			return clientesPendientes;
		}
		
		public void guardarPedidoCliente(PedidoCliente pPedidoCliente) 
		{
			try
			{
				// Failures are printed and the order is not stored.
				getHelper().getPedidoClienteDAO().create(pPedidoCliente);
				
			}

			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
		}
		
		// Inserta la lista de entidades del tipo indicado, informando el progreso por broadcast
		public void creaListaEntidades (int tipoEntidad, ArrayList<?> lista,final Context context)
		{
			// The integer code chooses which entity type the untyped list holds; the caller must
			// pass a list whose elements match that code. Codes not listed here fall to default
			// and insert nothing.
			switch (tipoEntidad) 
			{
			case 0:
				
				// primeraVez true makes the helper ignore the index and send 1|size|tag, so for 25
				// articles the first message is 1|25|KEY_ACTUALIZA_INI_ARTICULOS.
				enviaExtra_EnProcesoCreaEntidades(insertIndex++,lista.size(),context,true, "KEY_ACTUALIZA_INI_ARTICULOS");
				
				// Copies the list under its concrete type; the copy is final so the Callable below
				// can read it.
				final ArrayList<Articulo> listaArticulo = new ArrayList<Articulo>( (ArrayList<Articulo>) lista);
				// Reset after the opening broadcast so the per-item counter inside the transaction
				// starts at 0.
				insertIndex=0;
				
				try
				{
					final int listaSize = listaArticulo.size();
					
					// One transaction for the whole list; each insert has its own catch, so
					// failing rows are skipped and the rest are committed together.
					TransactionManager.callInTransaction (getHelper().getConnectionSource (), new Callable <Void> ()
					{
						public Void call () throws Exception 
						{
							for(Articulo a:listaArticulo)
							{
								try
								{
									// Progress goes out every tenth item: for 25 articles the
									// index values 0, 10 and 20 send 1|25, 11|25 and 21|25. This
									// case sends no closing size|size message.
									enviaExtra_EnProcesoCreaEntidades(insertIndex++,listaSize,context,false);						
									getHelper().getArticuloDao().create(a);
								}
								catch (Exception ex)
								{
									ex.printStackTrace();
								}
							}
							return null;
						}
					});
				}
				catch (java.sql.SQLException e)
				{
					e.printStackTrace();
				}
				break;
			case 1:
				// Same pattern as case 0 for clients, with the KEY_ACTUALIZA_INI_CLIENTES opening
				// tag.
				enviaExtra_EnProcesoCreaEntidades(insertIndex++,lista.size(),context,true, "KEY_ACTUALIZA_INI_CLIENTES");
				
				final ArrayList<Cliente> listaClientes = new ArrayList<Cliente>((ArrayList<Cliente>) lista);
				insertIndex=0;
				
				try
				{
					final int listaSize = listaClientes.size();
					TransactionManager.callInTransaction (getHelper().getConnectionSource (), new Callable <Void> ()
					{
						public Void call () throws Exception 
						{
							for(Cliente c:listaClientes)
							{
								try
								{
									// The empty message has no effect on these calls, because
									// primeraVez is false and only the opening call uses the tag.
									enviaExtra_EnProcesoCreaEntidades(insertIndex++,listaSize,context,false, "");	
									getHelper().getClienteDao().create(c);
								}
								catch (Exception ex)
								{
									ex.printStackTrace();
								}
							}
							return null;
						}
					});
				}
				catch (java.sql.SQLException e)
				{
					e.printStackTrace();
				}
				break;
				
				case 2:
				// Visit days use the same scheme but, unlike cases 0 and 1, finish with a
				// size|size ACTUALIZAR message.
				enviaExtra_EnProcesoCreaEntidades(insertIndex++,lista.size(),context,true, "KEY_ACTUALIZA_INI_DIAVISITA");
				
				final ArrayList<DiaVisita> listaDiaVisita = new ArrayList<DiaVisita>((ArrayList<DiaVisita>) lista);
				insertIndex=0;
				
				try
				{
					final int listaSize = listaDiaVisita.size();
					TransactionManager.callInTransaction (getHelper().getConnectionSource (), new Callable <Void> ()
					{
						public Void call () throws Exception 
						{
							for(DiaVisita ce: listaDiaVisita)
							{
								try
								{
									enviaExtra_EnProcesoCreaEntidades(insertIndex++,listaSize,context,false, "");	
									getHelper().getDiavisitaDao().create(ce);
								}
								catch (Exception ex)
								{
									ex.printStackTrace();
								}
							}					
													
							// This closing message is sent from inside the Callable, before the
							// transaction commits, so receivers may see it before the rows are
							// visible.
							enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(listaSize)+"|"+String.valueOf(listaSize)+"|"+"ACTUALIZAR");							
							return null;
						}
					});
				}
				catch (java.sql.SQLException e)
				{
					e.printStackTrace();
				}
				
				break;
			case 4:
				// Comodatos follow the same per-item progress and closing size|size message as
				// case 2.
				enviaExtra_EnProcesoCreaEntidades(insertIndex++,lista.size(),context,true, "KEY_ACTUALIZA_INI_COMODATO");
				
				final ArrayList<Comodatos> listaComodatos = new ArrayList<Comodatos>((ArrayList<Comodatos>) lista);
				insertIndex=0;
				
				try
				{
					final int listaSize = listaComodatos.size();
					TransactionManager.callInTransaction (getHelper().getConnectionSource (), new Callable <Void> ()
					{
						public Void call () throws Exception 
						{
							for(Comodatos c:listaComodatos)
							{
								
								try
								{
									enviaExtra_EnProcesoCreaEntidades(insertIndex++,listaSize,context,false, "");
									getHelper().getComodatoDao().create(c);
								}
								catch (Exception ex)
								{
									ex.printStackTrace();
								}
							}
							enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(listaSize)+"|"+String.valueOf(listaSize)+"|"+"ACTUALIZAR");							
							
							return null;
						}
					});
				}
				catch (java.sql.SQLException e)
				{
					e.printStackTrace();
				}
				
				break;
			case 5: 
				// Genericos load with the same transaction, per-item catch and closing message.
				enviaExtra_EnProcesoCreaEntidades(insertIndex++,lista.size(),context,true, "KEY_ACTUALIZA_INI_GENERICOS");
				
				final ArrayList<Genericos> listaGenericos = new ArrayList<Genericos>((ArrayList<Genericos>) lista);
				insertIndex=0;
				
				try
				{
					final int listaSize = listaGenericos.size();
					TransactionManager.callInTransaction (getHelper().getConnectionSource (), new Callable <Void> ()
					{
						public Void call () throws Exception 
						{
							for(Genericos g:listaGenericos)
							{
								
								try
								{
									enviaExtra_EnProcesoCreaEntidades(insertIndex++,listaSize,context,false, "");		
									getHelper().getGenericosDao().create(g);
								}
								catch (Exception ex)
								{
									ex.printStackTrace();
								}
							}
							enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(listaSize)+"|"+String.valueOf(listaSize)+"|"+"ACTUALIZAR");							
							return null;
						}
					});
				}
				catch (java.sql.SQLException e)
				{
					e.printStackTrace();
				}
				
					break;
			case 6:
				// Taxes load with the same transaction, per-item catch and closing message.
				enviaExtra_EnProcesoCreaEntidades(insertIndex++,lista.size(),context,true, "KEY_ACTUALIZA_INI_IMPUESTO");
				
				final ArrayList<Impuesto> listaImpuestos = new ArrayList<Impuesto>((ArrayList<Impuesto>) lista);
				insertIndex=0;
				
				try
				{
					final int listaSize = listaImpuestos.size();
					TransactionManager.callInTransaction (getHelper().getConnectionSource (), new Callable <Void> ()
					{
						public Void call () throws Exception 
						{
							for(Impuesto i:listaImpuestos)
							{
								try
								{
									enviaExtra_EnProcesoCreaEntidades(insertIndex++,listaSize,context,false, "");	
									getHelper().getImpuestoDao().create(i);
								}
								catch (Exception ex)
								{
									ex.printStackTrace();
								}
							}
							enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(listaSize)+"|"+String.valueOf(listaSize)+"|"+"ACTUALIZAR");							
							return null;
						}
					});
				}
				catch (java.sql.SQLException e)
				{
					e.printStackTrace();
				}
				
				break;
			case 7:
				// Generic lines load in a transaction but, like case 0, send no closing size|size
				// message after the loop.
				enviaExtra_EnProcesoCreaEntidades(insertIndex++,lista.size(),context,true, "KEY_ACTUALIZA_INI_LINEASGENERICOS");
				
				final ArrayList<LineasGenericos> listaLineasGenericos = new ArrayList<LineasGenericos>((ArrayList<LineasGenericos>) lista);
				insertIndex=0;
				try
				{
					final int listaSize = listaLineasGenericos.size();
					TransactionManager.callInTransaction (getHelper().getConnectionSource (), new Callable <Void> ()
					{
						public Void call () throws Exception 
						{
							for(LineasGenericos lg:listaLineasGenericos)
							{
								try
								{
									enviaExtra_EnProcesoCreaEntidades(insertIndex++,listaSize,context,false, "");	
									getHelper().getLineasGenericosDao().create(lg);
								}
								catch (Exception ex)
								{
									ex.printStackTrace();
								}
							}

							return null;
						}
					});
				}
				catch (java.sql.SQLException e)
				{
					e.printStackTrace();
				}
				
				break;	
			case 8:
				// No-purchase reasons load with the same scheme, including the closing message.
				enviaExtra_EnProcesoCreaEntidades(insertIndex++,lista.size(),context,true, "KEY_ACTUALIZA_INI_MOTIVONOCOMPRA");
				
				final ArrayList<MotivoNoCompra> listaMotivoNoCompra = new ArrayList<MotivoNoCompra>((ArrayList<MotivoNoCompra>) lista);
				insertIndex =0;
				
				try
				{
					final int listaSize = listaMotivoNoCompra.size();
					TransactionManager.callInTransaction (getHelper().getConnectionSource (), new Callable <Void> ()
					{
						public Void call () throws Exception 
						{
							for(MotivoNoCompra mnc:listaMotivoNoCompra)
							{
								try
								{
									enviaExtra_EnProcesoCreaEntidades(insertIndex++,listaSize,context,false, "");	
									getHelper().getMotivoNoCompraDao().create(mnc);
								}
								catch (Exception ex)
								{
									ex.printStackTrace();
								}
							}
							enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(listaSize)+"|"+String.valueOf(listaSize)+"|"+"ACTUALIZAR");							
							return null;
						}
					});
				}
				catch (java.sql.SQLException e)
				{
					e.printStackTrace();
				}
				
				break;		
			case 16:
				// An empty message makes the opening broadcast fall back to the
				// KEY_ACTUALIZA_INI_DATOSTRABAJO tag.
				enviaExtra_EnProcesoCreaEntidades(insertIndex++,lista.size(),context,true, "");
				insertIndex =0;
				ArrayList<RangoHorario> listaRangoHorario = new ArrayList<RangoHorario>((ArrayList<RangoHorario>) lista);

				// This case has no transaction, so each time-range insert commits on its own and a
				// later failure leaves earlier rows in place.
				for(RangoHorario rh:listaRangoHorario)
				{
					try
					{
						enviaExtra_EnProcesoCreaEntidades(insertIndex++,listaRangoHorario.size(),context,false);
						getHelper().getRangoHorarioDao().create(rh);
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}			
				break;	
			case 10:
				// Talonarios reset the counter before copying the list; the order does not matter
				// because the copy does not use insertIndex.
				enviaExtra_EnProcesoCreaEntidades(insertIndex++,lista.size(),context,true, "KEY_ACTUALIZA_INI_TALONARIOS");
				insertIndex=0;
				final ArrayList<Talonarios> listaTalonarios = new ArrayList<Talonarios>((ArrayList<Talonarios>) lista);
				
				try
				{
					final int listaSize = listaTalonarios.size();
					TransactionManager.callInTransaction (getHelper().getConnectionSource (), new Callable <Void> ()
					{
						public Void call () throws Exception 
						{
							for(Talonarios t:listaTalonarios)
							{
								try
								{
									enviaExtra_EnProcesoCreaEntidades(insertIndex++,listaSize,context,false, "");	
									getHelper().getTalonariosDao().create(t);
								}
								catch (Exception ex)
								{
									ex.printStackTrace();
								}
							}
							enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(listaSize)+"|"+String.valueOf(listaSize)+"|"+"ACTUALIZAR");							
							return null;
						}
					});
				}
				catch (java.sql.SQLException e)
				{
					e.printStackTrace();
				}				
				break;	
			case 11:
				// Exchange rates load with the same scheme; the outer catch here takes any
				// Exception rather than only SQLException.
				enviaExtra_EnProcesoCreaEntidades(insertIndex++,lista.size(),context,true, "KEY_ACTUALIZA_INI_TIPOSCAMBIO");
				insertIndex=0;
				final ArrayList<TiposDeCambio> listaTiposCambio = new ArrayList<TiposDeCambio>((ArrayList<TiposDeCambio>) lista);
				
				try
				{
					final int listaSize = listaTiposCambio.size();
					TransactionManager.callInTransaction (getHelper().getConnectionSource (), new Callable <Void> ()
					{
						public Void call () throws Exception 
						{
							for(TiposDeCambio tc:listaTiposCambio)
							{
								try
								{
									enviaExtra_EnProcesoCreaEntidades(insertIndex++,listaSize,context,false, "");	
									getHelper().getTiposDeCambioDao().create(tc);
								}
								catch (Exception ex)
								{
									ex.printStackTrace();
								}
							}
							enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(listaSize)+"|"+String.valueOf(listaSize)+"|"+"ACTUALIZAR");							
							return null;
						}
					});
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}	

				break;
			case 14:
				// Bonus lists load with the same transaction, per-item catch and closing message.
				enviaExtra_EnProcesoCreaEntidades(insertIndex++,lista.size(),context,true, "KEY_ACTUALIZA_INI_BONIFICACION");
				insertIndex=0;
				final ArrayList<ListaBonificacion> listaBonificacion = new ArrayList<ListaBonificacion>((ArrayList<ListaBonificacion>) lista);
				
				try
				{
					final int listaSize = listaBonificacion.size();
					TransactionManager.callInTransaction (getHelper().getConnectionSource (), new Callable <Void> ()
					{
						public Void call () throws Exception 
						{
							for(ListaBonificacion lb:listaBonificacion)
							{
								try
								{
									enviaExtra_EnProcesoCreaEntidades(insertIndex++,listaSize,context,false, "");	
									getHelper().getListaBonificacionDao().create(lb);
								}
								catch (Exception ex)
								{
									ex.printStackTrace();
								}
							}
							enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(listaSize)+"|"+String.valueOf(listaSize)+"|"+"ACTUALIZAR");							
							return null;
						}
					});
				}
				catch (java.sql.SQLException e)
				{
					e.printStackTrace();
				}				
				break;	
				
			case 15:
				// Price lists load in a transaction without a closing size|size message, like
				// cases 0 and 7.
				enviaExtra_EnProcesoCreaEntidades(insertIndex++,lista.size(),context,true, "KEY_ACTUALIZA_INI_LISTADEPRECIO");
				insertIndex=0;
				final ArrayList<ListaPrecio> listaListaPrecio = new ArrayList<ListaPrecio>((ArrayList<ListaPrecio>) lista);
				
				try
				{
					final int listaSize = listaListaPrecio.size();
					TransactionManager.callInTransaction (getHelper().getConnectionSource (), new Callable <Void> ()
					{
						public Void call () throws Exception 
						{
							for(ListaPrecio lp:listaListaPrecio)
							{
								try
								{
									enviaExtra_EnProcesoCreaEntidades(insertIndex++,listaSize,context,false, "");	
									getHelper().getListaPrecioDao().create(lp);
								}
								catch (Exception ex)
								{
									ex.printStackTrace();
								}
							}

							return null;
						}
					});
				}
				catch (java.sql.SQLException e)
				{
					e.printStackTrace();
				}
				
				break;
				
			case 20:
				// Provinces load with the same scheme as case 2, including the closing message.
				enviaExtra_EnProcesoCreaEntidades(insertIndex++,lista.size(),context,true, "KEY_ACTUALIZA_INI_PROVINCIA");
				insertIndex=0;
				final ArrayList<Provincia> listaProvincias = new ArrayList<Provincia>((ArrayList<Provincia>) lista);
				try
				{
					final int listaSize = listaProvincias.size();
					TransactionManager.callInTransaction (getHelper().getConnectionSource (), new Callable <Void> ()
					{
						public Void call () throws Exception 
						{
							for(Provincia pv:listaProvincias)
							{
								try
								{
									enviaExtra_EnProcesoCreaEntidades(insertIndex++,listaSize,context,false, "");	
									getHelper().getProvinciaDao().create(pv);
								}
								catch (Exception ex)
								{
									ex.printStackTrace();
								}
							}	
							enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(listaSize)+"|"+String.valueOf(listaSize)+"|"+"ACTUALIZAR");							
							return null;
						}
					});
				}
				catch (java.sql.SQLException e)
				{
					e.printStackTrace();
				}	
									
				break;
			case 21:
				// Localities start with the KEY_ACTUALIZA_INI_LOCALIDAD tag; the per-item calls
				// use the four-argument overload, which sends the same progress messages.
				enviaExtra_EnProcesoCreaEntidades(insertIndex++,lista.size(),context,true, "KEY_ACTUALIZA_INI_LOCALIDAD");
				insertIndex=0;				
				final ArrayList<Localidad> listaLocalidad = new ArrayList<Localidad>((ArrayList<Localidad>) lista);				
				try
				{
					final int listaSize = listaLocalidad.size();
					TransactionManager.callInTransaction (getHelper().getConnectionSource (), new Callable <Void> ()
					{
						public Void call () throws Exception 
						{
							for(Localidad lc:listaLocalidad)
							{
								try
								{
									enviaExtra_EnProcesoCreaEntidades(insertIndex++,listaSize,context,false);	
									getHelper().getLocalidadDao().create(lc);
								}
								catch (Exception ex)
								{
									ex.printStackTrace();
								}
							}	
							enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(listaSize)+"|"+String.valueOf(listaSize)+"|"+"ACTUALIZAR");							
							return null;
						}
					});
				}
				catch (java.sql.SQLException e)
				{
					e.printStackTrace();
				}	
				break;
				
			case 33:
				// Promotions load with the same scheme and closing message; the table is not
				// cleared here, so callers use borrarPromociones first when replacing them.
				enviaExtra_EnProcesoCreaEntidades(insertIndex++,lista.size(),context,true, "KEY_ACTUALIZA_INI_PROMOCIONES");
				insertIndex=0;				
				final ArrayList<PromocionesDao> listaPromociones = new ArrayList<PromocionesDao>((ArrayList<PromocionesDao>) lista);				
				try
				{
					final int listaSize = listaPromociones.size();
					TransactionManager.callInTransaction (getHelper().getConnectionSource (), new Callable <Void> ()
					{
						public Void call () throws Exception 
						{
							for(PromocionesDao pr:listaPromociones)
							{
								try
								{
									enviaExtra_EnProcesoCreaEntidades(insertIndex++,listaSize,context,false, "");	
									getHelper().getPromocionesDao().create(pr);
								}
								catch (Exception ex)
								{
									ex.printStackTrace();
								}
							}	
							enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(listaSize)+"|"+String.valueOf(listaSize)+"|"+"ACTUALIZAR");							
							return null;
						}
					});
				}
				catch (java.sql.SQLException e)
				{
					e.printStackTrace();
				}
			
				break;
				
			case 35:
				
				// The whole case, including the list cast, sits inside one try that catches any
				// Exception, so a wrong element type is printed instead of propagating.
				try
				{
					enviaExtra_EnProcesoCreaEntidades(insertIndex++,lista.size(),context,true, "KEY_ACTUALIZA_INI_ACCIONCLIENTE");
					insertIndex=0;				
					final ArrayList<PromocionesCliente> listaAccionesCliente= new ArrayList<PromocionesCliente>((ArrayList<PromocionesCliente>) lista);				
					
					final int listaSize = listaAccionesCliente.size();
										
					TransactionManager.callInTransaction (getHelper().getConnectionSource (), new Callable <Void> ()
					{
						public Void call () throws Exception 
						{
							for (PromocionesCliente lb : listaAccionesCliente)
							{
								try
								{
									enviaExtra_EnProcesoCreaEntidades(insertIndex++,listaSize,context,false, "");	
									// Rows are inserted as given, with no check for an existing
									// idcliente and codpromo pair, unlike crearPromocionesCliente.
									getHelper().getPromocionesClienteDao().create(lb);
								}
								catch (Exception ex)
								{
									ex.printStackTrace();
								}
							}							
							enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(listaSize)+"|"+String.valueOf(listaSize)+"|"+"ACTUALIZAR");
							return null;
						}						
					});					
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			
				break;	
			case 37:
				try
				{
					enviaExtra_EnProcesoCreaEntidades(insertIndex++,lista.size(),context,true, "KEY_ACTUALIZA_INI_PARAMGPS");
					insertIndex=0;				
					final ArrayList<ParametrosGpsDao> listaParaGPSDao= new ArrayList<ParametrosGpsDao>((ArrayList<ParametrosGpsDao>) lista);								
					final int listaSize = listaParaGPSDao.size();										
					TransactionManager.callInTransaction (getHelper().getConnectionSource (), new Callable <Void> ()
					{
						public Void call () throws Exception 
						{
							// The GPS parameter table is rebuilt inside the transaction before the
							// inserts, so the new list replaces whatever rows were there.
							helper.reCreateTable(37);
							for (ParametrosGpsDao lb : listaParaGPSDao)
							{
								try
								{
									enviaExtra_EnProcesoCreaEntidades(insertIndex++,listaSize,context,false, "");	
									getHelper().getParametrosGpsDao().create(lb);
								}
								catch (Exception ex)
								{
									ex.printStackTrace();
								}
							}							
							enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(listaSize)+"|"+String.valueOf(listaSize)+"|"+"ACTUALIZAR");
							return null;
						}						
					});					
				}
				catch (java.sql.SQLException e)
				{
					e.printStackTrace();
				}
			
				break;	
				

			
			// Other codes, including 3, 9, 12 and 13, insert nothing; those tables are loaded by
			// the dedicated crear* methods.
			default:
				break;
			}
			// Requests a garbage collection after each load, when the temporary list copies are no
			// longer referenced.
			System.gc();
		}		
		
		/**
		 * Four-argument form used for RangoHorario and Localidad rows; it always tags the opening
		 * message KEY_ACTUALIZA_INI_DATOSTRABAJO.
		 */
		private void enviaExtra_EnProcesoCreaEntidades (int i, int max, Context context, boolean primeraVez)
		{		
			
			if (primeraVez)enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", "1"+"|"+String.valueOf(max)+"|"+"KEY_ACTUALIZA_INI_DATOSTRABAJO");
			else		
			{
				// The post-increment tests the old value but sends the new one: i 0 sends 1, i 10
				// sends 11, and i 9 sends nothing.
				if(i++%10 ==0) enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(i)+"|"+String.valueOf(max)+"|"+"ACTUALIZAR");
			}
		}	
		
		private void enviaExtra_EnProcesoCreaEntidades (int i, int max, Context context, boolean primeraVez, String mensaje)
		{		
			
			// A null or empty message falls back to the KEY_ACTUALIZA_INI_DATOSTRABAJO tag;
			// otherwise the caller's tag follows 1|max.
			if (primeraVez)enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", "1"+"|"+String.valueOf(max)+"|"+(mensaje == null || mensaje.equals("") ? "KEY_ACTUALIZA_INI_DATOSTRABAJO":mensaje));
			else		
			{
				if(i++%10 ==0) enviarBroadcast(context, "KEY_BROADCAST_ACTUALIZAR", "KEY_BROADCAST_ACTUALIZAR_INSERTANDODATOS", String.valueOf(i)+"|"+String.valueOf(max)+"|"+"ACTUALIZAR");
			}
		}	
	
		public void agregarCabecera(Cabecera cabecera)
		{
			try
			{
				// Failures are printed and the header is not stored.
				getHelper().getCabeceraDao().create(cabecera);					
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		/**
		 * Headers with status 1; an empty list is returned if the query throws.
		 */
		public List<Cabecera> obtenerCabeceraPendientesDeEnvio()
		{
			ArrayList<Cabecera> clientesPendientes = new ArrayList<Cabecera>();
	     	 
	     	try 
			{
	     		return getHelper().getCabeceraDao().queryForEq("status", 1);
	     	}        	
	     	catch (Exception e) 
	     	{
	     		try 
				{
	     			e.printStackTrace();
				} 
				catch (Exception e1) 
				{
					e1.printStackTrace();
				}
	     		return clientesPendientes;
	     	}        	
		}
		
		/**
		 * Headers whose msj column is non-null and not empty; an empty list is returned on
		 * failure.
		 */
		public List<Cabecera> obtenerCabecerasConError() 
		{
			List<Cabecera> cabeceras = new ArrayList<Cabecera>();
			try
			{
				QueryBuilder<Cabecera, Integer> queryBuilder = getHelper().getCabeceraDao().queryBuilder();
				queryBuilder.where().isNotNull("msj").and().ne("msj", "");
				PreparedQuery<Cabecera> preparedQuery = queryBuilder.prepare();			    
				
				cabeceras = getHelper().getCabeceraDao().query(preparedQuery);

			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}

			return cabeceras;
		}			
		
		/**
		 * Headers with status 1, 2 or 3, joined by OR; an empty list is returned on failure.
		 */
		public List<Cabecera> obtenerCabeceraPendientesDeEnvioYEnviados()
		{
			List<Cabecera> listaRetorno = new ArrayList<Cabecera>();
	     	 
	     	try 
			{
	     		QueryBuilder<Cabecera, Integer> queryBuilder = getHelper().getCabeceraDao().queryBuilder();
	     		queryBuilder.where().eq("status", 1).or().eq("status", 2).or().eq("status", 3);
	     		PreparedQuery<Cabecera> preparedQuery = queryBuilder.prepare();			    
				listaRetorno = getHelper().getCabeceraDao().query(preparedQuery);
	     	}        	
	     	catch (Exception e) 
	     	{
	     		try 
				{
	     			e.printStackTrace();
				} 
				catch (Exception e1) 
				{
					e1.printStackTrace();					
				}
	     	}  
	     	
	     	return listaRetorno;
		}	
		
		/**
		 * Every header; exceptions are swallowed without printing and an empty list is returned.
		 */
		public List<Cabecera> obtenerTodasCabeceras ()
		{
			List<Cabecera> listaRetorno = new ArrayList<Cabecera>();
	     	 
	     	try 
			{	     		
	     		listaRetorno = getHelper().getCabeceraDao().queryForAll();
	     	}        	
	     	catch (Exception e) 
	     	{	     		
	     	}  	     	
	     	return listaRetorno;
		}	
		
		/**
		 * Synchronized on the header object, so only callers sharing that instance are serialized;
		 * the result is true for both create and update and false only when an exception occurs.
		 */
		public boolean updateOrCreateCabecera(Cabecera cabecera)
		{
			synchronized (cabecera) 
			{
				boolean result = true;
				
				try 
				{
					getHelper().getCabeceraDao().createOrUpdate(cabecera);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					result = false;
				}

				return result;		
			}
		}
		
		
		/**
		 * Vacía la tabla de Cabeceras
		 */
		public void borrarCabecera()
		{

			try 
			{
				// Code 19 resets the header table; headers are not bulk-loaded through
				// creaListaEntidades.
				helper.reCreateTable(19);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}		
		
		/** Obtiene la lista de cabeceras no eliminadas que posean el mismo dia de visita que el recibido*/
		public List<Cabecera>obtenerListaCabecerasPorVisita(DiaVisita visita)
		{
			List<Cabecera> listaRetorno = new ArrayList<Cabecera>();
			
	     	try
			{
				List<Cabecera> listaCab = getHelper().getCabeceraDao().queryForAll();
				
				if (listaCab != null && listaCab.size()>0)
				{
					for (Cabecera cab: listaCab)
					{
						if(cab.getDiaVisita().getCod().equals(visita.getCod()) && cab.getEliminado() == 0)
						{
							listaRetorno.add(cab);
						}
					} 
				}
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				return new ArrayList<Cabecera> ();
			}			
			 
			return listaRetorno;			
		}

		/**
		 * Synchronized on this manager; returns null when the id is absent or the query fails.
		 */
		public synchronized Cabecera obtenerCabeceraxId(int idCabecera) 
		{
			Cabecera cabeceras = null;
			try
			{
				cabeceras = getHelper().getCabeceraDao().queryForId(idCabecera);

			} 
			catch (Exception e) 
			{
				return cabeceras;
			}

			return cabeceras;
		}
		
		/**
		 * Physical delete returning the rows removed; 0 means either no such header or a failed
		 * delete, which the caller cannot tell apart.
		 */
		public int eliminarCabeceraxId(int idCabecera)
		{
			int rta = 0;
			try
			{
				
				DeleteBuilder<Cabecera, Integer> deleteBuilder = getHelper().getCabeceraDao().deleteBuilder();
				deleteBuilder.where().eq("id", idCabecera);	
				rta = getHelper().getCabeceraDao().delete(deleteBuilder.prepare());
				
			} 
			catch (SQLException e) 
			{
				e.printStackTrace();
			}

			return rta;
		}
		
		/**
		 * Obtiene las cabeceras que cumplan con las condiciones de id de cliente y sean filtradas por la condicion de eliminadas
		 * 
		 * @param pCliente cliente cuyo codigo se utilizara en la condicion
		 * @return List<Cabecera> lista con las cabeceras que cumplan con las dos condiciones mencionadas
		 */
		
		public List <Cabecera> obtenerListaCabecerasxCliente (Cliente pCliente)
		{
			List <Cabecera> cabeceras = null;
			
			try
			{

				QueryBuilder<Cabecera, Integer> qb = getHelper().getCabeceraDao().queryBuilder();
				// Filters on the header's own cli column, compared with the client's cli value; a
				// null pCliente throws here and the catch returns an empty list.
				qb.where().eq("eliminado", 0).and().eq("cli", pCliente.getCli());

				PreparedQuery<Cabecera> preparedQuery = qb.prepare();
			    cabeceras = getHelper().getCabeceraDao().query(preparedQuery);		    
			    
			}				
			catch (Exception e)
			{
				e.printStackTrace();
				return new ArrayList<Cabecera>();
			}
			
			return cabeceras;
		}
		
		/** Se obtiene la ultima (mayor) cabecera  de un talonario
		 * 
		 * @param pTalonario
		 * @return
		 */
		
		public Cabecera obtenerCabeceraPorTalonario(Talonarios pTalonario)
		{
			// The initial list and empty header are placeholders; every path below returns either
			// a found header or a new empty one.
			List<Cabecera> clienteCabeceraList = new ArrayList<Cabecera>();	
			Cabecera cab = new Cabecera();
			
			try
			{
				// Descending order on nroped puts the highest order number first, so the first row
				// is the latest non-deleted header of this talonario.
				QueryBuilder<Cabecera, Integer> qb = getHelper().getCabeceraDao().queryBuilder().orderBy("nroped", false);
				Where<Cabecera, Integer> where = qb.where();
				where.eq("eliminado", 0);
				where.and();
				where.eq("talonario_id", pTalonario.getId());

			    PreparedQuery<Cabecera> preparedQuery = qb.prepare();		    
			    clienteCabeceraList = getHelper().getCabeceraDao().query(preparedQuery);
			    
			    if (clienteCabeceraList != null && clienteCabeceraList.size() > 0) 
				{
					cab = clienteCabeceraList.get(0); /** retornamos la de mayor numero*/
				}
			    else return new Cabecera();		    
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return new Cabecera();
			}
			return cab;
		}
		
		/**
		 * Next number to use: the highest non-deleted nroped plus one, the talonario's pno when it
		 * has no headers yet, or 1 on error. Example: highest 57 gives 58.
		 */
		public int obtenerProxNumTalonario (Talonarios pTalonario)
		{
			List<Cabecera> clienteCabeceraList = new ArrayList<Cabecera>();	
			Cabecera cab = new Cabecera();			
			try
			{
				QueryBuilder<Cabecera, Integer> qb = getHelper().getCabeceraDao().queryBuilder().orderBy("nroped", false);
				Where<Cabecera, Integer> where = qb.where();
				where.eq("eliminado", 0);
				where.and();
				where.eq("talonario_id", pTalonario.getId());

			    PreparedQuery<Cabecera> preparedQuery = qb.prepare();		    
			    clienteCabeceraList = getHelper().getCabeceraDao().query(preparedQuery);
			    
			    if (clienteCabeceraList != null && clienteCabeceraList.size() > 0) 
				{
					cab = clienteCabeceraList.get(0); /** retornamos la de mayor numero*/
					// Only non-deleted headers count, so soft-deleting the latest header lets its
					// number come back as the next one.
					return cab.getNroped()+1;
				}
			    else return pTalonario.getPno();		    
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return 1;
			}	
		}
		
		/**
		 * Same query as obtenerProxNumTalonario but returns the highest nroped itself; with no
		 * headers both methods return pno, and on error both return 1.
		 */
		public int obtenerActualNumTalonario (Talonarios pTalonario)
		{
			List<Cabecera> clienteCabeceraList = new ArrayList<Cabecera>();	
			Cabecera cab = new Cabecera();			
			try
			{
				QueryBuilder<Cabecera, Integer> qb = getHelper().getCabeceraDao().queryBuilder().orderBy("nroped", false);
				Where<Cabecera, Integer> where = qb.where();
				where.eq("eliminado", 0);
				where.and();
				where.eq("talonario_id", pTalonario.getId());

			    PreparedQuery<Cabecera> preparedQuery = qb.prepare();		    
			    clienteCabeceraList = getHelper().getCabeceraDao().query(preparedQuery);
			    
			    if (clienteCabeceraList != null && clienteCabeceraList.size() > 0) 
				{
					cab = clienteCabeceraList.get(0); /** retornamos la de mayor numero*/
					return cab.getNroped();
				}
			    else return pTalonario.getPno();		    
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return 1;
			}		
		}
		
		/**
		 * Soft-deletes a header by setting eliminado to 1 and also soft-deletes its order lines;
		 * returns the rows updated or -1 when the update throws.
		 */
		public int eliminarCabeceraxId_logico(int idCabecera)
		{
			int rta = 0;
			UpdateBuilder<Cabecera, Integer> updateBuilder = getHelper().getCabeceraDao().updateBuilder();
			try 
			{
				updateBuilder.updateColumnValue("eliminado", 1);
				updateBuilder.where().eq("id", idCabecera);
				// Lines are marked before the header update runs; their -1 result is ignored, so
				// the header is still marked even if marking the lines failed.
				borrarLineaPedidoPorIdCab(idCabecera);
				rta = updateBuilder.update();
				
			} 
			catch (SQLException e) 
			{
				e.printStackTrace();
				rta = -1;
			}
			return rta;
		}
		
		/**
		 * Scans every header in Java and soft-deletes those belonging to the client, returning 1
		 * when the scan completes.
		 */
		public int borrarCabeceraXCliente_logico(int pIdCliente)
		{
			
			try
			{

				List<Cabecera> cabPorClie = getHelper().getCabeceraDao().queryForAll();
				
				if (cabPorClie != null && cabPorClie.size()> 0)
				{
					for (Cabecera cab: cabPorClie)
					{
						try 
						{
							// Reaching any header whose cli is 0 ends the method with 0 at that
							// point, leaving the remaining headers unprocessed.
							if (cab.getCli() ==  0) return 0; 
							if (cab.getCli() == pIdCliente)
							{
								// Each match is re-read by id before being flagged and saved
								// through updateOrCreateCabecera; a per-row exception also ends
								// the method with 0.
								Cabecera eliminarCab = obtenerCabeceraxId(cab.getId());
								eliminarCab.setEliminado(1);
								updateOrCreateCabecera(eliminarCab);
							}
							
						} 
						catch (Exception e) 
						{
							return 0; 
						}					
					}
					
				}
				else return 0;
			} 
			catch (SQLException e) 
			{
				// Only the initial queryForAll reaches this catch; -1 therefore signals that the
				// headers could not be read at all.
				e.printStackTrace();
				return -1;
			}
			
			return 1;
		}
		
		/**
		 * Pedidos en estado iniciado (0) o pendiente (1) que no esten eliminados
		 * 	
		 * @return lista de cabeceras
		 */
		
		
		public List<Cabecera> obtenerCabeceraVDirectaPendientesOIniciadasNoEliminadas()
		{
			List<Cabecera> cabeceras = new ArrayList<Cabecera>();
			try
			{
				QueryBuilder<Cabecera, Integer> queryBuilder = getHelper().getCabeceraDao().queryBuilder();
				// Combines status 1 or 0 with eliminado 0 using ORMLite's chained or() and and()
				// in the order written.
				queryBuilder.where().eq("status",1).or().eq("status",0).and().eq("eliminado",0);
								
				PreparedQuery<Cabecera> preparedQuery = queryBuilder.prepare();			    
				
				cabeceras = getHelper().getCabeceraDao().query(preparedQuery);
				

			} 
			catch (Exception e) 
			{
				try
				{
					// The nested try only assigns a new list, so both branches give the same empty
					// result on failure.
					cabeceras = new ArrayList<Cabecera>();
				}
				catch (Exception e1) 
				{
					cabeceras = new ArrayList<Cabecera>();
				}
			}

			return cabeceras;
		}
		
		public List<Cabecera> obtenerCabeceraVDirectaPendientesOIniciadasConErrorNoEliminadas()
		{
			List<Cabecera> cabeceras = new ArrayList<Cabecera>();
			try
			{
				QueryBuilder<Cabecera, Integer> queryBuilder = getHelper().getCabeceraDao().queryBuilder();
				// Adds status 3 to the statuses of
				// obtenerCabeceraVDirectaPendientesOIniciadasNoEliminadas, chained in the same
				// way.
				queryBuilder.where().eq("status",1).or().eq("status",0).or().eq("status",3).and().eq("eliminado",0);
				
				PreparedQuery<Cabecera> preparedQuery = queryBuilder.prepare();			    
				
				cabeceras = getHelper().getCabeceraDao().query(preparedQuery);
				

			} 
			catch (Exception e) 
			{
				try
				{
					cabeceras = new ArrayList<Cabecera>();
				}
				catch (Exception e1) 
				{
					cabeceras = new ArrayList<Cabecera>();
				}
			}

			return cabeceras;
		}		
				
		public List<Cabecera> obtenerCabeceraVDirectaConErrorNoEliminadas()
		{
			List<Cabecera> cabeceras = new ArrayList<Cabecera>();
			try
			{
				QueryBuilder<Cabecera, Integer> queryBuilder = getHelper().getCabeceraDao().queryBuilder();
				// Headers with status 3 that are not deleted, have controlEnvio 1 and are flagged
				// pedidoweb; an empty list is returned on failure.
				queryBuilder.where().eq("status",3).and().eq("eliminado",0).and().eq("controlEnvio",1).and().eq("pedidoweb",true);
				
				PreparedQuery<Cabecera> preparedQuery = queryBuilder.prepare();			    
				
				cabeceras = getHelper().getCabeceraDao().query(preparedQuery);
				

			} 
			catch (Exception e) 
			{
				try
				{
					cabeceras = new ArrayList<Cabecera>();
				}
				catch (Exception e1) 
				{
					cabeceras = new ArrayList<Cabecera>();
				}
			}

			return cabeceras;
		}			
		
		public List<Cabecera> obtenerCabeceraVDirectaEnviadasNoEliminadas()
		{
			List<Cabecera> cabeceras = new ArrayList<Cabecera>();
			try
			{
				QueryBuilder<Cabecera, Integer> queryBuilder = getHelper().getCabeceraDao().queryBuilder();
				// Same filter as obtenerCabeceraVDirectaConErrorNoEliminadas but for status 2.
				queryBuilder.where().eq("status",2).and().eq("eliminado",0).and().eq("controlEnvio",1).and().eq("pedidoweb",true);
				
				PreparedQuery<Cabecera> preparedQuery = queryBuilder.prepare();			    
				
				cabeceras = getHelper().getCabeceraDao().query(preparedQuery);
				

			} 
			catch (Exception e) 
			{
				try
				{
					cabeceras = new ArrayList<Cabecera>();
				}
				catch (Exception e1) 
				{
					cabeceras = new ArrayList<Cabecera>();
				}
			}

			return cabeceras;
		}			

		
		/**
		 * Pedidos en estado iniciado (0) o pendiente (1) que no esten eliminados y con confirmaEnvio en true
		 * 	
		 * @return lista de cabeceras
		 */
		
		
		public List<Cabecera> obtenerCabeceraPendientesOIniciadasNoEliminadas()
		{
			List<Cabecera> cabeceras = new ArrayList<Cabecera>();
			try
			{
				QueryBuilder<Cabecera, Integer> queryBuilder = getHelper().getCabeceraDao().queryBuilder();
				// Same status chain as the direct-sale variant, with a confirmaEnvio true
				// condition appended.
				queryBuilder.where().eq("status",1).or().eq("status",0).and().eq("eliminado",0).and().eq("confirmaEnvio",true);
								
				PreparedQuery<Cabecera> preparedQuery = queryBuilder.prepare();			    
				
				cabeceras = getHelper().getCabeceraDao().query(preparedQuery);
				

			} 
			catch (Exception e) 
			{
				try
				{
					cabeceras = new ArrayList<Cabecera>();
				}
				catch (Exception e1) 
				{
					cabeceras = new ArrayList<Cabecera>();
				}
			}

			return cabeceras;
		}		
		
		public List<Cabecera> obtenerCabeceraPendientesOIniciadasConErrorNoEliminadas()
		{
			List<Cabecera> cabeceras = new ArrayList<Cabecera>();
			try
			{
				QueryBuilder<Cabecera, Integer> queryBuilder = getHelper().getCabeceraDao().queryBuilder();
				// Status 1, 0 or 3 chain with the eliminado 0 and confirmaEnvio true conditions
				// appended.
				queryBuilder.where().eq("status",1).or().eq("status",0).or().eq("status",3).and().eq("eliminado",0).and().eq("confirmaEnvio",true);
				
				PreparedQuery<Cabecera> preparedQuery = queryBuilder.prepare();			    
				
				cabeceras = getHelper().getCabeceraDao().query(preparedQuery);
				

			} 
			catch (Exception e) 
			{
				try
				{
					cabeceras = new ArrayList<Cabecera>();
				}
				catch (Exception e1) 
				{
					cabeceras = new ArrayList<Cabecera>();
				}
			}

			return cabeceras;
		}		
		
		public List<Cabecera> obtenerCabeceraConErrorNoEliminadas()
		{
			List<Cabecera> cabeceras = new ArrayList<Cabecera>();
			try
			{
				QueryBuilder<Cabecera, Integer> queryBuilder = getHelper().getCabeceraDao().queryBuilder();
				// Error headers (status 3) that are not deleted, with no controlEnvio or pedidoweb
				// filter.
				queryBuilder.where().eq("status",3).and().eq("eliminado",0);
				
				PreparedQuery<Cabecera> preparedQuery = queryBuilder.prepare();			    
				
				cabeceras = getHelper().getCabeceraDao().query(preparedQuery);
				

			} 
			catch (Exception e) 
			{
				try
				{
					cabeceras = new ArrayList<Cabecera>();
				}
				catch (Exception e1) 
				{
					cabeceras = new ArrayList<Cabecera>();
				}
			}

			return cabeceras;
		}	
		
		// ############################## L I N E A S D E P E D I D O 	################################
		public void agregarLineaPedido(LineaPedido lineaPedido)
		{
			try
			{
				// Synchronizing on the line object only serializes callers that share that
				// instance; insert failures are printed and dropped.
				synchronized (lineaPedido)
				{
					getHelper().getLineaPedidoDao().create(lineaPedido);
				}
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		public void actualizarLineaPedido (LineaPedido lineaPedido)
		{
			try
			{
				synchronized (lineaPedido) 
				{
					// update needs the line's id to exist; a line that was never inserted changes
					// nothing and raises no error here.
					getHelper().getLineaPedidoDao().update(lineaPedido);
				}
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		public boolean updateLineaPedido(LineaPedido linea)
		{
			// True only when an existing line was updated; a fresh insert or an exception yields
			// false. borrarLineaPedidoPorIdCab and borrarLineaPedidoxId soft-delete through this
			// method.
			synchronized (linea) 
			{
				boolean actualiza = false;
				
				try 
				{
					CreateOrUpdateStatus status = getHelper().getLineaPedidoDao().createOrUpdate(linea);
					actualiza = status.isUpdated();
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					return actualiza;
				}
				
				if (actualiza) return true;
				else return false;		
			}
		}		
		
		/**
		 * Busca en la base de DATOS si EXISTE una linea de pedido con la misma Cabecera, Articulo y bonificacion
		 * Si la encuentra devuelve TRUE de lo contrario FALSE
		 * 
		 * @param cabecera objeto entidad {@link Cabecera}. 
		 * @param articulo objeto entidad {@link Articulo}. 
		 * @param bonificacion {@link String}
		 * @param tipoOperacion operacion realizada 
		 * 
		 * @return boolean Si LA ENCUENTRA devuelve TRUE de lo contrario FALSE
		 * 
		 * */
		public boolean validarExistenciaLineaPedido(Cabecera cabecera, Articulo articulo,String bonificacion,String tipoOperacion)
		{
		
			try
			{
				// The SQL part narrows to non-deleted lines with the article's code and the same
				// bonus, across every header; the header and operation type are checked in Java
				// below.
				QueryBuilder<LineaPedido, Integer> queryBuilder = getHelper().getLineaPedidoDao().queryBuilder();
				queryBuilder.where().eq("eliminado", 0).and().eq("codigo",articulo.getCod()).
				and().eq("bonificacion", bonificacion);
				
				List<LineaPedido> lineaPedidoBD = queryBuilder.query();
				
				if ( lineaPedidoBD != null && lineaPedidoBD.size() > 0)
				{
					boolean existeArticulo=false;
					//-------------- VALIDACION DE CODIGO + BONIFICACION -------------
					for (  LineaPedido lPedido: lineaPedidoBD)
					{
						// Only lines belonging to the given header count.
						if (lPedido.getCabecera().getId() == cabecera.getId())
						{
							// A line matches when both operation types are null, when they are
							// equal, or when the argument is null and the stored type is "W".
							// Examples: argument null with stored "W" matches; argument "W" with
							// stored null does not.
							if((tipoOperacion == null && lPedido.getTipoOperacion() == null) || (tipoOperacion != null && tipoOperacion.equals(lPedido.getTipoOperacion())) || (tipoOperacion == null && lPedido.getTipoOperacion().equals("W")))
							{
								existeArticulo = true;
								break;
							}														
						}						
					}					
					return existeArticulo;
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return false;
			}			
			// Reached when the query found no candidate lines at all.
			return false;
		}		
		

		public List<LineaPedido> obtenerLineaPedidoPorCabecera(Cabecera cabecera) 
		{
			List<LineaPedido> pedidos = new ArrayList<LineaPedido>();
			try
			{
				// Loads every order line and filters in Java by header id, keeping lines whose
				// eliminado is not 1; an empty list is returned on failure.
				List<LineaPedido> pedidosConsulta = getHelper().getLineaPedidoDao().queryForAll();

				if (pedidosConsulta != null && pedidosConsulta.size() > 0)
				{
					for ( LineaPedido l: pedidosConsulta)
					{
						if (l.getCabecera().getId() == cabecera.getId() && l.getEliminado()!=1) pedidos.add(l);
					}
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}

			return pedidos;
		}	
		
		/**
		 * Obtener las lineas no eliminadas de una cabecera
		 * @param idCab
		 * @return
		 */

		public List<LineaPedido> obtenerLineaPedidoPorIdCabecera(int idCab) 
		{			
			QueryBuilder<LineaPedido, Integer>  queryBuilder;
			try
			{
				// Queries the idCab column directly, unlike obtenerLineaPedidoPorCabecera, and
				// returns null instead of an empty list when the query fails.
				queryBuilder = getHelper().getLineaPedidoDao().queryBuilder();
				queryBuilder.where().eq("idCab", idCab).and().eq("eliminado", 0);	
				return queryBuilder.query();
				
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return null;
			}			
		}	
		
		/**
		 * Vacía la tabla de Linea de Pedido.
		 */

		public void borrarLineaPedido(){

			try 
			{
				// Code 18 resets the order-line table.
				helper.reCreateTable(18);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		public LineaPedido obtenerLineaPedido (int id_lineaPedido)
		{
			
			try
			{
				// queryForId returns null when the id is absent; a failure also yields null.
				return getHelper().getLineaPedidoDao().queryForId(id_lineaPedido);
				
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return null;
			}
		}
		
		
		public List<LineaPedido> obtenerTodasLineaPedido()
		{
			// Empty list on failure; deleted lines are included.
			List<LineaPedido> listaLineasPedido = new ArrayList<LineaPedido>();
			try
			{
				listaLineasPedido = getHelper().getLineaPedidoDao().queryForAll();
				
			} 
			catch (Exception e) 
			{
				e.printStackTrace();				
			}
			
			return listaLineasPedido;
			
		}
		
		/**
		 * Obtener la linea no eliminada por idLin e idCab
		 * @param idCab
		 * @param idLin
		 * @return
		 */
		public LineaPedido obtenerLineaPedidoPorIdLin (int idCab, int idLin)
		{
			// Starts as a new empty line, so a miss or failure returns that object rather than
			// null; callers must check its fields.
			LineaPedido linea = new LineaPedido();
			try
			{
				QueryBuilder<LineaPedido, Integer> qb = getHelper().getLineaPedidoDao().queryBuilder();
				// Only non-deleted lines with both the idLin and idCab values are considered, and
				// the first one returned is used.
				qb.where().eq("eliminado" , 0).and().eq("idLin", idLin).and().eq("idCab", idCab);
				PreparedQuery<LineaPedido> preparedQuery = qb.prepare();		    
				List<LineaPedido> lineasEncontradas = getHelper().getLineaPedidoDao().query(preparedQuery);		    
				linea= lineasEncontradas.get(0);
					    
			} 
			catch (Exception e) 
			{
				return linea;
			}
			
			return linea;
		}
		
		
		/**
		 * Physical delete of every line of the header, unlike borrarLineaPedidoPorIdCab, which
		 * only flags them.
		 */
		public void borrarLineaPedidoPorIdCabFisico(int idCab)
		{
			DeleteBuilder<LineaPedido, Integer> deleteBuilder;
			Dao<LineaPedido,Integer> lineaPedidoDao;
			try 
			{
				deleteBuilder = getHelper().getLineaPedidoDao().deleteBuilder();
				deleteBuilder.where().eq("idCab",idCab);
				lineaPedidoDao = getHelper().getLineaPedidoDao();
				lineaPedidoDao.delete(deleteBuilder.prepare());
				
			} 
			catch (SQLException e) 
			{
				e.printStackTrace();
			}		
			
		}	
		
		/**
		 * Soft-deletes every line of the header, including lines already flagged; returns 0
		 * whether or not any line existed, and -1 on exception.
		 */
		public int borrarLineaPedidoPorIdCab(int idCab)
		{
			LineaPedido eliminarLinea = null;
			try
			{
				QueryBuilder<LineaPedido, Integer>  queryBuilder = getHelper().getLineaPedidoDao().queryBuilder();		
				
				queryBuilder.where().eq("idCab" , idCab);		    
			    PreparedQuery<LineaPedido> preparedQuery = queryBuilder.prepare();		    
				List<LineaPedido> lineaSolicitada = getHelper().getLineaPedidoDao().query(preparedQuery);
				
				if (lineaSolicitada != null && lineaSolicitada.size()>0)
				{
					for (LineaPedido l:lineaSolicitada)
					{
						eliminarLinea = l;
						eliminarLinea.setEliminado(1);						
							// The update result is ignored, so a line whose save fails still
							// counts toward the 0 result.
							updateLineaPedido(eliminarLinea);							
					}
				}
				
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return -1;
			}
			
			return 0;
		}		
		
		/**
		 * Same soft-delete pattern for the header's combo lines; 0 for both found and not found,
		 * -1 on exception.
		 */
		public int borrarComboPorCabecera(int idCab)
		{
			ComboLineaPedido eliminarLinea = null;
			try
			{
				QueryBuilder<ComboLineaPedido, Integer>  queryBuilder = getHelper().getComboLineaPedidoDao().queryBuilder();		
				
				queryBuilder.where().eq("idCab" , idCab);		    
			    PreparedQuery<ComboLineaPedido> preparedQuery = queryBuilder.prepare();		    
				List<ComboLineaPedido> lineaSolicitada = getHelper().getComboLineaPedidoDao().query(preparedQuery);
				
				if(lineaSolicitada!=null && lineaSolicitada.size()>0)
				{
					for (ComboLineaPedido l:lineaSolicitada)
					{
						eliminarLinea = l;
						eliminarLinea.setEliminado(1);						
							updateComboLineaPedido(eliminarLinea);							
					}
					return 0;
				}
				
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return -1;
			}				
			return 0;
		}	

		/**
		 * Restricts the combo soft delete to a single idLin within the header; the return codes
		 * match borrarComboPorCabecera.
		 */
		public int borrarComboPorCabeceraPorIdLin(int idCab, int idLin)
		{
			ComboLineaPedido eliminarLinea = null;
			try
			{
				QueryBuilder<ComboLineaPedido, Integer>  queryBuilder = getHelper().getComboLineaPedidoDao().queryBuilder();		
				
				queryBuilder.where().eq("idCab" , idCab).and().eq("idLin", idLin);		    
			    PreparedQuery<ComboLineaPedido> preparedQuery = queryBuilder.prepare();		    
				List<ComboLineaPedido> lineaSolicitada = getHelper().getComboLineaPedidoDao().query(preparedQuery);
				
				if(lineaSolicitada!=null && lineaSolicitada.size()>0)
				{
					for (ComboLineaPedido l:lineaSolicitada)
					{
						eliminarLinea = l;
						eliminarLinea.setEliminado(1);						
							updateComboLineaPedido(eliminarLinea);							
					}
					return 0;
				}
				
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return -1;
			}				
			return 0;
		}			
		
		
		/**
		 * Soft-deletes the header's detail lines through updateDetalleLinea; 0 on success or when
		 * none exist, -1 on exception.
		 */
		public int borrarDetLineaPedidoPorCabecera(int idCab)
		{
			DetalleLinea eliminarLinea = null;
			try
			{
				QueryBuilder<DetalleLinea, Integer>  queryBuilder = getHelper().getDetalleLineaDao().queryBuilder();		
				
				queryBuilder.where().eq("idCab" , idCab);		    
			    PreparedQuery<DetalleLinea> preparedQuery = queryBuilder.prepare();		    
				List<DetalleLinea> lineaSolicitada = getHelper().getDetalleLineaDao().query(preparedQuery);
				
				if(lineaSolicitada!=null && lineaSolicitada.size()>0)
				{
					for (DetalleLinea l:lineaSolicitada)
					{
						eliminarLinea = l;
						eliminarLinea.setEliminado(1);						
							updateDetalleLinea(eliminarLinea);							
					}
					return 0;
				}
				
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return -1;
			}				
			return 0;
		}	

		/**
		 * Same as borrarDetLineaPedidoPorCabecera but limited to one idLin within the header.
		 */
		public int borrarDetLineaPedidoPorCabeceraPorIdLin(int idCab, int idLin)
		{
			DetalleLinea eliminarLinea = null;
			try
			{
				QueryBuilder<DetalleLinea, Integer>  queryBuilder = getHelper().getDetalleLineaDao().queryBuilder();		
				
				queryBuilder.where().eq("idCab" , idCab).and().eq("idLin" , idLin);		    
			    PreparedQuery<DetalleLinea> preparedQuery = queryBuilder.prepare();		    
				List<DetalleLinea> lineaSolicitada = getHelper().getDetalleLineaDao().query(preparedQuery);
				
				if(lineaSolicitada!=null && lineaSolicitada.size()>0)
				{
					for (DetalleLinea l:lineaSolicitada)
					{
						eliminarLinea = l;
						eliminarLinea.setEliminado(1);						
							updateDetalleLinea(eliminarLinea);							
					}
					return 0;
				}
				
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return -1;
			}				
			return 0;
		}		
		
		/**
		 * Returns 1 only when the line existed and was updated; a missing line makes setEliminado
		 * throw on null, which the catch turns into 0.
		 */
		public int borrarLineaPedidoxId(int idLinea)
		{
			int rta = 0;
			LineaPedido eliminarLinea = null;
			try
			{
				eliminarLinea = obtenerLineaPedido(idLinea);
				eliminarLinea.setEliminado(1);
				rta = updateLineaPedido(eliminarLinea) ? 1 : 0;
				
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				rta=0;
			}
			
			return rta;
		}
		
		// ############################## C O M B O L I N E A P E D I D O 	################################
		
/** Obtiene combolineapedido con id, @param id de combo lin pedido, idCab cabecera a la que pertenece */
		
		public ComboLineaPedido obtenerComboPorCabeceraYLineaPedido (int idCab, int id)
		{
			// Starts as an empty combo, and both a miss and a failure return a new empty object
			// rather than null.
			ComboLineaPedido linea = new ComboLineaPedido();
			try
			{
				QueryBuilder<ComboLineaPedido, Integer> qb = getHelper().getComboLineaPedidoDao().queryBuilder();
				// Filters on the combo row's own id together with its header and the non-deleted
				// flag.
				qb.where().eq("eliminado" , 0).and().eq("id", id).and().eq("idCab", idCab);
				PreparedQuery<ComboLineaPedido> preparedQuery = qb.prepare();		    
				List<ComboLineaPedido> lineasEncontradas = getHelper().getComboLineaPedidoDao().query(preparedQuery);		    
				linea= lineasEncontradas.get(0);
					    
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return new ComboLineaPedido();
			}
			
			
			return linea;
		}
		
		/** Obtiene los combolineapedido de una linea padre, @param idLinPadre linea padre, idCab cabecera de la linea que pertenece */
		public List<ComboLineaPedido> obtenerCombosPorIdPadre (int idLinPadre,int idCab) 
		{
			List<ComboLineaPedido> combos = new ArrayList<ComboLineaPedido>();
			try
			{
				QueryBuilder<ComboLineaPedido, Integer> qb = getHelper().getComboLineaPedidoDao().queryBuilder();
				// Combo rows hanging from the given parent line within the header, excluding
				// deleted ones; an empty list is returned on failure.
				qb.where().eq("eliminado" , 0).and().eq("idLinPadre", idLinPadre).and().eq("idCab",idCab);
				PreparedQuery<ComboLineaPedido> preparedQuery = qb.prepare();		    
				
				combos = getHelper().getComboLineaPedidoDao().query(preparedQuery);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return new ArrayList<ComboLineaPedido>();
			}		
			return combos;
		}	
	
		
		/**
		 * Vacía la tabla de ComboLinea de Pedido.
		 */

		public void borrarComboLineaPedido(){

			try 
			{
				// Code 22 resets the combo-line table.
				helper.reCreateTable(22);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		
	
		/**
		 * Guarda un registro en la entidad ComboLineaPedido.
		 * @param ComboLineaPedido objeto a ser modificado
		 * @return boolean TRUE si se actualizo
		 */
		
		public boolean updateComboLineaPedido(ComboLineaPedido linea)
		{
			boolean actualiza = false;
			
			try 
			{
				// True only when an existing combo row was updated; a new row or an exception
				// gives false.
				CreateOrUpdateStatus status = getHelper().getComboLineaPedidoDao().createOrUpdate(linea);
				actualiza = status.isUpdated();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return actualiza;
			}
			
			if (actualiza) return true;
			else return false;		
		}		
		
		/**
		 * Crea un registro en la entidad ComboLineaPedido.
		 * @param ComboLineaPedido objeto a ser creado
		 * @return boolean siempre FALSE
		 */
		
		public boolean createComboLineaPedido (ComboLineaPedido linea)
		{
			try 
			{
				// Failures are printed; the method returns false whether or not the insert
				// succeeded.
				getHelper().getComboLineaPedidoDao().create(linea);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
			
			return false;
		}		
		
		public Cabecera obtenerUltimaCabecera()
		{		
			List<Cabecera> cabeceras = new ArrayList<Cabecera>();
			Cabecera rcIns = null;
			try
			{
				// Descending id with limit 1 returns only the header with the highest id.
				QueryBuilder<Cabecera, Integer> qb = getHelper().getCabeceraDao().queryBuilder().orderBy("id", false).limit(1l);
				PreparedQuery<Cabecera> preparedQuery = qb.prepare();		    
				cabeceras = getHelper().getCabeceraDao().query(preparedQuery);
								
				// An empty table makes get(0) throw, and the catch returns null.
				rcIns = cabeceras.get(0);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				cabeceras = new ArrayList<Cabecera>();
				return null;
			}
			return rcIns;
		
		}
		
		
		/**
		 * 
		 * Elimina una cabecera de pedido de forma logica (Eliminado =1)	  
		 *  
		 * @param int id cabecera que se eliminara
		 * @return
		 */
		
		
		public void borrarPedidoCompleto (int idCabecera)
		{
			try
			{
				
				// Only the header is flagged; its order lines stay as they are, unlike
				// eliminarCabeceraxId_logico. A missing header makes setEliminado throw on null,
				// which is printed.
				Cabecera cabDestruir = obtenerCabeceraxId(idCabecera);
				cabDestruir.setEliminado(1);
				updateOrCreateCabecera(cabDestruir);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}		
		}
		
		/**
		 * 
		 * Permite obtener una lista de todos los objetos NoCompraCliente que esten en estado 1, 2 o 3	  
		 *  
		 * @return List<NoCompraCliente> lista con todos los objetos mencionados
		 */
			
		public List<NoCompraCliente> obtenerNoCompraClientePendientesDeEnvioYEnviados()
		{
			List<NoCompraCliente> listaRetorno = new ArrayList<NoCompraCliente>();
	     	 
	     	try 
			{
	     		QueryBuilder<NoCompraCliente, Integer> queryBuilder = getHelper().getNoCompraClienteDAO().queryBuilder();
	     		// Rows with status 1, 2 or 3 joined by OR; an empty list is returned on failure.
	     		queryBuilder.where().eq("status", 1).or().eq("status", 2).or().eq("status", 3);
	     		PreparedQuery<NoCompraCliente> preparedQuery = queryBuilder.prepare();			    
				listaRetorno = getHelper().getNoCompraClienteDAO().query(preparedQuery);
	     	}        	
	     	catch (Exception e) 
	     	{
	     		try 
				{
	     			e.printStackTrace();
	     			listaRetorno = new ArrayList<NoCompraCliente>();
				} 
				catch (Exception e1) 
				{
					e1.printStackTrace();					
					listaRetorno = new ArrayList<NoCompraCliente>();
				}
	     	}  
	     	
	     	return listaRetorno;
		}	
		
	/**
		* 
		* Permite obtener una lista de todos los objetos CLIENTE que esten en estado 1, 2 o 3	  
		*  
		* @return List<Cliente> lista con todos los objetos mencionados
		*/
		
		public List<Cliente> obtenerClientesPendientesDeEnvioyEnviados()
		{
			List<Cliente> listaRetorno = new ArrayList<Cliente>();
			try 
			{
				QueryBuilder<Cliente, Integer> queryBuilder = getHelper().getClienteDao().queryBuilder();
				// Clients with status 1, 2 or 3; failures return an empty list without printing.
				queryBuilder.where().eq("status", 1).or().eq("status", 2).or().eq("status", 3);
				PreparedQuery<Cliente> preparedQuery = queryBuilder.prepare();			    
				listaRetorno = getHelper().getClienteDao().query(preparedQuery);
			}        	
			catch (Exception e) 
			{
				try 
				{
					listaRetorno = new ArrayList<Cliente>();	
				} 
				catch (Exception e1) 
				{
					listaRetorno = new ArrayList<Cliente>();
				}
			}  
			
			return listaRetorno;
		}
		
	/**
		 * 
		 * Permite obtener una lista de todos los objetos Cliente que esten en estado 0, 1 o 3 y con confirmacion de envio en true
		 *  
		 * @return List<Cliente> lista con todos los objetos mencionados
		 */
		
		public List<Cliente> obtenerClientesPendientesDeEnvioConfirmado() 
		{
			List<Cliente> listaRetorno = new ArrayList<Cliente>();
			try 
			{
				QueryBuilder<Cliente, Integer> queryBuilder = getHelper().getClienteDao().queryBuilder();
				// Status 0, 1 or 3 chained by OR with the confirmaEnvio true condition appended
				// through and().
				queryBuilder.where().eq("status",0).or().eq("status",1).or().eq("status",3).and().eq("confirmaEnvio",true);
								
				PreparedQuery<Cliente> preparedQuery = queryBuilder.prepare();			    
				listaRetorno = getHelper().getClienteDao().query(preparedQuery);		
			} 
			catch (Exception e) 
			{
				try
				{
					listaRetorno = new ArrayList<Cliente>();
				}
				catch (Exception e1)
				{
					listaRetorno = new ArrayList<Cliente>();
				}
				
			}
			
			return listaRetorno;
		}
		
	/**
		 * 
		 * Permite obtener una lista de todos los objetos NoCompraCliente que esten en estado PENDIENTE (estado = 1) o INICIAL (estado = 0) y que no se encuentren eliminados pero que posean el confirmaEnvio en true
		 *  
		 * @return List<NoCompraCliente> lista con todos los objetos mencionados
		 */
		
		public List<NoCompraCliente> obtenerNoCompraClientePendientesDeEnvioOInicialNoEliminado()
		{
			List<NoCompraCliente> listaRetorno = new ArrayList<NoCompraCliente>();
	     	 
	     	try 
			{
	     		QueryBuilder<NoCompraCliente, Integer> queryBuilder = getHelper().getNoCompraClienteDAO().queryBuilder();
	     		// Status 1 or 0 chained with the eliminado 0 and confirmaEnvio true conditions.
	     		queryBuilder.where().eq("status",1).or().eq("status",0).and().eq("eliminado",0).and().eq("confirmaEnvio",true);
	     		PreparedQuery<NoCompraCliente> preparedQuery = queryBuilder.prepare();			    
				listaRetorno = getHelper().getNoCompraClienteDAO().query(preparedQuery);
	     	}        	
	     	catch (Exception e) 
	     	{
	     		try 
				{
	     			e.printStackTrace();
	     			listaRetorno = new ArrayList<NoCompraCliente>();
				} 
				catch (Exception e1) 
				{
					e1.printStackTrace();					
					listaRetorno = new ArrayList<NoCompraCliente>();
				}
	     	}    	
	     	return listaRetorno;
		}
		

		/**
		 * 
		 * Permite obtener una lista de todos los objetos NoCompraCliente con error (estado = 3) que no se encuentren eliminados
		 *  
		 * @return List<NoCompraCliente> lista con todos los objetos mencionados
		 */
		
		
		
		public List<NoCompraCliente> obtenerNoCompraClienteConErrorNoEliminado()
		{
			List<NoCompraCliente> listaRetorno = new ArrayList<NoCompraCliente>();
			
			try 
			{
				QueryBuilder<NoCompraCliente, Integer> queryBuilder = getHelper().getNoCompraClienteDAO().queryBuilder();
				// Error records (status 3) that are not deleted; an empty list is returned on
				// failure.
				queryBuilder.where().eq("status",3).and().eq("eliminado",0);
				PreparedQuery<NoCompraCliente> preparedQuery = queryBuilder.prepare();			    
				listaRetorno = getHelper().getNoCompraClienteDAO().query(preparedQuery);
			}        	
			catch (Exception e) 
			{
				try 
				{
					e.printStackTrace();
					listaRetorno = new ArrayList<NoCompraCliente>();
				} 
				catch (Exception e1) 
				{
					e1.printStackTrace();					
					listaRetorno = new ArrayList<NoCompraCliente>();
				}
			}    	
			return listaRetorno;
		}		
		
		public void reCreateAllTables ()
		{		
			
			try 
			{
				// Delegates to the helper and swallows any exception, so the caller cannot tell
				// whether the tables were rebuilt.
				helper.reCreateAllTables();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}

		}
		
		
		
		public void reCreateTablesGeneraParametro ()
		{		
			
			try 
			{
				// Delegates to the helper's reCreateTablesGeneraParametro, with any exception
				// printed and swallowed.
				helper.reCreateTablesGeneraParametro();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}

		}
		
		public List<LineaPedido> obtenerLineaPedidoX_idcab_idLin (int idCab, int idLin)
		{
			try
			{
				QueryBuilder<LineaPedido, Integer> qb = getHelper().getLineaPedidoDao().queryBuilder();
				// Non-deleted lines with both the idCab and idLin values; an empty list is
				// returned on failure.
				qb.where().eq("eliminado" , 0).and().eq("idCab",idCab).and().eq("idLin",idLin);
				PreparedQuery<LineaPedido> preparedQuery = qb.prepare();		    
				return getHelper().getLineaPedidoDao().query(preparedQuery);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return new ArrayList<LineaPedido>();
			}			
		}	
		
		public void guardarCobranzaCliente(Cobranza pCobranza) 
		{
			try
			{
				// createOrUpdate stores the collection as new or overwrites the row with the same
				// id; failures are only printed.
				getHelper().getCobranzaDao().createOrUpdate(pCobranza);
				
			}

			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
		}
		
		public void guardarDetalleCobranzaCliente(DetalleCobranza pDetCobranza) 
		{
			try
			{
				// Same create-or-overwrite behaviour for collection detail rows.
				getHelper().getDetalleCobranzaDao().createOrUpdate(pDetCobranza);
				
			}

			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
		}
		
		public Cobranza obtenerCobranzaxCliente(int pIdCliente) 
		{
			// The first collection for the client is returned; when there is none, or the query
			// fails, a new empty Cobranza is returned instead of null.
			Cobranza cobranzaObtener = new Cobranza();
			
			try
			{
				List<Cobranza> lista = getHelper().getCobranzaDao().queryForEq("cli", pIdCliente);
				cobranzaObtener = lista.get(0);
				return cobranzaObtener;
			} 
			catch (Exception e) 
			{
				return new Cobranza();
			}
		
		}
		
		public DetalleCobranza obtenerDetCobxCliente(int pIdCliente, String pIdCobranza) 
		{
			try
			{
				QueryBuilder<DetalleCobranza, Integer> qb = getHelper().getDetalleCobranzaDao().queryBuilder();
				// Matches the client and the cbt value together and returns the first row, or a
				// new empty DetalleCobranza when there is none.
				qb.where().eq("cli", pIdCliente).and().eq("cbt", pIdCobranza);
			    PreparedQuery<DetalleCobranza> preparedQuery = qb.prepare();		    
			   
				List<DetalleCobranza> lista = getHelper().getDetalleCobranzaDao().query(preparedQuery);				
				return lista.get(0);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return new DetalleCobranza();
			}
		
		}
		
		public List<DetalleCobranza> obtenerDetalleCobranzaxCliente(int cliente) 
		{
			try
			{
				
				// Returns null instead of an empty list when the query fails.
				return getHelper().getDetalleCobranzaDao().queryForEq("cli", cliente);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return null;
			}
		
		}		
		
		/**
		 * Detaches the client's detail rows by setting their cli to 0 instead of deleting them, so
		 * later lookups by this client no longer find them.
		 */
		public int borrarDetCobranzaPorCliente(int idCliente)
		{
			DetalleCobranza eliminarLinea = null;
			try
			{
				QueryBuilder<DetalleCobranza, Integer>  queryBuilder = getHelper().getDetalleCobranzaDao().queryBuilder();		
				
				queryBuilder.where().eq("cli" , idCliente);		    
			    PreparedQuery<DetalleCobranza> preparedQuery = queryBuilder.prepare();		    
				List<DetalleCobranza> lineaSolicitada = getHelper().getDetalleCobranzaDao().query(preparedQuery);
				
				if(lineaSolicitada!=null && lineaSolicitada.size()>0)
				{
					for (DetalleCobranza l:lineaSolicitada)
					{
						eliminarLinea = l;
						eliminarLinea.setCli(0);						
							// Saves each row through createOrUpdate; the boolean result is
							// ignored.
							updateDetalleCobranza(eliminarLinea);							
					}
					return 0;
				}
				
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return -1;
			}				
			return 0;
		}			
		
		public boolean updateCobranzaCliente(Cobranza cobranza)
		{
			boolean actualiza = false;
			
			try 
			{
				// True only when an existing collection was updated; a fresh insert or an
				// exception yields false.
				CreateOrUpdateStatus status = getHelper().getCobranzaDao().createOrUpdate(cobranza);
				actualiza = status.isUpdated();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return actualiza;
			}
			
			if (actualiza) return true;
			else return false;		
		}		
		
		/**
		 * Applies schema changes for one installed version number; each block tests equality with
		 * a distinct value, so a call runs at most one block.
		 */
		public void updateToVersion(int verInstalada){
			if (verInstalada == 8)
			{
				try
				{
					// These three statements share one try, so if the first fails the other two
					// and the idCab copy below are skipped.
					getHelper().getCabeceraDao().executeRawNoArgs("ALTER TABLE `cabecera` ADD COLUMN idcab int;");
					getHelper().getCabeceraDao().executeRawNoArgs("ALTER TABLE `cabecera` ADD COLUMN pedidoweb boolean;");
					getHelper().getCabeceraDao().executeRawNoArgs("ALTER TABLE `cabecera` ADD COLUMN nropedext String;");
					
					List<Cabecera> todaslaCabecera = obtenerTodasCabeceras();
					
					for (Cabecera cabecera:todaslaCabecera)
					{
						// Fills the new idCab column of every existing header with its own id and
						// saves it through updateOrCreateCabecera.
						cabecera.setIdCab(cabecera.getId());
						boolean rta = updateOrCreateCabecera(cabecera);
						
						System.out.println("#updateToVersion8:>"+rta);
						
					}
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			if (verInstalada == 10)
			{
				try
				{
					
					// Both statements share one try, so a failure of the first skips the second.
					getHelper().getCabeceraDao().executeRawNoArgs("ALTER TABLE `cabecera` ADD COLUMN controlEnvio int;");
					getHelper().getCabeceraDao().executeRawNoArgs("ALTER TABLE `detalle_linea` MODIFY COLUMN bonificacion float;");
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			if(verInstalada == 12)
			{
				try
				{					
					// Version 12 runs the same two statements as version 10, but in separate
					// tries, so the second runs even if the first fails.
					getHelper().getCabeceraDao().executeRawNoArgs("ALTER TABLE `cabecera` ADD COLUMN controlEnvio int;");
					
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
				
				try
				{					
					getHelper().getCabeceraDao().executeRawNoArgs("ALTER TABLE `detalle_linea` MODIFY COLUMN bonificacion float;");
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			
			
			if(verInstalada == 13)
			{
				try
				{					
					// Adds the cli column and then fills it for every header from its related
					// client.
					getHelper().getCabeceraDao().executeRawNoArgs("ALTER TABLE `cabecera` ADD COLUMN cli int;");					
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}

				List<Cabecera> todaslaCabecera = obtenerTodasCabeceras();
				
				for (Cabecera cabecera:todaslaCabecera)
				{
					try
					{
						// A header whose client relation is missing throws here and is skipped by
						// the empty catch.
						cabecera.setCli(cabecera.getCliente().getCli());
						updateOrCreateCabecera(cabecera);						
					}
					catch (Exception e)
					{}
				}				
			}
			
			if(verInstalada == 14)
			{
				try
				{					
					// Article and parameter columns are added in separate tries, so a failure in
					// the first pair does not block the second.
					getHelper().getArticuloDao().executeRawNoArgs("ALTER TABLE `articulo` ADD COLUMN stkcan int;");					
					getHelper().getArticuloDao().executeRawNoArgs("ALTER TABLE `articulo` ADD COLUMN stkres int;");					
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
				
				try
				{					
					getHelper().getParametroDao().executeRawNoArgs("ALTER TABLE `parametro` ADD COLUMN controlastock boolean;");					
					getHelper().getParametroDao().executeRawNoArgs("ALTER TABLE `parametro` ADD COLUMN modcli boolean;");										
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}				
			}
			
			if(verInstalada == 17)
			{
				try
				{					
					// All three columns share one try; a failure stops the remaining statements of
					// this version.
					getHelper().getArticuloDao().executeRawNoArgs("ALTER TABLE `articulo` ADD COLUMN pesomin float;");					
					getHelper().getArticuloDao().executeRawNoArgs("ALTER TABLE `articulo` ADD COLUMN pesomax float;");					
					getHelper().getLineaPedidoDao().executeRawNoArgs("ALTER TABLE `linea_pedido` ADD COLUMN peso float;");				
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}				
			}
			
			if (verInstalada == 18)
			{
				try
				{					
					// Article, order-line and header columns share one try.
					getHelper().getArticuloDao().executeRawNoArgs("ALTER TABLE `articulo` ADD COLUMN combo boolean;");										
					getHelper().getLineaPedidoDao().executeRawNoArgs("ALTER TABLE `linea_pedido` ADD COLUMN combo boolean;");
					getHelper().getCabeceraDao().executeRawNoArgs("ALTER TABLE `cabecera` ADD COLUMN nota String;");
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}							
			}
			
			
			if (verInstalada == 19)
			{
				try
				{					
					// A failure is printed and the column is not added.
					getHelper().getParametroDao().executeRawNoArgs("ALTER TABLE `parametro` ADD COLUMN telefonoempresa String;");
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}							
			}
			
			if (verInstalada == 20)
			{
				try
				{					
					// A failure is printed and the column is not added.
					getHelper().getParametroDao().executeRawNoArgs("ALTER TABLE `parametro` ADD COLUMN modificaPedido boolean;");
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}							
			}			

			
			if (verInstalada == 23)
			{
				try
				{					
					// Failures in this and the next statement are swallowed silently; the separate
					// tries let the second statement run even if the first fails.
					getHelper().getParametroDao().executeRawNoArgs("ALTER TABLE `parametro` ADD COLUMN cem String;");
					
				}
				catch (SQLException e)
				{
				}

				try
				{					
					getHelper().getParametroDao().executeRawNoArgs("ALTER TABLE `parametro` ADD COLUMN urlSeguimiento String;");
				}
				catch (SQLException e)
				{
				}				
			}		
			if (verInstalada == 24)
			{
				try
				{					
					// Failures are swallowed without printing.
					getHelper().getParametroDao().executeRawNoArgs("ALTER TABLE `parametro` ADD COLUMN idesquema int;");
				}
				catch (SQLException e)
				{
				}
			}		
			
			if (verInstalada == 25)
			{
				try
				{					
					// The three client columns share one silent try, so a failure on the first
					// skips the other two.
					getHelper().getClienteDao().executeRawNoArgs("ALTER TABLE `cliente` ADD nombre String;");
					getHelper().getClienteDao().executeRawNoArgs("ALTER TABLE `cliente` ADD apepat String;");
					getHelper().getClienteDao().executeRawNoArgs("ALTER TABLE `cliente` ADD apemat String;");
				}
				catch (SQLException e)
				{
				}
			}				
			
			if (verInstalada == 26)
			{
				try
				{					
					// Failures are swallowed without printing.
					getHelper().getArticuloDao().executeRawNoArgs("ALTER TABLE `articulo` ADD COLUMN perigv boolean;");
				}
				catch (SQLException e)
				{
				}
			}			
			
		}
		
		
		// ############################## PLANILLADAO	################################
		
		
		public void addPlanillaDao(PlanillaDao pDao) 
		{
			try
			{
				// Failures are printed and the planilla is not stored.
				getHelper().getPlanillaDao().create(pDao);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		public List<PlanillaDao> getAllPlanillaDao() 
		{
			// Empty list on failure.
			List<PlanillaDao> listPlanilla = new ArrayList<PlanillaDao>();
			
			try
			{
				listPlanilla = getHelper().getPlanillaDao().queryForAll();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			return listPlanilla;
		}
		/**
		 * Recrea la tabla 24
		 */

		public void deletePlanillaDao(){

			try 
			{
				// Code 24 resets the planilla table.
				helper.reCreateTable(24);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		public void borrarCobranza(){

			try 
			{
				// Code 26 resets the collection table.
				helper.reCreateTable(26);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		public void borrarDetalleCobranza(){

			try 
			{
				// Code 27 resets the collection detail table.
				helper.reCreateTable(27);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		public void borrarPalabraClave(){

			try 
			{
				// Code 32 resets the keyword table.
				helper.reCreateTable(32);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		public boolean addUpdatePalabraClave(PalabrasClaves p )
		{
			boolean actualiza = false;
			
			try 
			{
				// True only when an existing keyword was updated; a fresh insert or an exception
				// gives false.
				CreateOrUpdateStatus status = getHelper().getPalabrasClavesDao().createOrUpdate(p);
				actualiza = status.isUpdated();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return actualiza;
			}
			
			if (actualiza) return true;
			else return false;		
		}
		
		public void borrarPalabraClaveVariante(){

			try 
			{
				// Code 31 resets the keyword-variant table.
				helper.reCreateTable(31);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		public boolean addUpdatePalabraClaveVariante(PalabrasClavesVariantes p )
		{
			boolean actualiza = false;
			
			try 
			{
				// Same update-only true result as addUpdatePalabraClave.
				CreateOrUpdateStatus status = getHelper().getPalabrasClavesVariantesDao().createOrUpdate(p);
				actualiza = status.isUpdated();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return actualiza;
			}
			
			if (actualiza) return true;
			else return false;		
		}
		
		public List<PalabrasClaves> getAllPalabrasClaves()
		{
			List<PalabrasClaves> listPClaves = new ArrayList<PalabrasClaves>();
					
					try
					{
						// Exceptions are swallowed without printing, leaving the empty list.
						listPClaves = getHelper().getPalabrasClavesDao().queryForAll();
					}
					catch (Exception e)
					{
					}


			
			return listPClaves;
		}
		
		public List<PalabrasClavesVariantes> getAllPalabrasClavesVariantes()
		{
			List<PalabrasClavesVariantes> listPClaves = new ArrayList<PalabrasClavesVariantes>();
					
					try
					{
						// Empty list on failure.
						listPClaves = getHelper().getPalabrasClavesVariantesDao().queryForAll();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}


			
			return listPClaves;
		}
		
		public List<PalabrasClavesVariantes> obtenerPalabraClavePorNombrePalabra (String palabraClave)
		{
			List<PalabrasClavesVariantes> articulos = new ArrayList<PalabrasClavesVariantes>();
			try
			{
					// Two steps: find the keyword row whose palabra_clave equals the text, then
					// load the variants that point to its id.
					QueryBuilder<PalabrasClaves, Integer> queryBuilder = getHelper().getPalabrasClavesDao().queryBuilder();
					queryBuilder.where().eq("palabra_clave", palabraClave);
					PreparedQuery<PalabrasClaves> preparedQuery = queryBuilder.prepare();			    
					List<PalabrasClaves> clavePedida = getHelper().getPalabrasClavesDao().query(preparedQuery);
										
					if (clavePedida != null && clavePedida.size() > 0)
					{
						// With several keyword rows sharing the text, only the first one's
						// variants are returned.
						PalabrasClaves claveEncontrada = clavePedida.get(0);
						
						QueryBuilder<PalabrasClavesVariantes, Integer> queryBuilder2 = getHelper().getPalabrasClavesVariantesDao().queryBuilder();
						queryBuilder2.where().eq("id_palabra_clave", claveEncontrada.getId_clave());
						PreparedQuery<PalabrasClavesVariantes> preparedQuery2 = queryBuilder2.prepare();			    
						articulos = getHelper().getPalabrasClavesVariantesDao().query(preparedQuery2);
					}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return new ArrayList<PalabrasClavesVariantes>();
			}	
			
			// Empty when the keyword is unknown; variants of the matched keyword otherwise.
			return articulos;
			
		}	
		
		public void creaLineas(final List <LineaPedido> listaln,final Cabecera cab,final DatabaseManager dbManager)
		{
					try
					{
						// Every line is attached to the header and inserted in one transaction;
						// agregarLineaPedido catches its own exceptions, so the transaction
						// commits the lines that succeeded.
						TransactionManager.callInTransaction (getHelper().getConnectionSource (), new Callable <Void> ()
						{
							public Void call () throws Exception 
							{
								for (LineaPedido l: listaln)
								{

									// The header is set on each line before insert, so the stored
									// line carries this header whatever it referenced before.
									l.setCabecera(cab);
									dbManager.agregarLineaPedido(l);
								}
								return null;
							}

						});
					}
					catch (SQLException e)
					{
						e.printStackTrace();
					}
		}	
		
		/** Agrega o actualiza el objeto GCMAndroidDao en la Base de Datos*/
		
		public void agregarOActualizarGCMAndroid(GCMAndroidDao pGcmandroiddao)
		{			
			try
			{
				// createOrUpdate keyed on the object's id; failures are printed only.
				getHelper().getGCMAndroidDao().createOrUpdate(pGcmandroiddao);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}		
		}	
		
		/** Devuelve una lista de los objetos GCMAndroidDao almacenados en la Base de datos*/
		public List<GCMAndroidDao> obtenerTodosGCMAndroidDao()
		{
			// Null on failure.
			List<GCMAndroidDao> gcmDao = null;
			try
			{
				gcmDao = getHelper().getGCMAndroidDao().queryForAll();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}

			return gcmDao;
		}
		
		
		/**
		 * Returns the first stored row, or a new empty object when the table is empty or the query
		 * fails, so the result is never null.
		 */
		public GCMAndroidDao obtenerGCMAndroidDao()
		{
			GCMAndroidDao gcmDao = new GCMAndroidDao();
			try
			{
				QueryBuilder<GCMAndroidDao, Integer> qb = getHelper().getGCMAndroidDao().queryBuilder();
		        PreparedQuery<GCMAndroidDao> preparedQuery = qb.prepare();		    
		        gcmDao = getHelper().getGCMAndroidDao().queryForFirst(preparedQuery);
		        
		        if (gcmDao == null)
		        {
		        	gcmDao = new GCMAndroidDao();
		        }

			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				gcmDao = new GCMAndroidDao();
			}

			return gcmDao;
		}
		
		public void borrarTablaGCMAndroidDao()
		{
			try 
			{
				// Code 36 resets the GCMAndroidDao table.
				helper.reCreateTable(36);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}			
		}
		
		// inicio location
		public List<LocationDao> obtenerTodosLocationDao()
		{
			// Empty list on failure, otherwise every stored location.
			List<LocationDao> location = new ArrayList<LocationDao>();
			try
			{
				location = getHelper().getLocationDao().queryForAll();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}

			return location;
		}
		
		public void borrarTablaLocationDao()
		{
			try 
			{
				// Code 38 resets the location table.
				helper.reCreateTable(38);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}			
		}
		
		/** Devuelve una lista de Objetos de la entidad {@link LocationDao} que no estén eliminados (Eliminados = 0) y su estado sea PENDIENTE (estado = 1)*/
		public List<LocationDao> obtenerTodosLocationDaoPendientes()
		{
			// Locations with status 1 and eliminado 0; an empty list is returned on failure.
			List<LocationDao> location = new ArrayList<LocationDao>();
			try
			{
				QueryBuilder<LocationDao, Integer> qb = getHelper().getLocationDao().queryBuilder();
				qb.where().eq("status", 1).and().eq("eliminado", 0);
				PreparedQuery<LocationDao> preparedQuery = qb.prepare();		    
				location = getHelper().getLocationDao().query(preparedQuery);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return new ArrayList<LocationDao>();
			}

			return location;
		}
		
		/**
		 * Selects only on eliminado 1, so every row flagged that way is returned whatever its
		 * status.
		 */
		public List<LocationDao> obtenerTodosLocationDaoEnviados()
		{
			List<LocationDao> location = new ArrayList<LocationDao>();
			try
			{
				QueryBuilder<LocationDao, Integer> qb = getHelper().getLocationDao().queryBuilder();
				qb.where().eq("eliminado", 1);
				PreparedQuery<LocationDao> preparedQuery = qb.prepare();		    
				location = getHelper().getLocationDao().query(preparedQuery);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return new ArrayList<LocationDao>();
			}

			return location;
		}	
		
		public void borradoFisicoLocationDaoPorID(final int idGPS)
		{
			try
			{			
				DeleteBuilder<LocationDao, Integer> deleteBuilder = getHelper().getLocationDao().deleteBuilder();
				deleteBuilder.where().eq("id", idGPS);			
				// Physical delete by primary key; failures are printed and swallowed.
				getHelper().getLocationDao().delete(deleteBuilder.prepare());
			   
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}		
		
		public void crearLocationDao(LocationDao location)
		{
			// Synchronizing on the location object only serializes callers sharing that instance.
			synchronized (location)
			{
				try
				{
					// Status is forced to 1 before insert, overriding whatever value the caller
					// set.
					location.setStatus(1); /** Estado inicializado*/
					getHelper().getLocationDao().create(location);						
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}	
			}					
		}
		
		/**
		 * 
		 * @param location objeto que representa la ubicación que se insertará a la entidad
		 * @param context 
		 * @param pInicio si es TRUE solo se descarta la ubicación cuando coincide con la ultima guardada, sin considerar la diferencia de tiempo
		 */
		
		public void crearLocationDao(LocationDao location, Context context, boolean pInicio)
		{
			// Decides whether to store a position by comparing it with the last saved coordinates
			// kept in preferences and, outside the start case, by the elapsed-time value from
			// Util.
			synchronized (location) 
			{
				try 
				{
					// Stays 0 when either date is missing or empty, so the time test below fails
					// and only the coordinate check decides the outcome.
					int diffSegundos = 0;
					
					String fechaFormateadaActual = Util.convertirFecha_DateAString_2DDMMYY(new Date());
					String fecPos = location.getFecpos();
										
					if (fechaFormateadaActual != null && fecPos != null && !fechaFormateadaActual.equals("") && !fecPos.equals("")) 
					{
						// Util compares the current date, formatted by Util, with the position's
						// own fecpos string and returns the difference used in the 360 test.
						diffSegundos = Util.obtDiferenciaSegundosEntreFechas(fechaFormateadaActual, fecPos);
					}
					
										
					// Last stored coordinates as strings; empty until a first position is saved,
					// so the first position always passes the equality test.
					String ultimaLatitudGuardada = Util.cargarPreferencia("ULTIMA_LATITUD_GUARDADA", "", context);
					String ultimaLongitudGuardada= Util.cargarPreferencia("ULTIMA_LONGITUD_GUARDADA", "", context);
					
					// Coordinates are converted with String.valueOf and compared as text with the
					// stored values, so they must format identically to count as equal.
					String latitudAInsertar = String.valueOf(location.getLatitud());
					String longitudAInsertar = String.valueOf(location.getLongitud());
					
					if (pInicio== false)
					{
								// Discards only when the difference exceeds 360 and the latitude
								// or the longitude equals the stored one. Example: difference 400
								// with the same latitude is discarded; difference 100 with
								// identical coordinates is stored.
								if (diffSegundos > 360 && ( (latitudAInsertar.equals(ultimaLatitudGuardada)) || (longitudAInsertar.equals(ultimaLongitudGuardada)) ) )
								{
									
									Util.guardaLog (TAG + "|descarta-creaUbicación|diff-segundos:"+diffSegundos, context );
								}
								else
								{				
									location.setStatus(1); /** Estado inicializado*/
									getHelper().getLocationDao().create(location);
									// Preferences are updated only after a successful insert, so a
									// failed create leaves the previous coordinates as the
									// reference.
									Util.guardarPreferencia("ULTIMA_LATITUD_GUARDADA", String.valueOf(location.getLatitud()), context);
									Util.guardarPreferencia("ULTIMA_LONGITUD_GUARDADA", String.valueOf(location.getLongitud()), context);
								}
						
						Log.d(TAG,"segundos diff "+diffSegundos);
					}
					else 
					{
						// At start the time is ignored: a position is discarded when either
						// coordinate equals the stored one and saved otherwise.
						if (latitudAInsertar.equals(ultimaLatitudGuardada) || longitudAInsertar.equals(ultimaLongitudGuardada))
						{
							Util.guardaLog (TAG + "|descarta-creaUbicación|diff-segundos:"+diffSegundos, context );
						}
						else
						{
							location.setStatus(1); /** Estado inicializado*/
							getHelper().getLocationDao().create(location);						
							Util.guardarPreferencia("ULTIMA_LATITUD_GUARDADA", String.valueOf(location.getLatitud()), context);
							Util.guardarPreferencia("ULTIMA_LONGITUD_GUARDADA", String.valueOf(location.getLongitud()), context);
						}
						
					}
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					// Errors go both to the stack trace and to Util's log with the exception
					// message.
					Util.guardaLog(TAG + "| error creando geoposicion venta |"+ e.getMessage(), context);
				}
			}					
		}		
		
		// fin location
		
		// Parametros De GPS
		public ParametrosGpsDao obtenerParametrosGps()
		{
			try
			{
		        QueryBuilder<ParametrosGpsDao, Integer> qb = getHelper().getParametrosGpsDao().queryBuilder();
		        PreparedQuery<ParametrosGpsDao> preparedQuery = qb.prepare();		    
		        // Returns the first row, or null when the table is empty or the query fails.
		        return getHelper().getParametrosGpsDao().queryForFirst(preparedQuery);
		        
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return null;
			}
		}
		
		 
		public boolean updateParametroGPS (ParametrosGpsDao parametro)
		{
				CreateOrUpdateStatus status;
				try {
					// True only when an existing row was updated; a new row or an exception gives
					// false.
					status = getHelper().getParametrosGpsDao().createOrUpdate(parametro);
					return	status.isUpdated();
				} catch (Exception e) {

					e.printStackTrace();
				}
				
					return false;
		}		
		
		public void borrarTablaPARAM_GPS()
		{
			try 
			{
				// Code 37 is also rebuilt by case 37 of creaListaEntidades before it inserts new
				// GPS parameters.
				helper.reCreateTable(37);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}			
		}
		
		public boolean ImportarDB (Context context, String pSelectedPath){
			boolean retorno =true;
			
			// A null context returns false before any file access.
			if (context == null) return false;
			try 
			{
	    		//database file path
	            String dbPath ="/data/data/chess.samandroid/databases/"+ "sam_android.db";
	            
	            // A missing source path returns false without touching the database file.
	            File selectedPath=new File(pSelectedPath); // select the path chosen
                File f=new File(dbPath); // create the file
	            if (!selectedPath.exists()) 
	            {
	            	return false;
	            }
	            else
	            {
	            	// The FileOutputStream creates or truncates the database file before the bytes
	            	// of the selected file are copied over it.
	            	copyFile(new FileInputStream(selectedPath), new FileOutputStream(f));
	            }
	    	}
	    	catch (Exception e) 
	    	{
	    		// Any failure is shown as a long Toast with the exception text and reported as
	    		// false.
	    		Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
	    		retorno = false;
	    	}
			
			
			return retorno;
		}
		
		  /**
		   * Copies from position 0 for the source channel's size, then closes the source and, in
		   * the inner finally, the destination, so the destination is closed even if closing the
		   * source throws.
		   */
		  public static void copyFile(FileInputStream fromFile, FileOutputStream toFile) throws IOException {
			    FileChannel fromChannel = null;
			    FileChannel toChannel = null;
			    try {
			        fromChannel = fromFile.getChannel();
			        toChannel = toFile.getChannel();
			        fromChannel.transferTo(0, fromChannel.size(), toChannel);
			    } finally {
			        try {
			            if (fromChannel != null) {
			                fromChannel.close();
			            }
			        } finally {
			            if (toChannel != null) {
			                toChannel.close();
			            }
			        }
			    }
			}
		  
		  public LocationDao obtenerLastLocation()
		  {
				List<LocationDao> location = new ArrayList<LocationDao>();
				LocationDao l = null;
				
				try
				{
					QueryBuilder<LocationDao, Integer> qb = getHelper().getLocationDao().queryBuilder();
					// Limit 1 with descending id returns only the location with the highest id, or
					// null when the table is empty or the query fails.
					qb.limit(1l);
					qb.orderBy("id", false);
					PreparedQuery<LocationDao> preparedQuery = qb.prepare();		    
					location = getHelper().getLocationDao().query(preparedQuery);
					if (location != null && !location.isEmpty())
					{
						l = location.get(0);
					}
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}

				return l;
		  }
}
