// Stand-in for com.umeng.message.PushAgent (Umeng push). The served AAR's PushAgent fails the JVM's bytecode
// verifier and its push channel needs native code and Umeng's servers, so here the device never registers:
// no registration id, and app starts are not reported anywhere.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public String getRegistrationId() {
        return null;
    }

    public void onAppStart() {
    }
}
