/*
 * Handles the server's answer to an add-wallet request for a WalletFragment, and does nothing once
 * the fragment is detached. A failed call, an HTTP error or an empty body hides the loader,
 * finishes the host activity and shows a retry toast. A success status branches by wallet type:
 * dana opens a web view activity, amazon_pay opens a custom tab carrying a PKCE code challenge,
 * and other types either hand the wallet over or start OTP verification. A failure status removes
 * the fragment, shows the message and may finish the host.
 */
package payments.zomato.paymentkit.wallets

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import com.application.zomato.R
import com.zomato.crystal.data.CrystalUtils
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import payments.zomato.paymentkit.network.NetworkCallback
import payments.zomato.paymentkit.webview.PaymentWebviewActivity
import retrofit2.Call
import retrofit2.Response

class AddWalletCallback(private val fragment: WalletFragment) :
    NetworkCallback<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>() {

    override fun onFailure(
        call: Call<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>,
        t: Throwable?
    ) {
        // Keeps the callback from touching views or the activity after the fragment has been
        // detached.
        if (fragment.isAdded) {
            fragment.hideLoader()
            fragment.hostActivity.finish()
            Toast.makeText(
                fragment.hostActivity,
                fragment.hostActivity.getText(R.string.renamederror_try_again),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onResponse(
        call: Call<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>,
        response: Response<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>
    ) {
        if (fragment.isAdded) {
            if (response.isSuccessful) {
                val addWalletResponse = response.body()
                if (addWalletResponse != null) {
                    val addWallet = addWalletResponse.addWalletResponse
                    val status = addWallet.status
                    val msg = addWallet.message
                    // Stored before any branch runs; the OTP path below checks it.
                    fragment.authReferenceId = addWallet.authReferenceId
                    val walletKitData = addWallet.zWallet
                    val skipOtpVerification = addWallet.skipOtpVerification
                    val walletAddInfo = addWallet.addWalletInfo
                    // With a null status nothing further runs, and the loader is left as it was.
                    if (status != null) {
                        CrystalUtils.trackNameOnly("SDKAddWalletSuccess")
                        if ("success" == status) {
                            if ("dana" == fragment.walletType) {
                                // A dana response without add-wallet info falls through to the
                                // common path below, like any other wallet type.
                                if (walletAddInfo != null) {
                                    val bundle = Bundle()
                                    // Null URLs are stored as empty strings, so both keys are
                                    // always present in the bundle.
                                    bundle.putString(
                                        "checkout_url",
                                        if (walletAddInfo.checkoutUrl != null) walletAddInfo.checkoutUrl else ""
                                    )
                                    bundle.putString(
                                        "response_url",
                                        if (walletAddInfo.responseUrl != null) walletAddInfo.responseUrl else ""
                                    )
                                    bundle.putBoolean(
                                        "activate_zoomed_out_view",
                                        walletAddInfo.activateZoomedOutView
                                    )
                                    val intent = Intent(
                                        fragment.activity,
                                        PaymentWebviewActivity::class.java
                                    )
                                    intent.putExtras(bundle)
                                    // The web flow's result reaches the fragment's
                                    // onActivityResult under request code 100; return skips the
                                    // loader and OTP handling.
                                    fragment.startActivityForResult(intent, 100)
                                    return
                                }
                            } else if ("amazon_pay" == fragment.walletType) {
                                val intentBuilder = CustomTabsIntent.Builder()
                                intentBuilder.setToolbarColor(
                                    fragment.hostActivity.applicationContext.resources.getColor(
                                        R.color.sushi_white
                                    )
                                )
                                intentBuilder.setShowTitle(true)
                                val customTabsIntent = intentBuilder.build()
                                // The new verifier is kept on the fragment, so it outlives this
                                // callback and replaces any earlier one.
                                fragment.walletCodeVerifier = WalletCodeVerifier()
                                val activity = fragment.activity
                                val walletCodeVerifier = fragment.walletCodeVerifier!!
                                // PKCE: random code verifier, sent on as its SHA-256 in unpadded base64url
                                val secureRandom = SecureRandom()
                                // 66 draws, each an index from 0 to 65 into the 66-character table
                                // of digits, letters and ~-_., give a 66-character verifier.
                                val codeVerifier = (1..66)
                                    .map { secureRandom.nextInt(66) }
                                    .map { "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~-_."[it] }
                                    .joinToString("")
                                walletCodeVerifier.codeVerifier = codeVerifier
                                var digest: MessageDigest? = null
                                try {
                                    digest = MessageDigest.getInstance("SHA-256")
                                } catch (e: NoSuchAlgorithmException) {
                                }
                                var hash: ByteArray? = null
                                if (digest != null) {
                                    // On Android the default charset is UTF-8, and every character
                                    // of the verifier is ASCII.
                                    hash = digest.digest(codeVerifier.toByteArray(Charset.defaultCharset()))
                                }
                                // A SHA-256 hash is 32 bytes, which Base64.DEFAULT renders as 44
                                // characters ending in one '=' and a newline. split keeps the 43
                                // characters before it, and the two replacements turn standard
                                // base64 into base64url.
                                val encoded = Base64.encodeToString(hash!!, Base64.DEFAULT)
                                val codeChallenge = encoded.split("=")[0]
                                    .replace('+', '-')
                                    .replace('/', '_')
                                val intent = amazonpay.silentpay.b.a(
                                    activity,
                                    customTabsIntent,
                                    codeChallenge)
                                // The result returns under request code 101; return skips the
                                // common path.
                                fragment.startActivityForResult(intent, 101)
                                return
                            }
                            fragment.hideLoader()
                            // If the server allows skipping OTP and sent the wallet, the wallet is
                            // handed straight over. Otherwise verification starts only when an
                            // auth reference id arrived, and if none did, nothing further happens.
                            if (walletKitData != null && skipOtpVerification) {
                                WalletFragment.handleWalletAdded(fragment, walletKitData)
                            } else {
                                if (!TextUtils.isEmpty(fragment.authReferenceId)) {
                                    fragment.startVerification()
                                }
                            }
                        } else {
                            // Uses the generic retry text when the server sent no message.
                            val message = if (TextUtils.isEmpty(msg)) fragment.hostActivity
                                .applicationContext
                                .resources
                                .getString(R.string.renamederror_try_again) else msg
                            CrystalUtils.trackNameAndLabel("SDKAddWalletFailure", msg)
                            // API 24 and up removes the fragment synchronously, while older
                            // releases queue the removal. Both allow state loss, so this also
                            // works after the state is saved.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                fragment.fragmentManager!!.beginTransaction().remove(
                                    fragment
                                ).commitNowAllowingStateLoss()
                            } else {
                                fragment.fragmentManager!!.beginTransaction().remove(
                                    fragment
                                ).commitAllowingStateLoss()
                            }
                            Toast.makeText(
                                fragment.hostActivity,
                                message,
                                Toast.LENGTH_SHORT
                            ).show()
                            // amazon_pay always closes the host. Other types need the host intent
                            // to carry extras and close it only if the extras include
                            // WALLET_PHONE_NO.
                            if ("amazon_pay" == fragment.walletType || fragment.hostActivity.intent.extras!!
                                    .containsKey("WALLET_PHONE_NO")
                            ) {
                                fragment.hostActivity.finish()
                            }
                        }
                    }
                } else {
                    // An empty body is handled like a failed call, with no throwable.
                    onFailure(call, null)
                }
            } else {
                onFailure(call, null)
            }
        }
    }
}
