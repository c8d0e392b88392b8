/*
 * Base class for repositories. It holds the scope that subclasses launch calls in, and a helper
 * that turns a Retrofit call into a ChatCoreBaseResponse.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.crystal.data.ApiConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.plus
import retrofit2.Response

open class BaseRepo {
    var scope: CoroutineScope = GlobalScope

    companion object {
        suspend fun <T> executeWithRetry(block: suspend () -> Response<T>): ChatCoreBaseResponse<T> {
            return ChatCoreBaseResponse.fromApiCall(block, 3)
        }
    }

    fun cancelScope() = ApiConfig.cancel(scope.coroutineContext, null)

    fun attachScope(_scope: CoroutineScope) {
        // The new handler replaces any handler the given scope already had. Until this method is
        // called, scope stays GlobalScope.
        scope = _scope + BaseExceptionHandler()
    }
}
