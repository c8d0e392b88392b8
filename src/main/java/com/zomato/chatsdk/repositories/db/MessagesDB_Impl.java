/*
 * Room opens the database file through createOpenHelper, which wraps OpenHelperDelegate in a
 * RoomOpenHelper. For a new file, the delegate creates the failed_messages table and writes
 * IDENTITY_HASH into room_master_table. On later opens, after any migration, onValidateSchema
 * checks the table's shape. Only then does onOpen hand the database to the invalidation tracker
 * and the registered callbacks. The DAO is built on first request and then reused, and
 * clearAllTables empties the one table.
 */
package com.zomato.chatsdk.repositories.db;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database with a single table, failed_messages, accessed through one lazily built
 * MessagesDao. Written by hand in the form Room's processor gives, since the build runs none.
 */
public final class MessagesDB_Impl extends MessagesDB {
    /**
     * Stored in room_master_table when the file is created and given to RoomOpenHelper as both the
     * expected and the legacy hash, so it has to change together with the table's columns; Room
     * refuses to open a file whose stored hash differs.
     */
    private static final String IDENTITY_HASH = "580ac54b30a380dd1790d5ff902d34ba";
    /**
     * Volatile so that the unlocked first read in messagesDao sees either null or a fully built
     * instance.
     */
    private volatile MessagesDao_Impl messagesDao;

    final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        OpenHelperDelegate(int version) {
            super(version);
        }

        /**
         * Runs only for a new file, so it creates the version 2 table, reply_message included,
         * directly; older files get that column from the migration instead.
         */
        @Override
        public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // Column types and NOT NULL flags must match the expected columns in onValidateSchema.
            db.execSQL("CREATE TABLE IF NOT EXISTS `failed_messages` (`message_id` TEXT NOT NULL, `conversation_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `client_id` INTEGER NOT NULL, `message_type` TEXT, `message` TEXT, `reply_message` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`message_id`))");
            // INSERT OR REPLACE on a fixed id keeps one master row, so running this again still
            // leaves a single stored hash.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
        }

        /**
         * Used for destructive migrations: it drops the table first and then tells each callback
         * through onDestructiveMigration.
         */
        @Override
        public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `failed_messages`");
            List<? extends RoomDatabase.Callback> list = MessagesDB_Impl.this.mCallbacks;
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).onDestructiveMigration(db);
                }
            }
        }

        /**
         * Follows createAllTables on a new file and passes the event on to the registered
         * callbacks, in order.
         */
        @Override
        public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            List<? extends RoomDatabase.Callback> list = MessagesDB_Impl.this.mCallbacks;
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).onCreate(db);
                }
            }
        }

        /**
         * mDatabase is set before the invalidation tracker is initialised and the callbacks run,
         * so anything they do through this database finds it open.
         */
        @Override
        public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
            MessagesDB_Impl.this.mDatabase = db;
            MessagesDB_Impl.this.internalInitInvalidationTracker(db);
            List<? extends RoomDatabase.Callback> list = MessagesDB_Impl.this.mCallbacks;
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).onOpen(db);
                }
            }
        }

        @Override
        public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        }

        /**
         * Runs before migrations such as MessagesDB's 1→2 ALTER TABLE.
         */
        @Override
        public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
        }

        /**
         * The fourth argument of each Column is its position in the primary key: 1 for message_id,
         * 0 for all the others. The third argument is the NOT NULL flag, so reply_message, added
         * later as plain TEXT, is expected to be nullable.
         */
        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
            HashMap<String, androidx.room.util.TableInfo.Column> columns = new HashMap<>(8);
            columns.put("message_id", new androidx.room.util.TableInfo.Column("message_id", "TEXT", true, 1, null, 1));
            columns.put("conversation_id", new androidx.room.util.TableInfo.Column("conversation_id", "TEXT", true, 0, null, 1));
            columns.put("user_id", new androidx.room.util.TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
            columns.put("client_id", new androidx.room.util.TableInfo.Column("client_id", "INTEGER", true, 0, null, 1));
            columns.put("message_type", new androidx.room.util.TableInfo.Column("message_type", "TEXT", false, 0, null, 1));
            columns.put("message", new androidx.room.util.TableInfo.Column("message", "TEXT", false, 0, null, 1));
            columns.put("reply_message", new androidx.room.util.TableInfo.Column("reply_message", "TEXT", false, 0, null, 1));
            columns.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
            HashSet<androidx.room.util.TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
            HashSet<androidx.room.util.TableInfo.Index> indices = new HashSet<>(0);
            androidx.room.util.TableInfo expected = new androidx.room.util.TableInfo("failed_messages", columns, foreignKeys, indices);
            androidx.room.util.TableInfo found = androidx.room.util.TableInfo.read(db, "failed_messages");
            // RoomOpenHelper turns an invalid result into an IllegalStateException carrying this
            // text, so a file missing, for example, reply_message fails to open and shows both
            // column sets.
            if (!expected.equals(found)) {
                return new RoomOpenHelper.ValidationResult(false, "failed_messages(com.zomato.chatsdk.repositories.db.FailedMessageEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }

    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        // Watches only failed_messages; the empty maps mean there are no shadow tables and no
        // views.
        return new androidx.room.InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "failed_messages");
    }

    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new OpenHelperDelegate(2), IDENTITY_HASH, IDENTITY_HASH);
        Context context = configuration.context;
        // Fails before any helper is built when the configuration has no context.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration helperConfiguration = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(context, configuration.name, openHelperCallback, false, false);
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations; the 1→2 step is the hand-written MessagesDB.migration.
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread.
        super.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `failed_messages`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The WAL checkpoint and VACUUM run after the transaction ends, and VACUUM only if no
            // outer transaction is still open, because SQLite rejects VACUUM inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // No type converters are needed, since every column maps to a String, Int or Long.
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(MessagesDao.class, Collections.<Class<?>>emptyList());
        return map;
    }

    @Override
    public MessagesDao messagesDao() {
        if (this.messagesDao != null) {
            return this.messagesDao;
        }
        // The lock and the second null check make two threads racing past the first check get the
        // same instance.
        synchronized (this) {
            if (this.messagesDao == null) {
                this.messagesDao = new MessagesDao_Impl(this);
            }
            return this.messagesDao;
        }
    }
}
