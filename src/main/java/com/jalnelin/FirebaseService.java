/*
 * Handles FCM messages by action code. A notification payload is shown directly, and the data
 * payload's "motivo" key decides what else happens. Codes 1 and 2 show a notification and pass the
 * code as ACCION_GCM, which notificacionGCM reads to choose its buttons. Code 3 sends the local
 * database through EnvioBaseDatos. The DatabaseManager and user parameters load on the first
 * database request and stay in fields for later messages on the same service instance.
 */
package com.jalnelin;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import chess.samandroid.R;
import chess.samandroid.clases.EnvioBaseDatos;
import chess.samandroid.dao.Parametro;
import chess.samandroid.persistencia.DatabaseManager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Subclass of com.jalnelin.FirebaseMessagingService. It overrides onMessageReceived without calling
 * super, so the parent's handling never runs.
 */
public class FirebaseService extends FirebaseMessagingService {

    /**
     * The tag takes the parent class's simple name, not this class's.
     */
    private static final String TAG = FirebaseMessagingService.class.getSimpleName();

    private Context mContext;
    DatabaseManager manager;
    private Parametro parametrosUsuario;

    @SuppressLint("LongLogTag")
    @Override
    public void onMessageReceived(RemoteMessage message) {
       Map<String, String> data = null;
        if (message.getData().size() > 0) {
            data = message.getData();

        }
        // The notification payload is shown with an empty action and code and 0 for vibration and
        // sound, so no defaults are set. A message carrying both payloads can post twice, and the
        // second post replaces the first under the same id.
        if (message.getNotification() != null) {
            sendNotificacion("", "", message.getNotification().getTitle(), message.getNotification().getBody(), 0, 0);
        }

        // Each missing data key falls back to "", except vibrar and sonido, which default to "0"
        // (off).
        if(message.getData() != null && !message.getData().isEmpty())
        {
            mContext =  getApplicationContext();
            Map<String, String> parametrosGCM = message.getData();
            try {
                String codEmpresa = parametrosGCM.get(IdConstantes.FIREBASE_TAG_CODEMPRESA) != null ? parametrosGCM.get(IdConstantes.FIREBASE_TAG_CODEMPRESA) : "";
                String titulo = parametrosGCM.get(IdConstantes.FIREBASE_TAG_TITULO) != null ? parametrosGCM.get(IdConstantes.FIREBASE_TAG_TITULO) : "";
                String cuerpo = parametrosGCM.get(IdConstantes.FIREBASE_TAG_MENSAJE) != null ? parametrosGCM.get(IdConstantes.FIREBASE_TAG_MENSAJE) : "";
                String email = parametrosGCM.get(IdConstantes.FIREBASE_TAG_EMAIL) != null ? parametrosGCM.get(IdConstantes.FIREBASE_TAG_EMAIL) : "";
                String motivo = parametrosGCM.get(IdConstantes.FIREBASE_TAG_MOTIVO) != null ? parametrosGCM.get(IdConstantes.FIREBASE_TAG_MOTIVO) : "";
                String vibrar = parametrosGCM.get(IdConstantes.FIREBASE_TAG_VIBRAR) != null ? parametrosGCM.get(IdConstantes.FIREBASE_TAG_VIBRAR) : "0";
                String sonido = parametrosGCM.get(IdConstantes.FIREBASE_TAG_SONIDO) != null ? parametrosGCM.get(IdConstantes.FIREBASE_TAG_SONIDO) : "0";
                // motivo is compared as text against the integer codes, so "2" matches
                // enviarAviso. Any other value, including "" when the key is absent, does nothing.
                if(motivo.equals(""+IdConstantes.enviarNotificacion)){
                    // Integer.parseInt throws NumberFormatException on a non-numeric vibrar or
                    // sonido such as "si". The outer catch then drops the message after printing
                    // the stack trace.
                    sendNotificacion("" + IdConstantes.enviarNotificacion, codEmpresa, titulo, cuerpo, Integer.parseInt(vibrar), Integer.parseInt(sonido));
                }
                else if(motivo.equals(""+IdConstantes.enviarAviso)){
                    sendNotificacion(""+IdConstantes.enviarAviso, codEmpresa, titulo, cuerpo, Integer.parseInt(vibrar), Integer.parseInt(sonido));
                }
                else if(motivo.equals(""+IdConstantes.recuperarBD)){
                    try {
                        // DatabaseManager.init must run before getInstance. Both manager and
                        // parametrosUsuario stay cached, so later recuperarBD messages reuse them.
                        if (manager == null) {
                            DatabaseManager.init(mContext);
                            manager = DatabaseManager.getInstance();
                        }
                        if (parametrosUsuario ==null){
                            parametrosUsuario = manager.obtenerParametros();
                        }
                        // Failures while sending the database are caught by the inner handler and
                        // never reach the outer catch.
                        EnvioBaseDatos base = new EnvioBaseDatos(mContext,parametrosUsuario, manager);
                        base.EnviarBase();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * accion goes into ACCION_GCM and codigo into CODIGO_GCM, alongside the title and body extras.
     * For vibrar and sonido, 1 means on and any other value means off.
     */
    private void sendNotificacion(String accion, String codigo, String mensaje, String cuerpo,int vibrar, int sonido) {
        Intent intent = new Intent(this, notificacionGCM.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (accion != null) {
            intent.putExtra("ACCION_GCM", accion);
        }
        if (mensaje != null) {
            intent.putExtra("MENSAJE_GCM", mensaje);
        }
        if (cuerpo != null) {
            intent.putExtra("CUERPO_GCM", cuerpo);
        }
        if (codigo != null) {
            intent.putExtra("CODIGO_GCM", codigo);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // The notification is public on the lock screen and has a full-screen intent. Because
        // autoCancel is false, it stays in the shade after being tapped.
        NotificationCompat.Builder notificacionBuilder = new NotificationCompat.Builder(getApplicationContext())
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentTitle(mensaje == null ? "" : mensaje)
                .setContentText(cuerpo != null ? cuerpo : "")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(cuerpo))
                .setFullScreenIntent(pendingIntent, true)
                .setAutoCancel(false);

        // For example, vibrar=1 and sonido=0 set only DEFAULT_VIBRATE. When both are 0, the
        // defaults stay unset, so there is no sound or vibration.
        if (vibrar == 1 && sonido == 1) {
            notificacionBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
        } else if (vibrar == 1) {
            notificacionBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        } else if (sonido == 1) {
            notificacionBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        }

         NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Id 1 keeps these notifications apart from the parent class's id 0, but each one replaces
        // the last one posted here.
        notificationManager.notify( 1 /* ID of notification */, notificacionBuilder.build());
    }


}
