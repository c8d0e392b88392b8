package com.application.zomato.red.screens.faq

import com.application.zomato.red.screens.faq.data.GoldFaqResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The gold FAQ page's call: the questions, title and bottom button for the page's query params. */
interface GoldFaqService {
    @GET("gold/faq")
    suspend fun getFaqs(@QueryMap params: Map<String, String>): GoldFaqResponse
}
