/*
 * Signs the user out by clearing local session state, calling a logout endpoint and wiping stored
 * user data. logout and performLogout are the entry points. performLogout resets session values,
 * then either hands the logout to the OAuth login kit or goes through requestLogout, whose network
 * callbacks end in onPostLogout. onPostLogout runs clearUserData on the IO dispatcher, then tells
 * the LogoutCallback activity and the ActionListener on the main thread. clearLocalCachedData
 * reuses the same clearing steps without any network request. State lives in shared preferences,
 * singletons and databases reached through static helpers, so every member sits in the companion
 * object.
 */
package com.application.zomato.main

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import com.application.zomato.R
import com.application.zomato.app.ResponseCache
import com.application.zomato.app.ZomatoApp
import com.application.zomato.db.HomeDataDb
import com.application.zomato.db.ZLocationDB
import com.application.zomato.helpers.FacebookHelper
import com.application.zomato.helpers.UserHelper
import com.application.zomato.location.AppLocationController
import com.application.zomato.login.OAuthLoginHelper
import com.application.zomato.tabbed.home.InstantCartManagerImpl
import com.application.zomato.tabbed.home.QuickDeliveryInit
import com.application.zomato.user.usermanager.UserManager
import com.google.android.play.core.assetpacks.h1
import com.daldelia.quickdelivery.QuickDeliveryLibCommunicatorImpl
import com.library.zomato.chat.UnifiedChatHelper
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.EventTable.AnalyticsEventBuilder
import com.library.zomato.ordering.api.LogoutService
import com.library.zomato.ordering.api.OrderingApiCache
import com.library.zomato.ordering.nitro.cart.instruction.SpecialInstructionDB
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.library.zomato.ordering.utils.PageConfigHandler
import com.library.zomato.ordering.utils.ZomatoHomeSnippetHelper
import com.zomato.commons.concurrency.ConcurrencyDispatchers
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.NetworkLogger
import com.zomato.commons.network.models.StatusResponse
import com.zomato.commons.network.models.StatusResponseWrapper
import com.zomato.commons.network.retrofit.RetrofitCallBack
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.CrystalDataCache
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.edition.network.EditionTSPTokenFetcher
import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.library.paymentskit.utils.PaymentTokenHelper
import com.zomato.loginkit.callbacks.LoginActionCallback
import com.zomato.loginkit.oauth.LoginActionRequest
import com.zomato.notifications.FcmTokenSyncTask
import com.zomato.ui.android.aerobar.AerobarManager
import com.zomato.ui.atomiclib.utils.ViewUtils2
import io.branch.referral.Branch
import java.lang.ref.WeakReference
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import retrofit2.Call
import retrofit2.Response

class LogoutHelper {

    companion object {
        @JvmStatic
        fun logout(
            context: WeakReference<Context?>,
            listener: ActionListener?,
        ) {
            // Always takes the OAuth 2 path with no coroutine scope, so onPostLogout, when
            // reached, falls back to ConcurrencyDispatchers.backgroundScope.
            performLogout(context, listener, null, true)
        }

        /**
         * Wipes stored user data in two separate try blocks. An exception in the first stops the
         * rest of that block and is passed to h1.a0, but the second block still runs. A null
         * activity is allowed: the application context from ZomatoApp is then used for
         * notifications and the push token refresh.
         */
        fun clearUserData(activity: Activity?) {
            try {
                SharedPrefsHelper.putInt(0, "uid")
                SharedPrefsHelper.putString("thumbUrl", "")
                SharedPrefsHelper.putString("access_token", "")

                // Clearing new token related stuff as well
                SharedPrefsHelper.putString("zomato_access_token", "")
                SharedPrefsHelper.putString("zomato_refresh_token", "")
                SharedPrefsHelper.putString("token_expires_at", "")
                SharedPrefsHelper.putString("access_token_type", "")
                SharedPrefsHelper.putLong("token_last_updated_at", 0)

                SharedPrefsHelper.putString("email", "")
                SharedPrefsHelper.putString("phone_number", "")
                SharedPrefsHelper.putString("access_uuid", "")
                // The in-memory network config for Zomato keeps its own copy of the access uuid,
                // so it is reset here as well as in preferences.
                val networkConfig = NetworkLogger.configMap.get("Zomato")
                if (networkConfig != null) {
                    networkConfig.accessUuid = ""
                }
                // access_uuid is written empty and then removed; vanity_url, CURRENTLY_CHECKED_IN
                // and mezzo_exist follow the same put-then-remove pattern.
                SharedPrefsHelper.remove("access_uuid")
                SharedPrefsHelper.putString("vanity_url", "")
                SharedPrefsHelper.putLong("last_speeddial_call", 0)
                SharedPrefsHelper.remove("vanity_url")
                SharedPrefsHelper.remove("username")
                SharedPrefsHelper.remove("zCreditBalance")
                SharedPrefsHelper.remove("zCreditBalanceAmount")
                SharedPrefsHelper.putBoolean("facebook_post_permission", false)
                SharedPrefsHelper.putBoolean("post_to_facebook_flag", false)
                SharedPrefsHelper.putBoolean("facebook_connect_flag", false)
                SharedPrefsHelper.putBoolean("CURRENTLY_CHECKED_IN", false)
                SharedPrefsHelper.remove("CURRENTLY_CHECKED_IN")
                SharedPrefsHelper.remove("LAST_CHECKIN_TIMESTAMP")
                SharedPrefsHelper.putBoolean("mezzo_exist", false)
                SharedPrefsHelper.remove("mezzo_exist")
                SharedPrefsHelper.remove("user_updated_entity_time")
                SharedPrefsHelper.remove("user_updated_city_time")
                SharedPrefsHelper.remove("CHECKIN_TIMESTAMP")
                SharedPrefsHelper.remove("CHECKIN_RESNAME")
                SharedPrefsHelper.remove("CHECKIN_RESID")
                SharedPrefsHelper.remove("CHECKIN_RESIMAGE")
                SharedPrefsHelper.remove("delivery_alias")
                SharedPrefsHelper.putBoolean("gold_mode_status", false)

                SharedPrefsHelper.remove("menu_filter_config")
                SharedPrefsHelper.remove("o2_history_page_type")

                OrderingApiCache.clear()
                // Cancels the app's posted notifications, reaching the service through the
                // activity when one is given and through the application context otherwise.
                val notificationManager = if (activity != null) {
                    activity.getSystemService("notification")
                } else {
                    ZomatoApp.getInstance().applicationContext.getSystemService("notification")
                }
                (notificationManager as NotificationManager).cancelAll()
                ResponseCache.deleteExpired()

                // These two tables are cleared only when an activity was passed;
                // clearLocalCachedData passes null, so saved locations and home data stay on that
                // path.
                if (activity != null) {
                    val applicationContext = activity.applicationContext
                    if (applicationContext != null) {
                        ZLocationDB.getInstance(applicationContext).locationDao().deleteAll()
                        HomeDataDb.getInstance(applicationContext).homeDataDao().deleteAll()
                    }
                }

                SharedPrefsHelper.putString("book_user_name", "")
                SharedPrefsHelper.putString("book_user_phone", "")
                SharedPrefsHelper.putBoolean("book_user_phone_verified", false)
                SharedPrefsHelper.putString("book_user_email", "")

                // Re-sync the push token for the logged out device
                if (activity != null) {
                    FcmTokenSyncTask.scheduleTokenRefresh(
                        activity,
                        FcmTokenSyncTask.SyncSources.LOGOUT_HELPER,
                    )
                } else {
                    val context = ZomatoApp.getInstance().applicationContext
                    FcmTokenSyncTask.scheduleTokenRefresh(
                        context,
                        FcmTokenSyncTask.SyncSources.LOGOUT_HELPER,
                    )
                }
                // The local aerobar list is cleared only when the aerobar stack exists.
                val aerobarStack = AerobarManager.aerobarStack
                if (aerobarStack != null) {
                    aerobarStack.clear()
                    AerobarManager.localAerobarList.clear()
                }

                InstantCartManagerImpl.clearCart()

                // activeOrderDao may itself be null, so deletion is skipped both when the database
                // is missing and when its DAO is.
                val activeOrderDB = PageConfigHandler.activeOrderDb
                if (activeOrderDB != null) {
                    val activeOrderDao = activeOrderDB.activeOrderDao
                    activeOrderDao?.deleteAll()
                }

                val context = ZomatoApp.getInstance().applicationContext
                val instance =
                    SpecialInstructionDB.getInstance(context).getInstructionDao()
                // Special instructions are deleted in a coroutine on the IO dispatcher, so this
                // method returns before that deletion ends, and a failure there goes to
                // exceptionHandler rather than to the catch below.
                ConcurrencyDispatchers.launch(Dispatchers.IO + exceptionHandler) { instance.deleteAll() }
            } catch (e: Exception) {
                h1.a0(e)
            }

            // Clears in-memory caches and the current user; kept in its own try so it runs even if
            // the storage clearing above threw.
            try {
                AlertFactory.cachedState = null
                ContextualParamsHolder.clearGiftingParamsIfNotMatch(null)
                ContextualParamsHolder.contextualParamsMap?.clear()
                // postValue can be called from any thread, which matters because onPostLogout
                // calls clearUserData on the IO dispatcher.
                UserManager.userLiveData.postValue(null)
                PaymentTokenHelper.cachedToken = ""
                PaymentTokenHelper.logEvent("payments_token_after_logout")
                EditionTSPTokenFetcher.cachedToken = null
                // The current location is read twice: the first read sets its address id to 0, and
                // the location read again is handed to a new thread through ActionRunnable.
                val appLocationController = AppLocationController
                val zomatoLocation = appLocationController.currentLocation
                if (zomatoLocation != null) {
                    zomatoLocation.setAddressId(0)
                }
                val zomatoLocation2 = appLocationController.currentLocation
                if (zomatoLocation2 != null) {
                    Thread(
                        com.google.firebase.messaging.ActionRunnable(
                            zomatoLocation2,
                            3
                        )
                    ).start()
                }
            } catch (e: Exception) {
                h1.a0(e)
            }
        }

        /**
         * Shared handler added to the coroutines launched here, so an exception escaping one of
         * them is passed to h1.a0 instead of being left unhandled.
         */
        val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(
                context: CoroutineContext,
                exception: Throwable
            ) {
                h1.a0(exception)
            }
        }

        /**
         * Event name tracked each time clearLocalCachedData passes its first check, even when no
         * user is signed in.
         */
        const val cacheClearedStartedKey = "cache_cleared_on_auto_logout_started"
        /**
         * Event name tracked only when a non-zero user id is found, that is, when clearing
         * actually proceeds.
         */
        const val cacheClearedKey = "cache_cleared_on_auto_logout"

        // Function to clear local caches for cases when the user is auto-logged out
        fun clearLocalCachedData() {

            // Returns at once unless the check on the should_enable_cache_clear_on_auto_logout_v2
            // key returns true, so no event is tracked and nothing is cleared.
            if (!com.google.firebase.remoteconfig.d.d().c("should_enable_cache_clear_on_auto_logout_v2")) {
                return
            }

            // Each step below has its own try catching Throwable, so a failing tracker or SDK call
            // never stops the later clearing steps.
            try {
                JumboTracker.track(AnalyticsEventBuilder().apply {
                    eventName = cacheClearedStartedKey
                }.build())
            } catch (e: Throwable) {
                h1.a0(e)
            }

            // A user id of 0 means there is no user to clear; by this point the started event has
            // already been tracked.
            if (UserHelper.getUserId() == 0) {
                return
            }

            try {
                JumboTracker.track(AnalyticsEventBuilder().apply {
                    eventName = cacheClearedKey
                }.build())
            } catch (e: Throwable) {
                h1.a0(e)
            }

            // Repeats the local sign-out steps of performLogout, except removing
            // CACHED_USER_ADDRESSES, and sends no network request.
            try {
                SharedPrefsHelper.putInt(0, "uid")
                CrystalDataCache.cachedData = null
                Branch.g(ZomatoApp.getInstance()).p()
                FacebookHelper.logout()
                UnifiedChatHelper.clearSession()
                SharedPrefsHelper.putString("b_access_token", "")

                if (QuickDeliveryInit.isInitialized) {
                    QuickDeliveryLibCommunicatorImpl.onLogout()
                }
            } catch (e: Throwable) {
                h1.a0(e)
            }

            // Passing null makes clearUserData use the application context and leaves the location
            // and home data tables in place.
            try {
                clearUserData(null)
            } catch (e: Throwable) {
                h1.a0(e)
            }

            // Resets the Zomato config's access uuid again on the IO dispatcher; clearUserData
            // already set it empty, and this launch is not awaited.
            try {
                ConcurrencyDispatchers.launch(Dispatchers.IO + exceptionHandler) {
                    NetworkLogger.configMap.get("Zomato")?.accessUuid = ""
                }
            } catch (e: Throwable) {
                h1.a0(e)
            }
        }

        /**
         * Clears session values synchronously, then picks one of four paths from isOAuth2Logout,
         * the oauth_enabled preference and whether a refresh token exists. These first steps sit
         * outside the try, so an exception thrown there reaches the caller.
         */
        fun performLogout(
            context: WeakReference<Context?>,
            listener: ActionListener?,
            scope: CoroutineScope?,
            isOAuth2Logout: Boolean,
        ) {
            SharedPrefsHelper.remove("CACHED_USER_ADDRESSES")
            SharedPrefsHelper.putInt(0, "uid")
            CrystalDataCache.cachedData = null
            Branch.g(ZomatoApp.getInstance()).p()
            FacebookHelper.logout()
            UnifiedChatHelper.clearSession()
            SharedPrefsHelper.putString("b_access_token", "")

            if (QuickDeliveryInit.isInitialized) {
                QuickDeliveryLibCommunicatorImpl.onLogout()
            }


            // Important: Query the old access token before it's cleared in clearUserData
            val accessToken = SharedPrefsHelper.getString(
                "access_token",
                SharedPrefsHelper.getString("access_token", ""),
            )

            try {
                // Both branches here call the logout endpoint, because isOAuth2Logout is false.
                // With OAuth on and a refresh token present, isTokenLogoutApi is true, but that
                // endpoint's callbacks never read it.
                if (!isOAuth2Logout) {
                    if (SharedPrefsHelper.getBoolean("oauth_enabled", false) &&
                        !ZomatoHomeSnippetHelper.isRefreshTokenMissing()
                    ) {
                        requestLogout(listener, true, false, context, scope, accessToken)
                    } else {
                        requestLogout(listener, false, isOAuth2Logout, context, scope, accessToken)
                    }
                } else {
                    // With OAuth on and a refresh token present, the login kit performs the logout
                    // and requestLogout is skipped, so no LogoutCallback progress is shown.
                    if (SharedPrefsHelper.getBoolean("oauth_enabled", false) &&
                        !ZomatoHomeSnippetHelper.isRefreshTokenMissing()
                    ) {
                        // Local data is cleared when the login kit reports success or failure.
                        OAuthLoginHelper.getClient().performAction(
                            LoginActionRequest.Logout(
                                object : LoginActionCallback {
                                    override fun onStart() {}
                                    // On failure, local data is still cleared and the listener called.
                                    override fun onFailure(successMsg: String?, errorMsg: String) {
                                        // The context may be gone by now; activity is then null
                                        // and clearUserData falls back to the application context.
                                        val activity = context.get()?.let { ViewUtils2.getActivityFromContext(it) }
                                        clearUserData(activity)
                                        listener?.onDone()
                                    }

                                    override fun onSuccess() {
                                        val activity = context.get()?.let { ViewUtils2.getActivityFromContext(it) }
                                        clearUserData(activity)
                                        listener?.onDone()
                                    }
                                }
                            )
                        )
                    } else {
                        // Sends the OAuth logout request without a progress display. requestLogout
                        // builds the form with the token before clearUserData runs. Local data is
                        // cleared right away, and onPostLogout clears it again when the call ends.
                        requestLogout(listener, false, isOAuth2Logout, context, scope, accessToken)
                        clearUserData(context.get()?.let { ViewUtils2.getActivityFromContext(it) })
                    }
                }
            } catch (e: Exception) {
                h1.a0(e)
            }
        }

        

        /**
         * Runs from requestLogout's callbacks. It clears user data off the main thread, then, on
         * Main, calls onLogoutProgress(false) and then listener.onDone, in that order.
         */
        fun onPostLogout(
            listener: ActionListener?,
            callback: LogoutCallback?,
            activityWeakReference: WeakReference<Context?>,
            scope: CoroutineScope?,
            params: Array<Any?>?,
        ) {
            // Falls back to ConcurrencyDispatchers.backgroundScope when no scope is given, as on
            // the path from logout.
            val coroutineScope = scope ?: ConcurrencyDispatchers.backgroundScope
            // clearUserData catches its own exceptions; anything else escaping this coroutine goes
            // to exceptionHandler.
            coroutineScope.launch(Dispatchers.IO + exceptionHandler) {
                clearUserData(activityWeakReference.get()?.let { ViewUtils2.getActivityFromContext(it) })
                // Both notifications run on the main thread, and only after clearUserData has
                // returned.
                withContext(Dispatchers.Main) {
                    callback?.onLogoutProgress(false)
                    listener?.onDone()
                }
            }
        }

        /**
         * Builds a form with the access token and client id and sends it to oauthLogout or logout,
         * chosen by isOAuth2Logout. Success and failure both end in onPostLogout, except an OAuth
         * response when isTokenLogoutApi is true. accessToken must hold at least one element,
         * since index 0 is read.
         */
        fun requestLogout(
            listener: ActionListener?,
            isTokenLogoutApi: Boolean,
            isOAuth2Logout: Boolean,
            context: WeakReference<Context?>,
            scope: CoroutineScope?,
            vararg accessToken: String?,
        ) {
            val itView = context.get()
            val activity = ViewUtils2.getActivityFromContext(itView)
            // Progress is reported only when the activity behind the context implements
            // LogoutCallback; otherwise callback is null and those calls are skipped.
            val callback = activity as? LogoutCallback

            // On the OAuth 2 path no progress is shown here, yet onPostLogout still calls
            // onLogoutProgress(false).
            if (!isOAuth2Logout) {
                callback?.onLogoutProgress(true)
            }
            // Overwrites the cached usersearch.json?q=&friends_only=1 entry with an empty list,
            // passing 3600 and the TAG_USERS tag.
            ResponseCache.saveToCache(
                amazonpay.silentpay.a.p(
                    ZomatoCrystalUtils.getNetworkName(),
                    "usersearch.json?q=&friends_only=1",
                    NetworkUtils.getRequestParams()
                ),
                ArrayList<Any?>(), 3600, "TAG_USERS"
            )
            // A null token leaves access_token out of the form; client_id is always sent.
            val str = accessToken[0]
            val parameters = FormBody.Builder()
            if (str != null) {
                parameters.add("access_token", str)
            }
            parameters.add("client_id", ZomatoCrystalUtils.getNetworkId())
            // Defaults to status failed with the could_not_logout text; a response overwrites
            // both, and a failure leaves them as they are.
            val values: Array<Any?> = arrayOf("failed", ResourceHelper.getString(R.string.could_not_logout))
            if (isOAuth2Logout) {
                RetrofitHelper.getService(
                    LogoutService::class.java,
                    "Zomato"
                ).oauthLogout(parameters.build()).enqueue(
                    object : RetrofitCallBack<StatusResponseWrapper>() {
                        public override fun onResponseImpl(
                            call: Call<StatusResponseWrapper>,
                            response: Response<StatusResponseWrapper>?
                        ) {
                            // When isTokenLogoutApi is true, a response ends here without calling
                            // onPostLogout. performLogout only reaches this branch with it false.
                            if (!isTokenLogoutApi) {
                                values[0] =
                                    response?.body()?.response?.status as String?
                                values[1] =
                                    response?.body()?.response?.message as String?
                                onPostLogout(
                                    listener,
                                    callback,
                                    context,
                                    scope,
                                    null
                                )
                            }
                        }

                        // A network failure still finishes the logout locally through
                        // onPostLogout.
                        public override fun onFailureImpl(call: Call<StatusResponseWrapper>, t: Throwable) {
                            onPostLogout(listener, callback, context, scope, null)
                        }
                    }
                )
            } else {
                RetrofitHelper.getService(
                    LogoutService::class.java,
                    "Zomato"
                ).logout(parameters.build()).enqueue(
                    object : RetrofitCallBack<StatusResponse>() {
                        // On failure the defaults pass unchanged, so params carry failed and the
                        // could_not_logout text.
                        public override fun onFailureImpl(call: Call<StatusResponse>, t: Throwable) {
                            onPostLogout(listener, callback, context, scope, values)
                        }

                        public override fun onResponseImpl(
                            call: Call<StatusResponse>,
                            response: Response<StatusResponse>?
                        ) {
                            // Status and message are copied from the body; a missing body or field
                            // leaves null in values.
                            values[0] =
                                response?.body()?.status as String?
                            values[1] =
                                response?.body()?.message as String?
                            onPostLogout(listener, callback, context, scope, values)
                        }
                    }
                )
            }
        }
    }
}
