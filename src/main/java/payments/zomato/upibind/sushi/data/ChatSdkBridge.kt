/*
 * Implements the chat SDK initializer contract, plus the other interfaces it declares, by
 * forwarding to ChatSdk and reading settings from SharedPrefsHelper. Most throwing methods begin
 * by fetching ChatSdk's init interface, and many cast it to ChatSdkInitImpl, before doing anything
 * else. The class itself holds no per-instance state. The companion owns the shared instances, a
 * call counter, two volatile Lottie network slots and a set of constant int tables. j adapts an
 * IBinder to the f0 interface so a caller receives either the in-process implementation or a
 * wrapped remote binder.
 */
package payments.zomato.upibind.sushi.data

import android.app.Application
import android.os.IBinder
import com.application.zomato.app.chat.ChatSdkInitImpl
import com.application.zomato.network.NetworkConstants
import com.google.android.gms.internal.measurement.r9
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q0
import com.google.android.play.core.assetpacks.h1
import com.google.android.play.core.internal.d0
import com.google.android.play.core.internal.e0
import com.google.android.play.core.internal.f0
import com.google.android.play.core.internal.m
import com.google.gson.Gson
import com.library.zomato.chat.UnifiedChatHelper
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.chatsdk.chatcorekit.init.ChatSdkInitializationException
import com.zomato.chatsdk.chatcorekit.init.ChatSdkFetchTokenData
import com.zomato.chatsdk.chatcorekit.init.ChatSdkInitializer
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHolder
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.commons.events.EventKey
import com.zomato.commons.helpers.SharedPrefsHelper

/**
 * Instances carry no fields, so every instance behaves identically; all mutable state lives in the
 * companion object.
 */
class ChatSdkBridge : EventKey, o0, m, ChatSdkInitializer {

    override fun zza(): Any? {
        // Makes sure q0 is initialised before the flag is read
        q0.a_5
        return r9.b.zza().g().toInt()
    }

    @Throws(ChatSdkInitializationException::class)
    override fun init() {
        (ChatSdk.getInitInterface() as ChatSdkInitImpl).delegate
    }

    @Throws(ChatSdkInitializationException::class)
    override fun setUserId(userId: String) {
        ChatSdk.getInitInterface()
    }

    @Throws(ChatSdkInitializationException::class)
    override fun configure(channel: String, uiType: String, uiEventType: String) {
        ChatSdk.getInitInterface()
        try {
            // The type is parsed before the event type, and valueOf matches enum constant names
            // exactly and case-sensitively. A misspelt name in either argument throws here, h1.J
            // is skipped, and the exception goes to h1.a0 instead of escaping to the caller.
            val type = UI_TYPE.valueOf(uiType)
            h1.J(UI_EVENT_TYPE.valueOf(uiEventType), type, channel)
        } catch (e: IllegalArgumentException) {
            h1.a0(e)
        }
    }

    /**
     * Returns -1 when the preference has never been stored.
     */
    override fun getSdkVersion(): Int = SharedPrefsHelper.getInt("chat_sdk_client_id", -1)

    @Throws(ChatSdkInitializationException::class)
    override fun startMqtt() {
        (ChatSdk.getInitInterface() as ChatSdkInitImpl).delegate
        // The flag defaults to false, so when it was never written the second cast is skipped.
        if (SharedPrefsHelper.getBoolean("chat_config_enabled", false)) {
            (ChatSdk.getInitInterface() as ChatSdkInitImpl).delegate
        }
    }

    @Throws(ChatSdkInitializationException::class)
    override fun setup() {
        (ChatSdk.getInitInterface() as ChatSdkInitImpl).delegate
    }

    @Throws(ChatSdkInitializationException::class)
    override fun connect() {
        (ChatSdk.getInitInterface() as ChatSdkInitImpl).delegate
    }

    @Throws(ChatSdkInitializationException::class)
    override fun getAppVersion() {
        ChatSdk.getInitInterface()
    }

    @Throws(ChatSdkInitializationException::class)
    override fun getContext(): Application = ChatSdk.getApplication()

    override fun getKey(): String = ChatSdkBridge::class.java.canonicalName

    override fun getUserId(): String = ChatCoreHolder.getUserId()

    @Throws(ChatSdkInitializationException::class)
    override suspend fun fetchToken(): ChatSdkFetchTokenData? {
        ChatSdk.getInitInterface()
        return UnifiedChatHelper.fetchAccessTokenHelper()
    }

    @Throws(ChatSdkInitializationException::class)
    override fun getAuthToken(): String {
        (ChatSdk.getInitInterface() as ChatSdkInitImpl).delegate
        // Only when the config flag is set does this return the stored server string, falling back
        // to the literal "aa101" if that key is absent; otherwise the result is the empty string.
        return if (SharedPrefsHelper.getBoolean("chat_config_enabled", false)) {
            SharedPrefsHelper.getString("chat_staging_server", "aa101")
        } else {
            ""
        }
    }

    /**
     * Falls back to "Customer" when no name has been stored.
     */
    override fun getUserName(): String = SharedPrefsHelper.getString("chat_sdk_user_name", "Customer")

    override fun getGson(): Gson = ChatSdk.gson

    @Throws(ChatSdkInitializationException::class)
    override fun onAppResume() {
        (ChatSdk.getInitInterface() as ChatSdkInitImpl).delegate
    }

    override fun disconnect() {
        (ChatSdk.getInitInterface() as ChatSdkInitImpl).delegate
    }

    @Throws(ChatSdkInitializationException::class)
    override fun getRetryCount(): Int {
        (ChatSdk.getInitInterface() as ChatSdkInitImpl).delegate
        // Returns the shared value from NetworkConstants, so every caller sees the same retry
        // count.
        return NetworkConstants.retryCount
    }

    @Throws(ChatSdkInitializationException::class)
    override fun handleError(throwable: Throwable) {
        ChatSdk.getInitInterface()
        // The throwable reaches h1.a0 only after the init-interface lookup succeeds; if that
        // lookup throws, this error is not forwarded.
        h1.a0(throwable)
    }

    override fun refresh() {}

    @Throws(ChatSdkInitializationException::class)
    override fun reset() {
        (ChatSdk.getInitInterface() as ChatSdkInitImpl).delegate
    }

    @Throws(ChatSdkInitializationException::class)
    override fun clearCache() {
        (ChatSdk.getInitInterface() as ChatSdkInitImpl).delegate
    }

    companion object {
        @JvmField
        var activeCallCount = 0

        /**
         * Three separate instances exist, but since the class holds no fields they are
         * interchangeable and all return the same getKey value.
         */
        @JvmField
        val INSTANCE = ChatSdkBridge()
        @JvmField
        val SECONDARY_INSTANCE = ChatSdkBridge()
        @JvmField
        val TERTIARY_INSTANCE = ChatSdkBridge()

        /** Posted (as a CommonsEvent) when the user leaves the UPI flow. */
        @JvmField
        val flowExitedEventKey: EventKey = INSTANCE

        @JvmField
        @Volatile var lottieNetworkFetcher: com.airbnb.lottie.network.NetworkFetcher? = null
        @JvmField
        @Volatile var lottieNetworkCache: com.airbnb.lottie.network.NetworkCache? = null

        // Constant lookup tables
        @JvmField
        val distanceBaseValues = intArrayOf(
            2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 14, 18, 22, 30, 38, 54, 70, 102,
            134, 198, 326, 582, 1094, 2118
        )
        /**
         * 26 entries.
         */
        @JvmField
        val distanceBaseLengths = intArrayOf(
            1, 5, 9, 13, 17, 25, 33, 41, 49, 65, 81, 97, 113, 145, 177, 209,
            241, 305, 369, 497, 753, 1265, 2289, 4337, 8433, 16625
        )
        /**
         * lengthExtraBitsA, lengthExtraBitsB and lengthBaseOffsets each have 24 entries.
         */
        @JvmField
        val lengthExtraBitsA = intArrayOf(
            0, 0, 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 7, 8, 9, 10, 12, 14, 24
        )
        @JvmField
        val lengthExtraBitsB = intArrayOf(
            0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 7, 8, 9,
            10, 24
        )
        /**
         * 26 entries, matching distanceBaseLengths.
         */
        @JvmField
        val distanceExtraBits = intArrayOf(
            2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 6, 6, 7, 8, 9, 10,
            11, 12, 13, 24
        )
        @JvmField
        val lengthBaseOffsets = intArrayOf(
            0, 1, 2, 3, 4, 5, 6, 8, 10, 14, 18, 26, 34, 50, 66, 98, 130, 194,
            322, 578, 1090, 2114, 6210, 22594
        )
        /**
         * paddingMaskA and paddingMaskB each have 9 entries.
         */
        @JvmField
        val paddingMaskA = intArrayOf(0, 0, 8, 8, 0, 16, 8, 16, 16)
        @JvmField
        val paddingMaskB = intArrayOf(0, 8, 0, 8, 16, 0, 16, 8, 16)

        @JvmStatic
        fun decrementActiveCallCount() {
            // Calling this at zero leaves the count at zero instead of making it negative.
            if (activeCallCount > 0) {
                activeCallCount--
            }
        }
    }

    override fun j(binder: IBinder?): Any? {
        // Makes sure the service stub class is initialised
        e0.a
        // A null binder yields null without touching the descriptor lookup.
        val service: f0? = if (binder == null) {
            null
        } else {
            val localInterface =
                binder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService")
            // queryLocalInterface returns a local object only for an in-process binder. If that
            // object is already an f0 it is returned as is; otherwise, including the null result
            // for a remote binder, the binder is passed to d0's constructor.
            if (localInterface is f0) localInterface else d0(binder)
        }
        return service
    }
}
