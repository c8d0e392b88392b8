/*
 * Shows one live trivia quiz page: a video progress view, the question, a game timeline, option
 * buttons built at run time and an animated bottom container. onCreateView inflates the layout and
 * reuses a quiz view from TriviaQuizPool or creates a new one. It also attaches LiveData observers
 * to the lazily built TriviaQuizViewModel, copies the serialized config from the arguments into it
 * and may start video caching. onViewCreated then starts the event timer and schedules late-join
 * handling. Every quiz page, whether it arrives through quizPageLiveData or handleActionData, goes
 * through bindQuizPage, which records the question, may request results and rebuilds the options.
 * Lifecycle callbacks log the cache percentage, pause in the background, refresh on return and
 * release the player, caching, timers and pool on destroy.
 */
package com.zomato.gamification.trivia.quiz

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.camera.core.r1
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.commons.helpers.AppOpenAdUtils
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.gamification.GamificationConstants
import com.zomato.gamification.trivia.TriviaApiService
import com.zomato.gamification.trivia.TriviaException
import com.zomato.gamification.trivia.TriviaQuizPool
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig
import com.zomato.gamification.trivia.models.TriviaQuizActionData
import com.zomato.gamification.trivia.models.TriviaQuizButtonData
import com.zomato.gamification.trivia.models.TriviaQuizConfigModel
import com.zomato.gamification.trivia.models.TriviaQuizOptionSubmitRequestData
import com.zomato.gamification.trivia.models.TriviaQuizOptionsItemData
import com.zomato.gamification.trivia.models.TriviaQuizPageType1
import com.zomato.gamification.trivia.views.TriviaToolbar
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData
import com.zomato.ui.atomiclib.snippets.timelineprogressstepper.ZTimelineProgressStepperView
import com.zomato.ui.atomiclib.utils.applyGradientWithStroke
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults
import com.zomato.ui.atomiclib.utils.getColorWithAlpha
import com.zomato.ui.atomiclib.utils.rv.helper.AnimationHelper
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.lib.utils.ExoPlayerVideoCaching
import kotlin.jvm.internal.t

class TriviaQuizFragment : BaseFragment() {
    /**
     * Root ConstraintLayout holding the question text and the option buttons; bindQuizPage removes
     * every TriviaQuizButton child here and appends new ones on each bind.
     */
    private var container: ConstraintLayout? = null

    var toolbar: TriviaToolbar? = null
    /**
     * Created only in onViewCreated for the delayed late-join call; onDestroy removes its pending
     * callbacks so that call cannot run after the fragment is gone.
     */
    var handler: Handler? = null
    /**
     * Taken from TriviaQuizPool or created in onCreateView, then added into progressContainer;
     * bindQuizPage hides it when a page has no progress data.
     */
    var quizView: TriviaQuizVideoState? = null
    var progressContainer: FrameLayout? = null
    var timelineView: ZTimelineProgressStepperView? = null
    var questionText: ZTextView? = null
    var bottomContainer: LinearLayout? = null
    /**
     * Set only when the host context implements TriviaQuizActionCallback, so with any other host
     * every callback below is skipped; cleared in onDestroy.
     */
    private var listener: TriviaQuizActionCallback? = null

    private var bottomContainerImage: ImageView? = null
    private var bottomContainerTitle: ZTextView? = null
    private var bottomContainerSubtitle: ZTextView? = null
    private var bottomProgressBar: ZProgressBar? = null

    /**
     * Built on first access from a TriviaQuizDataSource holding the page config from the arguments
     * and a Retrofit-created TriviaApiService. ViewModelProvider scopes it to this fragment, so
     * later accesses return the same instance. The first access happens in onCreateView, so the
     * arguments must already be set, as newInstance does.
     */
    val viewModel: TriviaQuizViewModel by lazy {
        val config =
            arguments?.getSerializable("key_page_config") as? TriviaGenericPageConfig

        val repo = TriviaQuizDataSource(
            config = config,
            apiService =
                ZomatoCrystalUtils.createRetrofitService(
                    TriviaApiService::class.java,
                ),
        )

        ViewModelProvider(
            this,
            TriviaQuizViewModel.TriviaQuizViewState.ErrorState(repo),
        )[(TriviaQuizViewModel::class.java)]
    }

    /**
     * showAnimatorSet and hideAnimatorSet are reused across calls; animateBottomContainer cancels
     * both before starting either, so a show never runs on top of a hide.
     */
    private val showAnimatorSet = AnimatorSet()
    private val hideAnimatorSet = AnimatorSet()

    /** Plays the bottom container's entry (its fade and slide in). */
    val animatorSet = AnimatorSet()

    /**
     * Set by onStop when the app went to the background; onResume consumes it and calls
     * onReleaseKafka once.
     */
    private var needsRefresh = false

    /**
     * Keeps the low-internet snackbar to once per stretch of incomplete caching; a page that sees
     * 100 percent cached resets it.
     */
    private var lowInternetShown = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? TriviaQuizActionCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater
            .inflate(R.layout.fragment_trivia_quiz, container, false)
            .apply {
                this@TriviaQuizFragment.container = findViewById(R.id.cl_trivia_container)
                toolbar = findViewById(R.id.trivia_quiz_toolbar)
                // reuse a pre-created quiz view from the pool while any is left
                quizView =
                    try {
                        // Bounds check before getSafely; the index advances only when a view was
                        // returned, so each pooled view is handed out once.
                        if (TriviaQuizPool.currentIndex < TriviaQuizPool.videoViews.size) {
                            ListUtils.getSafely(TriviaQuizPool.currentIndex, TriviaQuizPool.videoViews)?.also {
                                TriviaQuizPool.currentIndex++
                            }
                        } else {
                            null
                        }
                    } catch (e: ArrayIndexOutOfBoundsException) {
                        t.h?.logException(e)
                        // A failed pool lookup falls back to null, so a fresh quiz view is created
                        // below instead.
                        null
                    }
                progressContainer = findViewById(R.id.progress_view_trivia_container)
                timelineView = findViewById(R.id.timeline_progress)
                questionText = findViewById(R.id.tv_question)

                bottomContainer = findViewById(R.id.bottom_container_trivia)

                bottomContainerImage = bottomContainer?.findViewById(R.id.bottom_container_image)
                bottomContainerTitle = bottomContainer?.findViewById(R.id.bottom_container_title)
                bottomContainerSubtitle =
                    bottomContainer?.findViewById(R.id.bottom_container_subtitle)
                bottomProgressBar = bottomContainer?.findViewById(R.id.pb_info)

                this@TriviaQuizFragment.context?.run {
                    // With no pooled view, a new TriviaQuizVideoState is built with this context
                    // and stored in quizView; either way the view is added to progressContainer.
                    // This step is skipped when the fragment has no context.
                    progressContainer?.addView(quizView ?: TriviaQuizVideoState(this).also { quizView = it })
                }

                toolbar?.apply {
                    setInteraction(TriviaToolbarClickListener(this@TriviaQuizFragment))
                }

                // Each emitted pair of action data and time difference rebinds the whole page;
                // observing with viewLifecycleOwner stops updates once the view is destroyed.
                viewModel.quizPageLiveData.observe(viewLifecycleOwner) { (actionData, timeDiff) ->
                    bindQuizPage(actionData, timeDiff)
                }

                viewModel.buttonClickData.observe(viewLifecycleOwner) {
                    // requireContext throws if the fragment is detached; the observer is tied to
                    // the view lifecycle, so it only fires while the view exists.
                    it.performAction(requireContext())
                }

                // Popup cards and quiz cards are only forwarded to the host listener and dropped
                // when there is none.
                viewModel.otherActionData.observe(viewLifecycleOwner) { updateCards ->
                    listener?.onPopupCardsFetched(updateCards)
                }

                viewModel.quizCardsData.observe(viewLifecycleOwner) { cards ->
                    listener?.onQuizCardsFetched(cards)
                }

                // Only the snackbar part of the emitted data is used, and it is shown as a toast.
                viewModel.pageDataLiveData.observe(viewLifecycleOwner) { errorInfo ->
                    errorInfo.snackBarData?.run {
                        showToast(requireContext(), this)
                    }
                }

                // observe bottom container data
                viewModel.handlePairLiveData.observe(viewLifecycleOwner) { (data, shouldShow) ->
                    viewModel.handlePairData = data
                    // The data is stored before animating, so a later bindQuizPage can match its
                    // questionIDServer against the page's current question.
                    animateBottomContainer(shouldShow)
                }
                viewModel.resultData.observe(viewLifecycleOwner, com.zomato.edition.confirmaddress.EditionCallbackDispatcher(this@TriviaQuizFragment, 8))

                val configFromArgs =
                    arguments?.getSerializable("key_trivia_config") as? TriviaQuizConfigModel
                val pageConfig: TriviaGenericPageConfig? =
                    arguments?.getSerializable("key_page_config") as?
                        TriviaGenericPageConfig

                viewModel.config = configFromArgs

                // A missing config or video config counts as 0 percent cached, so bindQuizPage
                // will treat caching as incomplete and may show the low-internet snackbar.
                viewModel.percentageVideoCached = (configFromArgs?.videoConfig?.percentageVideoCached ?: 0f)

                // fire event for percentage video cached
                trackVideoCachedPercentage(
                    viewModel.config?.videoConfig?.videoData?.url,
                    viewModel.percentageVideoCached,
                    "quiz_page_opened",
                )

                val hostActivity = activity
                // Toolbar data and host callbacks are sent only while the fragment is added and
                // the host activity is neither finishing nor destroyed.
                if (isAdded && hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                    // The navigation data's background colour is overwritten with transparent on
                    // the shared config object itself before the toolbar binds it.
                    configFromArgs?.navigationData?.let { navigationData ->
                        toolbar?.let { toolbarView ->
                            navigationData.bgColor =
                                ContextCompat.getColor(
                                    hostActivity,
                                    R.color.color_transparent,
                                )
                            toolbarView.setData(navigationData)
                        }
                    }

                    listener?.apply {
                        onInitDataSent(configFromArgs?.navigationData)
                        onProgressDataFetched(configFromArgs?.completionAction)
                    }
                }

                // start caching the video when it is not fully cached yet
                viewModel.config?.videoConfig?.let { videoConfig ->
                    videoConfig.percentageVideoCached.takeIf { it != 100.0f }?.let {
                        // Caching starts only when percentageVideoCached is not exactly 100.0, so
                        // 99.5 or 0 both start it. A caching_started event carrying the url is
                        // tracked, then ExoPlayerVideoCaching.cacheListener is replaced with one
                        // built from the view model and url. onDestroy sets that listener back to
                        // null.
                        videoConfig.videoData?.let { videoData ->
                            val quizViewModel = viewModel
                            videoData.url?.let { url ->
                                val eventBuilder = AnalyticsEvent.Builder()
                                eventBuilder.eventName = "trivia_video_caching"
                                eventBuilder.value1 = "caching_started"
                                eventBuilder.value2 = "source_quiz"
                                eventBuilder.value3 = url
                                JumboTracker.track(eventBuilder.build())
                                ExoPlayerVideoCaching.cacheListener = r1(quizViewModel, 7, url)
                            }
                        }
                    }
                }
            }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // configModel only guards the late-join check below.
        val configModel = viewModel.config
        // start the event timer
        val eventDuration = viewModel.config?.eventDuration
        if (eventDuration != null) {
            // The countdown runs for the config's eventDuration; with no duration a
            // TriviaException goes to h1.a0 and no timer starts.
            viewModel.subscribeTimer(null, eventDuration)
        } else {
            h1.a0(TriviaException("trivia duration unavailable"))
        }

        // late to the game handling
        if (configModel?.let { viewModel.config?.isLateToGame } == true) {
            trackVideoCachedPercentage(
                viewModel.config
                    ?.videoConfig
                    ?.videoData
                    ?.url,
                viewModel.percentageVideoCached,
                "customer_late_to_game",
            )
            // The config must be present and isLateToGame true; null counts as not late. After a
            // fixed 2000 ms on the main looper, onLateForGame runs. The handler is kept so that
            // onDestroy can drop the call if the fragment dies first.
            handler = Handler(Looper.getMainLooper())
            handler?.postDelayed(
                { viewModel.onLateForGame() },
                2000L,
            )
        }
    }

    /**
     * Sends one analytics event per call with the url, the percentage as text (42.5f becomes
     * "42.5") and a label naming the moment: page opened, late join, return to foreground or
     * destroy.
     */
    private fun trackVideoCachedPercentage(
        url: String?,
        percentage: Float,
        label: String,
    ) {
        val eventBuilder = AnalyticsEvent.Builder()
        eventBuilder.eventName = "trivia_percentage_video_cached"
        eventBuilder.value1 = url
        eventBuilder.value2 = percentage.toString()
        eventBuilder.value3 = label
        JumboTracker.track(eventBuilder.build())
    }

    /**
     * Does nothing when the container is already in the requested state, VISIBLE for show and GONE
     * for hide; INVISIBLE matches neither, so both requests animate from it. Both sets are
     * cancelled before either starts.
     */
    private fun animateBottomContainer(shouldShow: Boolean) {
        bottomContainer?.apply {
            if ((shouldShow && visibility != View.VISIBLE) || (!shouldShow && visibility != View.GONE)) {
                showAnimatorSet.cancel()
                hideAnimatorSet.cancel()

                if (shouldShow) {
                    visibility = View.VISIBLE
                    // The start is posted so that height is measured after the container turns
                    // visible. It fades in while sliding up from twice its height, so an 80 px
                    // container starts 160 px below, over 700 ms.
                    post {
                        showAnimatorSet.playTogether(
                            ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f),
                            ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, height * 2f, 0f),
                        )
                        showAnimatorSet.duration = 700L
                        showAnimatorSet.start()
                    }
                } else {
                    // The two AnimationHelper animators run together in one set; setting the set's
                    // duration to 700 ms applies it to each child, replacing the 300 ms passed in.
                    val slideDown: ObjectAnimator = AnimationHelper.animateBottomIn(this, 300L, true)
                    val fadeOut: ObjectAnimator =
                        AnimationHelper.slideOut(this, 0L, AnimationHelper.slideProperty, 0f, this.height * 2f)
                    hideAnimatorSet.apply {
                        playTogether(slideDown, fadeOut)
                        duration = 700L
                    }.start()
                }
            }
        }
    }

    fun getQuizViewModel(): TriviaQuizViewModel = viewModel

    /** Shows the quiz page of [data] ([diff]: ms since the previous action, null for none). */
    fun handleActionData(data: TriviaQuizActionData, diff: Long?) = bindQuizPage(data, diff)

    /**
     * Ignores any data whose payload is not a TriviaQuizPageType1. The order of steps is:
     * impression, answer record, progress view, timeline, question, result fetch, bottom container
     * and finally the options, which read the answer record written earlier.
     */
    private fun bindQuizPage(
        data: TriviaQuizActionData,
        diff: Long?,
    ) {
        val quizPage = data.data
        if (quizPage !is TriviaQuizPageType1) return

        // trivia impression track event
        UiKitTracker.trackEvent(
            quizPage,
            "impression",
            hashMapOf("from_previous_action" to (diff != null)),
            null,
            null,
        )

        // The time since the previous action is stored on the progress data before the lifecycle
        // check, so the page object carries it even if binding stops there.
        quizPage.progressData?.granularTimeDiff = diff

        val hostActivity = activity
        // Once the impression is tracked, binding stops if the fragment is detached or the
        // activity is finishing or destroyed.
        if (!isAdded || hostActivity == null || hostActivity.isFinishing || hostActivity.isDestroyed) {
            return
        }

        quizPage.optionsData?.let { optionsData ->
            optionsData.questionID?.run {
                // The record in dataSource for this question is rewritten under its ID. It keeps
                // any earlier answerID and isCorrect and refreshes gameID and questionType, so a
                // page repeated for an answered question still shows the chosen answer.
                // viewModel.questionId also becomes this ID for the result fetch below.
                viewModel.questionId = this
                val gameId = viewModel.config?.gameID
                val questionType = optionsData.questionType
                val answerId = viewModel.dataSource[this]?.answerID
                val isCorrect: Boolean? =
                    viewModel.dataSource[this]?.isCorrect
                viewModel.dataSource[this] =
                    TriviaQuizAnswerModel(
                        gameId,
                        this,
                        questionType,
                        answerId,
                        isCorrect,
                    )
            }
        }

        // bind quiz (trivia) content
        val progressData = quizPage.progressData
        if (progressData != null) {
            quizView?.visibility = View.VISIBLE
            // The progress data gets the view model's video config and latest cached percentage,
            // so the quiz view always sees the current caching state.
            progressData.videoConfig = viewModel.config?.videoConfig

            // update videoConfig's percentageVideoCached
            progressData.videoConfig?.percentageVideoCached = viewModel.percentageVideoCached

            // Only exactly 100.0 counts as fully cached; any other value, such as 99.9, flags low
            // internet for the quiz view.
            val shouldShowLowInternetConfig = viewModel.percentageVideoCached != 100.0f
            progressData.shouldShowLowInternetConfig = shouldShowLowInternetConfig

            // The snackbar appears on the first flagged page only; later flagged pages skip it
            // until a fully cached page clears lowInternetShown.
            if (shouldShowLowInternetConfig && !lowInternetShown) {
                lowInternetShown = true
                val lowInternetConfig = progressData.videoConfig?.lowInternetConfig
                t.h?.getSnackbarProvider()?.showSnackbar(lowInternetConfig)
            } else if (!shouldShowLowInternetConfig) {
                lowInternetShown = false
            }

            quizView?.setData(progressData)
        } else {
            quizView?.visibility = View.GONE
        }

        // bind game timeline
        quizPage.timelineData?.let {
            // Both stepper sizes come from sushi_spacing_alone, with the connector at half by
            // integer division, so 16 px gives 16 and 8, and 15 px gives 15 and 7.
            val rezDimenPlaceHolderSize =
                hostActivity.resources.getDimensionPixelSize(R.dimen.sushi_spacing_alone)

            timelineView?.visibility = View.VISIBLE
            timelineView?.setData(
                ZTimelineProgressStepperData.from(it).apply {
                    progressViewSize = rezDimenPlaceHolderSize
                    connectingViewSize = rezDimenPlaceHolderSize / 2
                },
            )
        } ?: run {
            timelineView?.visibility = View.GONE
        }

        questionText?.applyZTextDataDefaults(
            ZTextData.create(18, quizPage.questionData, colorRes = R.color.sushi_color_white),
        )

        val shouldFetchResult = quizPage.shouldFetchResult
        // fire API to fetch results
        if (shouldFetchResult == true) {
            // When the page asks for results, the saved answer for viewModel.questionId becomes a
            // submit request. questionType and gameID must be non-null, while answerID may be
            // null. If no answer is saved for that question, nothing is sent and nothing is
            // signalled.
            val questionId = viewModel.questionId

            if (questionId != null) {
                viewModel.dataSource[questionId]?.let { savedAnswer ->
                    val answerID = savedAnswer.answerID
                    val questionType = savedAnswer.questionType
                    val gameID = savedAnswer.gameID

                    if (questionType != null && gameID != null) {
                        viewModel.optionSubmitRequestData =
                            TriviaQuizOptionSubmitRequestData(
                                answerID,
                                questionId,
                                questionType,
                                gameID,
                            )
                        val quizViewModel = viewModel
                        val requestData = quizViewModel.optionSubmitRequestData
                        if (requestData == null) {
                            h1.a0(TriviaException("trivia data unavailable"))
                        } else {
                            val repository = quizViewModel.repository
                            // Loading is posted to the repository's resultLiveData before the call
                            // is enqueued. The URL comes from the page config, or
                            // TRIVIA_GET_RESULT_URL when that is null, and TriviaResultCallback
                            // receives the response.
                            repository.resultLiveData.postValue(Resource.loading())
                            val apiService = repository.apiService
                            val apiGetResultURL =
                                repository.config?.apiGetResultURL ?: GamificationConstants.TRIVIA_GET_RESULT_URL
                            apiService.getResult(apiGetResultURL, requestData).enqueue(TriviaResultCallback(repository))
                        }
                    } else {
                        h1.a0(TriviaException("trivia_option_lobby_to_quiz_unavailable: Fetch"))
                    }
                }
            } else {
                h1.a0(TriviaException("trivia_question_id_unavailable: Fetch"))
            }
        }

        val showBottomButton = quizPage.shouldShowBottomContainer
        // The container is shown only when pair data exists, the page asks for it, and the pair's
        // questionIDServer is non-null and equals the page's currentQuestionIDServer. Pair data
        // for question 3 while the page shows question 4 therefore hides it.
        if (viewModel.handlePairData == null || showBottomButton != true) {
            animateBottomContainer(false)
        } else if (viewModel.handlePairData?.questionIDServer != null &&
            viewModel.handlePairData?.questionIDServer == quizPage.currentQuestionIDServer
        ) {
            bottomContainerImage?.setImageData(viewModel.handlePairData?.titleData?.prefixImage, null)

            bottomContainerTitle?.applyZTextDataDefaults(
                ZTextData.create(46, viewModel.handlePairData?.titleData, colorRes = R.color.color_white),
            )

            bottomContainerSubtitle?.applyZTextDataDefaults(
                ZTextData.create(24, viewModel.handlePairData?.subTitleData, colorRes = R.color.color_white),
            )

            // The progress bar stays hidden whenever pair content is shown.
            bottomProgressBar?.visibility = View.GONE

            bottomContainer?.run {
                // The background uses the pair's bgColor with alpha and falls back to
                // sushi_grey_200 when that resolves to null.
                val bottomBgColor =
                    this.context.getColorWithAlpha(viewModel.handlePairData?.bgColor)
                        ?: ContextCompat.getColor(
                            this.context,
                            R.color.sushi_grey_200,
                        )

                applyGradientWithStroke(
                    hostActivity.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                    bottomBgColor,
                    this,
                )
            }
            animateBottomContainer(true)
        } else {
            animateBottomContainer(false)
        }

        // fill quiz options
        container?.let { layout ->
            // remove prev attached dynamic views
            val triviaOptionsViews = arrayListOf<Int>()
            // Collects the indexes of the existing TriviaQuizButton children. removeViews then
            // drops a run of that length starting at the first index found, which works because
            // the buttons are always appended together at the end. Buttons at indexes 5, 6 and 7
            // give removeViews(5, 3).
            for (i: Int in 0 until layout.childCount) {
                val childView: View = layout.getChildAt(i)
                if (childView is TriviaQuizButton) {
                    triviaOptionsViews.add(i)
                }
            }
            if (triviaOptionsViews.isNotEmpty()) {
                layout.removeViews(triviaOptionsViews[0], triviaOptionsViews.size)
            }

            // The buttons form a vertical chain: the first is constrained below the question and
            // each later one below the previous through prevId. Without questionText no options
            // are added.
            questionText?.let { questionView ->
                var prevId = questionView.id
                quizPage.optionsData?.let { optionsData ->
                    optionsData.optionList?.forEachIndexed { _, item: TriviaQuizOptionsItemData ->
                        val selectedQuestionID = optionsData.questionID
                        // Selected only when a saved answerID exists and equals this option's
                        // questionItemID. A null question ID yields false after passing a
                        // TriviaException to h1.a0.
                        val isSelected =
                            if (selectedQuestionID == null) {
                                h1.a0(TriviaException("trivia_question_id_unavailable"))
                                false
                            } else {
                                val savedAnswer = viewModel.dataSource[selectedQuestionID]
                                savedAnswer?.answerID != null && savedAnswer.answerID == item.questionItemID
                            }
                        val activeQuestionID = optionsData.questionID
                        // Before any answer, every option not marked disabled is active; once
                        // answered, only the chosen option is. With options A, B and C, B disabled
                        // and no answer, A and C are active; after C is chosen, only C is.
                        val isActive =
                            if (activeQuestionID == null) {
                                h1.a0(TriviaException("trivia_question_id_unavailable"))
                                false
                            } else {
                                val answerID = viewModel.dataSource[activeQuestionID]?.answerID
                                (answerID != null && item.questionItemID == answerID) ||
                                    (answerID == null && item.isDisabled != true)
                            }
                        val button =
                            TriviaQuizButtonData(
                                item.questionItemID,
                                item.titleData,
                                item.isDisabled,
                                optionsData.optionsColorConfig?.selectedColorConfig,
                                optionsData.optionsColorConfig?.unSelectedColorConfig,
                                optionsData.optionsColorConfig?.disabledColorConfig,
                                isSelected,
                                isActive,
                            )

                        button.extractAndSaveBaseTrackingData(item)

                        val actionView = TriviaQuizButton(layout.context)

                        val lp =
                            ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                            ).apply {
                                topToBottom = prevId
                                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                leftMargin =
                                    layout.context
                                        .resources
                                        .getDimensionPixelSize(R.dimen.sushi_spacing_base)
                                rightMargin =
                                    layout.context
                                        .resources
                                        .getDimensionPixelSize(R.dimen.sushi_spacing_base)
                                // The first button gets sushi_spacing_alone above it because it
                                // sits directly under the question; later buttons get
                                // sushi_spacing_base.
                                topMargin =
                                    layout.context.resources.getDimensionPixelSize(
                                        if (prevId == questionText?.id) {
                                            R.dimen.sushi_spacing_alone
                                        } else {
                                            R.dimen.sushi_spacing_base
                                        },
                                    )
                            }
                        actionView.apply {
                            layoutParams = lp
                            // The click listener gets the options layout, this fragment, the page
                            // and this button's data.
                            interaction =
                                TriviaOptionClickListener(
                                    layout,
                                    this@TriviaQuizFragment,
                                    quizPage,
                                    button,
                                )
                            // Each button needs a fresh id so that the next button's topToBottom
                            // can point at it.
                            id = View.generateViewId()
                            setData(button)
                        }
                        prevId = actionView.id
                        layout.addView(actionView)
                    }
                }
            }
        }
    }

    /**
     * Caching is stopped and its listener cleared before super.onDestroy. Then the quiz view's
     * player is released and its callbacks removed, the host listener is dropped, the timer and
     * both animator sets are cancelled, TriviaQuizPool.clean runs and the late-join callback is
     * removed. A final destroyed event is logged last.
     */
    override fun onDestroy() {
        // stop any ongoing video caching
        ExoPlayerVideoCaching.cacheWriter?.cancel()
        ExoPlayerVideoCaching.cachingJob?.cancel()
        ExoPlayerVideoCaching.cacheListener = null
        super.onDestroy()
        quizView?.apply {
            videoViewModel?.releasePlayer()
            progressCallback = null
            mainHandler.removeCallbacksAndMessages(null)
        }
        listener = null
        viewModel.countDownTimer?.cancel()
        hideAnimatorSet.cancel()
        showAnimatorSet.cancel()
        TriviaQuizPool.clean()
        handler?.removeCallbacksAndMessages(null)
        trackVideoCachedPercentage(
            viewModel.config?.videoConfig?.videoData?.url,
            viewModel.percentageVideoCached,
            "quiz_page_destroyed",
        )
    }

    /**
     * Logs a foreground event on every resume; if onStop flagged a background stop, onReleaseKafka
     * is called once and the flag is cleared.
     */
    override fun onResume() {
        super.onResume()
        // fire event for percentage video cached
        trackVideoCachedPercentage(
            viewModel.config
                ?.videoConfig
                ?.videoData
                ?.url,
            viewModel.percentageVideoCached,
            "quiz_bg_to_fg",
        )
        if (needsRefresh) {
            viewModel.onReleaseKafka()
            needsRefresh = false
        }
    }

    override fun onStop() {
        super.onStop()
        // Only when AppOpenAdUtils.appIsInBackground is true is the video paused and a refresh
        // flagged for the next onResume.
        if (AppOpenAdUtils.appIsInBackground) {
            quizView?.pauseVideo()
            needsRefresh = true
        }
    }

    companion object {
        /** The quiz of [pageConfig], started with what the lobby knows of the game ([config]). */
        @JvmStatic
        fun newInstance(pageConfig: TriviaGenericPageConfig, config: TriviaQuizConfigModel?): TriviaQuizFragment =
            TriviaQuizFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("key_page_config", pageConfig)
                    putSerializable("key_trivia_config", config)
                }
            }
    }
}
