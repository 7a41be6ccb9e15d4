package app.util.error;

import com.huawei.secure.android.common.encrypt.utils.b_2;

public final class ErrorLogUtils {
    /**
     * The message is appended to whatever the builder already holds; a null message appends the
     * text "null".
     */
    public static void appendAndLogError(Exception exception, StringBuilder builder, String tag) {
        builder.append(exception.getMessage());
        b_2.b(tag, builder.toString());
    }
}
