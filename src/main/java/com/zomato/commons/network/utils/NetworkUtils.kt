package com.zomato.commons.network.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.GsonFactory
import com.zomato.commons.network.NetworkAppContext
import java.util.Locale
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Connectivity checks and the common query parameters that requests carry.
 */
object NetworkUtils {

    private fun appContext(): Context? = NetworkAppContext.context

    private fun connectivityManager(context: Context?): ConnectivityManager? =
        context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /**
     * "true" or "false" for whether the customer app (com.daldelia.customerapp) is installed,
     * null without a [context].
     */
    @JvmStatic
    fun isCalvizoAppInstalled(context: Context?): String? {
        context ?: return null
        return try {
            context.packageManager.getPackageInfo("com.daldelia.customerapp", 0)
            "true"
        } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
            "false"
        }
    }

    /** Whether the device has a network connection. */
    @JvmStatic
    @JvmOverloads
    fun isNetworkAvailable(context: Context? = appContext()): Boolean {
        val cm = connectivityManager(context) ?: return false
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isConnected(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun isInternetOn(): Boolean = isNetworkAvailable()

    /** "wifi", "mobile", "ethernet", "none" or "unknown". */
    @JvmStatic
    @JvmOverloads
    fun getConnectionType(context: Context? = appContext()): String {
        val cm = connectivityManager(context) ?: return "unknown"
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "none"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "unknown"
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getNetworkType(context: Context? = appContext()): String = getConnectionType(context)

    /**
     * How fast the active network says it is, from its downstream bandwidth: "excellent" (2 Mbps or more),
     * "good" (550 kbps), "moderate" (150 kbps), "poor" (less), or "unknown" with no network or no estimate.
     */
    @JvmStatic
    fun getNetworkQuality(context: Context?): String {
        val cm = connectivityManager(context) ?: return "unknown"
        val kbps = cm.getNetworkCapabilities(cm.activeNetwork)?.linkDownstreamBandwidthKbps ?: return "unknown"
        return when {
            kbps >= 2000 -> "excellent"
            kbps >= 550 -> "good"
            kbps >= 150 -> "moderate"
            kbps > 0 -> "poor"
            else -> "unknown"
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getNetworkState(context: Context? = appContext()): String =
        if (isNetworkAvailable(context)) "connected" else "disconnected"

    @JvmStatic
    @JvmOverloads
    fun getNetworkOperator(context: Context? = appContext()): String {
        val tm = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return tm?.networkOperatorName ?: ""
    }

    /** The id of the network the app reports in its requests; see [NetworkLogger.getNetworkId]. */
    @JvmStatic
    fun getNetworkId(): String = com.zomato.commons.network.NetworkLogger.getNetworkId("Zomato") ?: ""

    @JvmStatic
    fun getSessionId(): String = SharedPrefsHelper.getSessionId() ?: ""

    @JvmStatic
    fun getAppSessionId(): String = getSessionId()

    /** The query parameters that every request of the app carries. */
    @JvmStatic
    fun getCommonParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["lang"] = Locale.getDefault().language
        val uid = SharedPrefsHelper.getUserId()
        if (uid != 0) params["uid"] = uid.toString()
        params["android_country"] = Locale.getDefault().country
        return params
    }

    @JvmStatic
    fun getDefaultParams(): HashMap<String, String> = getCommonParams()

    @JvmStatic
    fun getDefaultQueryParams(): HashMap<String, String> = getCommonParams()

    @JvmStatic
    fun getBaseQueryParams(): HashMap<String, String> = getCommonParams()

    /** The common parameters as a query string, beginning with "&". */
    @JvmStatic
    fun getRequestParams(): String = getCommonParams().entries.joinToString("") { "&${it.key}=${it.value}" }

    @JvmStatic
    fun getUrlParams(): String = getRequestParams()

    /**
     * [obj] in Java serialized form, the bytes the response cache and the upload table store
     * (read back with an ObjectInputStream). [obj] must be Serializable.
     */
    @JvmStatic
    @Throws(java.io.IOException::class)
    fun serialize(obj: Any?): ByteArray {
        val bytes = java.io.ByteArrayOutputStream()
        java.io.ObjectOutputStream(bytes).use { it.writeObject(obj) }
        return bytes.toByteArray()
    }

    /** Whether [t] (or one of its causes) is a failed certificate check. */
    @JvmStatic
    fun isSslPinningFailure(t: Throwable?): Boolean {
        var cause = t
        while (cause != null) {
            if (cause is SSLPeerUnverifiedException) return true
            cause = cause.cause
        }
        return false
    }

    /** Hosts on this machine are neither pinned nor tracked. */
    @JvmStatic
    fun isHostExcluded(host: String?): Boolean =
        host == null || host == "localhost" || host.startsWith("127.") || host == "[::1]" || host == "::1"

    @JvmStatic
    fun isIgnoredUrl(url: String?): Boolean = isHostExcluded(url?.let { android.net.Uri.parse(it).host ?: it })

    @JvmStatic
    fun isExcludedFromPinning(url: String?): Boolean = isIgnoredUrl(url)

    /** The body of [response] as a stream, or null when it has none. */
    @JvmStatic
    fun getResponseStream(response: okhttp3.Response?): java.io.InputStream? = response?.body?.byteStream()

    @JvmStatic
    fun getInputStream(response: okhttp3.Response?): java.io.InputStream? = getResponseStream(response)

    /** The body of [response] as text, or "" when it has none. */
    @JvmStatic
    fun getResponseBody(response: okhttp3.Response?): String = response?.body?.string() ?: ""

    /** Latency and metric details of recent requests, for error reports; none are kept here. */
    @JvmStatic
    fun getLatencyDetails(): String = ""

    @JvmStatic
    fun getMetricDetails(): String = ""

    /** The headers that every request of the app carries, with the signed-in user's token while one is stored. */
    @JvmStatic
    fun getHeaders(): HashMap<String, String> = hashMapOf(
        "Accept" to "application/json",
        "Accept-Language" to Locale.getDefault().language
    ).apply { SharedPrefsHelper.getString("access_token", "").takeIf { it.isNotEmpty() }?.let { put("X-User-Access-Token", it) } }

    @JvmStatic
    fun parseQueryParams(query: String?): HashMap<String, String> = parseQuery(query)

    /** The key-value pairs of a query string "a=1&b=2". */
    @JvmStatic
    fun parseQuery(query: String?): HashMap<String, String> {
        val result = HashMap<String, String>()
        query?.split("&")?.filter { it.isNotEmpty() }?.forEach { pair ->
            val separatorIndex = pair.indexOf('=')
            if (separatorIndex > 0) result[pair.substring(0, separatorIndex)] = pair.substring(separatorIndex + 1) else result[pair] = ""
        }
        return result
    }
}
