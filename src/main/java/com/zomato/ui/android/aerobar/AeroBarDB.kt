package com.zomato.ui.android.aerobar

import androidx.room.Database
import androidx.room.RoomDatabase

/** The database that keeps aerobar cooldowns across app starts. */
@Database(entities = [AeroBarCoolDownEntity::class], version = 1, exportSchema = false)
abstract class AeroBarDB : RoomDatabase() {
    abstract fun coolDownDao(): AeroBarCoolDownDao
}
