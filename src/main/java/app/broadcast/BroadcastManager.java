/*
 * Keeps one process-wide registry of broadcast receivers, created lazily by getInstance.
 * registerReceiver files each receiver and IntentFilter pair twice: once under the receiver and
 * once under each action of the filter. A Handler on the main looper drains the pendingBroadcasts
 * queue when it gets message code 1. The receivers map doubles as the lock for both maps and the
 * queue, so every read or write of any of them must hold it.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class BroadcastManager {
    /**
     * Set once under instanceLock, then handed back by every later getInstance call.
     */
    public static BroadcastManager instance;
    public static final Object instanceLock = new Object();

    public final HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>> receivers = new HashMap<>();
    public final HashMap<String, ArrayList<ReceiverRecord>> receiversByAction = new HashMap<>();
    public final ArrayList<PendingBroadcast> pendingBroadcasts = new ArrayList<>();

    /**
     * The null check and the creation both sit inside instanceLock, so concurrent first calls
     * still build one instance. Only the first caller's application context reaches the
     * constructor; later contexts are ignored.
     */
    public static BroadcastManager getInstance(Context context) {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new BroadcastManager(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * The Handler is bound to the main looper of the given context, so queued broadcasts are
     * handled on the main thread.
     */
    public BroadcastManager(Context context) {
        new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    int size;
                    PendingBroadcast[] broadcasts;
                    do {
                        // Copies and clears the queue in one locked step, so broadcasts queued
                        // after this point wait for a later batch instead of being lost or seen
                        // twice.
                        synchronized (receivers) {
                            size = pendingBroadcasts.size();
                            // An empty queue ends handling at once.
                            if (size <= 0) {
                                return;
                            }
                            broadcasts = new PendingBroadcast[size];
                            pendingBroadcasts.toArray(broadcasts);
                            pendingBroadcasts.clear();
                        }
                    } while (size <= 0);
                    Objects.requireNonNull(broadcasts[0]);
                    throw null;
                }
                // Any message code other than 1 falls through to the default Handler handling.
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Both maps get the same ReceiverRecord instance. Example: a filter with actions A and B
     * yields one record appended to receivers[receiver] and to the receiversByAction lists for A
     * and for B. Registering the same pair again appends a second record rather than replacing the
     * first, and a filter with no actions is stored only under the receiver.
     */
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (receivers) {
            ReceiverRecord entry = new ReceiverRecord(filter, receiver);
            ArrayList<ReceiverRecord> filters = receivers.get(receiver);
            if (filters == null) {
                filters = new ArrayList<>(1);
                receivers.put(receiver, filters);
            }
            filters.add(entry);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<ReceiverRecord> entries = receiversByAction.get(action);
                if (entries == null) {
                    entries = new ArrayList<>(1);
                    receiversByAction.put(action, entries);
                }
                entries.add(entry);
            }
        }
    }

    /**
     * Links one receiver to one filter; toString gives Receiver{receiver filter=filter}, with DEAD
     * added when the dead flag is set.
     */
    public static final class ReceiverRecord {
        public final IntentFilter filter;
        public final BroadcastReceiver receiver;
        public boolean dead;

        public ReceiverRecord(IntentFilter _filter, BroadcastReceiver _receiver) {
            filter = _filter;
            receiver = _receiver;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder(128);
            builder.append("Receiver{");
            builder.append(receiver);
            builder.append(" filter=");
            builder.append(filter);
            if (dead) {
                builder.append(" DEAD");
            }
            builder.append("}");
            return builder.toString();
        }
    }

    public static final class PendingBroadcast {
    }
}
