/*
 * Runs a Room database with one table, HomeDataTable, where each cellId maps to one homeData text
 * value. createOpenHelper wraps the inner delegate in a RoomOpenHelper at schema version 1. That
 * helper calls createAllTables on a new file, the migrate hooks when the stored version differs,
 * onValidateSchema to compare the real table with the expected columns, and onOpen once the
 * connection is ready. homeDataDao hands out a single HomeDataDao_Impl created on first use, and
 * clearAllTables deletes every row and compacts the file.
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

public final class HomeDataDb_Impl extends HomeDataDb {
    public static final int DATABASE_VERSION = 0;
    /**
     * volatile because homeDataDao reads this field without holding the lock and assigns it only
     * inside the synchronized block.
     */
    public volatile HomeDataDao_Impl homeDataDao;

    // Creates, drops, opens and validates the schema of HomeDataTable.
    final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        OpenHelperDelegate(int version) {
            super(version);
        }

        @Override
        public final void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // cellId alone is the primary key, so a plain INSERT of a cellId already present
            // violates the constraint; homeData may be null.
            db.execSQL("CREATE TABLE IF NOT EXISTS `HomeDataTable` (`cellId` INTEGER NOT NULL, `homeData` TEXT, PRIMARY KEY(`cellId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The stored hash must equal one of the hashes given to RoomOpenHelper in
            // createOpenHelper for the file to open; INSERT OR REPLACE rewrites row 42 if it
            // already exists.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a14566327a7ecea950640b7ce6e3ba7f')");
        }

        @Override
        public final void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // Only HomeDataTable is dropped; room_master_table is left for createAllTables to
            // overwrite.
            db.execSQL("DROP TABLE IF EXISTS `HomeDataTable`");
            RoomDatabase database = HomeDataDb_Impl.this;
            int databaseVersion = HomeDataDb_Impl.DATABASE_VERSION;
            List<? extends RoomDatabase.Callback> list = HomeDataDb_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    HomeDataDb_Impl.this.mCallbacks.get(i).getClass();
                }
            }
        }

        @Override
        public final void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            RoomDatabase database = HomeDataDb_Impl.this;
            int databaseVersion = HomeDataDb_Impl.DATABASE_VERSION;
            List<? extends RoomDatabase.Callback> list = HomeDataDb_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    HomeDataDb_Impl.this.mCallbacks.get(i).getClass();
                }
            }
        }

        @Override
        public final void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
            RoomDatabase database = HomeDataDb_Impl.this;
            int databaseVersion = HomeDataDb_Impl.DATABASE_VERSION;
            // Assigned before the tracker and callbacks run so both see the open connection.
            HomeDataDb_Impl.this.mDatabase = db;
            // Binds the tracker from createInvalidationTracker to this connection so changes to
            // HomeDataTable reach observers.
            HomeDataDb_Impl.this.internalInitInvalidationTracker(db);
            List<? extends RoomDatabase.Callback> list = HomeDataDb_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // Each registered callback gets onOpen in list order; a null list skips the
                    // loop.
                    HomeDataDb_Impl.this.mCallbacks.get(i).onOpen(db);
                }
            }
        }

        @Override
        public final void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        }

        @Override
        public final void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // Drops any FTS sync triggers before migrating; this schema declares no FTS table.
            androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
        }

        @Override
        public final RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // Capacity 2 for the two columns: cellId, not null with key position 1, goes in here,
            // and homeData, nullable TEXT outside the key, is added by the helper call.
            HashMap hashMap = new HashMap(2);
            hashMap.put("cellId", new androidx.room.util.TableInfo.Column("cellId", "INTEGER", true, 1, null, 1));
            // homeData is put into the map through UiHelpers.putAndNewHashSet, whose returned set
            // serves as the expected foreign keys.
            HashSet foreignKeys = unnamed.UiHelpers.putAndNewHashSet(hashMap, "homeData", new androidx.room.util.TableInfo.Column("homeData", "TEXT", false, 0, null, 1), 0);
            HashSet hashSet = new HashSet(0);
            androidx.room.util.TableInfo expected = new androidx.room.util.TableInfo("HomeDataTable", hashMap, foreignKeys, hashSet);
            // Reads the table's real layout from the file so it can be compared with the expected
            // description.
            androidx.room.util.TableInfo found = androidx.room.util.TableInfo.read(db, "HomeDataTable");
            if (!expected.equals(found)) {
                // A false result carries both descriptions; RoomOpenHelper raises it as an
                // exception while opening.
                return new RoomOpenHelper.ValidationResult(false, unnamed.StringHelpers.concat("HomeDataTable(com.application.zomato.db.HomeDataEntity).\n Expected:\n", String.valueOf(expected), "\n Found:\n", String.valueOf(found)));
            }
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }

    @Override
    public final androidx.room.InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views; HomeDataTable is the only observed table.
        return new androidx.room.InvalidationTracker(this, new HashMap(0), new HashMap(0), "HomeDataTable");
    }

    @Override
    public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // Schema version 1; a stored hash equal to either of the two strings is accepted.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new OpenHelperDelegate(1), "a14566327a7ecea950640b7ce6e3ba7f", "5292495cbf7b1eb133c6dd2699d5bca1");
        Context context = configuration.context;
        String name = configuration.name;
        // The helper configuration needs a context, so a null one is rejected with
        // IllegalArgumentException.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration helperConfiguration = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(context, name, openHelperCallback, false, false);
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public final List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        // Empty: no automatic migrations are declared, whatever specs are passed.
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
            // endTransaction without setTransactionSuccessful rolls the delete back, so a failure
            // leaves the rows in place.
            super.beginTransaction();
            db.execSQL("DELETE FROM `HomeDataTable`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally even after a failed delete; the FULL checkpoint moves WAL content
            // into the main file before VACUUM.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds
            // an outer one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // HomeDataDao requires no type converters.
        hashMap.put(HomeDataDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final HomeDataDao homeDataDao() {
        HomeDataDao dao;
        if (this.homeDataDao != null) {
            return this.homeDataDao;
        }
        synchronized (this) {
            // Re-checked under the lock so a thread that lost the race reuses the instance another
            // thread just built.
            if (this.homeDataDao == null) {
                this.homeDataDao = new HomeDataDao_Impl(this);
            }
            // Read into a local inside the lock and returned from there.
            dao = this.homeDataDao;
        }
        return dao;
    }
}
