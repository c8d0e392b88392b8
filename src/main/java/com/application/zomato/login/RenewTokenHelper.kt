/*
 * Renews the stored OAuth access token through the refresh-token API and records each step as an
 * auth metrics event. Two entry points share one instance: renewToken makes up to three blocking
 * attempts and reports success as a Boolean, while renewTokenWithRetry makes one attempt and
 * recurses after exceptions, counting retries in a companion field. Both save a returned token
 * through NetworkSessionHelper. Both can wipe the stored token preferences through clearTokens
 * when no usable token comes back. Every outcome is logged through trackEvent, tagged with its
 * flow type.
 */
package com.application.zomato.login

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AuthMetrics.EventName
import com.library.zomato.jumbo2.tables.AuthMetrics.RenewTokenFlowType
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.android.zmediakit.utils.NetworkSessionHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.GsonFactory
import com.zomato.loginkit.common.Resource
import com.zomato.loginkit.model.RefreshTokenResponse
import com.zomato.loginkit.oauth.OauthResponseUtils
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.runBlocking

class RenewTokenHelper private constructor() {

    companion object {
        val instance = RenewTokenHelper()

        @JvmStatic
        private var retryCount = 0

        @JvmStatic
        fun clearTokens(flowType: RenewTokenFlowType) {
            SharedPrefsHelper.putString(
                "zomato_access_token", ""
            )

            SharedPrefsHelper.putString(
                "zomato_refresh_token", ""
            )

            SharedPrefsHelper.putString(
                "token_expires_at", ""
            )

            SharedPrefsHelper.putString(
                "access_token_type", ""
            )

            SharedPrefsHelper.putLong(
                "token_last_updated_at", 0L
            )

            instance.trackEvent(
                EventName.EVENT_TOKEN_FETCHER_OAUTH_TOKENS_CLEARED,
                flowType
            )
        }
    }

    fun trackEvent(
        eventName: EventName,
        renewTokenFlowType: RenewTokenFlowType,
        statusCode: Int? = null,
        reason: String? = null,
        stackTrace: String? = null,
        exceptionName: String? = null,
        retryInfo: String? = null
    ) {
        // Parameters left at their null defaults are still passed to the builder, so every event
        // sets all seven fields. The built metrics object is then handed to JumboTracker.track
        // inside JumboTracker.execute.
        val authMetricsBuilder = FeedActionHelper.buildAuthMetrics()
        authMetricsBuilder.setEventName(eventName)
        authMetricsBuilder.setStatusCode(statusCode)
        authMetricsBuilder.setReason(reason)
        authMetricsBuilder.setStackTrace(stackTrace)
        authMetricsBuilder.setExceptionName(exceptionName)
        authMetricsBuilder.setRenewTokenFlowType(renewTokenFlowType)
        authMetricsBuilder.setRetryInfo(retryInfo)
        val authMetrics = authMetricsBuilder.build()
        JumboTracker.execute {
            JumboTracker.track(authMetrics)
        }
    }

    /**
     * Locking on the singleton lets only one renewToken call run at a time. runBlocking blocks the
     * caller until the attempts end, and the result is true only if a token was saved.
     */
    @Synchronized
    fun renewToken(): Boolean {
        return runBlocking {
            var apiCallStatus = false
            // Counts attempts that failed with UnknownHostException. For example, two lookup
            // failures and one HTTP 500 give 2, which is below 3, so the tokens are cleared; three
            // lookup failures keep them.
            var lookupFailures = 0

            // At most three attempts, and retryInfo carries the 1-based attempt number.
            for (index in 1..3) {
                instance.trackEvent(
                    EventName.EVENT_TOKEN_FETCHER_STARTED,
                    RenewTokenFlowType.DYNAMIC,
                    retryInfo = "retry count: $index"
                )

                try {
                    val getRefreshTokenApiResponse = OauthBaseLoginHelperProvider.getHelper().refreshToken()

                    instance.trackEvent(
                        EventName.EVENT_TOKEN_FETCHER_RESPONSE_RECEIVED,
                        RenewTokenFlowType.DYNAMIC,
                        statusCode = getRefreshTokenApiResponse.code()
                    )

                    // A successful response with a body but no oauthToken ends the loop at once,
                    // clearing the tokens and returning false without another attempt.
                    if (getRefreshTokenApiResponse.isSuccessful && getRefreshTokenApiResponse.body() != null) {
                        if (getRefreshTokenApiResponse.body()?.oauthToken != null) {
                            NetworkSessionHelper.saveOauthToken(
                                getRefreshTokenApiResponse.body()?.oauthToken!!,
                                null,
                                null
                            )
                            instance.trackEvent(
                                EventName.EVENT_TOKEN_FETCHER_TOKEN_UPDATED,
                                RenewTokenFlowType.DYNAMIC
                            )
                            apiCallStatus = true
                            break
                        }

                        instance.trackEvent(
                            EventName.EVENT_TOKEN_FETCHER_TOKEN_UPDATE_FAILED,
                            RenewTokenFlowType.DYNAMIC,
                            reason = "tokens missing in response"
                        )

                        clearTokens(RenewTokenFlowType.DYNAMIC)

                        return@runBlocking false
                    } else {
                        instance.trackEvent(
                            EventName.EVENT_TOKEN_FETCHER_TOKEN_UPDATE_FAILED,
                            RenewTokenFlowType.DYNAMIC,
                            statusCode = getRefreshTokenApiResponse.code(),
                            reason = "api call not success"
                        )

                        // Other non-success codes fall through to the next attempt. A 401 stops
                        // the loop only when its error body says the refresh token is invalid.
                        if (getRefreshTokenApiResponse.code() == 401) {
                            var refreshTokenResponse: RefreshTokenResponse? = null

                            try {
                                // The error body is read once into a string. A missing body gives
                                // null JSON, which Gson turns into a null response, and a parse
                                // failure is tracked and also leaves it null, so both cases retry.
                                refreshTokenResponse = GsonFactory.getGson("Zomato")
                                    .fromJson(
                                        getRefreshTokenApiResponse.errorBody()?.string(),
                                        RefreshTokenResponse::class.java
                                    )
                            } catch (exception: Exception) {
                                instance.trackEvent(
                                    EventName.EVENT_TOKEN_FETCHER_RESPONSE_PARSING_FAILED,
                                    RenewTokenFlowType.DYNAMIC,
                                    stackTrace = exception.stackTraceToString(),
                                    exceptionName = exception.javaClass.name
                                )
                            }

                            val refreshTokenInvalid =
                                refreshTokenResponse?.data?.refreshTokenInvalid == true

                            if (refreshTokenInvalid) {
                                instance.trackEvent(
                                    EventName.EVENT_TOKEN_FETCHER_RECEIVED_REFRESH_TOKEN_INVALID,
                                    RenewTokenFlowType.DYNAMIC
                                )

                                clearTokens(RenewTokenFlowType.DYNAMIC)

                                return@runBlocking false
                            }
                        }
                    }
                } catch (exception: Exception) {
                    // Lookup failures are counted but not reported. Cancellations are neither
                    // counted nor reported, yet each still uses up one attempt.
                    if (exception is UnknownHostException) lookupFailures++
                    if (exception !is UnknownHostException && exception !is CancellationException) {
                        // Any other exception is wrapped in RenewTokenException with its message
                        // and cause, passed to h1.a0, and tracked with its stack trace and class
                        // name.
                        com.google.android.play.core.assetpacks.h1.a0(RenewTokenException(exception.message, exception.cause))

                        instance.trackEvent(
                            EventName.EVENT_TOKEN_FETCHER_TOKEN_UPDATE_FAILED,
                            RenewTokenFlowType.DYNAMIC,
                            stackTrace = exception.stackTraceToString(),
                            exceptionName = exception.javaClass.name
                        )
                    }
                }
            }

            // Every path that returns false clears the stored tokens, including running out of
            // attempts, unless every attempt failed with a network lookup error.
            if (!apiCallStatus && lookupFailures < 3) {
                clearTokens(RenewTokenFlowType.DYNAMIC)
            }

            return@runBlocking apiCallStatus
        }
    }

    /**
     * Makes one blocking refresh attempt tagged PRE_RENEW. Unlike renewToken, it is not
     * synchronized and clears tokens on any non-success response without checking for a 401.
     */
    fun renewTokenWithRetry() {
        trackEvent(
            EventName.EVENT_TOKEN_FETCHER_STARTED,
            RenewTokenFlowType.PRE_RENEW,
            retryInfo = "retry count: $retryCount"
        )

        runBlocking {
            try {
                val getRefreshTokenApiResponse = OauthBaseLoginHelperProvider.getHelper().refreshToken()

                RenewTokenHelper.instance.trackEvent(
                    EventName.EVENT_TOKEN_FETCHER_RESPONSE_RECEIVED,
                    RenewTokenFlowType.PRE_RENEW,
                    statusCode = getRefreshTokenApiResponse.code()
                )

                OauthBaseLoginHelperProvider.getHelper()
                // Wraps the API response into a success or error resource
                val responseBody = getRefreshTokenApiResponse.body()
                val result: Resource<RefreshTokenResponse> =
                    if (getRefreshTokenApiResponse.isSuccessful && responseBody != null) {
                        Resource.success(responseBody)
                    } else {
                        Resource.error(OauthResponseUtils.getErrorMessage(getRefreshTokenApiResponse))
                    }

                // Only the status is used here, and failures are tracked with the raw HTTP code
                // rather than the message built for the error resource.
                when (result.status) {
                    com.zomato.loginkit.common.Resource.Status.SUCCESS -> {
                        if ((result.data as RefreshTokenResponse?)?.oauthToken != null) {
                            val response = (result.data as RefreshTokenResponse?)
                            NetworkSessionHelper.saveOauthToken(response?.oauthToken!!, null, null)

                            RenewTokenHelper.instance.trackEvent(
                                EventName.EVENT_TOKEN_FETCHER_TOKEN_UPDATED,
                                RenewTokenFlowType.PRE_RENEW
                            )
                        } else {
                            RenewTokenHelper.instance.trackEvent(
                                EventName.EVENT_TOKEN_FETCHER_TOKEN_UPDATE_FAILED,
                                RenewTokenFlowType.PRE_RENEW,
                                reason = "tokens missing in response"
                            )

                            clearTokens(RenewTokenFlowType.PRE_RENEW)
                        }
                    }

                    else -> {
                        RenewTokenHelper.instance.trackEvent(
                            EventName.EVENT_TOKEN_FETCHER_TOKEN_UPDATE_FAILED,
                            RenewTokenFlowType.PRE_RENEW,
                            statusCode = getRefreshTokenApiResponse.code(),
                            reason = "api call not success"
                        )

                        clearTokens(RenewTokenFlowType.PRE_RENEW)
                    }
                }

                // Reached only when no exception was thrown, whether the token was saved or
                // cleared.
                retryCount = 0
            } catch (exception: Exception) {
                // Exceptions never clear tokens here, and unreported lookup and cancellation
                // errors still lead to a retry below.
                if (exception !is UnknownHostException && exception !is CancellationException) {
                    com.google.android.play.core.assetpacks.h1.a0(RenewTokenException(exception.message, exception.cause))

                    RenewTokenHelper.instance.trackEvent(
                        EventName.EVENT_TOKEN_FETCHER_TOKEN_UPDATE_FAILED,
                        RenewTokenFlowType.PRE_RENEW,
                        stackTrace = exception.stackTraceToString(),
                        exceptionName = exception.javaClass.name
                    )
                }

                // Recursion inside runBlocking allows at most four attempts. With retryCount
                // starting at 0, exceptions raise it to 1, 2 and 3, and the fourth failure stops.
                if (retryCount < 3) {
                    retryCount++
                    RenewTokenHelper.instance.renewTokenWithRetry()
                }
            }
        }
    }

    /**
     * Carries the message and cause of a caught renewal exception.
     */
    class RenewTokenException(message: String?, cause: Throwable?) :
        Exception(message, cause)
}
