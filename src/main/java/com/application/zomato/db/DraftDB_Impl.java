/*
 * Runs a Room database with a single table, draft_table_v3, whose rows are keyed by the pair ID
 * and REVIEW_TYPES. createOpenHelper wraps the inner delegate in a RoomOpenHelper at schema
 * version 1. When the file opens, that helper calls createAllTables on a new file, calls the
 * migrate hooks when the stored version differs, checks the live table with onValidateSchema and
 * then hands the connection to onOpen. The identity hash written into room_master_table is the
 * same string given to RoomOpenHelper, which is how Room recognises a file it built. draftDao
 * creates one DraftDao_Impl on first use and shares it; clearAllTables empties the table from a
 * background thread.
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

public final class DraftDB_Impl extends DraftDB {
    public static final int DATABASE_VERSION = 0;
    /**
     * Written only inside the synchronized block of draftDao but read first without the lock;
     * volatile lets a thread on that unlocked path see a fully built instance.
     */
    public volatile DraftDao_Impl draftDao;

    // Creates, drops, opens and validates the schema of draft_table_v3.
    final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        /**
         * The version given here is the schema version Room compares with the one stored in the
         * file; createOpenHelper passes 1.
         */
        OpenHelperDelegate(int version) {
            super(version);
        }

        @Override
        public final void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // The composite PRIMARY KEY lets two drafts share an ID as long as their REVIEW_TYPES
            // differ; IF NOT EXISTS keeps a second run from failing on an existing table.
            db.execSQL("CREATE TABLE IF NOT EXISTS `draft_table_v3` (`ID` INTEGER NOT NULL, `REV_ID` INTEGER NOT NULL, `TIMESTAMP` INTEGER NOT NULL, `NAME` TEXT, `REVIEW_UUID` TEXT, `TEXT` TEXT, `RATING` REAL NOT NULL, `LOCALITY` TEXT, `COLOR` TEXT, `RESTAURANT_CITY_ID` INTEGER NOT NULL, `SELECTED_PHOTO` TEXT, `REVIEW_USER_TAGS` TEXT, `WITH_USER_TAGS` TEXT, `RES_THUMB_URL` TEXT, `AUTHOR_ID` INTEGER NOT NULL, `REVIEW_TAGS` TEXT, `REVIEW_TYPES` TEXT NOT NULL, PRIMARY KEY(`ID`, `REVIEW_TYPES`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Row 42 stores the identity hash, which must equal one of the hashes given to
            // RoomOpenHelper in createOpenHelper or opening fails; INSERT OR REPLACE overwrites an
            // older value instead of hitting the key.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b2822c39d6971f952ba226baa2b69a6')");
        }

        @Override
        public final void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // Only the data table is dropped; room_master_table stays, and a later createAllTables
            // rewrites its hash through INSERT OR REPLACE.
            db.execSQL("DROP TABLE IF EXISTS `draft_table_v3`");
            RoomDatabase database = DraftDB_Impl.this;
            int databaseVersion = DraftDB_Impl.DATABASE_VERSION;
            List<? extends RoomDatabase.Callback> list = DraftDB_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    DraftDB_Impl.this.mCallbacks.get(i).getClass();
                }
            }
        }

        @Override
        public final void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            RoomDatabase database = DraftDB_Impl.this;
            int databaseVersion = DraftDB_Impl.DATABASE_VERSION;
            List<? extends RoomDatabase.Callback> list = DraftDB_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    DraftDB_Impl.this.mCallbacks.get(i).getClass();
                }
            }
        }

        @Override
        public final void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
            RoomDatabase database = DraftDB_Impl.this;
            int databaseVersion = DraftDB_Impl.DATABASE_VERSION;
            // Stores the connection before the invalidation tracker is set up and before callbacks
            // run, so both act on this open database.
            DraftDB_Impl.this.mDatabase = db;
            // Binds the tracker from createInvalidationTracker to this connection so writes to
            // draft_table_v3 can be reported to observers.
            DraftDB_Impl.this.internalInitInvalidationTracker(db);
            List<? extends RoomDatabase.Callback> list = DraftDB_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // A null mCallbacks means none were registered and the loop is skipped;
                    // otherwise each callback gets onOpen in list order.
                    DraftDB_Impl.this.mCallbacks.get(i).onOpen(db);
                }
            }
        }

        @Override
        public final void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        }

        @Override
        public final void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // Removes any FTS sync triggers before migrations run; the schema declared here has no
            // FTS table.
            androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
        }

        @Override
        public final RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // Capacity 17 matches the 17 columns: sixteen are put directly and REVIEW_TYPES is
            // added by the helper call below. Column arguments are name, type affinity, not-null
            // flag, primary-key position (0 when not in the key) and default value.
            HashMap hashMap = new HashMap(17);
            // Key positions 1 here and 2 on REVIEW_TYPES give the key order ID then REVIEW_TYPES,
            // matching PRIMARY KEY(`ID`, `REVIEW_TYPES`) in createAllTables.
            hashMap.put("ID", new androidx.room.util.TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
            hashMap.put("REV_ID", new androidx.room.util.TableInfo.Column("REV_ID", "INTEGER", true, 0, null, 1));
            hashMap.put("TIMESTAMP", new androidx.room.util.TableInfo.Column("TIMESTAMP", "INTEGER", true, 0, null, 1));
            hashMap.put("NAME", new androidx.room.util.TableInfo.Column("NAME", "TEXT", false, 0, null, 1));
            hashMap.put("REVIEW_UUID", new androidx.room.util.TableInfo.Column("REVIEW_UUID", "TEXT", false, 0, null, 1));
            hashMap.put("TEXT", new androidx.room.util.TableInfo.Column("TEXT", "TEXT", false, 0, null, 1));
            hashMap.put("RATING", new androidx.room.util.TableInfo.Column("RATING", "REAL", true, 0, null, 1));
            hashMap.put("LOCALITY", new androidx.room.util.TableInfo.Column("LOCALITY", "TEXT", false, 0, null, 1));
            hashMap.put("COLOR", new androidx.room.util.TableInfo.Column("COLOR", "TEXT", false, 0, null, 1));
            hashMap.put("RESTAURANT_CITY_ID", new androidx.room.util.TableInfo.Column("RESTAURANT_CITY_ID", "INTEGER", true, 0, null, 1));
            hashMap.put("SELECTED_PHOTO", new androidx.room.util.TableInfo.Column("SELECTED_PHOTO", "TEXT", false, 0, null, 1));
            hashMap.put("REVIEW_USER_TAGS", new androidx.room.util.TableInfo.Column("REVIEW_USER_TAGS", "TEXT", false, 0, null, 1));
            hashMap.put("WITH_USER_TAGS", new androidx.room.util.TableInfo.Column("WITH_USER_TAGS", "TEXT", false, 0, null, 1));
            hashMap.put("RES_THUMB_URL", new androidx.room.util.TableInfo.Column("RES_THUMB_URL", "TEXT", false, 0, null, 1));
            hashMap.put("AUTHOR_ID", new androidx.room.util.TableInfo.Column("AUTHOR_ID", "INTEGER", true, 0, null, 1));
            hashMap.put("REVIEW_TAGS", new androidx.room.util.TableInfo.Column("REVIEW_TAGS", "TEXT", false, 0, null, 1));
            // REVIEW_TYPES is passed with the map to UiHelpers.putAndNewHashSet, and the set it
            // returns is used as the expected foreign keys.
            HashSet foreignKeys = unnamed.UiHelpers.putAndNewHashSet(hashMap, "REVIEW_TYPES", new androidx.room.util.TableInfo.Column("REVIEW_TYPES", "TEXT", true, 2, null, 1), 0);
            HashSet hashSet = new HashSet(0);
            // The last empty set is the expected index set; createAllTables creates no index.
            androidx.room.util.TableInfo expected = new androidx.room.util.TableInfo("draft_table_v3", hashMap, foreignKeys, hashSet);
            // TableInfo.read describes the table as it exists in the file, so the equals check
            // compares it with the expected columns, keys and indices.
            androidx.room.util.TableInfo found = androidx.room.util.TableInfo.read(db, "draft_table_v3");
            if (!expected.equals(found)) {
                // On a mismatch the message lists expected and found side by side; RoomOpenHelper
                // turns a false result into an exception while opening.
                return new RoomOpenHelper.ValidationResult(false, unnamed.StringHelpers.concat("draft_table_v3(com.application.zomato.db.DraftEntity).\n Expected:\n", String.valueOf(expected), "\n Found:\n", String.valueOf(found)));
            }
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }

    @Override
    public final androidx.room.InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views; draft_table_v3 is the only table
        // watched for changes.
        return new androidx.room.InvalidationTracker(this, new HashMap(0), new HashMap(0), "draft_table_v3");
    }

    @Override
    public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // A stored hash equal to either string is accepted, the second being the legacy form of
        // the identity hash.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new OpenHelperDelegate(1), "8b2822c39d6971f952ba226baa2b69a6", "3d6fd4bf78378a299b7bafd90ce7de96");
        Context context = configuration.context;
        String name = configuration.name;
        // The helper configuration below needs a context, so a null one fails here with
        // IllegalArgumentException.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration helperConfiguration = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(context, name, openHelperCallback, false, false);
        // The factory taken from the configuration decides which SQLite helper implementation
        // opens the file.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public final List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, so the specs passed in are not looked at.
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override
    public final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final void clearAllTables() {
        // Room's check throws when called on the main thread unless main-thread queries were
        // allowed on the builder.
        super.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction, so if it throws, endTransaction without
            // setTransactionSuccessful rolls it back and the rows stay.
            super.beginTransaction();
            db.execSQL("DELETE FROM `draft_table_v3`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM sit in finally, so they run even after a failed delete; a
            // FULL checkpoint copies the WAL into the main file first.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so when the caller had its own
            // transaction open it is still active here and VACUUM is skipped.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // DraftDao needs no type converters, hence the empty list.
        hashMap.put(DraftDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final DraftDao draftDao() {
        DraftDao dao;
        // Lock-free fast path once the DAO has been built.
        if (this.draftDao != null) {
            return this.draftDao;
        }
        synchronized (this) {
            // Checked again under the lock because another thread may have built the DAO between
            // the unlocked check and entering the block; without it two instances could exist.
            if (this.draftDao == null) {
                this.draftDao = new DraftDao_Impl(this);
            }
            dao = this.draftDao;
        }
        return dao;
    }
}
