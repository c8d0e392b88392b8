package com.application.zomato.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A location the user picked recently; the location itself is kept serialized in Bundle. */
@Entity(tableName = "Z_RECENT_LOCATIONS")
class ZRecentLocationEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var id: Int = 0,
    @ColumnInfo(name = "EntityId") var entityId: Int = 0,
    @ColumnInfo(name = "EntityType") var entityType: String = "",
    @ColumnInfo(name = "Timestamp") var timestamp: Long = 0,
    @ColumnInfo(name = "Bundle") var bundle: ByteArray? = null,
)
