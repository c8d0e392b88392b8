/*
 * Room database holding SavedCart rows at schema version 12, with Converter registered for type
 * conversion. create opens the file named SavedCartDB and registers a continuous chain of
 * migrations from version 2 to 12. When an older file is opened, these migrations are applied in
 * order. Most steps add one nullable column to SAVEDCART; the 3-to-4 step rebuilds the table to
 * change its definition. If no migration path exists, Room drops and recreates the tables.
 */
package com.library.zomato.ordering.db

import android.annotation.SuppressLint
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [SavedCart::class],
    version = 12,
    exportSchema = false
)
@TypeConverters(value = [Converter::class])
abstract class SavedCartDB : RoomDatabase() {

    abstract fun savedCartDao(): SavedCartDao

    companion object {

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: SavedCartDB? = null

        /**
         * Each call builds a new database object. A file at version 1 has no migration path, so
         * fallbackToDestructiveMigration recreates it empty and saved carts are lost.
         */
        fun create(context: Context): SavedCartDB {
            return Room.databaseBuilder(context, SavedCartDB::class.java, "SavedCartDB")
                .addMigrations(
                    migration2To3, migration3To4,
                    migration4To5, migration5To6,
                    migration6To7, migration7To8,
                    migration8To9, migration9To10,
                    migration10To11, migration11To12
                ).fallbackToDestructiveMigration()
                .build()
        }

        val migration2To3: Migration = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing rows take the name of O2_CART as their cart_identifier, so carts saved
                // before version 3 are found by O2_CART lookups.
                db.execSQL("ALTER TABLE SAVEDCART ADD COLUMN cart_identifier VARCHAR DEFAULT " + SavedCartIdentifier.O2_CART.name)
            }
        }

        val migration3To4: Migration = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite's ALTER TABLE cannot add a primary key or NOT NULL constraints, so a new
                // table is created with resId as PRIMARY KEY and several NOT NULL columns; `order`
                // is quoted because ORDER is an SQL keyword.
                db.execSQL("CREATE TABLE SAVED_CART_TABLE_BACKUP (`order` TEXT, `userAddress` TEXT, `TimeStamp` INTEGER NOT NULL, `orderType` TEXT, `isPickup` INTEGER NOT NULL, `isDefaultTipTracked` INTEGER NOT NULL, `resId` INTEGER NOT NULL, `resName` TEXT, `resAddress` TEXT, `resThumbImage` TEXT, `isAutoZCreditTracked` INTEGER NOT NULL, `porItemsAdded` INTEGER NOT NULL, `shouldShowSavedCart` INTEGER NOT NULL, `goldState` TEXT, `cart_identifier` TEXT, PRIMARY KEY(`resId`))")
                // INSERT … SELECT copies columns by position, so this list must match the new
                // table's column order. A NULL in a NOT NULL column or a repeated resId makes this
                // statement, and the whole migration, fail.
                db.execSQL(
                    "INSERT INTO SAVED_CART_TABLE_BACKUP SELECT " +
                            "`order`, `userAddress`, `TimeStamp`, `orderType`, `isPickup`, `isDefaultTipTracked`, `resId`, " +
                            "`resName`, `resAddress`, `resThumbImage`, `isAutoZCreditTracked`, `porItemsAdded`, `shouldShowSavedCart`, " +
                            "`goldState`, `cart_identifier` FROM SAVEDCART"
                )
                // Dropping and then renaming leaves the rebuilt table under the original name that
                // later migrations and queries use.
                db.execSQL("DROP TABLE SAVEDCART")
                db.execSQL("ALTER TABLE SAVED_CART_TABLE_BACKUP RENAME TO SAVEDCART")
            }
        }


        val migration4To5: Migration = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Added with no default, so existing rows read NULL.
                db.execSQL("ALTER TABLE SAVEDCART ADD COLUMN aerobar_subtitle VARCHAR")
            }
        }

        val migration5To6: Migration = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // DEFAULT null behaves like no default: existing rows read NULL, as in each later
                // column addition.
                db.execSQL("ALTER TABLE SAVEDCART ADD COLUMN deeplink_postback_params VARCHAR DEFAULT null")
            }
        }

        val migration6To7: Migration = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE SAVEDCART ADD COLUMN query_params VARCHAR DEFAULT null")
            }
        }

        val migration7To8: Migration = object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE SAVEDCART ADD COLUMN redirection_template VARCHAR DEFAULT null")
            }
        }

        val migration8To9: Migration = object : Migration(8, 9) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE SAVEDCART ADD COLUMN order_id VARCHAR DEFAULT null")
            }
        }

        val migration9To10: Migration = object : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE SAVEDCART ADD COLUMN appCacheData VARCHAR DEFAULT null")
            }
        }

        val migration10To11: Migration = object : Migration(10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE SAVEDCART ADD COLUMN cart_total VARCHAR DEFAULT null")
            }
        }

        val migration11To12: Migration = object : Migration(11, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The last step; its target version must equal the version in @Database for Room
                // to open the file without the destructive fallback.
                db.execSQL("ALTER TABLE SAVEDCART ADD COLUMN session_id VARCHAR DEFAULT null")
            }
        }
    }
}
