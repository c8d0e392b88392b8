/*
 * Handles completion of the app start call by writing into the shared AppStartRepository. Both
 * outcomes mark a result as received and drop the call, which stops
 * AppBlockerManager.fetchAppStart from requesting again until the flag is reset. A successful body
 * is first spread into global helpers and preferences, then stored as appStartResponse, and only
 * then is the listener told that it loaded. A failure, an unsuccessful status or an empty body
 * calls onError with an empty code.
 */
package com.application.zomato.appblocker

import com.application.zomato.R
import com.application.zomato.appconfig.EditionTSPConfig
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.lib.utils.ExoPlayerVideoCaching
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppStartResponseCallback(val repository: AppStartRepository) : Callback<AppStartResponse> {

    override fun onFailure(call: Call<AppStartResponse>, t: Throwable) {
        with(repository) {
            responseReceived = true
            appStartCall = null
            listener?.onError("")
        }
    }

    override fun onResponse(call: Call<AppStartResponse>, response: Response<AppStartResponse>?) {

        with(repository) {
            responseReceived = true
            appStartCall = null

            // A null response or a status outside 2xx reports an error, while the received flag
            // stays set.
            if (response != null && response.isSuccessful) {

                response.body()?.let { body ->

                    body.headers?.let {
                        // Headers are replaced only when present, so a body without them keeps the
                        // previous ones.
                        CoroutineResultUtils.headers = it
                    }

                    CoroutineResultUtils.branchMatchOnlyGuaranteed = body.branchMatchOnlyGuaranteed

                    body.bookmarkButton?.let {
                        // Serialization errors are caught so that the rest of the body is still
                        // applied.
                        try {
                            SharedPrefsHelper.putString("bookmark_anim_data", ZomatoCrystalUtils.getAdapterGson().toJson(it))
                        } catch (e: Throwable) {
                            h1.a0(e)
                        }
                    }

                    body.pageConfigs?.let { configList ->
                        configList.forEach {
                            // Config types other than the two handled here are ignored.
                            when (it.configData) {
                                is EditionTSPConfig -> {
                                    // If the server sends no message, the source tag falls back to
                                    // the rooted device error string.
                                    FeedActionHelper.sourceTag =
                                            (it.configData as EditionTSPConfig).rootedErrorMessage
                                                ?: ResourceHelper.getString(R.string.error_rooted_device)
                                }
                                is MenuApiConfig    -> {

                                    with((it.configData as MenuApiConfig)) {
                                        // Each menu setting is saved when present and removed when
                                        // absent, so an old value never outlives the server's
                                        // config.
                                        version?.let {
                                            SharedPrefsHelper.putString("menu_api_response_version", it)
                                        } ?: SharedPrefsHelper.clearPreference("menu_api_response_version")

                                        shimmerVersion?.let {
                                            SharedPrefsHelper.putString("menu_shimmer_version", it)
                                        } ?: SharedPrefsHelper.clearPreference("menu_shimmer_version")

                                        enabledGwSearchConfigApi?.let {
                                            SharedPrefsHelper.saveBoolean("is_gw_search_config_api_enabled", it)
                                        } ?: SharedPrefsHelper.clearPreference("is_gw_search_config_api_enabled")
                                    }
                                }
                            }
                        }
                    }
                    // Video caching is switched on for any successful body, whatever its content.
                    ExoPlayerVideoCaching.isCachingEnabled = true

                    body.vibesVersion?.let {
                        SharedPrefsHelper.putString("vibes_version", it)
                    } ?: SharedPrefsHelper.clearPreference("vibes_version")

                    // Stored before notifying, because the listener reads the response back from
                    // this repository.
                    appStartResponse = response.body()
                    listener?.onAppStartLoaded()

                } ?: listener?.onError("")
            } else {
                listener?.onError("")
            }
        }
    }
}
