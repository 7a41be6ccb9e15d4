/*
 * Maps one input to a result by the mode fixed at construction, so a single object can serve as a
 * Function, a Store.Transform and a ValueMapper. Modes 0 and 1 cast the input to Void and yield
 * true. Mode 2 returns a SqlDatabase's attached databases, and every other mode runs an insert on
 * a SqlStatement.
 */
package camera.capture;

import functions.Function;
import refresh.ValueMapper;
import app.sqlite.SqlDatabase;
import app.sqlite.SqlStatement;
import store.Store;

public final class BooleanMapper implements Function, Store.Transform, ValueMapper {
	
	public final int mode;

	public BooleanMapper(int mode) {
		this.mode = mode;
	}

	public static final BooleanMapper VOID_TO_TRUE_A = new BooleanMapper(0);
	public static final BooleanMapper VOID_TO_TRUE_B = new BooleanMapper(1);
	public static final BooleanMapper UNWRAP_SESSION = new BooleanMapper(2);
	public static final BooleanMapper UNWRAP_CAMERA = new BooleanMapper(3);
	public static final BooleanMapper UNWRAP_OTHER = new BooleanMapper(4);
	public static final BooleanMapper UNWRAP_EXTRA = new BooleanMapper(5);

	@Override
    public Object apply(Object object) {

				// Each branch casts the input, so pairing a shared instance with the wrong input
				// type throws ClassCastException.
				switch (this.mode) {

					case 0:
		      Void v = (Void)object;
		      return true;
					
					case 1:
		      Void v2 = (Void)object;
		      return true;
					
					case 2:
					SqlDatabase database = (SqlDatabase) object;
				  return database.getAttachedDbs();
					
					default:
					SqlStatement statement = (SqlStatement) object;
					return statement.executeInsert();

		}
 	}
}
