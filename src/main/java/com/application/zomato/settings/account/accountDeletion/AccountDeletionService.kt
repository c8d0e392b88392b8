package com.application.zomato.settings.account.accountDeletion

import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap

/** Deletes the signed-in user's account, with the reasons the user ticked and what they typed. */
interface AccountDeletionService {

    @FormUrlEncoded
    @POST("user/delete")
    fun deleteAccount(
        @Field("reasons") reasons: String,
        @Field("comments") comments: String,
        @QueryMap params: Map<String, String>
    ): Call<ResponseBody>
}

/** The account deletion request; [callback] hears the HTTP outcome (any 2xx means deleted). */
object AccountDeletionApi {

    @JvmStatic
    fun deleteAccount(reasons: String, comments: String, callback: Callback<ResponseBody>) {
        RetrofitHelper.createService(AccountDeletionService::class.java, "Zomato")
            .deleteAccount(reasons, comments, NetworkUtils.getDefaultQueryParams())
            .enqueue(callback)
    }
}
