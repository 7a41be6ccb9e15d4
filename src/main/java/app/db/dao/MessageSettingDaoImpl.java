/*
 * Stores and reads per-user, per-relation message settings (type plus nullable top and push flags)
 * in the message_setting table. Each read builds a parameterized SELECT, binds its arguments on
 * the caller's thread, then runs the query through CoroutinesRoom.execute and maps cursor rows to
 * MessageSettingEntity objects. Writes go through the shared insertAdapter inside a transaction.
 * The database and adapter are fixed at construction and shared by all three operations.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvidex.lighthouse.db.entity.MessageSettingEntity;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MessageSettingDaoImpl implements MessageSettingDao {
    public final RoomDatabase database;
    /**
     * Built once in the constructor and reused by insert; it pairs the INSERT OR REPLACE text with
     * the binding of one entity's fields to its placeholders.
     */
    public final EntityInsertionAdapter<MessageSettingEntity> insertAdapter;

    public MessageSettingDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<MessageSettingEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an entity without an id does not collide
                // with a row keyed 0; OR REPLACE overwrites a conflicting row instead of failing.
                return "INSERT OR REPLACE INTO `message_setting` (`id`,`relation_id`,`user_id`,`type`,`is_top`,`is_push`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, MessageSettingEntity messageSettingEntity) {
                // Indices are 1-based and follow the column order in createQuery; each nullable
                // field binds NULL explicitly because bindString and bindLong take no null value.
                supportSQLiteStatement.bindLong(1, messageSettingEntity.getId());
                if (messageSettingEntity.getRelationId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, messageSettingEntity.getRelationId());
                }
                if (messageSettingEntity.getUserId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, messageSettingEntity.getUserId());
                }
                if (messageSettingEntity.getType() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, messageSettingEntity.getType());
                }
                if (messageSettingEntity.getTop() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    // The top and push flags are stored as integers; a null flag stays NULL in the
                    // row instead of becoming 0.
                    supportSQLiteStatement.bindLong(5, messageSettingEntity.getTop().intValue());
                }
                if (messageSettingEntity.getPush() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, messageSettingEntity.getPush().intValue());
                }
            }
        };
    }

    @Override
    public Object getMessageSettings(final String userId, final String relationId, final List<String> types, Continuation<? super List<MessageSettingEntity>> continuation) {
        // The IN list has a variable length, so the SQL is assembled here with one placeholder per
        // requested type.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("select * from message_setting where relation_id = ");
        stringBuilder.append("?");
        stringBuilder.append(" and user_id = ");
        stringBuilder.append("?");
        stringBuilder.append(" and type in (");
        int length = types.size();
        // Commas go only between placeholders: three types give "in (?,?,?)", and an empty list
        // gives "in ()".
        for (int i = 0; i < length; i++) {
            stringBuilder.append("?");
            if (i < length - 1) {
                stringBuilder.append(",");
            }
        }
        stringBuilder.append(")");
        // Two fixed arguments (relation and user) plus one per type: three types need 5 arguments.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), length + 2);
        if (relationId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, relationId);
        }
        acquire.bindString(2, userId);
        // Type arguments start after the two fixed ones, in list order.
        int index = 3;
        for (String str : types) {
            if (str == null) {
                acquire.bindNull(index);
            } else {
                acquire.bindString(index, str);
            }
            index++;
        }
        // The signal lets Room cancel the running query when the calling coroutine is cancelled.
        CancellationSignal cancellationSignal = new CancellationSignal();
        // false means the read runs outside a transaction; the result is delivered through the
        // continuation, so the method's own return value is the suspension marker or the list.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<MessageSettingEntity>>() {
            @Override
            public List<MessageSettingEntity> call() throws Exception {
                Cursor query = DBUtil.query(MessageSettingDaoImpl.this.database, acquire, false, null);
                try {
                    // Columns are located by name, so the order produced by select * does not
                    // matter; a missing column throws before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "relation_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "user_id");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "is_top");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "is_push");
                    // Presized to the row count so the list does not grow while rows are added.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Each nullable column is tested with isNull first, because getInt and
                        // getString would otherwise turn NULL into 0 or a non-null value.
                        arrayList.add(new MessageSettingEntity(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow5)), query.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow6))));
                    }
                    return arrayList;
                } finally {
                    // Cursor and pooled query are released even when mapping throws, so the query
                    // object can be reused by later calls.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final MessageSettingEntity entity, Continuation<? super Long> continuation) {
        // true runs the callable in a transaction context; the explicit begin and end below form
        // the transaction itself.
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // setTransactionSuccessful is reached only when the insert does not throw;
                // endTransaction in finally then commits, or rolls back after a failure.
                MessageSettingDaoImpl.this.database.beginTransaction();
                try {
                    // Yields the row id of the inserted or replacing row.
                    long insertAndReturnId = MessageSettingDaoImpl.this.insertAdapter.insertAndReturnId(entity);
                    MessageSettingDaoImpl.this.database.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    MessageSettingDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object findSetting(final String userId, final String relationId, final String type, Continuation<? super MessageSettingEntity> continuation) {
        // The argument count 3 must match the three placeholders in the SQL.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from message_setting where relation_id = ? and user_id = ? and type = ?", 3);
        if (relationId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, relationId);
        }
        if (userId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, userId);
        }
        acquire.bindString(3, type);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<MessageSettingEntity>() {
            @Override
            public MessageSettingEntity call() throws Exception {
                Cursor query = DBUtil.query(MessageSettingDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "relation_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "user_id");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "is_top");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "is_push");
                    MessageSettingEntity messageSettingEntity = null;
                    // Only the first matching row is mapped; with no match the result is null, and
                    // further matches are ignored.
                    if (query.moveToFirst()) {
                        messageSettingEntity = new MessageSettingEntity(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow5)), query.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow6)));
                    }
                    return messageSettingEntity;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }
}
