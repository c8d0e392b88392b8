package unnamed

import android.content.Context
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper

/**
 * The app-wide session singleton: the application context, and the access-token upkeep that runs
 * before direct network calls (uploads, cached fetches). The login module registers how a token
 * is renewed through [tokenRenewer]; until it does, renewing is a no-op.
 */
class SingletonHolder private constructor() {

    /** Renews the stored access token; set by the login module. */
    @Volatile
    var tokenRenewer: (() -> Unit)? = null

    val applicationContext: Context
        get() = ResourceHelper.appContext

    val context: Context
        get() = applicationContext

    /** Called before a request is built: a token that expires within the hour is renewed first. */
    fun prepare() {
        if (isTokenExpiring()) {
            renewAccessToken()
        }
    }

    fun onRequestStart() = prepare()

    fun renewAccessToken() {
        tokenRenewer?.invoke()
    }

    /**
     * True when an access token is stored and its expiry (saved in seconds) is less than an hour
     * away or already past. A missing or non-numeric expiry counts as not expiring.
     */
    private fun isTokenExpiring(): Boolean {
        if (SharedPrefsHelper.getString("zomato_access_token", "").isEmpty()) return false
        val expiresAtSeconds = SharedPrefsHelper.getString("token_expires_at", "").toLongOrNull() ?: return false
        return expiresAtSeconds * 1000 - System.currentTimeMillis() <= TOKEN_RENEW_WINDOW_MS
    }

    companion object {
        private const val TOKEN_RENEW_WINDOW_MS = 3_600_000L

        private val INSTANCE = SingletonHolder()

        @JvmStatic
        fun getInstance(): SingletonHolder = INSTANCE
    }
}
