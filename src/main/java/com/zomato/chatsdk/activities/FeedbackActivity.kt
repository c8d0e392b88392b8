/*
 * Hosts a feedback form: it fetches a questionnaire through a view model, draws a rating row and
 * one question view per question of the chosen rating, records the user's answers on the view
 * model's repo, and submits them. Control flows through LiveData: onCreate attaches observers and
 * then calls fetchFeedback, so each emitted value reaches bindFeedback, setRetryScreenState,
 * populateQuestions or handleSubmitResponse. Answers are stored by changing the question and
 * option objects inside the repo's feedback in place. The activity ends through finishWithResult,
 * which only finishes when the returned session carries no further feedback.
 */
package com.zomato.chatsdk.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.zomato.chatsdk.baseClasses.SessionTrackingActivity
import com.zomato.chatsdk.chatcorekit.init.ChatSdkInitializationException
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ChatSessionPubSubChannel
import com.zomato.chatsdk.chatcorekit.network.response.Feedback
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSATResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.chatsdk.chatuikit.data.FeedbackRatingViewData
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.chatsdk.chatuikit.init.ChatSdkUiConfig
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.FeedbackActivityRepo
import com.zomato.chatsdk.viewmodels.FeedbackActivityViewModel
import com.zomato.chatsdk.views.FeedbackQuestionView
import com.zomato.chatsdk.views.FeedbackRateView
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.crystal.data.FeedbackDataMapper
import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import payments.zomato.upibind.sushi.data.ChatEventTracker
import unnamed.CrashReporter

class FeedbackActivity : SessionTrackingActivity() {
    /**
     * Read from the intent in onCreate, passed to the view model, and sent as "feedback_id" in
     * tracking events, where null becomes the text "null".
     */
    var feedbackId: String? = null
    var conversationId: String? = null
    var viewModel: FeedbackActivityViewModel? = null
    /**
     * Filled by bindFeedback; when set, a successful submit shows this alert before the activity
     * finishes.
     */
    var submitSuccessPopup: AlertData? = null
    /**
     * The retry state last reported to tracking, so setRetryScreenState logs an event only when it
     * changes.
     */
    private var retryScreenShown = false

    // Views
    private var appBarLayout: AppBarLayout? = null
    private var backArrow: ZIconFontTextView? = null
    private var experienceText: ZTextView? = null
    var noFeedbackImageView: ZRoundedImageView? = null
    var noFeedbackMessage: ZTextView? = null
    var noFeedbackTitle: ZTextView? = null
    var noFeedbackView: LinearLayout? = null
    private var progressBar: ProgressBar? = null
    private var rateItemsContainer: FeedbackRateView? = null
    var ratingText: ZTextView? = null
    private var retryLayout: ChatSDKNoContentView? = null
    var scrollView: ScrollView? = null
    var submitButton: ZButton? = null
    private var submitButtonContainer: FrameLayout? = null
    var tagsLayout: LinearLayout? = null

    /** Holds one FeedbackQuestionView per question, under the shared observer's name. */
    val containerLayout: LinearLayout? get() = tagsLayout
    private var titleView: ZTextView? = null

    // Handles text answers and option clicks coming from the question views
    private val ratingListener = object : FeedbackQuestionView.Interaction {
        // Writes the typed text onto the matching question in the repo. It does not post
        // selectedQuestionLiveData, so the question views are not rebuilt while the user types.
        override fun onTextAnswerChanged(questionId: Int, inputText: String) {
            viewModel?.let { vm ->
                // 1. Fetch the specific question object by ID
                val targetQuestion = vm.repo.feedback
                    ?.selectedFeedbackRating
                    ?.questions
                    ?.find { it.questionID == questionId }

                // 2. Store the text answer on the question
                if (targetQuestion != null) {
                    // An unknown questionId changes nothing, but the submit state is still
                    // re-posted below.
                    targetQuestion.textAnswer = inputText
                }

                // 3. Notify observers that the answers changed
                vm.updateSubmitStateLiveData.value = true
            }
        }

        override fun onOptionClicked(questionId: Int, optionId: Int) {
            viewModel?.let { vm ->
                // 1. Fetch the specific question and option objects by ID
                val firstQuestion = vm.repo.feedback
                    ?.selectedFeedbackRating
                    ?.questions
                    ?.find { it.questionID == questionId }

                val targetOption = firstQuestion
                    ?.options
                    ?.find { it.id == optionId }

                // 2. Toggle the selection state of the item
                if (targetOption != null && !targetOption.selected && firstQuestion?.questionType == "singleSelect") {
                    firstQuestion.options?.forEach { it.selected = false }
                }

                if (targetOption != null) {
                    targetOption.selected = !targetOption.selected
                }

                // Posting the question makes the observer in onCreate rebuild every question view
                // from the repo, so the new selection states are redrawn. This also happens when
                // the question was not found and null is posted.
                vm.selectedQuestionLiveData.value = firstQuestion

                // 3. Notify observers that the answers changed
                vm.updateSubmitStateLiveData.value = true
            }
        }
    }

    /**
     * Maps each submit status onto the UI: LOADING turns the button into a spinner, SUCCESS and
     * ERROR restore it, and LOGOUT_USER_ERROR ends the screen with result code 1.
     */
    private fun handleSubmitResponse(response: ChatCoreBaseResponse<SubmitCSATResponse>) {
        when (response.status) {
            ChatCoreApiStatus.LOADING -> {
                progressBar?.visibility = View.VISIBLE
                submitButton?.text = ""
                submitButton?.isClickable = false
            }

            ChatCoreApiStatus.SUCCESS -> {
                submitSuccessPopup?.let {
                    val sessionInfo = response.data?.sessionInfo
                    // An alert that leaves isBlocking unset is treated as blocking.
                    it.isBlocking = it.isBlocking ?: true
                    // Finishing is handed to the alert as a callback, while resetSubmitState below
                    // runs at once, so the button is usable again while the popup is showing.
                    AlertFactory.showAlertDialog(it, this, {
                        finishWithResult(sessionInfo)
                    }, null)
                } ?: finishWithResult(response.data?.sessionInfo)

                resetSubmitState()
            }

            ChatCoreApiStatus.ERROR -> {
                var errorDisplayed = false
                // A message from the backend error is preferred; the generic retry toast is shown
                // only when there is none.
                response.error?.backendErrorResponse?.errorObject?.productMessage?.let {
                    ActivityHelper.showToast(this, it)
                    errorDisplayed = true
                }

                if (!errorDisplayed) {
                    ActivityHelper.showToast(
                        this,
                        ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_retry_toast)
                    )
                }
                // An error that still carries a session is passed to finishWithResult, which
                // closes the screen only if that session has no pending feedback.
                response.error?.backendErrorResponse?.data?.session?.let {
                    finishWithResult(it)
                }
                resetSubmitState()
            }

            ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                setResult(1)
                finish()
            }

            else -> {}
        }
    }

    @Throws(ChatSdkInitializationException::class)
    fun resetSubmitState() {
        progressBar?.setVisibility(View.GONE)
        submitButton?.setText(
            ChatSdk.getApplicationContext().resources.getString(
                R.string.chat_sdk_submit_review
            )
        )
        submitButton?.isClickable = true
    }

    fun finishWithResult(sessionInfo: ChatSessionPubSubChannel?) {
        // A session that still has feedback keeps the screen open. Otherwise the activity returns
        // result code 555 with the session under "session", and the session may be null.
        if (sessionInfo?.feedback == null) {
            val returnIntent = Intent()
            returnIntent.putExtra("session", sessionInfo)
            setResult(555, returnIntent)
            finish()
        }
    }

    fun bindFeedback(feedback: Feedback?) {
        // Selects a rating using the (id, feedbackRatingId) pair from the intent's rating data;
        // either value is null when that extra is missing.
        viewModel?.let { vm ->
            val feedbackRatingViewData = intent.getSerializableExtra("feedbackRatingViewData")
                as? FeedbackRatingViewData

            val feedbackRatingIds = Pair(
                feedbackRatingViewData?.id,
                feedbackRatingViewData?.feedbackRatingId
            )

            // Feedback already held by the repo is kept, so a later emission never replaces
            // answers the user has already given.
            if (vm.repo.feedback == null) {
                vm.repo.feedback = feedback
            }
            vm.selectRating(feedbackRatingIds)

            vm.updateSubmitStateLiveData.value = true
        }

        submitSuccessPopup = feedback?.submitSuccessPopup
        setTitleText(feedback?.formTitle)
        ViewUtils2.setTextData(
            experienceText,
            ZTextData.Companion.create(
                25,
                null,
                feedback?.questionnaireTitle,
                null,
                null,
                null,
                null,
                0,
                R.color.color_black
            )
        )
        ViewUtils2.setTextData(
            ratingText,
            ZTextData.Companion.create(
                15,
                null,
                viewModel?.getSelectedRating()?.ratingName,
                null,
                null,
                null,
                null,
                0,
                R.color.sushi_grey_800
            )
        )

        // The selected rating's value is converted to Int and used as the highlighted position in
        // the rating row.
        viewModel?.let { vm ->
            vm.getSelectedRating()?.rating?.let { selectedRating ->
                rateItemsContainer?.setSelectedPosition(selectedRating.toInt())
            }
        }

        rateItemsContainer?.apply {
            // Map every questionnaire rating to its view data, or null when there is no questionnaire
            val feedbackData: List<FeedbackRatingViewData?>? =
                viewModel?.repo?.feedback
                    ?.questionnaire
                    ?.mapNotNull { FeedbackDataMapper.toViewData(it) }

            setData(feedbackData)
        }

        rateItemsContainer?.setInteraction(FeedbackRatingListener(this))

        // The question list is drawn from the rating the view model now has selected, which may
        // differ from the one passed in the intent.
        FeedbackDataMapper.toViewData(viewModel?.getSelectedRating())?.let {
            populateQuestions(it)
        }
    }

    /**
     * LOADING calls this with (true, true): the retry layout shows with its progress bar and the
     * app bar, form and submit area are hidden. ERROR uses (true, false) and SUCCESS uses (false,
     * false), which brings the form back.
     */
    fun setRetryScreenState(isFullScreen: Boolean, showProgress: Boolean) {
        this.retryLayout?.setProgressBarVisibility(showProgress)
        // Toggle visibility of main components based on retry state
        if (isFullScreen) {
            this.retryLayout?.setVisibility(View.VISIBLE)
            this.appBarLayout?.setVisibility(View.GONE)
            this.scrollView?.setVisibility(View.GONE)
            this.submitButtonContainer?.setVisibility(View.GONE)
        } else {
            this.retryLayout?.setVisibility(View.GONE)
            this.appBarLayout?.setVisibility(View.VISIBLE)
            this.scrollView?.setVisibility(View.VISIBLE)
            this.submitButtonContainer?.setVisibility(View.VISIBLE)
        }

        // Only the error state counts as a visible retry screen. Example: LOADING gives false and
        // logs nothing, a following ERROR gives true and logs RETRY_SCREEN_VISIBLE, and the next
        // LOADING logs RETRY_SCREEN_GONE.
        val shouldShow = isFullScreen && !showProgress

        if (this.retryScreenShown != shouldShow) {
            val eventName = if (shouldShow) {
                "RETRY_SCREEN_VISIBLE"
            } else {
                "RETRY_SCREEN_GONE"
            }

            val metadata = mapOf(
                "screen_name" to "feedback_screen",
                "retryButtonEnabled" to this.retryLayout?.refreshButtonVisibility.toString(),
                "feedback_id" to this.feedbackId.toString()
            )

            ChatEventTracker.trackEventWithMetadata(eventName, metadata)
        }


        this.retryScreenShown=shouldShow
    }

    /**
     * Removes all question views and adds a fresh FeedbackQuestionView for each question, all
     * sharing ratingListener. When the rating has no questions, the container is left empty.
     */
    fun populateQuestions(selectedRating: FeedbackRatingViewData) {
        tagsLayout?.removeAllViews()

        selectedRating.questions?.forEach { feedbackRatingQuestions ->
            val feedbackQuestionItem = FeedbackQuestionView(tagsLayout?.context, ratingListener)

            feedbackQuestionItem.setData(feedbackRatingQuestions)
            tagsLayout?.addView(feedbackQuestionItem)
        }
    }

    fun setTitleText(title: String?) {
        // The back listener is attached again each time a title is bound; the new one replaces the
        // old.
        backArrow?.setOnClickListener {
            onBackPressed()
        }

        // A null title falls back to the SDK's add-review string.
        ViewUtils2.setTextData(
            titleView,
            ZTextData.Companion.create(
                25,
                null,
                (title ?: ChatSdk.getApplicationContext().resources.getString(
                    R.string.chat_sdk_add_review
                )),
                null,
                null,
                null,
                null,
                0,
                R.color.sushi_grey_900
            )
        )
    }

    override fun onBackPressed() {
        // The keyboard is hidden and the event is tracked after the default back handling has
        // started.
        super.onBackPressed()
        ActivityHelper.hideKeyboard(this, this)
        ChatEventTracker.trackScreenEvent("FEEDBACK_ON_BACK_PRESSED")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)

        // View Initialization
        appBarLayout = findViewById(R.id.appBarLayout)
        backArrow = findViewById(R.id.back_arrow)
        experienceText = findViewById(R.id.experience)
        noFeedbackImageView = findViewById(R.id.no_feedback_image_view)
        noFeedbackMessage = findViewById(R.id.no_feedback_message)
        noFeedbackTitle = findViewById(R.id.no_feedback_title)
        noFeedbackView = findViewById(R.id.no_feedback_view)
        progressBar = findViewById(R.id.progress_bar)
        rateItemsContainer = findViewById(R.id.rate_items_container)
        ratingText = findViewById(R.id.rating_text)
        retryLayout = findViewById(R.id.retry_layout)
        scrollView = findViewById(R.id.scrollView)
        submitButton = findViewById(R.id.submit_button)
        submitButtonContainer = findViewById(R.id.submit_button_container)
        tagsLayout = findViewById(R.id.tagsLayout)
        titleView = findViewById(R.id.titlee)

        // Data Retrieval from Intent
        conversationId = intent.getStringExtra("EXTRA_CONVERSATION_ID")
        feedbackId = intent.getStringExtra("feedbackId")

        // ViewModel Initialization
        if (!isFinishing && !isDestroyed) {
            val service = RetrofitHelper.createService(
                ChatApiService::class.java,
                "CHAT"
            )
            // ViewModelProvider gives back the same view model after a configuration change, so
            // the repo and the answers stored in it outlive the activity instance.
            viewModel = ViewModelProvider(
                this,
                FeedbackActivityViewModel.Factory(FeedbackActivityRepo(service))
            ).get(FeedbackActivityViewModel::class.java)
            // A null conversation id leaves the view model's current value as it is.
            conversationId?.let { viewModel?.conversationId = it }
            viewModel?.feedbackId = feedbackId
        }

        // Observer Setup
        viewModel?.submitResponseLiveData?.observe(this, Observer { responseData ->
            this.handleSubmitResponse(responseData)
        })

        //Bind Title and Experience

        viewModel?.feedbackLiveData?.observe(this, Observer { feedback ->
            this.bindFeedback(feedback)
        })

        // Turns the fetch status into one of the three retry-screen states.
        viewModel?.feedbackResponseLiveData?.observe(this, Observer { response ->
            when (response.status) {
                ChatCoreApiStatus.LOADING -> this.setRetryScreenState(true, true)
                ChatCoreApiStatus.SUCCESS -> this.setRetryScreenState(false, false)
                ChatCoreApiStatus.ERROR -> this.setRetryScreenState(true, false)
                else -> {}
            }
        })

        // The posted question is not read; any emission just redraws the selected rating's
        // questions.
        viewModel?.selectedQuestionLiveData?.observe(this, Observer {
            FeedbackDataMapper.toViewData(viewModel?.getSelectedRating())?.let {
                this.populateQuestions(it)
            }
        })

        // Only a true value enables submit; null or false disables it.
        viewModel?.updateSubmitStateLiveData?.observe(this, Observer { shouldUpdate ->
            submitButton?.isEnabled = shouldUpdate == true
        })

        // "var1" is the name of the rating passed in the intent, or "null" when there is none.
        ChatEventTracker.trackEventWithMetadata(
            "OPENED_CSAT",
            mapOf(
                "var1" to (intent.getSerializableExtra("feedbackRatingViewData") as? FeedbackRatingViewData)?.ratingName.toString(),
                "feedback_id" to  feedbackId.toString()
            )
        )

        // Submit Button Action
        submitButton?.setOnClickListener {
            viewModel?.submitFeedback()
        }

        // Style Submit Button
        submitButton?.setButtonColor(ChatSdkUiConfig.getColor(ChatSdkUiConfig.instance.getButtonColor()) ?: 0)

        // Initialize Retry Layout
        retryLayout?.setData(CrashReporter.getNoContentViewData())
        retryLayout?.setInteraction(FeedbackRetryListener(this))
        // Called last, so every observer above is attached before the first value from the fetch
        // arrives.
        viewModel?.fetchFeedback()
    }

    companion object {
        /** Shows a submit result on [activity]; a response of another kind is ignored. */
        @JvmStatic
        fun handleSubmitResponse(activity: FeedbackActivity, response: ChatCoreBaseResponse<*>?) {
            // Because of generic type erasure, the cast only checks that the response is a
            // ChatCoreBaseResponse. A null response or an object of another class is skipped.
            @Suppress("UNCHECKED_CAST")
            (response as? ChatCoreBaseResponse<SubmitCSATResponse>)?.let { activity.handleSubmitResponse(it) }
        }

        /**
         * The extra keys here must match the ones read in onCreate and bindFeedback.
         */
        fun createIntent(
            context: Context,
            feedback: Feedback?,
            feedbackRatingViewData: FeedbackRatingViewData?,
            conversationId: String?,
            feedbackId:String?
        ): Intent {
            val intent = Intent(context, FeedbackActivity::class.java).apply {
                putExtra("feedback", feedback)
                putExtra("feedbackRatingViewData", feedbackRatingViewData)
                putExtra("EXTRA_CONVERSATION_ID", conversationId)
                putExtra("feedbackId", feedbackId)
            }
            return intent
        }
    }
}
