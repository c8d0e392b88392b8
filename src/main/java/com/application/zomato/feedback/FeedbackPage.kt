/*
 * Builds its screen in code: a four-line text box, a send button and a tappable chat line. submit
 * posts the trimmed text with the launching intent's trigger_page extra through a Retrofit service
 * and keeps the button disabled until the call ends. Success shows a toast and closes the page;
 * any exception shows a generic error and keeps the text.
 */
package com.application.zomato.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.application.zomato.R
import com.application.zomato.activities.ClickDispatcher
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import kotlinx.coroutines.launch
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Sends the user's feedback about the app, or opens a chat with support. */
class FeedbackPage : AppCompatActivity() {

    /**
     * Retrofit builds this through RetrofitHelper; both fields go in a form-encoded body, and the
     * reply is never read.
     */
    interface Service {
        @FormUrlEncoded
        @POST("feedback/app")
        suspend fun sendFeedback(@Field("feedback") feedback: String, @Field("trigger_page") triggerPage: String?): Any?
    }

    companion object {
        /**
         * Sets no trigger_page extra, so submit sends none unless the caller adds one.
         */
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, FeedbackPage::class.java)
    }

    /** This page, as a context for what it opens. */
    val context: Context
        get() = this

    /**
     * Set at the end of onCreate for submit to use; both stay null until then.
     */
    private var input: EditText? = null
    private var sendButton: ZButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(spacing, spacing, spacing, spacing)
        }
        val text = EditText(this).apply { minLines = 4 }
        root.addView(text, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        val send = ZButton(this).apply {
            this.text = ResourceHelper.getString(R.string.done)
            setOnClickListener { submit() }
        }
        root.addView(send, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        val chat = ZTextView(this).apply {
            this.text = ResourceHelper.getString(R.string.app_feedback_chat)
            setPadding(0, spacing, 0, spacing)
            setOnClickListener(ClickDispatcher(this@FeedbackPage, 1))
        }
        root.addView(chat)
        setContentView(root)
        input = text
        sendButton = send
    }

    private fun submit() {
        // A missing view or all-blank text ends as an empty string, e.g. "  " trims to "", and
        // nothing is sent.
        val feedback = input?.text?.toString()?.trim().orEmpty()
        if (feedback.isEmpty()) return
        // Disabled before the request starts so a second tap cannot send the same feedback twice.
        sendButton?.isEnabled = false
        lifecycleScope.launch {
            val sent = try {
                // Only whether this call throws decides the result; a non-2xx reply throws from
                // Retrofit's suspend call and counts as failure.
                RetrofitHelper.createService(Service::class.java).sendFeedback(feedback, intent?.getStringExtra("trigger_page"))
                true
            } catch (e: Exception) {
                false
            }
            // Re-enabled on either outcome, so a failed send can be retried.
            sendButton?.isEnabled = true
            if (sent) {
                Toast.makeText(this@FeedbackPage, R.string.app_feedback_sent, Toast.LENGTH_SHORT).show()
                finish()
            } else {
                Toast.makeText(this@FeedbackPage, R.string.something_went_wrong_generic, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
