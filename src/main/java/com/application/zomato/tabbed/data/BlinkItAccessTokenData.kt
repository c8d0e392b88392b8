package com.application.zomato.tabbed.data

import java.io.Serializable

/**
 * The answer of the partner access token call.
 */
class BlinkItAccessTokenData : Serializable
