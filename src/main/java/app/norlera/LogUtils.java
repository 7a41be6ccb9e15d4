/*
 * Static string helpers: one logs an exception through HMSLog.e, the other joins three strings.
 */
package app.norlera;

import com.huawei.hms.support.log.HMSLog;

public final class LogUtils {
	public static void logError(Exception e, StringBuilder element, String TAG) {
		// The message is appended into the caller's builder, so that builder still holds it after
		// the call.
		element.append(e.getMessage());
		HMSLog.e(TAG, element.toString());
	}

	public static String concat3(String a, String b, String c) {
		return a + b + c;
	}
}
