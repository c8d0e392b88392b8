/*
 * Holds one code verifier string, empty until a caller assigns it.
 */
package payments.zomato.paymentkit.wallets

class WalletCodeVerifier {
    var codeVerifier = ""

    companion object {}
}
