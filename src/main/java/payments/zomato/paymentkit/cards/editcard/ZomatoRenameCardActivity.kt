/*
 * A screen that renames a saved card. onCreate parses the request JSON and closes at once, before
 * any layout is set, when the JSON is missing or fails to parse, so saveName can rely on request.
 * saveName posts the card id and the trimmed name to edit_card. It closes with RESULT_OK on
 * success and returns no data to the caller.
 */
package payments.zomato.paymentkit.cards.editcard

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.BaseAppCompatActivity
import com.zomato.commons.network.GsonFactory
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import kotlinx.coroutines.launch
import okhttp3.FormBody
import payments.zomato.paymentkit.cards.editcard.model.EditCardRequest

/**
 * Renames a saved card: the card (its last four digits) and its current name come as the JSON of an
 * [EditCardRequest] under "edit_card_request"; the new name is sent to the payments server and the
 * screen closes with RESULT_OK once it was saved.
 */
class ZomatoRenameCardActivity : BaseAppCompatActivity() {

    private var request: EditCardRequest? = null
    private var nameField: EditText? = null
    private var saveButton: ZButton? = null
    private var isSaving = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        request = intent?.getStringExtra("edit_card_request")?.let {
            try {
                GsonFactory.getGson("payments_network").fromJson(it, EditCardRequest::class.java)
            } catch (e: Exception) {
                null
            }
        }
        if (request == null) {
            finish()
            return
        }
        setContentView(R.layout.payments_activity_rename_card)
        setUpToolbar(getString(R.string.payments_rename_card), true, 0, null)
        // Only the last four digits are shown, behind a fixed mask, so "1234" shows as "XXXX XXXX
        // XXXX 1234". With no digits the text is null.
        findViewById<TextView>(R.id.card_digits).text = request?.lastFourDigits?.let { "XXXX XXXX XXXX $it" }
        nameField = findViewById<EditText>(R.id.card_name).apply { setText(request?.cardName) }
        saveButton = findViewById<ZButton>(R.id.save_button).apply { setOnClickListener { saveName() } }
    }

    private fun saveName() {
        val card = request ?: return
        val name = nameField?.text?.toString()?.trim().orEmpty()
        // A tap while a save runs does nothing, and so does a name that is empty after trimming.
        // The new name is not compared with the current one, so saving the same name still sends a
        // request.
        if (isSaving || name.isEmpty()) return
        isSaving = true
        saveButton?.isEnabled = false
        val body = FormBody.Builder()
            .add("card_id", card.cardId.toString())
            .add("card_name", name)
            .build()
        lifecycleScope.launch {
            val result = try {
                RetrofitHelper.createService(EditCardApi::class.java, "payments_network").editCard(body)
            } catch (e: Exception) {
                null
            }
            // These are reset before the result is read, so the user can try again after a
            // failure, including after an exception that left result null.
            isSaving = false
            saveButton?.isEnabled = true
            val response = result?.body()?.response
            // Success needs both an HTTP 2xx and a status of "success". On failure the toast uses
            // the server's message if there is one, otherwise the generic rename-failed text.
            if (result?.isSuccessful == true && response?.status == "success") {
                setResult(RESULT_OK)
                finish()
            } else {
                Toast.makeText(
                    this@ZomatoRenameCardActivity,
                    response?.message ?: getString(R.string.payments_rename_card_failed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
