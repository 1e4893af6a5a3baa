/*
 * Builds a form-encoded POST body and sends it through RespuestaEnvio to the motivoNoCompra path
 * of the stored service address. The body holds the vendor fields from RespuestaEnvio.vendedor,
 * the client and reason codes given to the constructor, and the date of the client's stored
 * no-purchase record.
 */
package chess.samandroid.clases;

import android.content.Context;

import chess.samandroid.dao.NoCompraCliente;
import chess.samandroid.dao.Parametro;
import chess.samandroid.persistencia.DatabaseManager;

import java.net.URLEncoder;

/**
 * Envía al servicio web de la empresa, en la dirección guardada en Parametro, los movimientos
 * del vendedor.
 */
public class EnviarMovimientosVendedor {

	private int codCli;
	private DatabaseManager manager;
	private int codMot;

	public EnviarMovimientosVendedor(Context context, int codCli, DatabaseManager manager, int codMot) {
		this.codCli = codCli;
		this.manager = manager;
		this.codMot = codMot;
	}

	/**
	 * Envía el motivo de no compra codMot del cliente codCli; el motivo 0 pide al servicio que lo
	 * borre.
	 */
	public RespuestaEnvio enviarMotivoNoCompra() {
		// Any failure lands in the catch and returns status 3 with the exception text instead of
		// throwing, for example when no Parametro is stored.
		try {
			Parametro parametro = manager.obtenerParametros();
			NoCompraCliente motivo = manager.obtenerClienteConMNC(codCli);
			// Without a stored record the fyh field is sent with nothing after the equals sign.
			String cuerpo = RespuestaEnvio.vendedor(parametro)
					+ "&cli=" + codCli
					+ "&mot=" + codMot
					+ "&fyh=" + URLEncoder.encode(motivo == null ? "" : String.valueOf(motivo.getFyh()), "UTF-8");
			return RespuestaEnvio.enviar(parametro.getServicioweb() + "/motivoNoCompra",
					"application/x-www-form-urlencoded", cuerpo.getBytes("UTF-8"));
		} catch (Exception e) {
			return new RespuestaEnvio(3, e.toString());
		}
	}
}
