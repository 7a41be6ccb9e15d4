/*
 * Statement from SqlDatabase.compileStatement that adds insert and update/delete execution to the
 * bindings.
 */
package app.sqlite;

public interface SqlStatement extends SqlProgram {

    long executeInsert();

    int executeUpdateDelete();
}
