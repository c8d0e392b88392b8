/*
 * Runs a Room database with one table, UPLOADS, holding rows with an auto-assigned ID, a user id,
 * a timestamp, a numeric type and an optional BLOB bundle. createOpenHelper wraps the inner
 * delegate in a RoomOpenHelper at schema version 3. That helper calls createAllTables on a new
 * file, the migrate hooks when the stored version differs, onValidateSchema to compare the table
 * with the expected columns, and onOpen when the connection is ready. uploadDao shares one
 * UploadDao_Impl built on first use, and clearAllTables removes all rows and compacts the file.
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

public final class UploadDB_Impl extends UploadDB {
    public static final int DATABASE_VERSION = 0;
    /**
     * volatile so the unlocked read in uploadDao sees an instance fully built inside the
     * synchronized block.
     */
    public volatile UploadDao_Impl uploadDao;

    // Creates, drops, opens and validates the schema of UPLOADS.
    final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        /**
         * Receives the schema version from createOpenHelper, here 3, which Room compares with the
         * version stored in the file.
         */
        OpenHelperDelegate(int version) {
            super(version);
        }

        @Override
        public final void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // AUTOINCREMENT makes SQLite give each new row an ID above any ID ever used and track
            // it in sqlite_sequence, so an ID freed by a delete is not reused; Bundle is the only
            // nullable column.
            db.execSQL("CREATE TABLE IF NOT EXISTS `UPLOADS` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserID` INTEGER NOT NULL, `Timestamp` INTEGER NOT NULL, `Type` INTEGER NOT NULL, `Bundle` BLOB)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Row 42 holds the identity hash that must match a hash given to RoomOpenHelper;
            // INSERT OR REPLACE overwrites an existing row 42.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b9227360593bd94aad1462f834a45808')");
        }

        @Override
        public final void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // Drops only UPLOADS; room_master_table remains for createAllTables to rewrite.
            db.execSQL("DROP TABLE IF EXISTS `UPLOADS`");
            RoomDatabase database = UploadDB_Impl.this;
            int databaseVersion = UploadDB_Impl.DATABASE_VERSION;
            List<? extends RoomDatabase.Callback> list = UploadDB_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    UploadDB_Impl.this.mCallbacks.get(i).getClass();
                }
            }
        }

        @Override
        public final void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            RoomDatabase database = UploadDB_Impl.this;
            int databaseVersion = UploadDB_Impl.DATABASE_VERSION;
            List<? extends RoomDatabase.Callback> list = UploadDB_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    UploadDB_Impl.this.mCallbacks.get(i).getClass();
                }
            }
        }

        @Override
        public final void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
            RoomDatabase database = UploadDB_Impl.this;
            int databaseVersion = UploadDB_Impl.DATABASE_VERSION;
            // Set before tracker setup and callbacks so they operate on this open connection.
            UploadDB_Impl.this.mDatabase = db;
            // Binds the tracker from createInvalidationTracker to this connection so writes to
            // UPLOADS notify observers.
            UploadDB_Impl.this.internalInitInvalidationTracker(db);
            List<? extends RoomDatabase.Callback> list = UploadDB_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // Each registered callback receives onOpen in list order; with a null list
                    // nothing is called.
                    UploadDB_Impl.this.mCallbacks.get(i).onOpen(db);
                }
            }
        }

        @Override
        public final void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        }

        @Override
        public final void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // Removes FTS sync triggers ahead of migration; UPLOADS is not an FTS table.
            androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
        }

        @Override
        public final RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // Capacity 5 for the five columns: four are put directly and Bundle is added by the
            // helper call. Only ID has key position 1; UserID, Timestamp and Type are not-null
            // INTEGERs outside the key.
            HashMap hashMap = new HashMap(5);
            hashMap.put("ID", new androidx.room.util.TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
            hashMap.put("UserID", new androidx.room.util.TableInfo.Column("UserID", "INTEGER", true, 0, null, 1));
            hashMap.put("Timestamp", new androidx.room.util.TableInfo.Column("Timestamp", "INTEGER", true, 0, null, 1));
            hashMap.put("Type", new androidx.room.util.TableInfo.Column("Type", "INTEGER", true, 0, null, 1));
            // Bundle, nullable BLOB, is added to the map through UiHelpers.putAndNewHashSet, and
            // the returned set becomes the expected foreign keys.
            HashSet foreignKeys = unnamed.UiHelpers.putAndNewHashSet(hashMap, "Bundle", new androidx.room.util.TableInfo.Column("Bundle", "BLOB", false, 0, null, 1), 0);
            HashSet hashSet = new HashSet(0);
            androidx.room.util.TableInfo expected = new androidx.room.util.TableInfo("UPLOADS", hashMap, foreignKeys, hashSet);
            // Reads the table as it exists in the file for comparison with the expected
            // description.
            androidx.room.util.TableInfo found = androidx.room.util.TableInfo.read(db, "UPLOADS");
            if (!expected.equals(found)) {
                // The message lists expected and found layouts; RoomOpenHelper raises a false
                // result as an exception while opening.
                return new RoomOpenHelper.ValidationResult(false, unnamed.StringHelpers.concat("UPLOADS(com.application.zomato.db.UploadEntity).\n Expected:\n", String.valueOf(expected), "\n Found:\n", String.valueOf(found)));
            }
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }

    @Override
    public final androidx.room.InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views; only UPLOADS is observed.
        return new androidx.room.InvalidationTracker(this, new HashMap(0), new HashMap(0), "UPLOADS");
    }

    @Override
    public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // Schema version 3, so a file stored at an earlier version must be migrated or rebuilt
        // before it opens; a stored hash equal to either string is accepted.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new OpenHelperDelegate(3), "b9227360593bd94aad1462f834a45808", "b3dabc89df01afc1d583f1de1b78b63d");
        Context context = configuration.context;
        String name = configuration.name;
        // A null context is rejected here because the helper configuration below requires one.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration helperConfiguration = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(context, name, openHelperCallback, false, false);
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public final List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        // Empty list: no automatic migrations are declared.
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
            // DELETE does not reset sqlite_sequence, so after clearing, a new row gets an ID above
            // the highest one used before: with IDs 1 to 5 deleted, the next row gets 6.
            db.execSQL("DELETE FROM `UPLOADS`");
            // Without this call endTransaction rolls the delete back, leaving the rows.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally even when the delete failed; the FULL checkpoint folds the WAL into
            // the main file before VACUUM.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is rejected inside a transaction, so it only runs when no outer transaction
            // is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // UploadDao requires no type converters.
        hashMap.put(UploadDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final UploadDao uploadDao() {
        UploadDao dao;
        if (this.uploadDao != null) {
            return this.uploadDao;
        }
        synchronized (this) {
            // Checked again under the lock so two threads racing past the unlocked check still end
            // up with a single instance.
            if (this.uploadDao == null) {
                this.uploadDao = new UploadDao_Impl(this);
            }
            dao = this.uploadDao;
        }
        return dao;
    }
}
