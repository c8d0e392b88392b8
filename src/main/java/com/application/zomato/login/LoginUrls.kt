/*
 * Builds the OAuth callback URL and auth URL by appending fixed paths to the network client's base
 * URL.
 */
package com.application.zomato.login

import com.application.zomato.network.ZomatoNetworkClient
import com.library.zomato.ordering.utils.OrderingUtils2
import com.zomato.commons.helpers.StringUtils

object LoginUrls {
    /**
     * This is evaluated once, on the first access to LoginUrls, so a later change to the base URL
     * is not picked up.
     */
    val callbackUrl =
        StringUtils.concat((OrderingUtils2.getNetworkClient() as ZomatoNetworkClient).getBaseUrl(), "zoauth/callback")
    val authUrl = StringUtils.concat((OrderingUtils2.getNetworkClient() as ZomatoNetworkClient).getBaseUrl(), "oauth/auth")

}
