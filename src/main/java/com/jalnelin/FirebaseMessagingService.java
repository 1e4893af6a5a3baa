/*
 * Turns incoming Firebase Cloud Messaging messages into a status-bar notification.
 * onMessageReceived passes the notification title and body to sendNotificacion. That method builds
 * an intent for the notificacionGCM activity, wraps it in a one-shot PendingIntent and posts it
 * with the default notification sound. A message without a notification payload posts nothing.
 */
package com.jalnelin;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import chess.samandroid.R;
import chess.samandroid.persistencia.DatabaseManager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    private static final String TAG = FirebaseMessagingService.class.getSimpleName();

    private Context contexto;
    DatabaseManager manager;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String from = message.getFrom();

        if (from.startsWith("/topics/")) {
            // message received from some topic.
        } else {
            // normal downstream message.
        }
        Map<String, String> data = null;
        if (message.getData().size() > 0) {
            data = message.getData();
        }
        // Only a notification payload leads to a visible notification, and the extra argument
        // passed here is always the empty string.
        if (message.getNotification() != null) {
            sendNotificacion(message.getNotification().getTitle(), message.getNotification().getBody(), "");
        }
        String condition = message.getFrom();

        if (condition.startsWith("/topics/")) {
            // message received from some topic.
        }

    }

    /**
     * mensaje becomes the title and cuerpo the text; a null argument skips its extra and shows as
     * an empty string.
     */
    private void sendNotificacion(String mensaje, String cuerpo, String extra) {
        Intent intent = new Intent(this, notificacionGCM.class);
        // If notificacionGCM is already in the task, the activities above it are cleared when the
        // notification is tapped.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (mensaje != null) {
            intent.putExtra("MENSAJE_GCM", mensaje);
        }
        if (cuerpo != null) {
            intent.putExtra("CUERPO_GCM", cuerpo);
        }
        if (extra != null) {
            intent.putExtra("EXTRA_GCM", extra);
        }
        // With a fixed request code of 0, FLAG_UPDATE_CURRENT makes each new notification
        // overwrite the extras of the earlier pending intent, and FLAG_ONE_SHOT lets that intent
        // fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri ruta = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(mensaje == null ? "" : mensaje)
                .setContentText(cuerpo == null ? "" : cuerpo)
                .setAutoCancel(true)
                .setSound(ruta)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 means each new notification from this method replaces the previous one
        // instead of adding another.
        notificationManager.notify( 0 /* ID of notification */, notificationBuilder.build());
    }


}
