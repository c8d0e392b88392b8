package payments.zomato.wallet.userdetails.data

import java.io.Serializable

/**
 * The wallet's answer to the submitted user details form. The submit screen goes on by the call's success
 * alone, so nothing of the body is read.
 */
class ZWalletUserDetailsSubmitResponseContainer : Serializable
