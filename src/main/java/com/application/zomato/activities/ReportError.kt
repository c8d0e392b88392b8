/*
 * Builds a report screen in code: a title, a four-line box hinted with the restaurant name, a
 * submit button and a hidden progress bar. The nullable fields hold those views so that submit can
 * reach them after onCreate. A tap trims the text and sends nothing when it is empty. Otherwise
 * the button is disabled and the progress bar shown while ReportErrorService is called in
 * lifecycleScope. Any exception counts as a failure: the button comes back, a generic toast shows
 * and the screen stays open for a retry.
 */
package com.application.zomato.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import kotlinx.coroutines.launch

/**
 * Lets the user report wrong details of the restaurant "res_id" ("res_name" names it): a text box and
 * a submit button. A sent report thanks the user and ends the screen with RESULT_OK.
 */
class ReportError : BaseActivity() {

    /**
     * Null until onCreate assigns it, hence the safe calls in submit.
     */
    var messageView: EditText? = null
    var submitButton: ZButton? = null
    var progressView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives 0, and 0 is sent as the id.
        val resId = intent.getIntExtra("res_id", 0)
        val resName = intent.getStringExtra("res_name").orEmpty()
        val spacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(spacing, spacing, spacing, spacing)
        }
        val title = ZTextView(this).apply { text = ResourceHelper.getString(R.string.report_error_title) }
        val message = EditText(this).apply {
            hint = ResourceHelper.getString(R.string.report_error_hint, resName)
            minLines = 4
        }
        val button = ZButton(this).apply {
            setButtonData(ButtonData().apply { text = ResourceHelper.getString(R.string.report_error_submit) })
        }
        val progress = ProgressBar(this).apply { visibility = View.GONE }
        root.addView(title)
        root.addView(message, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        root.addView(button, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        root.addView(progress)
        setContentView(root)
        messageView = message
        submitButton = button
        progressView = progress
        // The id read once in onCreate is captured here, so every later tap reports the same
        // restaurant.
        button.setOnClickListener { submit(resId) }
    }

    private fun submit(resId: Int) {
        val message = messageView?.text?.toString()?.trim().orEmpty()
        // Text that is only whitespace trims to empty and is dropped silently, with no message.
        if (message.isEmpty()) return
        // Disabling the button stops a second report while the first is in flight.
        submitButton?.isEnabled = false
        progressView?.visibility = View.VISIBLE
        // lifecycleScope runs on the main thread, so the view updates after the suspending call
        // need no thread switch.
        lifecycleScope.launch {
            val sent = try {
                // The reply body is ignored. A Retrofit suspend call throws on a non-2xx reply, so
                // reaching true means the server accepted the report.
                RetrofitHelper.getService(ReportErrorService::class.java).reportError(resId, message)
                true
            } catch (e: Exception) {
                false
            }
            // Restored on both outcomes, before the toast decides whether the screen ends.
            progressView?.visibility = View.GONE
            submitButton?.isEnabled = true
            if (sent) {
                Toast.makeText(this@ReportError, R.string.report_error_thanks, Toast.LENGTH_SHORT).show()
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                Toast.makeText(this@ReportError, R.string.something_went_wrong_generic, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
