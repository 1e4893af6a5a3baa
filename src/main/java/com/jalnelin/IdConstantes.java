/*
 * Holds shared keys and codes for push messages. The FIREBASE_TAG_ strings name the keys that
 * FirebaseService reads from a message's data map. The int codes are the motivo values it
 * dispatches on, which notificacionGCM receives again as text.
 */
package com.jalnelin;

public class IdConstantes {

    //CONSTANTES DE LAS LLAVES DEL JSON FIREBASE
    public static final String FIREBASE_TAG_CODEMPRESA = "codempresa";
    /**
     * Carries "1", "2" or "3", matching enviarNotificacion, enviarAviso and recuperarBD below.
     */
    public static final String FIREBASE_TAG_MOTIVO = "motivo";
    public static final String FIREBASE_TAG_SONIDO = "sonido"; //valores 1 o 0
    public static final String FIREBASE_TAG_VIBRAR = "vibrar"; //valores 1 o 0
    public static final String FIREBASE_TAG_MENSAJE = "mensaje";
    public static final String FIREBASE_TAG_EMAIL = "email";
    public static final String FIREBASE_TAG_TITULO = "titulo";


    public static String cambioVersion = "cambioVersion";
    public static String extra = "extra";
    public static String versionCode = "versionCode";
    public static String version = "version";
    public static String cuerpo = "cuerpo";
    public static String mensaje = "mensaje";
    public static String empresa = "empresa";
    public static String servicioweb = "servicioweb";
    public static String vendedor = "vendedor";
    public static String email = "email";
    public static String password = "password";
    public static String imei = "imei";

    /**
     * The codes are compared as decimal strings, so "1" selects enviarNotificacion. Only this code
     * makes notificacionGCM show the update prompt with both buttons.
     */
    public static final int enviarNotificacion = 1;
    public static final int enviarAviso = 2;
    public static final int recuperarBD = 3;

    public static final int actualizarVersion = 0;



}
