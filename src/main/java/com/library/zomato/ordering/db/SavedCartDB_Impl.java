/*
 * Builds and opens the SAVEDCART database for SavedCartDB. createOpenHelper hands Room's
 * RoomOpenHelper a delegate that creates or drops the one table and records the identity hash. On
 * open, the delegate wires the invalidation tracker and the registered callbacks, and it accepts
 * an existing table as long as every expected column name is present. The DAO is made lazily, once
 * per database object, and shares this object's open helper. clearAllTables empties the table in
 * one transaction, off the main thread.
 */
package com.library.zomato.ordering.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The saved-cart database as Room builds it for {@link SavedCartDB} (Room.databaseBuilder finds it by
 * this name): version 12, one table SAVEDCART with the columns the migrations in SavedCartDB leave,
 * read and written through {@link SavedCartDao_Impl}.
 */
public final class SavedCartDB_Impl extends SavedCartDB {

    /**
     * createAllTables writes this value into room_master_table. On open, RoomOpenHelper compares
     * the stored hash with it (or with LEGACY_HASH), so a database holding some other hash does
     * not pass that check.
     */
    private static final String IDENTITY_HASH = "5f0c6e2a8d4b41c7a9e3b1d2c6f8a0e4";
    private static final String LEGACY_HASH = "c1a7e5d3b9f2046e8a1c3e5d7f9b0a2c";

    /**
     * The same 23 column names appear in COLUMNS of SavedCartDao_Impl and in onValidateSchema
     * below, so a column added here has to be added in both. Booleans and the timestamp are
     * INTEGER NOT NULL.
     */
    static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `SAVEDCART` (`order` TEXT, `userAddress` TEXT, "
            + "`TimeStamp` INTEGER NOT NULL, `orderType` TEXT, `isPickup` INTEGER NOT NULL, `isDefaultTipTracked` INTEGER NOT NULL, "
            + "`resId` INTEGER NOT NULL, `resName` TEXT, `resAddress` TEXT, `resThumbImage` TEXT, `isAutoZCreditTracked` INTEGER NOT NULL, "
            + "`porItemsAdded` INTEGER NOT NULL, `shouldShowSavedCart` INTEGER NOT NULL, `goldState` TEXT, `cart_identifier` TEXT, "
            + "`aerobar_subtitle` TEXT, `deeplink_postback_params` TEXT, `query_params` TEXT, `redirection_template` TEXT, "
            + "`order_id` TEXT, `appCacheData` TEXT, `cart_total` TEXT, `session_id` TEXT, PRIMARY KEY(`resId`))";

    /**
     * It is volatile so that the unlocked first check in savedCartDao sees a DAO that another
     * thread has fully built.
     */
    private volatile SavedCartDao dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 12 goes to RoomOpenHelper, which runs the configured migrations when an older
        // stored version is found and calls createAllTables for a new file.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(12) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_TABLE);
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 is the one row read back to find the stored hash. INSERT OR REPLACE
                // keeps it a single row when the tables are created again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the data table is dropped. The room_master_table row is overwritten by the
                // INSERT OR REPLACE in createAllTables.
                db.execSQL("DROP TABLE IF EXISTS `SAVEDCART`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set and the tracker is initialised before the registered callbacks
                // run, so a callback already gets an open, tracked database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback c : mCallbacks) c.onOpen(db);
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Only the column names are checked: the migrations' VARCHAR columns and defaults
                // stay valid rows of this table.
                TableInfo found = TableInfo.read(db, "SAVEDCART");
                // Types, nullability and defaults are not compared, so a table built by the
                // migrations passes, and extra columns are ignored.
                String[] columns = {"order", "userAddress", "TimeStamp", "orderType", "isPickup", "isDefaultTipTracked", "resId",
                        "resName", "resAddress", "resThumbImage", "isAutoZCreditTracked", "porItemsAdded", "shouldShowSavedCart",
                        "goldState", "cart_identifier", "aerobar_subtitle", "deeplink_postback_params", "query_params",
                        "redirection_template", "order_id", "appCacheData", "cart_total", "session_id"};
                for (String column : columns) {
                    // The first missing name fails validation, and the message carries the table
                    // as found.
                    if (!found.columns.containsKey(column)) {
                        return new RoomOpenHelper.ValidationResult(false, "SAVEDCART(SavedCart) lacks the column " + column + ".\n Found:\n" + found);
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, LEGACY_HASH);
        // The helper opens lazily: the file is created or migrated on the first request for a
        // readable or writable database.
        return config.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only SAVEDCART is observed. The two empty maps mean there are no shadow tables and no
        // views.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), "SAVEDCART");
    }

    @Override
    public void clearAllTables() {
        // This call throws when it runs on the main thread.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // This is RoomDatabase's transaction on the same helper as db, so the DELETE rolls
            // back unless setTransactionSuccessful is reached.
            beginTransaction();
            db.execSQL("DELETE FROM `SAVEDCART`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public SavedCartDao savedCartDao() {
        // This is the fast path, taken without the lock once the DAO exists.
        if (dao != null) return dao;
        synchronized (this) {
            // The field is checked again under the lock, so two threads that both passed the first
            // check still share one SavedCartDao_Impl.
            if (dao == null) dao = new SavedCartDao_Impl(this);
            return dao;
        }
    }
}
