package payments.zomato.upibind.network

import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/** The UPI gateway's calls whose url comes with the server's action (an "API call on tap", a section's data). */
interface UpiGenericApi {

    /** Posts [fields] form-encoded to [url] (relative to the gateway, or absolute); the answer stays raw JSON. */
    @FormUrlEncoded
    @POST
    fun postForm(@Url url: String, @FieldMap fields: Map<String, String>): Call<JsonElement>
}
