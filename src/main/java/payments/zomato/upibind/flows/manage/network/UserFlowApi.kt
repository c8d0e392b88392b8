package payments.zomato.upibind.flows.manage.network

import com.google.gson.JsonElement as i
import okhttp3.RequestBody as b0
import retrofit2.http.POST as o
import retrofit2.http.QueryMap as u
import retrofit2.Response as s

/**
 * Both calls use the same relative path template, filled from userId with encoded = true.
 */
interface UserFlowApi {

    @retrofit2.http.GET("{user_id}")
    suspend fun fetchUserStatus(
        @retrofit2.http.Path("user_id", encoded = true) userId: String,
        @u queries: Map<String, String>
    ): s<i>

    @o("{user_id}")
    suspend fun submitUserRequest(
        @retrofit2.http.Path("user_id", encoded = true) userId: String,
        @retrofit2.http.Body body: b0
    ): s<i>
}
