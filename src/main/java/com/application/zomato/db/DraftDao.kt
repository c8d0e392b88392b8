package com.application.zomato.db

import androidx.room.Dao
import androidx.room.Query

@Dao
interface DraftDao {

    /** Drafts of every review type are counted. */
    @Query("SELECT COUNT(*) FROM draft_table_v3 WHERE AUTHOR_ID = :authorId")
    fun getDraftsCount(authorId: Int): Int
}
