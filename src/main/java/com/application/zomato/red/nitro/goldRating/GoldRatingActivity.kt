/*
 * Builds a rating screen in code for one gold visit and posts the chosen star count to the
 * rate-visit endpoint. newIntent puts a GoldFeedbackConfig under KEY_CONFIG, and onCreate reads it
 * back, lays out a title, a five-star bar and a submit button, and keeps the bar and button in
 * fields for submitRating. submitRating disables the button while its request is pending.
 * onSubmitFailed enables it again after an HTTP error or a network failure, while a successful
 * response sets RESULT_OK and finishes the page.
 */
package com.application.zomato.red.nitro.goldRating

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import com.application.zomato.R
import com.application.zomato.red.nitro.goldRating.network.GoldRatingResponse
import com.application.zomato.red.nitro.goldRating.network.GoldRatingService
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.baseClasses.BaseAppCompatActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Rates a gold visit ([GoldFeedbackConfig.visitId]) with one to five stars, starting at the
 * config's pre-filled rating. Submitting sends the rating; the page shows the answer's message and
 * closes once it is sent.
 */
class GoldRatingActivity : BaseAppCompatActivity() {

    /**
     * KEY_CONFIG is both written by newIntent and read in onCreate, so renaming it in one place
     * only would finish every page at once.
     */
    companion object {
        private const val KEY_CONFIG = "gold_feedback_config"
        private const val RATE_VISIT_PATH = "gold/rate_visit"

        @JvmStatic
        fun newIntent(context: Context, config: GoldFeedbackConfig): Intent =
            Intent(context, GoldRatingActivity::class.java).putExtra(KEY_CONFIG, config)
    }

    private var config: GoldFeedbackConfig? = null
    private var ratingBar: RatingBar? = null
    private var submitButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? cast turns a missing extra, or one of another type, into null, and the page then
        // finishes at once, so later code never runs without a config.
        config = intent?.getSerializableExtra(KEY_CONFIG) as? GoldFeedbackConfig
        if (config == null) {
            finish()
            return
        }
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(spacing, spacing, spacing, spacing)
        }
        root.addView(TextView(this).apply { text = ResourceHelper.getString(R.string.gold_rating_title) })
        val bar = RatingBar(this).apply {
            numStars = 5
            stepSize = 1f
            // With five stars and a step of 1 the bar holds whole values from 0 to 5; the default
            // preFilledRating of 0 shows no stars, and 3 shows three.
            rating = (config?.preFilledRating ?: 0).toFloat()
        }
        root.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val button = Button(this).apply {
            text = ResourceHelper.getString(R.string.gold_rating_submit)
            setOnClickListener { submitRating() }
        }
        root.addView(button)
        // The fields are set here because submitRating, which runs only from the button's click,
        // reads the bar and the button through them.
        ratingBar = bar
        submitButton = button
        setContentView(root)
    }

    /** Sends the chosen rating; a visit without stars is not sent. */
    private fun submitRating() {
        val visitId = config?.visitId ?: return
        // toInt drops the fraction, which the step of 1 keeps at zero, so 4.0 becomes 4; a bar
        // left at 0 returns on the next line with nothing sent.
        val rating = ratingBar?.rating?.toInt() ?: 0
        if (rating <= 0) return
        // Disabling the button before the call goes out stops a second tap from posting the same
        // rating again while the first is pending.
        submitButton?.isEnabled = false
        // Both values go as form strings: visit 812 with four stars sends visit_id "812" and
        // rating "4".
        val fields = hashMapOf("visit_id" to visitId.toString(), "rating" to rating.toString())
        RetrofitHelper.createService(GoldRatingService::class.java)
            .postRequest(RATE_VISIT_PATH, fields, NetworkUtils.getDefaultQueryParams())
            .enqueue(object : Callback<GoldRatingResponse.ResponseContainer> {
                override fun onResponse(
                    call: Call<GoldRatingResponse.ResponseContainer>,
                    response: Response<GoldRatingResponse.ResponseContainer>
                ) {
                    // A successful response with no body or no message skips the toast but still
                    // sets RESULT_OK and finishes.
                    val message = response.body()?.response?.message
                    if (!response.isSuccessful) {
                        onSubmitFailed()
                        return
                    }
                    if (!message.isNullOrEmpty()) {
                        Toast.makeText(this@GoldRatingActivity, message, Toast.LENGTH_SHORT).show()
                    }
                    setResult(RESULT_OK)
                    finish()
                }

                override fun onFailure(call: Call<GoldRatingResponse.ResponseContainer>, t: Throwable) {
                    onSubmitFailed()
                }
            })
    }

    private fun onSubmitFailed() {
        // The callback can arrive after the page has begun to close, and in that case the button
        // and the toast are left alone.
        if (isFinishing || isDestroyed) return
        submitButton?.isEnabled = true
        Toast.makeText(this, ResourceHelper.getString(R.string.something_went_wrong_generic), Toast.LENGTH_SHORT).show()
    }
}
