package com.zomato.chatsdk.utils.helpers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.zomato.chatsdk.chatcorekit.network.response.DeeplinkActionContent
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHolder
import com.zomato.mqtt.MqttCallback
import com.zomato.chatsdk.chatuikit.init.ChatSdkUiConfig

/**
 * Marks the host callbacks of the chat screens (a host activity implements the listener of the
 * sheet it opens). The companion holds the chat screens' shared helpers.
 */
interface ChatHelper {

    /**
     * The chat server said the session is no longer valid: the host logs the user out. A host
     * that cannot do so does nothing.
     */
    fun logoutUser() {}

    companion object {

        /** Whether [subscriber] is subscribed to every topic of [topics]; false when there are none. */
        @JvmStatic
        fun areTopicsSubscribed(subscriber: MqttCallback, topics: List<MqttTopicConfig>?): Boolean =
            !topics.isNullOrEmpty() && topics.all { ChatCoreHolder.isTopicSubscribed(subscriber, it.getTopic()) }

        /**
         * Opens the action's url with whatever app handles it. An empty url, a detached fragment
         * or a url nothing can open does nothing; the last is logged.
         */
        fun handleDeeplink(fragment: Fragment, content: DeeplinkActionContent) {
            val url = content.url
            if (url.isNullOrBlank()) return
            val activity = fragment.activity ?: return
            if (activity.isFinishing || activity.isDestroyed) return
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                ChatSdkUiConfig.logException(e)
            }
        }
    }
}
