package com.zomato.edition.network

/**
 * The card partner's access token (see [EditionTSPTokenResponse]) kept for the app session. Login and
 * logout clear it, so the next call of the card flow fetches a token for the new user.
 */
object EditionTSPTokenFetcher {
    @JvmStatic
    var cachedToken: String? = null
}
