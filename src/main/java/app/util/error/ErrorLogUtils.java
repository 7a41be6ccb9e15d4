/*
 * Appends the exception message to the caller's builder, then logs the whole builder at error
 * level through HMSLog.
 */
package app.util.error;

import com.huawei.hms.support.log.HMSLog;

public final class ErrorLogUtils {
    public static void appendAndLogError(Exception exception, StringBuilder builder, String tag) {
        builder.append(exception.getMessage());
        HMSLog.e(tag, builder.toString());
    }
}
