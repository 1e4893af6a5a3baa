/*
 * Reacts to Firebase instance-ID token refreshes. It fetches the new token, subscribes the app to
 * the "news" topic, and stores the token in preferences under TOKEN_FIREBASE through
 * Util.guardarPreferencia.
 */
package com.jalnelin;

import android.util.Log;

import chess.samandroid.util.Util;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    private static final String TAG = "MyInstanceIDLS";

    /**
     * Called when the InstanceID token is updated.
     */
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "TOKEN NUEVO: " + refreshedToken);
        FirebaseMessaging.getInstance().subscribeToTopic("news");
        sendRegistrationToServer(refreshedToken);
        // Any exception while saving the token is swallowed, so the refresh finishes without a
        // stored token and with no log of the failure.
        try {
            Util.guardarPreferencia("TOKEN_FIREBASE", refreshedToken, getApplicationContext());
            Log.d(TAG, "TOKEN MyInstanceIDListenerService  :" + refreshedToken);
        }catch (Exception ex){}

    }

    private void sendRegistrationToServer(String token) {
        // Intentionally empty.
    }
}
