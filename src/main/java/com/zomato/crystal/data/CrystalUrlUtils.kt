package com.zomato.crystal.data

import android.net.Uri

/** Checks on the URLs the app's web pages load. */
object CrystalUrlUtils {

    /**
     * Whether [url] is on the app's own domain: its host is the API base URL's domain (its last two
     * labels) or a subdomain of it. Malformed or host-less URLs are not trusted.
     */
    @JvmStatic
    fun isTrustedUrl(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        val host = try { Uri.parse(url).host } catch (e: Exception) { null } ?: return false
        val baseHost = try { Uri.parse(com.zomato.commons.network.retrofit.RetrofitHelper.baseUrl).host } catch (e: Exception) { null } ?: return false
        val domain = baseHost.split('.').takeLast(2).joinToString(".")
        return host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
    }
}
