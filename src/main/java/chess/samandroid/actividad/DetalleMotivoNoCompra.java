/*
 * Shows the no-purchase reason stored for one customer, chosen by the IDCLIENTE_SELECCIONADO
 * extra, as a list row with its send status, and lets the user send it or ask for its deletion.
 * Each onResume rebuilds the list from DatabaseManager through refrescagrilla. Row actions start
 * task_enviaMNC with a customer code and a reason code. onPostExecute writes the returned status
 * and message into the shared motivoCliente record, saves it, redraws the rows and shows a result
 * dialog. The manager field is created lazily by checkDatabaseManager, and every step reads it.
 */
package chess.samandroid.actividad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import chess.samandroid.R;
import chess.samandroid.clases.EnviarMovimientosVendedor;
import chess.samandroid.clases.ItemMenu;
import chess.samandroid.clases.ListaActividad;
import chess.samandroid.clases.RespuestaEnvio;
import chess.samandroid.dao.MotivoNoCompra;
import chess.samandroid.dao.NoCompraCliente;
import chess.samandroid.entidad.MotivoNoCompraVO;
import chess.samandroid.persistencia.DatabaseManager;
import chess.samandroid.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DetalleMotivoNoCompra extends ListaActividad {
	
	/**
	 * Shared DatabaseManager singleton, null until checkDatabaseManager succeeds; the task skips
	 * the send while it is null.
	 */
	DatabaseManager manager;
	private chess.samandroid.dao.Cliente clienteSel;
	/**
	 * The customer's no-purchase record, reloaded in refrescagrilla, onKeyDown and the send
	 * button, and read by the rows and by onPostExecute.
	 */
	private NoCompraCliente motivoCliente;
	private ProgressDialog pdialog;
	
	private Menu menu;
	private List<MotivoNoCompra> lista;
	/**
	 * -1 means no row chosen. A long-press sets it, and it drives the row highlight and the
	 * options menu check.
	 */
	private int position_selected = -1;
	
	private LinearLayout linearLayout_resumenpedido_linea;
	private Util utilman;
	
	private List<ItemMenu> listaItemMenu;
	private Dialog cdialog;
	
	private ListView list;
	CustomAdapter customAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_motivo_no_compra);
		
		System.out.println("ONCREATE");
		
		// A missing customer id falls back to -1. The manager must exist before obtenerClientexCli
		// can look the customer up.
		if(getIntent().getExtras()!=null)
			if(getIntent().getExtras().getInt("IDCLIENTE_SELECCIONADO", -1)!=-1){
				if(manager==null)
					checkDatabaseManager();
				clienteSel = manager.obtenerClientexCli(getIntent().getExtras().getInt("IDCLIENTE_SELECCIONADO", -1));
			}
		
		
		Util.init(this.getApplicationContext());
		
		if(clienteSel==null){
			finish();
		}
		
		checkDatabaseManager();
		
		String nomCliente="";
		String codCliente="";
		StringBuilder titulo = new StringBuilder();
		
		// Each getter is wrapped on its own, so a failure leaves its empty string and the title is
		// still built.
		try {nomCliente=clienteSel.getNom();} catch (Exception e) {}
		try {codCliente= String.valueOf(clienteSel.getCli());} catch (Exception e) {}
		
		// For example, code 1234 and name "Kiosco" give "1234 - Kiosco ", which is upper-cased
		// below and wrapped in a blue HTML font tag.
		titulo.append(codCliente).append(" - ").append(nomCliente).append(" ");
		
		getActionBar().setDisplayUseLogoEnabled(false);
		getActionBar().setDisplayShowHomeEnabled(false);
		final Spanned styledText = Html.fromHtml("<font color=\"" + "#006E92" + "\">" + titulo.toString().toUpperCase()+ "</font>");
		getActionBar().setTitle(styledText);
	}    

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Clearing first leaves the action bar with no items from this screen before the parent
		// class adds its own.
		menu.clear();
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The list is rebuilt on every return to the screen, so changes saved elsewhere show up.
		refrescagrilla();
	}
	

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// leaving the screen confirms the pending reason for sending
			motivoCliente = manager.obtenerClienteConMNC(clienteSel.getCli());
			if(motivoCliente != null){
				motivoCliente.setConfirmaEnvio(true);
				manager.updateNoCompraCliente(motivoCliente);
			}
			finish();
			break;
		default:
			break;
		}
		
		return false;
	}	
	
	
	
	/**
	 * Loads the customer's record, then the reasons matching its mot code, or an empty list when
	 * there is no record. A new adapter replaces the old one so that customAdapter always wraps
	 * the current list, which onPostExecute relies on. Any exception, including a null clienteSel,
	 * closes the screen.
	 */
	private void refrescagrilla() {
		checkDatabaseManager();
		try {
			motivoCliente = manager.obtenerClienteConMNC(clienteSel.getCli());
			if (motivoCliente != null) {
				lista = manager.obtenerMotivoNoCompra(motivoCliente.getMot());
				this.registerForContextMenu(getListView());
			} else {
				lista = new ArrayList<MotivoNoCompra>();
			}
			customAdapter = new CustomAdapter(DetalleMotivoNoCompra.this, lista);
			getListView().setAdapter(customAdapter);
		} catch (Exception e) {
			finish();
		}
	}

	
	/**
	 * Initialises the singleton once. A failure is only printed and leaves manager null, which
	 * later calls must tolerate.
	 */
	private void checkDatabaseManager() {
		try {
			if (manager == null) {
				DatabaseManager.init(getApplicationContext());
				manager = DatabaseManager.getInstance();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_opciones:
			// The options dialog needs a selected row first; without one, a toast asks the user to
			// select a line.
			if(position_selected != -1)
				dialogGenerico_opciones();
			else{
				Util.getToast("Debe seleccionar una linea previamente", -1, DetalleMotivoNoCompra.this).show();
			}
		return true;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}	
	
	/**
	 * Builds a translucent dialog listing five fixed option labels taken from string resources.
	 */
	public void dialogGenerico_opciones() {
		List<String> listEvento = new ArrayList<String>();
		Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		LayoutInflater inflater = getLayoutInflater();
		final View dialoglayout = inflater.inflate(R.layout.dialog_diadevisita_ok, null);
		final ListView listaDV_dia = (ListView) dialoglayout.findViewById(R.id.listaDV);

		listEvento.add(getString(R.string.agregar_linea));
		listEvento.add(getString(R.string.borrar_pedido));
		listEvento.add(getString(R.string.comprobante_fecha));
		listEvento.add(getString(R.string.total_pedido));
		listEvento.add(getString(R.string.imprimir));

		listaDV_dia.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
			}
		});

		listaDV_dia.setAdapter(new CustomAdapterOpciones(this.getApplicationContext(), listEvento));
		dialog.setContentView(dialoglayout);
		dialog.setCancelable(true);
		dialog.setTitle("");
		dialog.show();
	}
	
	
	/**
	 * Renders each option string upper-cased in bold, reusing convertView when the list recycles a
	 * row.
	 */
	class CustomAdapterOpciones extends BaseAdapter {
		private Context mContext;
		private List<String> list_items;

		public CustomAdapterOpciones(Context context, List<String> list_items) {
			mContext = context;
			this.list_items = list_items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = convertView;
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.iconrow_opciones_resumen, null);
			}
			final TextView tv_diavisita = (TextView) view.findViewById(R.id.tv_diavisita);

			if (list_items.get(position) != null && list_items.size() > 0) {
				tv_diavisita.setText(list_items.get(position).toUpperCase());
				tv_diavisita.setTypeface(typeface_roboto_bold);

			}
			return view;
		}

		@Override
		public int getCount() {
			return list_items.size();
		}

		@Override
		public Object getItem(int position) {
			return list_items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}
	
	/**
	 * Confirms the deletion, then starts the task with reason code 0. The task runs
	 * asynchronously, so the second refrescagrilla runs before the server answers; the outcome is
	 * applied later in onPostExecute.
	 */
	public void dialogDelete() {

		AlertDialog alert = new AlertDialog.Builder(DetalleMotivoNoCompra.this).setIcon(getResources().getDrawable(R.drawable.ic_menu_delete))
				.setMessage(getString(R.string._desea_borrar_MNC)).setPositiveButton(getString(R.string.si), new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						
						refrescagrilla();
						// reason code 0 marks the deletion of the reason
						new task_enviaMNC().execute(clienteSel.getCli() ,0);
						
						refrescagrilla();

						dialog.dismiss();
					}

				}).setNegativeButton(getString(R.string.no), null).create();
		alert.show();
	}	
	
	

	public void dialogEnviarPedido() {

		AlertDialog alert = new AlertDialog.Builder(DetalleMotivoNoCompra.this).setIcon(getResources().getDrawable(android.R.drawable.ic_menu_send))
				.setMessage(getString(R.string._seguro_desea_enviar_el_pedido_)).setPositiveButton(getString(R.string.si), new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
					}

				}).setNegativeButton(getString(R.string.no), null).create();
		alert.show();
	}	
	

	
	/**
	 * Draws one row per reason. The status label and load date come from the shared motivoCliente,
	 * not from the row item, so every row shows the same state.
	 */
	public class CustomAdapter extends BaseAdapter {
		private Context mContext;
		private List<MotivoNoCompra> list_items;

		public CustomAdapter(Context context, List<MotivoNoCompra> list_items) {
			mContext = context;
			this.list_items = list_items;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.iconrow_motivo_no_compra, null);
			}

			// The activity field is reassigned on each getView call and holds only the row bound
			// most recently; the listeners below are attached right away, so each lands on its own
			// row.
			linearLayout_resumenpedido_linea = (LinearLayout) view.findViewById(R.id.linearLayout_resumenpedido_linea);
			
			
			final TextView textView_resumenpedido_titulo = (TextView) view.findViewById(R.id.textView_resumenpedido_titulo);
			final TextView textView_resumenpedido_text1 = (TextView) view.findViewById(R.id.textView_resumenpedido_text1);
			
			final Button imagenBotonEnvio = (Button) view.findViewById(R.id.imagenBotonEnvio);
			
			
			if (list_items.get(position) != null && list_items.size() > 0) {
				String estado = "";
				String color="#006E92";
				
				// Status 1 shows the pending label in blue, 2 the sent label in green and 3 the
				// error label in red; any other value leaves the label empty and the colour blue.
				if(motivoCliente.getStatus()== 1){
					estado = getString(R.string.pendiente);
					color="#006E92";
				}
				else if(motivoCliente.getStatus()== 2){
					estado = getString(R.string.enviado);
					color="#009A00";

				}
				else if(motivoCliente.getStatus()== 3){
					estado = getString(R.string.error);
					color="#FF0000";

				}
				
				StringBuffer sbuffer = new StringBuffer().append("<b><font color='"+color+"'>").append(estado)
						.append("</b>");
				
				// For example, mot 5 and des "CERRADO" give "5 CERRADO|" followed by the status
				// prefix text, then the coloured bold status label.
				String titulo = list_items.get(position).getMot() +" "+list_items.get(position).getDes()+
						"|"+getString(R.string.estado_);
						
				textView_resumenpedido_titulo.setText(Html.fromHtml(titulo+sbuffer.toString()));
				textView_resumenpedido_titulo.setTypeface(typeface_roboto_bold);
				
				textView_resumenpedido_text1.setTypeface(typeface_roboto_regular);
				textView_resumenpedido_text1.setText("Cargado el "+
						Util.convertirFechaHora(motivoCliente.getFyh()));

				
				imagenBotonEnvio.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Any active network counts as connected. The record is reloaded before
						// sending so that the current customer and reason codes are sent.
						ConnectivityManager conMgr =  (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
				        int respuesta = (conMgr.getActiveNetworkInfo() == null) ? 0 : 1;
						checkDatabaseManager();
						motivoCliente = manager.obtenerClienteConMNC(clienteSel.getCli());
						
				        if (respuesta != 0) {
							new task_enviaMNC().execute(motivoCliente.getCli(),motivoCliente.getMot());
				        }else{
				        	Util.getToast(mContext.getString(R.string.sin_conexi_n_a_internet_intente_mas_tarde),-1, DetalleMotivoNoCompra.this).show();
				        }
					}
				});

				// Only the row at position_selected gets the light silver background; every other
				// row is reset to white, because recycled views keep their old colour.
				if (position == position_selected) {
					linearLayout_resumenpedido_linea.setBackgroundColor(getResources().getColor(R.color.silver_claro));
				} else {
					linearLayout_resumenpedido_linea.setBackgroundColor(getResources().getColor(R.color.white));
				}

				linearLayout_resumenpedido_linea.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});

				linearLayout_resumenpedido_linea.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						// Remembers the row for highlighting before the delete confirmation opens.
						position_selected = position;

						dialogDelete();

						return true;
					}
				});

			}
			return view;
		}
		
		
		
		

		@Override
		public int getCount() {
			return list_items.size();
		}

		@Override
		public Object getItem(int index) {
			return list_items.get(index);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}
		

	/**
	 * Lists reasons by their upper-cased description, using the iconrow_visita layout.
	 */
	class CustomAdapterMotivo extends BaseAdapter {
		private Context mContext;
		private List<MotivoNoCompra> list_items;

		public CustomAdapterMotivo(Context context, List<MotivoNoCompra> list_items) {
			mContext = context;
			this.list_items = list_items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = convertView;
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.iconrow_visita, null);
			}
			final TextView tv_diavisita = (TextView) view.findViewById(R.id.tv_diavisita);

			if (list_items.get(position) != null && list_items.size() > 0) {
				tv_diavisita.setText(list_items.get(position).getDes().toUpperCase());
				tv_diavisita.setTypeface(typeface_roboto_bold);

			}
			return view;
		}

		@Override
		public int getCount() {
			return list_items.size();
		}

		@Override
		public Object getItem(int position) {
			return list_items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}
		
	/**
	 * Shows a non-cancelable dialog whose OK button closes both the dialog and the activity, so
	 * every result dialog ends the screen.
	 */
	private void dialogGenericoOK(Activity activity,String title,String text) {
		final Dialog dialog = new Dialog(activity,android.R.style.Theme_Translucent_NoTitleBar);



		Window window = dialog.getWindow();
		// requestFeature has to run before setContentView, or the window throws.
		window.requestFeature(Window.FEATURE_NO_TITLE);



		dialog.setContentView(R.layout.dialog_generico_error);
		dialog.setCancelable(false);

		TextView dialog_generico_ok_textview_title = (TextView) dialog.findViewById(R.id.dialog_generico_ok_textview_title);
		TextView dialog_generico_ok_textview_text = (TextView) dialog.findViewById(R.id.dialog_generico_ok_textview_text);
		Button dialog_generico_ok_ok = (Button) dialog.findViewById(R.id.dialog_generico_ok_ok);

		dialog_generico_ok_textview_text.setText(text);

		dialog_generico_ok_textview_title.setText(title);

		dialog_generico_ok_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.cancel();
				finish();
			}
		});
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Dismisses only a dialog that is still showing and ignores failures, such as when the window
	 * has already gone.
	 */
	private void cerrarPDialog(ProgressDialog pdialog) {

		if (pdialog.isShowing()) {
			try {
				pdialog.dismiss();
			} catch (Exception e) {
			}
		}
		
	}	
	/**
	 * Sends or deletes the no-purchase reason in the background. Params are the customer code then
	 * the reason code, where 0 requests deletion. status starts at 3 and is replaced in
	 * onPostExecute.
	 */
	protected class task_enviaMNC extends AsyncTask<Integer,String,RespuestaEnvio> {
		boolean ret=false;
		String resultadoConexion="";
		boolean isProcesoCorrecto=false;
		String usuario="";
		String pass="";
		int status = 3;
	    String msjError= "";
		int codCli,codMot;
		List<NoCompraCliente> listaNMC = new ArrayList<NoCompraCliente>();
		List<MotivoNoCompraVO> listaNMC_VO = new ArrayList<MotivoNoCompraVO>();

		JSONObject json;
		@Override
		protected void onPreExecute() {
			// The progress dialog is kept in the activity field so onPostExecute can close it. It
			// cannot be cancelled, which keeps the user from acting while a send is in progress.
			pdialog = new ProgressDialog(DetalleMotivoNoCompra.this);
			pdialog.setMessage(getString(R.string.por_favor_aguarde));
			pdialog.setCanceledOnTouchOutside(false);
			pdialog.setCancelable(false);
			pdialog.setProgressNumberFormat(null);
			pdialog.setProgressPercentFormat(null);

			pdialog.setMessage(getString(R.string.por_favor_aguarde));
			pdialog.setIcon(R.drawable.ic_launcher);
			pdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pdialog.setIndeterminate(true);
			setProgressBarVisibility(true);
			pdialog.show();

			super.onPreExecute();
		}
		@Override
		protected RespuestaEnvio doInBackground(Integer... params) {
			// Expects exactly two values. A customer code of 0 or a null manager skips the send
			// and returns null.
			codCli = params[0];
			codMot = params[1];
			if(codCli!=0 && manager!=null){

				// The send runs on the background thread, and its RespuestaEnvio carries the
				// status and message applied afterwards.
				EnviarMovimientosVendedor enviarMovimientos = new EnviarMovimientosVendedor(mContext,codCli, manager,codMot);
				return enviarMovimientos.enviarMotivoNoCompra();
			}

			return null;
		}
		@Override
		protected void onPostExecute(RespuestaEnvio result) {
			super.onPostExecute(result);
			// cerrarPDialog already dismisses a showing dialog; the extra dismiss is wrapped so a
			// second call cannot throw.
			cerrarPDialog(pdialog);
			try {
				pdialog.dismiss();
			} catch (Exception e) {
			}
			
			// A null result is treated as status 1 with a generic send-error message, so the
			// record stays pending and the error dialog appears.
			if(result != null){
				msjError = result.getMensaje();
				status = result.getStatus();
			}else{
			    status    = 1;
			    msjError  = getString(R.string.ocurri_un_error_al_enviar_el_motivo_no_compra);
			}
			// The outcome is stored on the shared record before it is saved, so the rows and the
			// next screen load see it.
			motivoCliente.setStatus(status);
			motivoCliente.setMsj(msjError);
			
			// Code 0 is the delete request built by dialogDelete. The record is flagged as deleted
			// only when the server confirmed it (status 2).
			if(codMot == 0 && status == 2){
				motivoCliente.setEliminado(1);
			}
			manager.updateNoCompraCliente(motivoCliente);
		
			// Redraws the rows, which read their status from the record just updated.
			customAdapter.notifyDataSetChanged();
			
			// Statuses 1 and 3 both open the error dialog with the server or fallback message; its
			// OK button also closes the screen.
			if(status == 3 || status == 1 ){
				dialogGenericoOK(DetalleMotivoNoCompra.this,getString(R.string.error), msjError);
			}
			
			// The success dialog is shown only for a real send; a confirmed delete is reported by
			// the toast below instead.
			if(status == 2 && codMot != 0 ){
				dialogGenericoOK(DetalleMotivoNoCompra.this,getString(R.string.app_name), getString(R.string.motivo_enviado_correctamente));
			}
			
			// After a confirmed delete the record is removed logically and the screen closes. A
			// failed delete keeps the record and leaves the error dialog to close the screen.
			if(codMot == 0 && status == 2){
				manager.borrarMNC_logico_xCliente(codCli);
				Util.getToast(getString(R.string.motivo_no_compra_eliminado_correctamente), -1, DetalleMotivoNoCompra.this).show();
				finish();
			}
		}

	}

}
