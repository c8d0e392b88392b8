package com.zomato.crystal.data

import com.google.gson.Gson
import com.zomato.commons.network.GsonFactory
import com.zomato.commons.network.retrofit.RetrofitHelper

/** The Gson of the default network tag, used to read cached responses back. */
object GsonProvider {
    @JvmStatic
    fun getGson(): Gson = GsonFactory.getGson(RetrofitHelper.DEFAULT_TAG)
}
