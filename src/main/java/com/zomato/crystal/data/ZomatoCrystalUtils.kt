package com.zomato.crystal.data

import android.content.Context
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import android.content.Intent
import android.net.Uri
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.gson.Gson
import com.zomato.commons.network.GsonFactory
import com.zomato.commons.network.NetworkAppContext
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import java.io.Serializable

/**
 * The network and JSON helpers that the kits share: the "Zomato" Gson, the program's base url and client id,
 * Retrofit services of the default tag, and opening the app's own deeplinks.
 */
class ZomatoCrystalUtils private constructor() {

    /** The pass-through flow recorded with an error metric: the package key, or "" when there is none. */
    fun resolvePassThroughFlow(packageKey: String?): String = packageKey.orEmpty()

    companion object {
        private const val TAG = RetrofitHelper.DEFAULT_TAG
        private val instance = ZomatoCrystalUtils()

        @JvmStatic
        fun getInstance(): ZomatoCrystalUtils = instance

        @JvmStatic
        fun getGson(): Gson = GsonFactory.getGson(TAG)

        /** The Gson that parses the polymorphic snippet and action payloads. */
        @JvmStatic
        fun getAdapterGson(): Gson = GsonFactory.getGson(TAG)

        @get:JvmName("adapterGsonValue")
        val adapterGson: Gson
            get() = getAdapterGson()

        /** The client id sent with requests. */
        @JvmStatic
        fun getNetworkId(): String = NetworkUtils.getNetworkId()

        /** The base url of the gateway; callers append the path to it. */
        @JvmStatic
        fun getNetworkSecret(): String = RetrofitHelper.baseUrl

        /** The base url of the v2 endpoints; callers append the endpoint name to it. */
        @JvmStatic
        fun getNetworkName(): String = RetrofitHelper.baseUrl

        @JvmStatic
        fun getBaseUrl(): String = RetrofitHelper.baseUrl

        @JvmStatic
        fun getApiBaseUrl(): String = RetrofitHelper.baseUrl

        /** The HTTP stack the requests go through. */
        @JvmStatic
        fun getNetworkFlavor(): String = "okhttp"

        /** The package of the running app. */
        @JvmStatic
        fun getAppPackageKey(): String = NetworkAppContext.context?.packageName.orEmpty()

        /** The version code of the running app, 0 when it cannot be read. */
        @JvmStatic
        fun getNetworkVersionCode(): Int {
            val context = NetworkAppContext.context ?: return 0
            return try {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            } catch (e: Exception) {
                0
            }
        }

        @JvmStatic
        fun <T> createRetrofitService(service: Class<T>): T = RetrofitHelper.createService(service, TAG)

        @JvmStatic
        fun <T> createApiService(service: Class<T>): T = RetrofitHelper.createService(service, TAG)

        /** [json] parsed as [clazz]; null when it is empty or not valid JSON. */
        @JvmStatic
        fun <T> getNetworkService(clazz: Class<T>, json: String?): T? = try {
            if (json.isNullOrEmpty()) null else getGson().fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }

        @JvmStatic
        fun <T> parseJson(clazz: Class<T>, json: String?): T? = getNetworkService(clazz, json)

        @JvmStatic
        fun getNetworkPayloadString(body: Any?): String = GsonFactory.toJson(body, TAG)

        /** The items as JSON, sent with the tracking events of the cart. */
        @JvmStatic
        fun getItemsTrackingString(items: List<*>?): String = getNetworkPayloadString(items ?: emptyList<Any>())

        @JvmStatic
        fun toPhotoJson(photo: Any?): String = getNetworkPayloadString(photo)

        /**
         * The in-app-updates manager. Its component is built once, under the holder's lock, from
         * the application context where there is one, and the same manager is returned after that.
         */
        @JvmStatic
        fun getAppUpdateManager(context: Context): AppUpdateManager {
            val component: com.google.android.play.core.appupdate.e
            synchronized(com.google.android.play.core.appupdate.d::class.java) {
                if (com.google.android.play.core.appupdate.d.a == null) {
                    val module = com.google.android.play.core.appupdate.j(context.applicationContext ?: context)
                    com.google.android.play.core.appupdate.d.a = com.google.android.play.core.appupdate.e(module)
                }
                component = com.google.android.play.core.appupdate.d.a
            }
            return component.a.zza()
        }

        /**
         * Opens [deeplink] inside this app: a quick-delivery page link through its page model
         * ([CrystalUtils.handleDeeplink]), any other link with [extras] (Serializable values) on
         * the intent. Returns false when no screen of the app handles it.
         */
        @JvmStatic
        fun handleDeeplink(context: Context, deeplink: String, extras: Map<String, Any>?): Boolean {
            if (CrystalUtils.handleDeeplink(context, deeplink, extras)) return true
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).setPackage(context.packageName)
            extras?.forEach { (key, value) ->
                when (value) {
                    is String -> intent.putExtra(key, value)
                    is Serializable -> intent.putExtra(key, value)
                }
            }
            if (intent.resolveActivity(context.packageManager) == null) return false
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return true
        }

        /** Opens the in-app page of [data]'s deeplink; false when it has none or no screen handles it. */
        @JvmStatic
        fun openDeeplink(context: Context, data: CalvizoDeeplinkActionData): Boolean =
            data.deeplink?.let { handleDeeplink(context, it, null) } ?: false
    }
}
