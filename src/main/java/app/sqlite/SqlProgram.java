/*
 * Index-addressed binding of SQL parameters, one method per value type; closing comes from
 * Closeable.
 */
package app.sqlite;

import java.io.Closeable;

public interface SqlProgram extends Closeable {

    void bindNull(int index);

    void bindString(int index, String value);

    void bindDouble(int index, double value);

    void bindBlob(int index, byte[] value);

    void bindLong(int index, long value);
}
