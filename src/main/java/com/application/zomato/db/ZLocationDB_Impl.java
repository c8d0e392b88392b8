/*
 * Runs a Room database with one table, Z_RECENT_LOCATIONS, holding rows with an auto-assigned id,
 * an EntityId, a required EntityType text, a timestamp and an optional BLOB bundle.
 * createOpenHelper wraps the inner delegate in a RoomOpenHelper at schema version 1. That helper
 * calls createAllTables on a new file, the migrate hooks on a version change, onValidateSchema to
 * compare the table with the expected columns, and onOpen when the connection is ready.
 * locationDao builds one ZLocationDAO_Impl on first use and shares it, and clearAllTables deletes
 * every row and compacts the file.
 */
package com.application.zomato.db;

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

public final class ZLocationDB_Impl extends ZLocationDB {
    public static final int DATABASE_VERSION = 0;
    /**
     * volatile because locationDao reads it without the lock and writes it only inside the
     * synchronized block.
     */
    public volatile ZLocationDAO_Impl locationDao;

    // Creates, drops, opens and validates the schema of Z_RECENT_LOCATIONS.
    final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        /**
         * Receives the schema version from createOpenHelper, here 1, for comparison with the
         * version stored in the file.
         */
        OpenHelperDelegate(int version) {
            super(version);
        }

        @Override
        public final void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // AUTOINCREMENT keeps id values rising past any ever used, tracked in sqlite_sequence;
            // EntityType is TEXT NOT NULL, so inserting a null type fails, while Bundle may be
            // null.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Z_RECENT_LOCATIONS` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `EntityId` INTEGER NOT NULL, `EntityType` TEXT NOT NULL, `Timestamp` INTEGER NOT NULL, `Bundle` BLOB)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The identity hash in row 42 must match a hash given to RoomOpenHelper for the file
            // to open; INSERT OR REPLACE overwrites an existing row.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0dc7a2ef2617d2f57bacb2c390cae40a')");
        }

        @Override
        public final void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // Only Z_RECENT_LOCATIONS is dropped; room_master_table remains and a later
            // createAllTables rewrites it.
            db.execSQL("DROP TABLE IF EXISTS `Z_RECENT_LOCATIONS`");
            RoomDatabase database = ZLocationDB_Impl.this;
            int databaseVersion = ZLocationDB_Impl.DATABASE_VERSION;
            List<? extends RoomDatabase.Callback> list = ZLocationDB_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ZLocationDB_Impl.this.mCallbacks.get(i).getClass();
                }
            }
        }

        @Override
        public final void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            RoomDatabase database = ZLocationDB_Impl.this;
            int databaseVersion = ZLocationDB_Impl.DATABASE_VERSION;
            List<? extends RoomDatabase.Callback> list = ZLocationDB_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ZLocationDB_Impl.this.mCallbacks.get(i).getClass();
                }
            }
        }

        @Override
        public final void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
            RoomDatabase database = ZLocationDB_Impl.this;
            int databaseVersion = ZLocationDB_Impl.DATABASE_VERSION;
            // Stored before the tracker and callbacks run so both act on this open connection.
            ZLocationDB_Impl.this.mDatabase = db;
            // Binds the tracker from createInvalidationTracker to this connection so writes to
            // Z_RECENT_LOCATIONS notify observers.
            ZLocationDB_Impl.this.internalInitInvalidationTracker(db);
            List<? extends RoomDatabase.Callback> list = ZLocationDB_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // Each registered callback gets onOpen in list order; a null list means none
                    // are called.
                    ZLocationDB_Impl.this.mCallbacks.get(i).onOpen(db);
                }
            }
        }

        @Override
        public final void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        }

        @Override
        public final void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // Drops FTS sync triggers before migrations; the declared table is not FTS.
            androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
        }

        @Override
        public final RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // Capacity 5 for the five columns: id (key position 1), EntityId, EntityType and
            // Timestamp are put here as not null, and the nullable Bundle comes through the helper
            // call.
            HashMap hashMap = new HashMap(5);
            hashMap.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            hashMap.put("EntityId", new androidx.room.util.TableInfo.Column("EntityId", "INTEGER", true, 0, null, 1));
            // EntityType is declared not null here as in createAllTables; a file whose column
            // allows null fails the comparison below.
            hashMap.put("EntityType", new androidx.room.util.TableInfo.Column("EntityType", "TEXT", true, 0, null, 1));
            hashMap.put("Timestamp", new androidx.room.util.TableInfo.Column("Timestamp", "INTEGER", true, 0, null, 1));
            // Bundle goes into the map through UiHelpers.putAndNewHashSet, whose returned set is
            // used as the expected foreign keys.
            HashSet foreignKeys = unnamed.UiHelpers.putAndNewHashSet(hashMap, "Bundle", new androidx.room.util.TableInfo.Column("Bundle", "BLOB", false, 0, null, 1), 0);
            HashSet hashSet = new HashSet(0);
            androidx.room.util.TableInfo expected = new androidx.room.util.TableInfo("Z_RECENT_LOCATIONS", hashMap, foreignKeys, hashSet);
            // Reads the real table layout from the file so equals can compare it with the expected
            // one.
            androidx.room.util.TableInfo found = androidx.room.util.TableInfo.read(db, "Z_RECENT_LOCATIONS");
            if (!expected.equals(found)) {
                // A false result carries expected and found layouts, and RoomOpenHelper raises it
                // as an exception while opening.
                return new RoomOpenHelper.ValidationResult(false, unnamed.StringHelpers.concat("Z_RECENT_LOCATIONS(com.application.zomato.db.ZRecentLocationEntity).\n Expected:\n", String.valueOf(expected), "\n Found:\n", String.valueOf(found)));
            }
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }

    @Override
    public final androidx.room.InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views; Z_RECENT_LOCATIONS is the only observed table.
        return new androidx.room.InvalidationTracker(this, new HashMap(0), new HashMap(0), "Z_RECENT_LOCATIONS");
    }

    @Override
    public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // Schema version 1; a stored hash equal to either of the two strings is accepted.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new OpenHelperDelegate(1), "0dc7a2ef2617d2f57bacb2c390cae40a", "ff388b573076f5d0f4126f0b1f659f8f");
        Context context = configuration.context;
        String name = configuration.name;
        // The helper configuration needs a context, so a null one fails with
        // IllegalArgumentException before the factory is used.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration helperConfiguration = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(context, name, openHelperCallback, false, false);
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public final List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, so the passed specs are not read.
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override
    public final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // DELETE leaves sqlite_sequence in place, so ids keep rising after a clear: if the
            // last id was 9, the next row gets 10.
            db.execSQL("DELETE FROM `Z_RECENT_LOCATIONS`");
            // Without this call endTransaction rolls the delete back and the rows stay.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // In finally, so it runs even after a failed delete; the FULL checkpoint writes WAL
            // pages into the main file before VACUUM.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // ZLocationDAO requires no type converters.
        hashMap.put(ZLocationDAO.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final ZLocationDAO locationDao() {
        ZLocationDAO zLocationDAO;
        // Fast path: once the DAO exists no lock is taken.
        if (this.locationDao != null) {
            return this.locationDao;
        }
        synchronized (this) {
            // Re-checked under the lock because another thread may have built the DAO after the
            // unlocked check; without it a second instance could replace the first.
            if (this.locationDao == null) {
                this.locationDao = new ZLocationDAO_Impl(this);
            }
            // Read into a local inside the lock and returned after the block ends.
            zLocationDAO = this.locationDao;
        }
        return zLocationDAO;
    }
}
