/*
 * Holds two string key constants that name registration states.
 */
package com.jalnelin;

public class Preferences {

    public static final String REGISTRATION_COMPLETE = "registrationComplete";

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";

}
