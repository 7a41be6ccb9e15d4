// Stand-in for com.huawei.hms.support.log.HMSLog (HMS Core base, served only from Huawei's repository):
// writes to Android's log.
package com.huawei.hms.support.log;

import android.util.Log;

public final class HMSLog {
    private HMSLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
