package com.library.zomato.ordering.db

import androidx.room.TypeConverter
import com.library.zomato.ordering.data.UserAddress
import com.zomato.commons.network.GsonFactory

/** Stores the saved cart's address as JSON, with the same gson both ways. */
class Converter {

    private val gson = GsonFactory.getGson(null)

    @TypeConverter
    fun fromUserAddress(address: UserAddress?): String? = address?.let { gson.toJson(it) }

    @TypeConverter
    fun toUserAddress(json: String?): UserAddress? =
        json?.let { gson.fromJson(it, UserAddress::class.java) }
}
