/*
 * Holds the chat module's shared Retrofit service and helpers that clear a stored chat session,
 * launch ChatInitHelper with extras, and fetch access and payload tokens. The token fetchers turn
 * a Retrofit outcome into an SDK result. That result holds the HTTP code, plus auth data only when
 * the body's status is "success". A request that throws leaves the code at -1.
 * fetchAccessTokenHelper tries one endpoint, then a second when the first answered without a
 * token. appContext is lateinit, so it must be assigned before anything reads it.
 */
package com.library.zomato.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.chat.models.ChatApi
import com.library.zomato.chat.models.GetAccessTokenResponse
import com.library.zomato.chat.models.GetPayloadTokenResponse
import com.zomato.chatsdk.chatcorekit.init.ChatSdkFetchPayloadTokenData
import com.zomato.chatsdk.chatcorekit.init.ChatSdkFetchTokenData
import com.zomato.chatsdk.chatcorekit.init.ChatSdkUserAuthData
import com.zomato.chatsdk.chatcorekit.mqtt.MqttClientManager
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.crystal.data.ZomatoCrystalUtils
import retrofit2.Response
import java.net.UnknownHostException

internal object UnifiedChatHelper {

    lateinit var appContext: Context

    /**
     * Built once when the object is first used, so every fetch shares this single ChatApi
     * instance.
     */
    val apiService: ChatApi = ZomatoCrystalUtils.createRetrofitService(ChatApi::class.java)

    /**
     * Removes the stored token, client id, user id and name, disconnects the MQTT client, then
     * drops the last chat timestamp and type.
     */
    fun clearSession() {
        val app = ChatSdk.getApplication()
        SharedPrefsHelper.remove("chat_sdk_access_token")
        SharedPrefsHelper.remove("chat_sdk_client_id")
        SharedPrefsHelper.remove("chat_sdk_user_id")
        SharedPrefsHelper.remove("chat_sdk_user_name")
        MqttClientManager.disconnectClient()
        SharedPrefsHelper.remove("last_chat_timestamp")
        SharedPrefsHelper.remove("last_chat_type")
    }

    fun startChatInit(context: Context?, type: String?, source: String, tabId: String?) {
        val intent = Intent(context, ChatInitHelper::class.java)

        val bundle = Bundle().apply {
            putString("type", type)
            putString("source", source)
            putString("uri", "null")
            // A tab id of "-1" is treated like a missing one, so tab_id is left out of the bundle.
            if (tabId != null && tabId != "-1") {
                putString("tab_id", tabId)
            }
        }

        intent.apply {
            putExtras(bundle)
            // If ChatInitHelper is already in the task, the activities above it are cleared
            // instead of another copy being stacked on top.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }


        // With a null context the intent is still built but nothing is started.
        context?.startActivity(intent)
    }

    suspend fun fetchAccessToken(tokenUrl: String): ChatSdkFetchTokenData {
        var response: Response<GetAccessTokenResponse>? = null

        try {
            response = apiService.getAccessToken(tokenUrl, "0.16.4")
        } catch (e: Exception) {
            // A missing network is swallowed without reporting, and other exceptions go to h1.a0.
            // Either way response stays null and the fallback below runs.
            if (e is UnknownHostException) {
                //no internet connection
            } else {
                h1.a0(e)
            }
        }

        // Example: HTTP 200 with status "failed" gives (200, null). HTTP 200 with "success" gives
        // (200, auth data), and any of its four fields may still be null.
        return response?.let {
            when (val body = it.body()) {
                null -> {
                    ChatSdkFetchTokenData(it.raw().code, null)

                }

                else -> {
                    if (body.response?.status != "success") {
                        ChatSdkFetchTokenData(it.raw().code, null)
                    }
                    else {
                        ChatSdkFetchTokenData(
                            it.raw().code,
                            ChatSdkUserAuthData(
                                body.response?.accessToken?.token,
                                body.response?.accessToken?.payload?.clientId,
                                body.response?.accessToken?.payload?.userId,
                                body.response?.accessToken?.payload?.displayName
                            )
                        )
                    }
                }
            }
        } ?: run {
            // Reached only when the request threw, so response is null and the code is -1.
            ChatSdkFetchTokenData(response?.raw()?.code ?: -1, null)
        }
    }

    suspend fun fetchAccessTokenHelper() : ChatSdkFetchTokenData {
        var fetchSessionResponse = fetchAccessToken("support/get_token")

        // checking if respond has auth token or not incase no token thn fetching from OS ACCESS TOKEN url
        if (fetchSessionResponse.userAuthData?.token.isNullOrEmpty() && !(fetchSessionResponse.httpCode == -1)) {
            fetchSessionResponse = fetchAccessToken("/gw/onesupport/auth/get-access-token")
        }

        return fetchSessionResponse
    }

    /*
        ChatUser PayloadToken
     */

    suspend fun fetchPayloadToken(tokenUrl: String, params: HashMap<String, String>): ChatSdkFetchPayloadTokenData {
        var response: Response<GetPayloadTokenResponse>? = null

        try {
            response = apiService.getPayloadToken(tokenUrl, params)
        } catch (e: Exception) {
            if (e is UnknownHostException) {
                //no internet connection
            } else {
                h1.a0(e)
            }
        }

        // Same mapping as fetchAccessToken, except the status is read from the top level of the
        // body and payloadToken is passed through unchanged.
        return response?.let {
            when (val body = it.body()) {
                null -> {
                    ChatSdkFetchPayloadTokenData(it.raw().code, null)

                }

                else -> {
                    if (body.status != "success") {
                        ChatSdkFetchPayloadTokenData(it.raw().code, null)
                    }
                    else {
                        ChatSdkFetchPayloadTokenData(
                            it.raw().code,
                            body.payloadToken
                        )
                    }
                }
            }
        } ?: run {
            // Here -1 means the request threw before any response arrived.
            ChatSdkFetchPayloadTokenData(response?.raw()?.code ?: -1, null)
        }
    }
}
