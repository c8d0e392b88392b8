/*
 * Room database for SpecialInstruction rows, created once per process by getInstance and shared
 * from then on; callers reach the rows through instructionDao.
 */
package com.library.zomato.ordering.nitro.cart.instruction

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = arrayOf(SpecialInstruction::class),
    version = 1,
    exportSchema = false
)
public abstract class SpecialInstructionDB : RoomDatabase() {

    public abstract fun instructionDao(): InstructionDao

    /** [instructionDao] under the name the logout clean-up reads it by. */
    fun getInstructionDao(): InstructionDao = instructionDao()

    companion object {

        // Volatile makes a fully assigned INSTANCE visible to threads that take the first check
        // without the lock.
        @Volatile
        private var INSTANCE: SpecialInstructionDB? = null
        private val DATABASE_NAME = "special_instruction"

        fun getInstance(context: Context): SpecialInstructionDB {
            if (INSTANCE == null) {
                synchronized(this) {
                    // Checked again under the lock because another thread may have built the
                    // database while this one waited; without this check two instances could
                    // exist.
                    if (INSTANCE == null) {
                        INSTANCE = Room.databaseBuilder(
                            context,
                            SpecialInstructionDB::class.java,
                            DATABASE_NAME
                        )
                            .fallbackToDestructiveMigration()
                            .build()
                    }
                }
            }
            return INSTANCE!!
        }

    }

}
