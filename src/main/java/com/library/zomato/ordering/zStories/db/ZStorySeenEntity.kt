package com.library.zomato.ordering.zStories.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One story the user has already opened, with the time it was last seen. The home list uses these
 * rows to mark seen stories in its story rail.
 */
@Entity(tableName = "seen_stories")
data class ZStorySeenEntity(
    @PrimaryKey
    @ColumnInfo(name = "story_id")
    val storyId: String,
    @ColumnInfo(name = "seen_at")
    val seenAt: Long
)
