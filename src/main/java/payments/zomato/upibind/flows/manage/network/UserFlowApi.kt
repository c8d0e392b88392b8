/*
 * Retrofit calls on one user-id path: GET with query parameters, POST with a raw body, both
 * yielding the raw JSON response.
 */
package payments.zomato.upibind.flows.manage.network

import com.google.gson.JsonElement
import okhttp3.RequestBody
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.Response

interface UserFlowApi {

    /**
     * encoded = true inserts the id unescaped, so slashes act as path separators.
     */
    @retrofit2.http.GET("{user_id}")
    suspend fun fetchUserStatus(
        @retrofit2.http.Path("user_id", encoded = true) userId: String,
        @QueryMap queries: Map<String, String>
    ): Response<JsonElement>

    @POST("{user_id}")
    suspend fun submitUserRequest(
        @retrofit2.http.Path("user_id", encoded = true) userId: String,
        @retrofit2.http.Body body: RequestBody
    ): Response<JsonElement>
}
