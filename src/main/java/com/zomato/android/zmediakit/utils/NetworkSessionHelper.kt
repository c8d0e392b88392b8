/*
 * Combines OAuth session storage, a lazily built ExoPlayer cache and HTTP data source factory,
 * tracking-event helpers and an in-layout toast. OAuth values live under SharedPrefsHelper keys:
 * clearOauthState blanks them, saveOauthToken writes the token fields, and oauthState and
 * getLoginChallenge read them. getCache and getDataSourceFactory each build their object once
 * under a lock and return that same object afterwards. The tracking helpers merge extra variables
 * into each TrackingData's common payload and pass the list to trackEvents, which sends one
 * batched event.
 */
package com.zomato.android.zmediakit.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.application.zomato.R
import com.application.zomato.app.UserSession
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.gms.internal.measurement.cb
import com.google.android.gms.internal.measurement.db
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q0
import com.library.zomato.ordering.menucart.recommendation.UiActionTask
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.helpers.Strings
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.loginkit.LoginKitConfig
import com.zomato.loginkit.model.OauthToken
import com.zomato.ui.atomiclib.data.ToastType2ActionData
import com.zomato.ui.atomiclib.snippets.SnippetDialog
import com.zomato.ui.atomiclib.snippets.ToastSnippet
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import java.io.File
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

class NetworkSessionHelper : LoginKitConfig.OauthNetworkUtil, o0 {

    fun clearOauthState() {
        SharedPrefsHelper.setString("login_challenge", "")
        SharedPrefsHelper.setString("code_verifier", "")
        SharedPrefsHelper.setString("oauth_state", "")
        SharedPrefsHelper.setBoolean("refresh cookie_store", true)
    }

    /**
     * Returns an empty string when nothing has been stored or after clearOauthState.
     */
    fun getLoginChallenge(): String {
        return SharedPrefsHelper.getString("login_challenge", "")
    }

    fun isLoggedIn(): Boolean {
        return UserSession.isLoggedIn()
    }

    fun setOauthEnabled(oauthEnabled: Boolean) {
        SharedPrefsHelper.setBoolean("oauth_enabled", oauthEnabled)
    }

    override fun zza(): Any {
        val list = q0.a_5
        return (cb.b.a.zza() as db).zza()
    }

    companion object {
        /**
         * The companion keeps these lazily created objects, shared by all callers; cacheDir and
         * databaseProvider are kept so a later getCache reuses them.
         */
        private var httpFactory: DefaultHttpDataSource.Factory? = null
        var cacheBuilder: com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory? = null
        private var databaseProvider: StandaloneDatabaseProvider? = null
        private var simpleCache: com.google.android.exoplayer2.upstream.cache.SimpleCache? = null
        private var cacheDir: File? = null

        val instance = NetworkSessionHelper()
        val secondaryInstance = NetworkSessionHelper()

        /**
         * Builds the SimpleCache on the first call and returns the same one afterwards, so the
         * context matters only for that first build. The lock keeps a second SimpleCache from
         * being created for the same folder, which ExoPlayer rejects. The folder is "downloads"
         * under the external files dir, or under filesDir when getExternalFilesDir returns null.
         * Least-recently-used entries are evicted once the cache passes 50,000,000 bytes.
         */
        fun getCache(context: Context): Cache? {
            synchronized(NetworkSessionHelper::class.java) {
                if (simpleCache == null) {
                    if (cacheDir == null) {
                        cacheDir = context.getExternalFilesDir(null)
                        if (cacheDir == null) {
                            cacheDir = context.filesDir
                        }
                    }
                    val file = File(cacheDir, "downloads")
                    if (databaseProvider == null) {
                        databaseProvider = StandaloneDatabaseProvider(context)
                    }

                    databaseProvider?.let { simpleCache = com.google.android.exoplayer2.upstream.cache.SimpleCache(file, LeastRecentlyUsedCacheEvictor(50000000L), it) }
                }
                return simpleCache
            }
        }

        @Synchronized
        fun getDataSourceFactory(): HttpDataSource.Factory? {
            if (httpFactory == null) {
                val manager = CookieManager()
                manager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)

                // Only the first call installs a process-wide default CookieHandler that accepts
                // cookies from the original server; later calls reuse the factory and leave the
                // handler alone.
                CookieHandler.setDefault(manager)
                httpFactory = DefaultHttpDataSource.Factory()
            }
            return httpFactory
        }

        /**
         * When no state is stored, each read yields a new random string that is not saved;
         * otherwise the stored value is returned.
         */
        val oauthState: String
            get() {

                val state = SharedPrefsHelper.getString("oauth_state", "")
                if (state.isEmpty()) {
                    return Strings.randomString()
                }
                return SharedPrefsHelper.getString("oauth_state", "")
            }

        /**
         * Parses each item's commonPayload into a map, lays payloadMap over it (its keys win) and
         * writes the result back onto the same TrackingData. An item whose payload does not parse
         * to a HashMap passes through unchanged, and a null list sends nothing. For example,
         * {var1:a, var2:b} merged with {var1:showRestaurant} becomes {var1:showRestaurant,
         * var2:b}.
         */
        fun addCommonPayload(payloadMap: HashMap<String, String>, dataList: List<TrackingData>?) {

            val updatedDataList = dataList?.map {data ->
                val oldPayloadMap = ZomatoCrystalUtils.getNetworkService(HashMap::class.java, data.commonPayload) as? HashMap<String, String>
                oldPayloadMap?.let {
                    it.putAll(payloadMap)
                    data.commonPayload = ZomatoCrystalUtils.getNetworkPayloadString(it)
                }
                data
            }

            updatedDataList?.let {
                trackEvents(it)
            }
        }

        /** The same as [addCommonPayload]: the event variables go into each item's payload, then sent. */
        fun trackWithVars(payloadMap: HashMap<String, String>, dataList: List<TrackingData>?) =
            addCommonPayload(payloadMap, dataList)

        /** A login finished with [token]: it is stored as the session's OAuth token. */
        fun onTokenReceived(token: OauthToken, loginType: String, code: Int?) {
            // Passes null for the old token and the user id, so the uid and access_token keys keep
            // their previous values.
            saveOauthToken(token, null, null)
        }

        /**
         * Writes userId and oldToken only when they are non-null; the token fields are always
         * overwritten, and the update time is stamped in wall-clock milliseconds.
         */
        fun saveOauthToken(token: OauthToken, oldToken: String?, userId: Int?) {

            userId?.let {
                SharedPrefsHelper.setInt(it, "uid")
            }
            oldToken?.let {
                SharedPrefsHelper.setString("access_token", it)
            }
            SharedPrefsHelper.setLong("token_last_updated_at", System.currentTimeMillis())
            SharedPrefsHelper.setString("zomato_access_token", token.accessToken)
            SharedPrefsHelper.setString("zomato_refresh_token", token.refreshToken)
            SharedPrefsHelper.setString("token_expires_at", token.expiresAt)
            SharedPrefsHelper.setString("access_token_type", token.type)
        }

        fun showToast(parent: View, data: ToastType2ActionData, actionCallback: ToastSnippet.ActionListener?) {

            // A context value of 0 shows the toast as a dialog. Any other value inserts it into
            // parent, and nothing is shown when parent is not a ViewGroup.
            if (data.context == 0) {
                SnippetDialog.showDialog(parent.context, data, actionCallback)
            } else {
                val root = parent as? ViewGroup
                if (root != null) {
                    val view: View = SnippetDialog.createView(parent.context, data, actionCallback)
                    // With no children the index is -1, getChildAt returns null, and the safe call
                    // skips removal.
                    val index = root.childCount - 1
                    val indexView = root.getChildAt(index)
                    // Replace a toast that is still shown as the last child
                    if (indexView?.findViewById<View>(R.id.toast_root) != null) {
                        root.removeViewAt(index)
                    }
                    // The transition must start before addView so that the insertion slides in
                    // from the top.
                    TransitionManager.beginDelayedTransition(root, Slide(Gravity.TOP))
                    root.addView(view)
                    // Unless ttl is "indefinite", a UiActionTask for the new view is posted after
                    // the delay parsed from ttl.
                    if (data.ttl != "indefinite") {
                        root.postDelayed(UiActionTask(root, 8, view), SnippetDialog.parseDuration(data.ttl))
                    }
                }
            }
        }

        /**
         * Wraps the whole list into one BaseTrackingData; if the provider or its tracker is null,
         * nothing is sent.
         */
        private fun trackEvents(trackingDataList: List<TrackingData>) {
            val provider = kotlin.jvm.internal.t.h
            provider?.analyticsTracker()?.track(BaseTrackingData.build(trackingDataList))
        }

        fun trackShowRestaurantEvents(trackingDataList: List<TrackingData>?) {

            // Overrides any var1 already in each item's payload.
            val map = hashMapOf("var1" to "showRestaurant")
            addCommonPayload(map, trackingDataList)
        }

        /**
         * Builds a single jevent whose payload and event name are serialized maps, and sends it
         * straight to trackEvents with no payload merge.
         */
        fun trackFeedDismiss() {

            val eventsList = listOf(TrackingData(
                "jevent",
                ZomatoCrystalUtils.getNetworkPayloadString(hashMapOf("var1" to "dismiss")),
                TrackingData.EventNames(
                    ZomatoCrystalUtils.getNetworkPayloadString(hashMapOf("ename" to "FeedWelcomeAction"))
                )
            ))

            trackEvents(eventsList)
        }
    }


}
