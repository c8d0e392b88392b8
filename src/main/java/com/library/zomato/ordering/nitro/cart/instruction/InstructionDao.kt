package com.library.zomato.ordering.nitro.cart.instruction

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface InstructionDao {

    /** Saving the same text again only moves it to the top. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(instruction: SpecialInstruction)

    @Query("SELECT * FROM special_instruction ORDER BY timestamp DESC")
    suspend fun getAll(): List<SpecialInstruction>

    @Query("DELETE FROM special_instruction")
    suspend fun deleteAll()
}
