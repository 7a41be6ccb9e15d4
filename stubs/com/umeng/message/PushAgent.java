// Stand-in for com.umeng.message.PushAgent (Umeng push). The served AAR's PushAgent fails the JVM's bytecode
// verifier and its push channel needs native code and Umeng's servers. Here register() makes the device's
// registration id itself, once per installation, and keeps it in the app's shared preferences, as the real agent
// keeps the id Umeng hands out; it reaches no server, no pushes arrive and app starts are not reported anywhere.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

public class PushAgent {
    private static final String PREFS = "umeng_push", REGISTRATION_ID = "registration_id";
    private static PushAgent instance;
    private Context context;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        // the caller's application: one per process on a phone, a new one for each Robolectric test
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** Registers the device: the id kept for this installation, made (44 characters, as Umeng's) on the first call. */
    public synchronized void register(IUmengRegisterCallback callback) {
        String id = getRegistrationId();
        if (id == null) {
            byte[] bytes = new byte[33];
            new SecureRandom().nextBytes(bytes);
            id = Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
            prefs().edit().putString(REGISTRATION_ID, id).commit();
        }
        // Called on the caller's thread before register returns, and onFailure never is; the real
        // agent answers later, once Umeng's server has replied.
        callback.onSuccess(id);
    }

    /** The id register() kept; null while the device has never registered. */
    public String getRegistrationId() {
        return prefs().getString(REGISTRATION_ID, null);
    }

    public void onAppStart() {
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
