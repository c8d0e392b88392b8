package com.application.zomato.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** The home feed's cached data for one cell, kept as JSON text. */
@Entity(tableName = "HomeDataTable")
data class HomeDataEntity(
    @PrimaryKey @ColumnInfo(name = "cellId") var cellId: Int = 0,
    @ColumnInfo(name = "homeData") var homeData: String? = null,
)
