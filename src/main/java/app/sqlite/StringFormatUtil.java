/*
 * String helper that joins two text pieces and two ints into one string.
 */
package app.sqlite;

public final class StringFormatUtil {

    /**
     * Example: concatArgs("a", 1, "-", 2) gives "a1-2"; a null prefix or infix appends "null".
     */
    public static String concatArgs(String prefix, int first, String infix, int second) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(first);
        builder.append(infix);
        builder.append(second);
        return builder.toString();
    }
}
