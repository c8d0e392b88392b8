package com.library.zomato.ordering.zStories.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Seen stories. Opening a story again replaces its row, so seen_at always holds the latest time.
 */
@Dao
interface ZStoriesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSeenStory(story: ZStorySeenEntity)

    @Query("SELECT story_id FROM seen_stories")
    suspend fun getSeenStoryIds(): List<String>
}
