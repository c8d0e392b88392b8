package com.zomato.gamification.trivia

import com.zomato.gamification.trivia.lobby.TriviaLobbyResponseModel
import com.zomato.gamification.trivia.models.TriviaCartResponseModel
import com.zomato.gamification.trivia.models.TriviaLobbyEventTimelineResponse
import com.zomato.gamification.trivia.models.TriviaQuizOptionSubmitRequestData
import com.zomato.gamification.trivia.models.TriviaQuizQuestionCountResponseData
import com.zomato.gamification.trivia.models.TriviaServerStatusResponseData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The trivia game's calls. Every url is a full one the page config or the server hands over (the
 * defaults start with GamificationUrls.baseUrl).
 */
interface TriviaApiService {

    /** The lobby page; the page type and id go in the form. */
    @FormUrlEncoded
    @POST
    fun fetchLobbyData(
        @Url url: String,
        @FieldMap params: Map<String, String>
    ): Call<TriviaLobbyResponseModel>

    /** The trivia cart page (what is bought, the cart button and the payment kit's data). */
    @FormUrlEncoded
    @POST
    fun fetchCartData(
        @Url url: String,
        @FieldMap params: Map<String, String>
    ): Call<TriviaCartResponseModel>

    /** The game's event timeline (what each question shows and when). */
    @FormUrlEncoded
    @POST
    fun fetchEventTimeline(
        @Url url: String,
        @FieldMap params: Map<String, String>
    ): Call<TriviaLobbyEventTimelineResponse>

    /** The server's clock and state; polled while the lobby is shown. */
    @GET
    fun getServerStatus(@Url url: String): Call<TriviaServerStatusResponseData>

    /** Sends the option picked for a question; the answer tells whether it was right. */
    @POST
    fun submitOption(
        @Url url: String,
        @Body body: TriviaQuizOptionSubmitRequestData
    ): Call<TriviaQuizQuestionCountResponseData>

    /** Asks whether the answer sent for a question was right, once the question has closed. */
    @POST
    fun getResult(
        @Url url: String,
        @Body body: TriviaQuizOptionSubmitRequestData
    ): Call<TriviaQuizQuestionCountResponseData>
}
