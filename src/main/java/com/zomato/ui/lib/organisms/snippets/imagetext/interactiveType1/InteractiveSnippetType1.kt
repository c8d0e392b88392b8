/*
 * Shows a heads-or-tails toss game in a rounded LinearLayout: a Lottie view, a title, a subtitle,
 * two radio choices and a submit button, all bound from InteractiveSnippetDataType1 through
 * setData. setData stores the data and starts async Lottie loads for the head and tail images and
 * animations. It then chooses between an intro translate animation and a looping idle animation,
 * and prepares the toss sound. Submitting picks the animation that matches the checked choice,
 * marks the data as tossing and played, and attaches tossAnimatorListener; the end of that
 * animation either reports success or resets the state and calls setData again. Each state change
 * is written to snippetData and also reported to the InteractionListener, while a lifecycle
 * observer pauses, resumes and finally releases the Lottie view and the MediaPlayer.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.application.zomato.R
import com.application.zomato.login.v2.ViewAnimatorListener
import com.library.zomato.ordering.menucart.views.ViewActionRunnable
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.radiobutton.RadioButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.providers.AnalyticsTracker
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * The interaction listener is only a constructor argument, so a view inflated from XML gets null
 * and every callback is skipped.
 */
class InteractiveSnippetType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: InteractionListener? = null,
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<InteractiveSnippetDataType1>, LifecycleEventObserver {
    private val diceLottieView: ZLottieAnimationView
    private val lottieFrame: FrameLayout
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    /**
     * The odd radio button and its text stand for the "head" choice, and the even pair stands for
     * "tail", as the click wiring and setupRadioButtons show.
     */
    private val oddRadioButton: ZRadioButton
    private val radioButtonLayout: LinearLayout
    private val choiceImage: ImageView
    private val evenRadioButton: ZRadioButton
    private val submitButton: ZButton
    private val oddRadioButtonText: ZTextView
    private val evenRadioButtonText: ZTextView

    /** The views and data the intro animation and the page's runnables drive, by their names there. */
    val lottieAnimationView: ZLottieAnimationView get() = diceLottieView
    val snippetContainer: FrameLayout get() = lottieFrame
    val anchorView: View get() = diceLottieView
    val titleTextView: ZTextView get() = titleView
    val subtitleTextView: ZTextView get() = subtitleView
    val button: ZButton get() = submitButton
    val currentData: InteractiveSnippetDataType1? get() = snippetData

    private var snippetData: InteractiveSnippetDataType1? = null
    /**
     * These are filled asynchronously by loadImage. Each field is set to null when its load starts
     * and filled by the factory listener, so it stays null until the download finishes.
     */
    private var headImageComposition: LottieComposition? = null
    private var headAnimationComposition: LottieComposition? = null
    private var tailImageComposition: LottieComposition? = null
    private var tailAnimationComposition: LottieComposition? = null
    /**
     * The toss animation chosen by selectComposition. It keeps its last value when a later
     * selection matches neither image name.
     */
    private var selectedComposition: LottieComposition? = null

    /** A composition loaded for the dice view by the page; setting it shows it there. */
    var lottieComposition: LottieComposition? = null
        set(value) {
            field = value
            value?.let { diceLottieView.setComposition(it) }
        }
    /**
     * The intro translate animation, loaded in setData. It is shown pinned at its last frame once
     * the intro is no longer pending.
     */
    private var translateComposition: LottieComposition? = null
    /**
     * Stored by id in setupRadioButtons and passed to click tracking. A value from a previous bind
     * remains when the new data has no button with that id.
     */
    private var headRadioButtonData: RadioButtonData? = null
    private var tailRadioButtonData: RadioButtonData? = null
    /**
     * Must be set before setData, because setData registers this view as its lifecycle observer.
     */
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * One player serves the view's lifetime: setData resets it for each new audio source and
     * ON_DESTROY releases it.
     */
    private val mediaPlayer: MediaPlayer = MediaPlayer()

    init {

        inflate(context, R.layout.layout_interactive_snippet_type_1, this)
        diceLottieView = findViewById(R.id.diceLottieView)
        lottieFrame = findViewById(R.id.lottieFrameGame2)
        titleView = findViewById(R.id.titleGame2)
        subtitleView = findViewById(R.id.subtitleGame2)
        oddRadioButton = findViewById(R.id.oddRadioButton)
        radioButtonLayout = findViewById(R.id.radioButtonLayoutGame2)
        choiceImage = findViewById(R.id.choiceImage)
        evenRadioButton = findViewById(R.id.evenRadioButton)
        submitButton = findViewById(R.id.submitGame2)
        oddRadioButtonText = findViewById(R.id.oddRadioButtonText)
        evenRadioButtonText = findViewById(R.id.evenRadioButtonText)

        // Both the radio buttons and their labels forward to the same head and tail handlers, so
        // tapping a label reports the same click as tapping its button.
        submitButton.setOnClickListener {
            onSubmitClick()
        }
        oddRadioButton.setOnClickListener {
            onHeadRadioButtonClick()
        }
        evenRadioButton.setOnClickListener {
            onTailRadioButtonClick()
        }
        evenRadioButtonText.setOnClickListener {
           onTailRadioButtonClick()
        }
        oddRadioButtonText.setOnClickListener {
            onHeadRadioButtonClick()
        }
        ViewUtils2.applyOutlineRoundRect(context.resources.getDimensionPixelSize(R.dimen.dimen_12), 0, this)
        // Runs for every composition the view loads. A non-null composition is pinned at progress
        // 1, showing its last frame. When it is not the selected toss animation, the view also
        // starts loading a face URL (headUrl if the selected toss is the tail animation, tailUrl
        // otherwise) and then applies the composition that just loaded.
        diceLottieView.addLottieOnCompositionLoadedListener { composition ->
            if (composition != null) {
                diceLottieView.setMinAndMaxProgress(1f, 1f)
            }
            if (composition != null && composition != selectedComposition) {
                if (selectedComposition == tailAnimationComposition) {
                    snippetData?.headUrl?.let { diceLottieView.setAnimationFromUrl(it) }
                } else {
                    snippetData?.tailUrl?.let { diceLottieView.setAnimationFromUrl(it) }
                }
                diceLottieView.setComposition(composition)
            }
        }
    }

    /**
     * Applies the button and clickability for snippetData.buttonState. "not_tossed" shows
     * defaultButton and enables everything, and "tossing" shows animateButton and disables the
     * button and all four choice views. Any other state re-enables them without changing the
     * button data. isAnimating true also hides the submit button; setData passes
     * isTranslationEnabled, so the button stays hidden during the intro.
     */
    private fun setButtonOnStart(isAnimating: Boolean?) {
        val buttonState = snippetData?.buttonState
        when(buttonState){
            "not_tossed" -> {
                submitButton.setButtonData(snippetData?.defaultButton)
                submitButton.isClickable = true
                evenRadioButton.isClickable = true
                oddRadioButton.isClickable = true
                oddRadioButtonText.isClickable = true
                evenRadioButtonText.isClickable = true
            }
            "tossing" -> {
            val animateButton = snippetData
            submitButton.setButtonData(animateButton?.animateButton)

            // Buttons of the first ZButton type get extra top and bottom padding while tossing.
            if(animateButton?.animateButton?.type == ZButton.BUTTON_TYPES[0]) {
                submitButton.setPadding(0, submitButton.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro), 0, submitButton.resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini))
            }
            submitButton.isClickable = false
                evenRadioButton.isClickable = false
                oddRadioButton.isClickable = false
                oddRadioButtonText.isClickable = false
                evenRadioButtonText.isClickable = false
            }
            else -> {
                submitButton.isClickable = true
                evenRadioButton.isClickable = true
                oddRadioButton.isClickable = true
                oddRadioButtonText.isClickable = true
                evenRadioButtonText.isClickable = true
            }
        }
        if(isAnimating == true){
            submitButton.visibility = View.INVISIBLE
        }
    }

    /**
     * Called once per radio slot. A null slot hides the choice row and the background image and
     * clears shouldCallApi and currentSelection. Ids other than "head" and "tail" only make the
     * row visible.
     */
    private fun setupRadioButtons(radioButtonData: RadioButtonData?) {
        if(radioButtonData == null){
            radioButtonLayout.visibility = View.INVISIBLE
            choiceImage.visibility = View.INVISIBLE
            snippetData?.shouldCallApi = false
            snippetData?.currentSelection = null
            return
        }
        radioButtonLayout.visibility = View.VISIBLE
        choiceImage.visibility = View.VISIBLE
        when (radioButtonData.id) {
            "head" -> {
                headRadioButtonData = radioButtonData
                ViewUtils2.applyZTextDataDefaults(oddRadioButtonText, ZTextData.create(type = 14, textData = radioButtonData.titleData, textColorRes = R.color.sushi_white))
            }
            "tail" -> {
                tailRadioButtonData = radioButtonData
                ViewUtils2.applyZTextDataDefaults(evenRadioButtonText, ZTextData.create(type = 14, textData = radioButtonData.titleData, textColorRes = R.color.sushi_white))
            }
        }
    }

    /**
     * Reports a head choice to analytics and to the listener. It neither checks the button nor
     * changes snippetData.
     */
    fun onHeadRadioButtonClick() {
        val headRadioButton = headRadioButtonData
        AppUtils.crashLogger?.getTracker()?.let { AnalyticsTracker.AnalyticsProviderHelper.trackClick(it, headRadioButton, null, 14) }
        interaction?.interactiveSnippetType1HeadRadioButtonClick()
    }

    /**
     * fallback is raised before anything else. Unless something sets it back to false before the
     * toss animation ends, tossAnimatorListener treats the toss as a failed call and resets the
     * snippet.
     */
    fun onSubmitClick() {
        snippetData?.fallback = true
        interaction?.interactiveSnippetType1UpdateFallback(true)
        // With the choice row shown and nothing checked, the toss is refused: a toast appears and
        // the row and background image shake twice. Nothing changes except fallback.
        if(radioButtonLayout.visibility == VISIBLE && !oddRadioButton.isChecked && !evenRadioButton.isChecked){
            Toast.makeText(context, context.resources.getString(R.string.select_a_or_b, "heads", "tails"), Toast.LENGTH_SHORT).show()
            AnimatorUtil.getShakeAnimator(10f, 2 ,radioButtonLayout).start()
            AnimatorUtil.getShakeAnimator(10f, 2 ,choiceImage).start()
            return
        }
        // Head wins when both are checked. With neither checked, the previously selected
        // composition is reused.
        if(oddRadioButton.isChecked){
            selectComposition("head")
        }else if(evenRadioButton.isChecked){
            selectComposition("tail")
        }
        // A repeatCount of 0 plays the toss once, replacing the infinite repeat used by the idle
        // loop.
        diceLottieView.repeatCount = 0
        // HapticFeedbackConstants.GESTURE_START exists only from API 30, hence the version check.
        if (Build.VERSION.SDK_INT >= 30) {
            diceLottieView.performHapticFeedback(android.view.HapticFeedbackConstants.GESTURE_START)
        }

        // Nothing happens if the toss composition has not finished loading or if animationPlayed
        // is not false, so a second tap during or after a toss does nothing.
        selectedComposition?.let { composition ->
            if(snippetData != null && snippetData?.animationPlayed == false){
                // buttonState must be "tossing" before setButtonOnStart runs, so that the button
                // and choices are disabled for the toss.
                interaction?.interactiveSnippetType1UpdateButtonState("tossing")
                snippetData?.buttonState = "tossing"
                setButtonOnStart(false)
                interaction?.interactiveSnippetType1UpdateAnimationPlayedFlag(true)
                snippetData?.animationPlayed = true
                diceLottieView.setComposition(composition)
                diceLottieView.addAnimatorListener(tossAnimatorListener)
                // The sound plays only if prepareAsync from setData has completed; otherwise the
                // toss is silent.
                if(snippetData?.isMediaPrepared == true){
                    mediaPlayer.start()
                }
            }
        }
    }

    /** The snippet's tap action: the same toss its submit button starts. */
    fun performAction() {
        onSubmitClick()
    }

    /** Runs the snippet's deferred work (its toss) when a posted runnable fires. */
    val snippetHelper: SnippetHelper by lazy { SnippetHelper(this) }

    /** The deferred work of [snippet]: execute() starts its toss. */
    class SnippetHelper(private val snippet: InteractiveSnippetType1) {
        fun execute() = snippet.performAction()
    }

    /**
     * Maps the chosen side to its toss animation through the animation names of image1 and image2.
     * For example, image1 named "head" with selectedButton "head" gives
     * areAllEqual("head","head","head") true, so headAnimationComposition is selected. With
     * selectedButton "tail" and no image named "tail", selectedComposition keeps its previous
     * value.
     */
    fun selectComposition(selectedButton: String) {
        val data = snippetData
        val headImageName = data?.image1?.animationData?.imageName
        val tailImageName = data?.image2?.animationData?.imageName
        if(headImageName != null){
            if(areAllEqual(headImageName, "tail", selectedButton)){
                selectedComposition = tailAnimationComposition
            }
            if(areAllEqual(headImageName, "head", selectedButton)){
                selectedComposition = headAnimationComposition
            }
        }
        if(tailImageName != null){
            if(areAllEqual(tailImageName, "tail", selectedButton)){
                selectedComposition = tailAnimationComposition
            }
            if(areAllEqual(tailImageName, "head", selectedButton)){
                selectedComposition = headAnimationComposition
            }
        }
    }

    /**
     * Loads up to two compositions for one image: the toss animation from animationData.url and
     * the face image from imageData.url, both keyed by animationData.imageName. An unknown or
     * missing name nulls both the head and the tail fields. That also clears what an earlier call
     * for the other image set, unless that earlier load completes afterwards.
     */
    fun loadImage(imageData: ImageData?) {

        if (imageData == null) return
        val imageUrl = imageData.url
        val imageName = imageData.animationData?.imageName
        imageData.animationData?.let { animationData ->
            when (animationData.imageName) {
                "head" -> run {
                    headAnimationComposition = null
                    LottieCompositionFactory.fromUrl(context, animationData.url).addListener {
                        headAnimationComposition = it
                    }
                }
                "tail" -> run {
                    tailAnimationComposition = null
                    LottieCompositionFactory.fromUrl(context, animationData.url).addListener {
                        tailAnimationComposition = it
                    }
                }
                else -> run {
                    headAnimationComposition = null
                    tailAnimationComposition = null
                }
            }
        } ?: run {
            headAnimationComposition = null
            tailAnimationComposition = null
        }
        when (imageName) {
            "head" -> run {
                // Only the head image URL is recorded in snippetData. It feeds the idle loop in
                // setData and the composition-loaded listener.
                snippetData?.headUrl = imageUrl
                headImageComposition = null
                LottieCompositionFactory.fromUrl(context, imageUrl).addListener {
                    headImageComposition = it
                }
            }
            "tail" -> run {
                tailImageComposition = null
                LottieCompositionFactory.fromUrl(context, imageUrl).addListener {
                    tailImageComposition = it
                }
            }
            else -> run {
                headImageComposition = null
                tailImageComposition = null
            }
        }
    }

    fun onTailRadioButtonClick() {
        val tailRadioButton = tailRadioButtonData
        AppUtils.crashLogger?.getTracker()?.let { AnalyticsTracker.AnalyticsProviderHelper.trackClick(it, tailRadioButton, null, 14) }
        interaction?.interactiveSnippetType1TailRadioButtonClick()
    }

    /**
     * Each Update callback is invoked next to the matching write to snippetData, so the host can
     * keep its own copy of the state in step.
     */
    interface InteractionListener {
        fun interactiveSnippetType1HeadRadioButtonClick()
        fun interactiveSnippetType1TailRadioButtonClick()
        fun interactiveSnippetType1UpdateButtonState(buttonState: String?)
        fun interactiveSnippetType1UpdatePauseState(isTranslationEnabled: Boolean)
        fun interactiveSnippetType1AnimationEnd(actionData: ActionItemData?)
        fun interactiveSnippetType1UpdateAnimationPlayedFlag(flag: Boolean)
        fun interactiveSnippetType1ButtonClick(snippetData: InteractiveSnippetDataType1?, text: String?, isChecked: Boolean)
        fun interactiveSnippetType1UpdateFallback(fallback: Boolean)
    }

    companion object {
        /**
         * Uses Kotlin == on all three values, so three nulls also count as equal.
         */
        fun areAllEqual(str1: String?, str2: String?, str3: String?): Boolean = (str1 == str2 && str2 == str3 && str3 == str1)

        const val INITIAL_STATE = 0

    }

    /**
     * Listener for handling animation events for toss animation.
     */
    private val tossAnimatorListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            //no-op
        }

        // Removes every animator listener, including wasAnimatingListener. Only the failure path
        // adds that listener back, through setData.
        override fun onAnimationEnd(animation: Animator) {
            diceLottieView.removeAnimatorListener(tossAnimatorListener)
            diceLottieView.removeAllAnimatorListeners()
            // fallback still true means nothing cleared it after submit. buttonState,
            // animationPlayed and fallback are then reset both locally and through the listener,
            // and rebinding the same data restores the idle view.
            if(snippetData?.fallback == true){
                trackEvent("interactive_snippet_api_failed")
                Toast.makeText(context, context.getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show()
                interaction?.interactiveSnippetType1UpdateButtonState("not_tossed")
                snippetData?.buttonState = "not_tossed"
                interaction?.interactiveSnippetType1UpdateAnimationPlayedFlag(false)
                snippetData?.animationPlayed = false
                snippetData?.fallback = false
                interaction?.interactiveSnippetType1UpdateFallback(false)
                setData(data = snippetData)
            }else {
                // On success the view stays at the toss's end, and the host receives
                // successAction.
                trackEvent("interactive_snippet_api_success")
                interaction?.interactiveSnippetType1AnimationEnd(snippetData?.successAction)
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            //no-op
        }
        override fun onAnimationRepeat(animation: Animator) {
            //no-op
        }
    }

    /**
     * Listener for handling animation events for a wasAnimating state.
     */
    private val wasAnimatingListener = object : Animator.AnimatorListener {
        // wasAnimating lets onStateChanged pause and resume only an animation that was actually
        // running.
        override fun onAnimationStart(animation: Animator) {
            snippetData?.wasAnimating = true
        }
        override fun onAnimationRepeat(animator: Animator) {
            //no-op
        }

        override fun onAnimationEnd(animator: Animator) {
            snippetData?.wasAnimating = false
        }

        override fun onAnimationCancel(animator: Animator) {
            snippetData?.wasAnimating = false
        }
    }

    /**
     * Sends one "served" event for snippetData, with the outcome under a single key. Nothing is
     * sent without a crash logger tracker.
     */
    fun trackEvent(event: String) {
        val data = hashMapOf("app_side_tracking_interactive_type_1" to event)
        AppUtils.crashLogger?.getTracker()?.track(snippetData, "served", data)
    }

    /**
     * Added as an update listener only while the intro translate animation is pending. It is
     * removed when setData shows the end state or when the view detaches.
     */
    private val viewAnimatorListener = ViewAnimatorListener(this, 3)

    /**
     * setData installs this as the MediaPlayer's prepared listener.
     */
    private val preparedListener = EditionKycTitleObserver(this)

    /** The toss sound has been prepared; a later toss plays it. */
    internal fun onMediaPrepared() {
        snippetData?.isMediaPrepared = true
    }

    /**
     * ON_DESTROY removes listeners and clicks and releases the player. stop() can throw when the
     * player was never prepared or started; that is tracked, and release still runs.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME ->
                if (snippetData?.wasAnimating == true) {
                    diceLottieView.resumeAnimation()
                }
            Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_PAUSE -> if (snippetData?.wasAnimating == true) {
                diceLottieView.pauseAnimation()
            }
            Lifecycle.Event.ON_DESTROY -> {
                diceLottieView.removeAllUpdateListeners()
                diceLottieView.removeAllAnimatorListeners()
                diceLottieView.clearAnimation()
                oddRadioButton.setOnClickListener(null)
                evenRadioButton.setOnClickListener(null)
                oddRadioButtonText.setOnClickListener(null)
                evenRadioButtonText.setOnClickListener(null)
                submitButton.setOnClickListener(null)
                try {
                    mediaPlayer.stop()
                }catch (e : Exception){
                    trackEvent("interactive_snippet_media_stop_failed")
                }
                mediaPlayer.release()
            }else->{
                //no-op
            }
        }
    }

    /**
     * Drops all update listeners, including viewAnimatorListener. With translation enabled, it
     * reports an unpaused state to the host.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
            diceLottieView.removeAllUpdateListeners()
            if(snippetData?.isTranslationEnabled == true){
                interaction?.interactiveSnippetType1UpdatePauseState(false)
            }
    }

    override fun setData(data: InteractiveSnippetDataType1?) {

        // Removing before adding keeps exactly one wasAnimatingListener, even after
        // tossAnimatorListener cleared all listeners.
        diceLottieView.removeAnimatorListener(wasAnimatingListener)
        diceLottieView.addAnimatorListener(wasAnimatingListener)
        snippetData = data
        ViewUtils2.applyMarkdownTextDefaults(titleView, ZTextData.create(type = 17, textData = data?.titleData))
        // With translation enabled the title and subtitle start hidden; the translate branch below
        // shows them once the intro is done.
        if(data?.isTranslationEnabled == true){
            titleView.visibility = View.INVISIBLE
        }
        ViewUtils2.applyZTextDataDefaults(subtitleView, ZTextData.create(type = 57, textData = data?.subtitleData))
        if(data?.isTranslationEnabled == true){
            subtitleView.visibility = View.INVISIBLE
        }
        loadImage(data?.image1)
        loadImage(data?.image2)
        setButtonOnStart(data?.isTranslationEnabled)
        val bgImageData = data?.bgImageData
        ViewUtils2.loadImageOrHide(choiceImage, bgImageData, null)
        // radioButton2 is set up last, so a null second slot hides the row even when the first
        // slot was shown.
        setupRadioButtons(data?.radioButton1)
        setupRadioButtons(data?.radioButton2)
        val gradientData = data?.gradientColorData
        // Without gradient data the background falls back to sushi_blue_500.
        if(gradientData != null){
            ViewUtils2.applyGradientBackground(this, gradientData, orientation = GradientDrawable.Orientation.LEFT_RIGHT)
        }else{
            setBackgroundColor(context.resources.getColor(R.color.sushi_blue_500))
        }
        // Null when there is no translate animation or no loaded translate composition to show.
        val translateResult = data?.imageTranslate?.animationData?.url?.let { translateUrl ->
            if(!data.isTranslationEnabled || snippetData?.animationPlayed != false){
                diceLottieView.removeUpdateListener(viewAnimatorListener)
                submitButton.visibility = View.VISIBLE
                titleView.visibility = View.VISIBLE
                subtitleView.visibility = View.VISIBLE
                AnimatorUtil.getTranslationXAnimator(lottieFrame, 0L, AnimatorUtil.DEFAULT_DURATION, lottieFrame.translationX, 0f).start()
                diceLottieView.visibility = VISIBLE
                translateComposition?.let {
                    diceLottieView.setMinAndMaxProgress(1f, 1f)
                    diceLottieView.setComposition(it)
                }
            } else {
                // Intro pending: hide the texts and button, listen to frame updates, and load the
                // translate composition. A ViewActionRunnable for the translate URL is then queued
                // on the dice view.
                submitButton.visibility = View.INVISIBLE
                titleView.visibility = View.INVISIBLE
                subtitleView.visibility = View.INVISIBLE
                diceLottieView.addAnimatorUpdateListener(viewAnimatorListener)
                translateComposition = null
                LottieCompositionFactory.fromUrl(context, translateUrl).addListener {
                    translateComposition = it
                }
                diceLottieView.post(ViewActionRunnable(this, 11, translateUrl))
            }
        }
        if (translateResult == null) {
            // This is the idle state before a toss. With a saved selection, the loaded face image
            // for that side loops (repeatCount -1 repeats forever); a side still loading shows
            // nothing new. Without a selection the head URL loops instead. Once animationPlayed is
            // true, neither branch runs.
            if(snippetData?.animationPlayed == false && snippetData?.currentSelection != null){
                diceLottieView.repeatCount = -1
                diceLottieView.visibility = VISIBLE
                when(snippetData?.currentSelection){
                    "head" -> {
                        headImageComposition?.let { diceLottieView.setComposition(it) }
                    }
                    "tail" -> {
                        tailImageComposition?.let { diceLottieView.setComposition(it) }
                    }
                }
            }else if(snippetData?.animationPlayed == false){
                snippetData?.headUrl?.let { diceLottieView.setAnimationFromUrl(it) }
                diceLottieView.repeatCount = -1
                diceLottieView.visibility = VISIBLE
                diceLottieView.playAnimation()
            }
        }
        // isMediaPrepared is cleared before the new source is prepared, so a toss started before
        // preparation ends stays silent. If setDataSource or prepareAsync throws, the exception is
        // discarded and the flag stays false.
        mediaPlayer.setOnPreparedListener(preparedListener)
        data?.audioData?.let {
            try {
                mediaPlayer.reset()
                snippetData?.isMediaPrepared = false
                mediaPlayer.setDataSource(context, Uri.parse(it))
                mediaPlayer.prepareAsync()
            }catch (e : Exception){
                e.toString()
            }
        }
        // Removing first keeps a single registration when setData runs again with the same owner.
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

}
