package com.library.zomato.ordering.nitro.cart.instruction

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A delivery instruction the user typed before, offered again on later orders; newest first. */
@Entity(tableName = "special_instruction")
data class SpecialInstruction(
    @PrimaryKey
    @ColumnInfo(name = "text")
    val text: String,
    @ColumnInfo(name = "timestamp")
    val timestamp: Long
)
