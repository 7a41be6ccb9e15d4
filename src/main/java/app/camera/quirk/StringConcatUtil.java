/*
 * Joins a string, an int's decimal text and another string, in order.
 */
package app.camera.quirk;

public final class StringConcatUtil {

    public static String concat(String a, int b , String c) {
        return a + b + c;
    }
}
