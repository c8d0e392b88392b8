package com.application.zomato.gold.newgold.history

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The gold history page call; the params name the history (e.g. type=gold_unlocks_history). */
interface GoldHistoryService {

    @FormUrlEncoded
    @POST("gold/history")
    suspend fun fetchHistory(@FieldMap params: Map<String, String>): GenericTabResponse
}
