/*
 * Implements both bound-service callbacks with empty bodies, so binding through this connection
 * neither keeps the binder nor reacts to a disconnect.
 */
package app.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Connection callbacks for a bound service.
 */
public class BoundServiceConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
