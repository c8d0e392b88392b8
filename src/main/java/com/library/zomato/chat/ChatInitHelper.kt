package com.library.zomato.chat

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.application.zomato.newRestaurant.obp.ObpClickListener
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.commons.helpers.SharedPrefsHelper
import kotlinx.coroutines.launch

/**
 * Started by [UnifiedChatHelper.startChatInit] with the chat "type", "source", "uri" and optional
 * "tab_id" extras. It fetches the chat user's access token and stores the session under the keys
 * that [UnifiedChatHelper.clearSession] removes, then opens the chat window with the chat's payload
 * (a chat link's parameters, the type as "service_type", "tab_id" and "source"), with which the
 * window fetches its payload token. A failed fetch shows a retry, whose tap runs [retryInit] again.
 */
class ChatInitHelper : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UnifiedChatHelper.appContext = applicationContext
        retryInit()
    }

    fun retryInit() {
        lifecycleScope.launch {
            val authData = UnifiedChatHelper.fetchAccessTokenHelper().userAuthData
            val token = authData?.token
            if (!token.isNullOrEmpty()) {
                SharedPrefsHelper.putString("chat_sdk_access_token", token)
                SharedPrefsHelper.putInt(authData.clientId?.toIntOrNull() ?: -1, "chat_sdk_client_id")
                SharedPrefsHelper.putString("chat_sdk_user_id", authData.userId ?: "")
                SharedPrefsHelper.putString("chat_sdk_user_name", authData.displayName ?: "")
                startActivity(
                    ChatSdk.chatIntent(this@ChatInitHelper, null, source = intent.getStringExtra("source"))
                        .putExtra("EXTRA_PAYLOAD_API_VARS", payloadApiVars())
                )
                if (!isFinishing) finish()
            } else setContentView(NoContentView(this@ChatInitHelper).apply { setOnRefreshClickListener(ObpClickListener(this@ChatInitHelper, 8)) })
        }
    }

    private fun payloadApiVars(): HashMap<String, String> {
        val vars = HashMap<String, String>()
        intent.getStringExtra("uri")?.takeIf { it != "null" }?.let(Uri::parse)?.let { uri ->
            uri.queryParameterNames.forEach { vars[it] = uri.getQueryParameter(it).orEmpty() }
        }
        intent.getStringExtra("type")?.let { vars["service_type"] = it }
        intent.getStringExtra("tab_id")?.let { vars["tab_id"] = it }
        intent.getStringExtra("source")?.let { vars["source"] = it }
        return vars
    }
}
