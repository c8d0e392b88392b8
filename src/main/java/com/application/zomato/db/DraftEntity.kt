package com.application.zomato.db

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One saved review draft. A user may keep one draft per restaurant id for each review type, so
 * the key is (ID, REVIEW_TYPES).
 */
@Entity(tableName = "draft_table_v3", primaryKeys = ["ID", "REVIEW_TYPES"])
data class DraftEntity(
    @ColumnInfo(name = "ID") var id: Int = 0,
    @ColumnInfo(name = "REV_ID") var revId: Int = 0,
    @ColumnInfo(name = "TIMESTAMP") var timestamp: Long = 0,
    @ColumnInfo(name = "NAME") var name: String? = null,
    @ColumnInfo(name = "REVIEW_UUID") var reviewUuid: String? = null,
    @ColumnInfo(name = "TEXT") var text: String? = null,
    @ColumnInfo(name = "RATING") var rating: Float = 0f,
    @ColumnInfo(name = "LOCALITY") var locality: String? = null,
    @ColumnInfo(name = "COLOR") var color: String? = null,
    @ColumnInfo(name = "RESTAURANT_CITY_ID") var restaurantCityId: Int = 0,
    @ColumnInfo(name = "SELECTED_PHOTO") var selectedPhoto: String? = null,
    @ColumnInfo(name = "REVIEW_USER_TAGS") var reviewUserTags: String? = null,
    @ColumnInfo(name = "WITH_USER_TAGS") var withUserTags: String? = null,
    @ColumnInfo(name = "RES_THUMB_URL") var resThumbUrl: String? = null,
    @ColumnInfo(name = "AUTHOR_ID") var authorId: Int = 0,
    @ColumnInfo(name = "REVIEW_TAGS") var reviewTags: String? = null,
    @ColumnInfo(name = "REVIEW_TYPES") var reviewTypes: String = "",
)
