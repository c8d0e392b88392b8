/*
 * Fetches the restaurant history as JSON with a blocking call on the "Zomato" network client and
 * reads it into GsonParser.RestaurantsContainer. AsyncTask runs doInBackground on a worker thread,
 * then passes its return value to onPostExecute on the main thread. A subclass supplies only
 * onResult.
 */
package com.application.zomato.app

import android.os.AsyncTask
import com.application.zomato.data.Restaurant
import com.google.android.play.core.assetpacks.h1
import com.zomato.commons.network.GsonFactory
import com.zomato.commons.network.NetworkClients
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.CrystalDataUtils
import okhttp3.Request
import java.io.InputStreamReader

/**
 * Loads the restaurants the user viewed recently off the main thread and hands them to
 * [onResult] on the main thread. A failed request or an unreadable answer gives null.
 */
abstract class ResultCallback : AsyncTask<Void?, Void?, ArrayList<Restaurant>?>() {

    override fun doInBackground(vararg params: Void?): ArrayList<Restaurant>? {
        return try {
            val url = CrystalDataUtils.getBaseUrl() + "restaurant_history.json?" + NetworkUtils.getRequestParams()
            val client = NetworkClients.clients["Zomato"] ?: return null
            // use closes the response on every exit, including the early null returns inside the
            // block.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) {
                    return null
                }
                val stream = NetworkUtils.getInputStream(response) ?: return null
                val container = GsonFactory.getGson("Zomato")
                    .fromJson(InputStreamReader(stream), GsonParser.RestaurantsContainer::class.java)
                // A null container or list gives null, and null entries are dropped, so an answer
                // of [r1, null, r2] yields a list of two.
                container?.restaurants?.filterNotNull()?.let { ArrayList(it) }
            }
        } catch (e: Exception) {
            h1.a0(e)
            null
        }
    }

    override fun onPostExecute(result: ArrayList<Restaurant>?) {
        onResult(result)
    }

    abstract fun onResult(result: ArrayList<Restaurant>?)
}
