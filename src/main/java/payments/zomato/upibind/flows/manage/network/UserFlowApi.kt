package payments.zomato.upibind.flows.manage.network

import com.google.gson.i
import okhttp3.b0
import retrofit2.http.o
import retrofit2.http.u
import retrofit2.s

/**
 * Both calls use the same relative path template, filled from userId with encoded = true.
 */
interface UserFlowApi {

    @retrofit2.http.f("{user_id}")
    suspend fun fetchUserStatus(
        @retrofit2.http.s("user_id", encoded = true) userId: String,
        @u queries: Map<String, String>
    ): s<i>

    @o("{user_id}")
    suspend fun submitUserRequest(
        @retrofit2.http.s("user_id", encoded = true) userId: String,
        @retrofit2.http.a body: b0
    ): s<i>
}
