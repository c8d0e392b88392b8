package com.zomato.ui.android.aerobar

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored row of [AeroBarCoolDownData]: for the aerobar [aeroBarId], the time of its last
 * impression ([startTime]) and of its last tap ([endTime]), the impression [count], the tap count
 * ([maxCount]) and the session of the last impression ([metadata]).
 */
@Entity(tableName = AeroBarCoolDownEntity.TABLE_NAME)
data class AeroBarCoolDownEntity(
    @PrimaryKey var aeroBarId: String,
    var startTime: Long,
    var endTime: Long,
    var count: Int,
    var maxCount: Int,
    var metadata: String?
) {
    constructor(data: AeroBarCoolDownData) : this(
        data.aeroBarId,
        data.impressionTimeStamp,
        data.tapTimeStamp,
        data.impressionCount,
        data.tapCount,
        data.sessionId
    )

    companion object {
        const val TABLE_NAME = "aerobar_cool_down"
    }
}
