/*
 * A form where the user types a card's number, expiry and name. saveCard checks the input and
 * posts it as a form to add_card. On a successful reply it hands the saved card back and closes.
 * The view references are null until onCreate finds them. While a request is in flight, isSaving
 * and the disabled button stop a second tap from sending a second request.
 */
package payments.zomato.paymentkit.cards.addcard

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.BaseAppCompatActivity
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.crystal.data.CrystalUtils
import com.zomato.ui.atomiclib.atom.ZButton
import kotlinx.coroutines.launch
import okhttp3.FormBody

/**
 * Adds a card: the card number, expiry (MM/YY) and name on the card are sent to the payments
 * server, and the card it saved goes back to the caller under "card" (a ZomatoCard). The caller's
 * extras "source", "payment_settings_page" and "promo_data" go along with the request.
 */
class ZomatoAddCardActivity : BaseAppCompatActivity() {

    private var cardNumber: EditText? = null
    private var expiry: EditText? = null
    private var nameOnCard: EditText? = null
    private var addButton: ZButton? = null
    private var isSaving = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_add_card)
        setUpToolbar(getString(R.string.payments_add_card), true, 0, null)
        cardNumber = findViewById(R.id.card_number)
        expiry = findViewById(R.id.card_expiry)
        nameOnCard = findViewById(R.id.card_name)
        addButton = findViewById(R.id.add_card_button)
        addButton?.setOnClickListener { saveCard() }
    }

    private fun saveCard() {
        if (isSaving) return
        // Only digits are kept, so "4111 1111-1111 1111" becomes 16 digits. Anything under 12
        // digits is refused before any request is made.
        val number = cardNumber?.text?.toString().orEmpty().filter { it.isDigit() }
        // The expiry is split at "/". "08 / 27" gives month "08" and year "27", but "0827" gives
        // no year and is refused. The trimmed parts go to the server as typed.
        val expiryParts = expiry?.text?.toString().orEmpty().split("/").map { it.trim() }
        val month = expiryParts.getOrNull(0).orEmpty()
        val year = expiryParts.getOrNull(1).orEmpty()
        if (number.length < 12 || month.isEmpty() || year.isEmpty()) {
            Toast.makeText(this, R.string.payments_invalid_card, Toast.LENGTH_SHORT).show()
            return
        }
        val body = FormBody.Builder().apply {
            add("card_number", number)
            add("expiry_month", month)
            add("expiry_year", year)
            // A blank name is left out of the form instead of being sent empty.
            nameOnCard?.text?.toString()?.takeIf { it.isNotBlank() }?.let { add("name_on_card", it) }
            for (key in listOf("source", "payment_settings_page", "promo_data")) {
                // Each of these extras is added as its toString(), and only when the caller set
                // it.
                intent.extras?.get(key)?.toString()?.let { add(key, it) }
            }
        }.build()
        isSaving = true
        addButton?.isEnabled = false
        CrystalUtils.trackEvent(event = "SDKAddCardSubmitted")
        lifecycleScope.launch {
            // A thrown exception, such as no network, becomes a null result. That takes the
            // failure branch below with the generic message.
            val result = try {
                RetrofitHelper.createService(AddCardApi::class.java, "payments_network").addCard(body)
            } catch (e: Exception) {
                null
            }
            // The flag and the button are reset on every outcome, so a failed attempt can be tried
            // again.
            isSaving = false
            addButton?.isEnabled = true
            val response = result?.body()?.response
            val card = response?.card
            // Success needs an HTTP 2xx, a status of "success" in the body and a card in it.
            // Otherwise the server's message is shown, or the generic invalid-card text when there
            // is none.
            if (result?.isSuccessful == true && response?.status == "success" && card != null) {
                setResult(RESULT_OK, Intent().putExtra("card", card).putExtra("is_tokenisation_flow", false))
                finish()
            } else {
                val message = response?.message ?: getString(R.string.payments_invalid_card)
                Toast.makeText(this@ZomatoAddCardActivity, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
