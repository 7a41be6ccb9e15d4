/*
 * Sets up the Room database for a single message_setting table. createOpenHelper builds a
 * RoomOpenHelper delegate that creates, drops, opens and validates the schema, and passes it to
 * the configured SQLite helper factory. When the database opens, the delegate stores it and starts
 * the invalidation tracker, which watches message_setting so that observers of DAO queries hear of
 * writes. getMessageDao creates the DAO lazily once and shares it. clearAllTables empties the
 * table inside a transaction and then compacts the file, and no migrations, auto-migration specs
 * or type converters are declared.
 */
package com.pelvidex.lighthouse.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.dao.MessageSettingDao;
import app.db.dao.MessageSettingDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database class Room generates for LighthouseDataBase (found by name: LighthouseDataBase_Impl),
 * written in Room 2.6's generated form. Version 1, one table: message_setting.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LighthouseDataBase_Impl extends LighthouseDataBase {
    // Read without a lock in getMessageDao. It is volatile so a thread that sees it non-null also
    // sees a fully built DAO.
    private volatile MessageSettingDao _messageSettingDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // Delegate(1) is schema version 1. The first hash after the delegate must equal the one
        // createAllTables writes into room_master_table. On open, Room compares the stored hash
        // with it to decide whether the schema matches.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // id is the only NOT NULL column with a default source (AUTOINCREMENT). is_top and
                // is_push may hold NULL, which onValidateSchema expects as notNull false.
                db.execSQL("CREATE TABLE IF NOT EXISTS `message_setting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `relation_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `type` TEXT NOT NULL, `is_top` INTEGER, `is_push` INTEGER)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row in room_master_table, so running creation
                // again overwrites the hash instead of adding a second one.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '444cb08f2512b5048de5b33973807f37')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `message_setting`");
                // Runs on destructive migration. The table is dropped first and only then are the
                // registered callbacks told, so they see the emptied schema.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // mDatabase is set before internalInitInvalidationTracker runs, and both happen
                // before user callbacks, so a callback's onOpen can already run queries that
                // notify observers.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Removes Room's FTS sync triggers before any migration runs, so migration steps
                // do not fire them.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Describes the expected table column by column. A primary-key position of 1 marks
                // id, and 0 marks a column outside the key.
                final HashMap<String, TableInfo.Column> _columnsMessageSetting = new HashMap<String, TableInfo.Column>(6);
                _columnsMessageSetting.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageSetting.put("relation_id", new TableInfo.Column("relation_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageSetting.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageSetting.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageSetting.put("is_top", new TableInfo.Column("is_top", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageSetting.put("is_push", new TableInfo.Column("is_push", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessageSetting = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessageSetting = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMessageSetting = new TableInfo("message_setting", _columnsMessageSetting, _foreignKeysMessageSetting, _indicesMessageSetting);
                final TableInfo _existingMessageSetting = TableInfo.read(db, "message_setting");
                // Any difference fails validation: nullability, type, key position or an extra
                // column. For example, if is_push were stored NOT NULL, equals would be false and
                // the message would list the Expected and Found tables.
                if (!_infoMessageSetting.equals(_existingMessageSetting)) {
                    return new RoomOpenHelper.ValidationResult(false, "message_setting(com.pelvidex.lighthouse.db.entity.MessageSettingEntity).\n"
                            + " Expected:\n" + _infoMessageSetting + "\n"
                            + " Found:\n" + _existingMessageSetting);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "444cb08f2512b5048de5b33973807f37", "17f0232917c19fd99478b7e9e7e10ba7");
        // Room's own configuration supplies the file name and the factory. A null config.name
        // gives the helper no file name.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The maps are empty because there are no FTS shadow tables and no views. Only
        // message_setting is tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "message_setting");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, before any database work starts.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `message_setting`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so it also runs when the DELETE fails. The checkpoint folds the WAL
            // into the main file.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. When this is called within an outer
            // transaction, inTransaction is still true after endTransaction and the VACUUM is
            // skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO is listed with an empty list, which means it needs no type converters.
        _typeConvertersMap.put(MessageSettingDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Both auto-migration lists are empty, so no automatic schema steps exist for version 1.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public MessageSettingDao getMessageDao() {
        // Double-checked locking. The fast path returns the cached DAO without locking. Only the
        // first callers synchronize on the database, and the second null check stops two threads
        // that raced past the first check from building two instances.
        if (_messageSettingDao != null) {
            return _messageSettingDao;
        } else {
            synchronized (this) {
                if (_messageSettingDao == null) {
                    _messageSettingDao = new MessageSettingDaoImpl(this);
                }
                return _messageSettingDao;
            }
        }
    }
}
