/*
 * Opens the special-instructions database at schema version 1. The open helper creates the table
 * in a new file and, on opening, compares the stored table with the columns of SpecialInstruction.
 * It also records an identity hash in room_master_table so later opens can match the file's schema
 * against this code's. clearAllTables empties the table off the main thread, and instructionDao
 * hands out one DAO, made on first use and shared afterwards.
 */
package com.library.zomato.ordering.nitro.cart.instruction

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The special-instructions database as Room builds it for [SpecialInstructionDB]: one table,
 * special_instruction, read and written through [InstructionDao_Impl].
 */
class SpecialInstructionDB_Impl : SpecialInstructionDB() {

    /**
     * Volatile so that the unlocked first read in instructionDao sees a DAO published by another
     * thread.
     */
    @Volatile
    private var dao: InstructionDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // text is the primary key, so two rows can never hold the same instruction text.
                db.execSQL("CREATE TABLE IF NOT EXISTS `special_instruction` (`text` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`text`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `special_instruction`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Keeps the opened database, starts invalidation tracking on it, and then tells
                // each callback registered with the builder.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // The fourth argument is the column's primary-key position: 1 for text, 0 for
                // timestamp, which is not part of the key. Both columns are NOT NULL.
                val columns = hashMapOf(
                    "text" to TableInfo.Column("text", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
                    "timestamp" to TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                )
                val expected = TableInfo("special_instruction", columns, HashSet(), HashSet())
                val found = TableInfo.read(db, "special_instruction")
                // Any difference, such as a missing column or a changed type, fails validation
                // with a message that shows the expected and found table shapes.
                return if (expected == found) RoomOpenHelper.ValidationResult(true, null)
                else RoomOpenHelper.ValidationResult(false, "special_instruction(SpecialInstruction).\n Expected:\n$expected\n Found:\n$found")
            }
        }, IDENTITY_HASH, LEGACY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), HashMap(), "special_instruction")

    override fun clearAllTables() {
        // The delete runs in a transaction, so the table is emptied completely or not at all.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `special_instruction`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    /**
     * Double-checked locking: only the first caller builds the DAO under the lock, and later calls
     * return the same instance without locking.
     */
    override fun instructionDao(): InstructionDao =
        dao ?: synchronized(this) { dao ?: InstructionDao_Impl(this).also { dao = it } }

    private companion object {
        const val IDENTITY_HASH = "8e3a5c7f1b9d4e2a6c0f8b3d5e7a9c14"
        const val LEGACY_HASH = "4f2b8d6a0c3e5f7b9d1a3c5e7f9b2d46"
    }
}
