/*
 * Handle on a SQLite database: it compiles statements, runs queries, manages transactions,
 * executes raw SQL and reports path, attachments and open state. Closing comes from Closeable.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.io.Closeable;
import java.util.List;

public interface SqlDatabase extends Closeable {

    SqlStatement compileStatement(String query);

    /**
     * Takes a SupportSQLiteQuery, which carries its own arguments, while rawQuery takes SQL text
     * only.
     */
    Cursor query(SupportSQLiteQuery query);

    /**
     * Same as query, but the caller can cancel the running query through the signal.
     */
    Cursor queryWithSignal(SupportSQLiteQuery query, CancellationSignal cancellationSignal);

    Cursor rawQuery(String query);

    List<Pair<String, String>> getAttachedDbs();

    void beginTransactionNonExclusive();

    boolean isWriteAheadLoggingEnabled();

    boolean inTransaction();

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    void execSQL(String sql) throws SQLException;

    String getPath();

    boolean isOpen();

}
