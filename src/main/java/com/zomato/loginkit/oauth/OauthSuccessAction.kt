/*
 * Delivers a successful token result to the callback of a FetchOauthToken request, passing the
 * OAuth token, access token and user id taken from the resource's data.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.common.Resource
import com.zomato.loginkit.model.LoginDetails

class OauthSuccessAction(
    loginActionRequest: LoginActionRequest,
    resource: Resource<LoginDetails>
) : () -> Unit {
    private val loginActionRequest = loginActionRequest
    private val resource = resource
    override fun invoke() {
        val loginAction = (loginActionRequest as LoginActionRequest.FetchOauthToken)
        // oauthToken must be non-null or the !! throws, while a missing user simply yields a null
        // id.
        loginAction.callback.onOauthTokenReceived(
            resource.data.oauthToken!!,
            resource.data.accessToken,
            resource.data.user?.id
        )
    }
}
