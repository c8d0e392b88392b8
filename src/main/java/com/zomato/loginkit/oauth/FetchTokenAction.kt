/*
 * Runs the OAuth token exchange as four network calls in order: fetch the login redirect and pull
 * a consent challenge from it, accept that consent to get a redirect URL, follow the authorize
 * redirect to pull a code, then exchange that value for an access token. Each response is logged
 * through the helper and checked with extractError, and the first error found is reported via
 * handleError and returned as Resource.error, which ends the chain. When the consent or token
 * response carries status false, its oauthEnabled value is pushed to the LoginKitConfig
 * communicator. After the last call succeeds, onTokenFetched is called and the login details are
 * returned.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.LoginKitConfig
import com.zomato.loginkit.common.Resource
import com.zomato.loginkit.model.ConsentChallengeResponse
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse

internal class FetchTokenAction(
    loginHelper: OauthBaseLoginHelperImpl<LoginOTPVerificationResponse>,
    redirectUrl: String,
    oauthLoginType: OauthLoginType,
) {
    private val apiService = loginHelper.apiService
    private val redirectUrl = redirectUrl
    private val loginHelper = loginHelper
    private val oauthLoginType = oauthLoginType

    /**
     * The returns inside the let and apply blocks below exit invoke itself, because those scope
     * functions are inline, so an error skips every later network call.
     */
    suspend operator fun invoke(): Resource<LoginDetails> {
        //Getting consent_challenge
        val redirectUrlResponse = apiService.fetchLoginRedirect(redirectUrl)
        val consentChallengeResponse: ConsentChallengeResponse =
            loginHelper.extractField(redirectUrlResponse, "consent_challenge")
        loginHelper.logResponse(redirectUrlResponse, oauthLoginType, false)

        // If extractError yields a message, the step fails here; otherwise consentChallenge must
        // be non-null, or the !! throws.
        val consentChallenge =
            OauthBaseLoginHelperImpl.extractError(consentChallengeResponse)
                ?.let {
                    loginHelper.handleError(redirectUrlResponse, oauthLoginType, it)
                    return Resource.error(it)
                }
                ?: consentChallengeResponse.consentChallenge!!

        //Getting consentRedirect
        val consentRedirectListResponse = apiService.acceptConsent(consentChallenge)
        loginHelper.logResponse(consentRedirectListResponse, oauthLoginType, false)
        var consentRedirect = consentRedirectListResponse.body()

        // A null body has no message to extract, so the helper's default message is reported
        // instead.
        if (consentRedirect == null) {
            loginHelper.handleError(
                consentRedirectListResponse,
                oauthLoginType,
                loginHelper.defaultErrorMessage
            )
            return Resource.error(loginHelper.defaultErrorMessage)
        } else {
            // Comparing to false skips both true and null, so oauthEnabled is forwarded only on an
            // explicit false, and this runs before the error check, so the flag is updated even
            // when the step then fails.
            if (consentRedirect?.status == false) {
                consentRedirect?.oauthEnabled?.let {
                    LoginKitConfig.getLoginKitCommunicator().updateOauthEnabled(it)
                }
            }
            // With no error found, the elvis keeps the same consentRedirect, so the reassignment
            // leaves the value unchanged.
            consentRedirect = OauthBaseLoginHelperImpl.extractError(consentRedirect)
                ?.let {
                    loginHelper.handleError(consentRedirectListResponse, oauthLoginType, it)
                    return Resource.error(it)
                } ?: consentRedirect
        }

        //Getting authorize redirect
        val authorizeRedirectListResponse =
            apiService.fetchAuthorizeRedirect(consentRedirect!!.redirectUrl!!)
        loginHelper.logResponse(authorizeRedirectListResponse, oauthLoginType, false)
        // The value pulled under the code field is read back below through its consentChallenge
        // property and passed to fetchAccessToken.
        var authorize_redirect =
            loginHelper.extractField(authorizeRedirectListResponse, "code")

        //Getting access token

        val authorizeRedirectFinalResponse =
            authorize_redirect.apply {
                OauthBaseLoginHelperImpl.extractError(this)?.let {
                    loginHelper.handleError(authorizeRedirectListResponse, oauthLoginType, it)
                    return Resource.error(it)
                }
            }
        val accessTokenResponse =
            apiService.fetchAccessToken(authorizeRedirectFinalResponse.consentChallenge!!)
        // Only this log call passes true as its last argument; the three earlier responses pass
        // false.
        loginHelper.logResponse(accessTokenResponse, oauthLoginType, true)
        // As in the consent step, an explicit false status forwards oauthEnabled before the error
        // check, and a null body falls through to the run block with the default message.
        val loginResponse = accessTokenResponse.body()?.apply {
            if (this.status == false) {
                this.oauthEnabled?.let {
                    LoginKitConfig.getLoginKitCommunicator().updateOauthEnabled(it)
                }
            }

            with(this) {
                OauthBaseLoginHelperImpl.extractError(this)?.let {
                    loginHelper.handleError(accessTokenResponse, oauthLoginType, it)
                    return Resource.error(it)
                }
            }
        } ?: kotlin.run {
            val errorMessage = loginHelper.defaultErrorMessage
            loginHelper.handleError(accessTokenResponse, oauthLoginType, errorMessage)
            return Resource.error(errorMessage)
        }
        // Reached only after every step has passed its check, so onTokenFetched runs once for each
        // successful invoke.
        LoginKitConfig.getLoginKitCommunicator().onTokenFetched()

        //Success and token fetching complete
        return Resource.success(loginResponse)
    }
}
