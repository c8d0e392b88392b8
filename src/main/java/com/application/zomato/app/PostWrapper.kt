package com.application.zomato.app

import android.content.Context
import com.application.zomato.R
import com.google.android.play.core.assetpacks.h1
import com.google.gson.JsonObject
import com.zomato.commons.network.NetworkClient
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.zdatakit.restaurantModals.Review
import java.io.InputStream
import java.io.InputStreamReader
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/** Form posts to the app's older endpoints, and the reading of their review answers. */
object PostWrapper {

    /**
     * Posts [body] to [url] with the "Zomato" client's headers and returns the response, or null
     * when the client gives none. The caller reads and closes the body.
     */
    @JvmStatic
    fun buildPostRequest(url: String, body: RequestBody): Response? {
        val builder = Request.Builder().url(url).post(body)
        CoroutineResultUtils.addRequestHeaders(builder, "Zomato")
        return NetworkClient.execute(builder.build())
    }

    /**
     * Reads a review endpoint's answer into [status, message, review]: index 0 the status text
     * ("success" on success), 1 the message, 2 the review when the answer carries one, else null.
     * A missing or unreadable stream gives "failed" with the generic error text. The stream is
     * closed here.
     */
    @JvmStatic
    fun parseReview(context: Context, stream: InputStream?): Array<Any?> {
        val result = arrayOf<Any?>("failed", context.getString(R.string.something_went_wrong_generic), null)
        if (stream == null) return result
        try {
            stream.use {
                val gson = ZomatoCrystalUtils.getAdapterGson()
                val json = gson.fromJson(InputStreamReader(it), JsonObject::class.java) ?: return result
                json.get("status")?.takeIf { s -> s.isJsonPrimitive }?.let { s -> result[0] = s.asString }
                json.get("message")?.takeIf { m -> m.isJsonPrimitive }?.let { m -> result[1] = m.asString }
                json.get("review")?.takeIf { r -> r.isJsonObject }?.let { r -> result[2] = gson.fromJson(r, Review::class.java) }
            }
        } catch (e: Exception) {
            h1.a0(e)
        }
        return result
    }
}
