package com.application.zomato.login

import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.NetworkLogger
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.util.ArrayList

/**
 * Keeps login cookies in memory. Cookies from every response are kept, each replacing a saved one
 * with the same name, domain and path, and a refresh flag in shared prefs replaces the whole list
 * with a fixed set.
 */
class LoginCookieJar : CookieJar {

    var cookies = arrayListOf<Cookie>()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // The login cookies are rebuilt once after a refresh has been requested
        val refreshCookie = SharedPrefsHelper.getBoolean("refresh cookie_store", false)
        if (refreshCookie) {
            cookies.clear()
            ArrayList<Cookie>().apply {
                add(Cookie.Builder().apply {
                    secure()
                    domain(url.host)
                    name("zxcv")
                    value(SharedPrefsHelper.getString("code_verifier", ""))
                }.build())


                if (NetworkLogger.getConfig("Zomato").forceServerEnabled) {
                    add(Cookie.Builder().apply {
                        secure()
                        domain(url.host)
                        name("forceserver")
                        value(NetworkLogger.getConfig("Zomato").forceServer ?: "")
                    }.build())
                }

                add(Cookie.Builder().apply {
                    secure()
                    domain(url.host)
                    name("rurl")
                    value(LoginUrls.callbackUrl)
                }.build())

                add(Cookie.Builder().apply {
                    secure()
                    domain(url.host)
                    name("cid")
                    value(if (NetworkLogger.isBeta()) "YOUR_BETA_CLIENT_ID" else "YOUR_CLIENT_ID")
                }.build())

                // Replacing the list drops all cookies saved from earlier responses. Clearing the
                // flag means this rebuild happens once per refresh request.
                cookies = this
                SharedPrefsHelper.putBoolean("refresh cookie_store", false)
            }
        }
        // The list can hold several cookies with one name (for other domains or paths). distinctBy
        // keeps the first, so the rebuilt cookies win over ones saved later for another domain or path.
        return cookies.distinctBy { it.name }
    }


    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // A new value replaces the saved cookie with the same name, domain and path.
        this.cookies.removeAll { old -> cookies.any { it.name == old.name && it.domain == old.domain && it.path == old.path } }
        this.cookies.addAll(cookies)
    }
}
