package payments.zomato.commons

/**
 * Gets the payments access token from the host app's server when the payment kit needs a new one. The
 * fetch blocks (it runs on a background thread) and gives null when no token could be had.
 */
abstract class TokenFetcher {
    abstract fun doInBackground(): String?
}
