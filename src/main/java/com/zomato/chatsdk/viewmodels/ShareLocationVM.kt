/*
 * Fetches a map image for a latitude and longitude in a conversation and publishes loading,
 * success or error through locationData. Without a conversationId it tracks an event and posts a
 * retry-toast error at once. Otherwise a coroutine on the IO dispatcher posts loading, calls the
 * repository, and turns a successful image response into SendLocationData carrying the url and the
 * coordinates. Exceptions thrown in that coroutine go to LocationExceptionHandler, which posts an
 * error and reports the failing endpoint. The repository is bound to viewModelScope in init and
 * released in onCleared.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.LocationImageResponse
import com.zomato.chatsdk.chatuikit.init.ChatSdkUiConfig
import com.zomato.chatsdk.repositories.ShareLocationRepo
import com.zomato.chatsdk.repositories.data.SendLocationData
import com.zomato.crystal.data.ApiConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import payments.zomato.upibind.sushi.data.ChatEventTracker
import unnamed.CrashReporter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ShareLocationVM(
    val conversationId: String?,
    private val repository: ShareLocationRepo
) : ViewModel() {

    companion object

    class ShareLocationVMFactory(
        private val conversationId: String?,
        private val repository: ShareLocationRepo
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ShareLocationVM(conversationId, repository) as T
        }
    }

    /**
     * Turns an exception in the location request into an error value for observers and an API
     * crash report.
     */
    class LocationExceptionHandler(
        private val viewModel: ShareLocationVM
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Only status, error and meta are copied into a new response, so locationData receives
            // an error with no data whose message is the exception's text.
            val initialErrorData = ChatCoreBaseResponse.error(exception.toString())
            viewModel.locationData.postValue(
                ChatCoreBaseResponse(
                    status = initialErrorData.status,
                    error = initialErrorData.error,
                    meta = initialErrorData.meta
                )
            )
            val baseUrl = ApiConfig.baseUrl
            val path = "user/users/location"
            // With a non-empty base URL such as "b" the reported URL is "b/user/users/location";
            // when the base URL is empty only the path is reported.
            CrashReporter.reportApiException(exception, if (baseUrl != "") {
                "$baseUrl/$path"
            } else {
                path
            })
        }
    }

    /**
     * Each getLocationData call with a conversation posts loading and then one success or error;
     * without a conversation it posts only an error.
     */
    val locationData : MutableLiveData<ChatCoreBaseResponse<SendLocationData>> = MutableLiveData()

    init {
        repository.attachScope(viewModelScope)
    }

    override fun onCleared() {
        repository.cancelScope()
        super.onCleared()
    }

    /** Sends the point the map is centred on: the same as [getLocationData]. */
    fun sendLocation(latitude: Double, longitude: Double) = getLocationData(latitude, longitude)

    fun getLocationData(latitude: Double, longitude: Double) {
        // A null conversationId returns before any coroutine starts, so no loading value is
        // posted.
        conversationId ?: run {
            ChatEventTracker.trackEventWithMetadata(
                "API_DATA_NOT_AVAILABLE",
                hashMapOf(
                    "functionName" to "getLocationData",
                    "isConversationIdNull" to "true"
                )
            )
            val errorData = ChatCoreBaseResponse.error(ChatSdkUiConfig.getString(R.string.chat_sdk_retry_toast))
            locationData.postValue(errorData)
            return
        }
        val exceptionHandler = LocationExceptionHandler(this)
        // The handler in the context catches exceptions from the repository call and turns them
        // into an error value.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // postValue is required because this runs on an IO thread.
            locationData.postValue(ChatCoreBaseResponse.loading())
            val result = repository.getLocationImage(latitude, longitude, conversationId)
            when (result.status) {
                ChatCoreApiStatus.SUCCESS -> {
                    // A null response or null url becomes the text "null" through toString, and
                    // that text is still posted as a success.
                    val locationImageData = (result.data as LocationImageResponse?)?.url.toString()
                    val sendLocationData = SendLocationData(locationImageData, latitude, longitude)
                    locationData.postValue(
                        ChatCoreBaseResponse(
                            status = ChatCoreApiStatus.SUCCESS,
                            data = sendLocationData
                        )
                    )
                }
                else -> {
                    // Every status other than SUCCESS is passed on with the repository's error and
                    // meta and without data.
                    locationData.postValue(ChatCoreBaseResponse(status = result.status, error = result.error, meta = result.meta))
                }
            }
        }
    }
}
