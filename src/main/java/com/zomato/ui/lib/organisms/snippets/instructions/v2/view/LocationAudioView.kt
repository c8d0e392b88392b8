/*
 * Shows a rounded card that either records a voice note or plays one back, switching between two
 * view trees built in code. onStateChanged picks the tree. State 2 builds the player once and
 * shows it. Any other value builds the recorder once and shows it. Both trees stay attached, and
 * visibility decides which one is seen. When a tree is first built, its children are looked up,
 * LiveData observers from the player or recorder controller are bound to the lifecycle owner, and
 * listeners are attached that report to AudioViewCallback. The isRecording flag is shared by the
 * recorder's long-press and touch listeners and its observers, while audioData drives editability,
 * background style, the save callback and tracking.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInputValidator
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerController
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioRecorderController
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.LiveDataObserverBinder

class LocationAudioView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val playerActions: AudioPlayerController? = null,
    internal val recorderActions: AudioRecorderController? = null,
    val interaction: AudioInputValidator? = null,
    internal val callback: AudioViewCallback? = null,
    private val lifecycleOwner: LifecycleOwner? = null,
    private val extraActions: LiveDataObserverBinder? = null
) : FrameLayout(context, attrs, defStyleAttr), ImpressionTrackable {

    private val cornerRadius = resources.getDimension(R.dimen.sushi_spacing_extra)
    /**
     * Eight copies of the same radius, passed as the radii array to the ripple backgrounds in
     * setBackground; the single cornerRadius goes to the stroked variant instead.
     */
    private val cornerRadii = FloatArray(8) { cornerRadius }
    private val innerPadding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
    private val elevationPx = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
    private val padding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    /**
     * Kept as a float for the stroked background and truncated with toInt() for the ripple
     * background, so any fraction is dropped: 1.5px becomes 1, and anything under 1px becomes 0.
     */
    private val strokeWidth =
        resources.getDimension(R.dimen.dimen_point_five)
    private val tinySpacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
    private val greyBackground =
        resources.getColor(R.color.sushi_grey_100)
    private val greyText = resources.getColor(R.color.sushi_grey_900)
    private val redColor = resources.getColor(R.color.sushi_red_500)
    private val whiteColor = resources.getColor(R.color.sushi_white)
    /**
     * Both sizes are read as dip by setTextSize(COMPLEX_UNIT_DIP, ...): 17 for the trash and
     * microphone glyphs, 20 for the play glyph. At density 2.0 the play glyph is 40px.
     */
    private val iconSize = 17f
    private val textSize = 20f
    private val timeThresholdMs = 500L

    /**
     * Read for isEditable, tracking and the save callback. A null value counts as editable
     * everywhere, because the checks compare against false (== false to hide the trash icon, !=
     * false to pick the ripple background).
     */
    private var audioData: LocationAudioData? = null
    internal var isEditing: Boolean = false
    /**
     * Set by the long-press listener and by the recordingProgress observer, cleared on touch up or
     * cancel and by resetRecording. recordingTime text reaches bottomRightText only while this is
     * true.
     */
    internal var isRecording: Boolean = false

    /**
     * rootLayout is the player tree and containerLayout the recorder tree. Each also serves as the
     * "already built" flag in onStateChanged, so each tree is added to this FrameLayout at most
     * once.
     */
    private var rootLayout: ConstraintLayout? = null
    private var containerLayout: ConstraintLayout? = null

    /**
     * leftIconView, rightIcon, topTitle and bottomTitle belong to the player tree; subtitle
     * through bottomRightText belong to the recorder tree. Each is looked up right after its tree
     * is added and stays null until then.
     */
    private var leftIconView: ZIconFontTextView? = null

    private var rightIcon: ZIconFontTextView? = null
    private var topTitle: ZTextView? = null
    private var bottomTitle: ZTextView? = null
    private var subtitle: ZTextView? = null
    private var leftTitle: ZTextView? = null
    private var microphoneIcon: ZIconFontTextView? = null
    private var waveformView: ZLottieAnimationView? = null
    private var rightTitle: ZTextView? = null
    private var bottomRightText: ZTextView? = null
    /**
     * Wall-clock millis of the last long press that started recording; resetRecording puts it back
     * to 0.
     */
    internal var lastTimestamp = 0L

    companion object{
        /**
         * onStateChanged only treats 2 specially, so this value, like every other value except 2,
         * selects the recorder.
         */
        const val UNSET_STATE = 0
    }

    init {
        elevation = elevationPx.toFloat()
        ViewUtils2.setViewElevation(
            this,
            ContextCompat.getColor(context, R.color.sushi_grey_700),
            ContextCompat.getColor(context, R.color.sushi_grey_700)
        )
        // Children with their own listeners take their taps first. In the player state, taps on
        // the top title or trash icon don't reach this. In the recorder state, the clickable
        // container fills the card and takes every tap.
        setOnClickListener { handleClick() }
    }

    // State 2 shows the player for a recorded clip, any other state shows the recorder.
    fun onStateChanged(state: Int) {
        // The background is set on every call, before the build check, so each state switch
        // restyles the card even after both trees exist.
        setBackground(state)

        if (state == 2) {
            // First visit to the player state: build the player tree, cache its children and
            // attach observers and listeners once. Later visits go straight to the visibility
            // toggle.
            if (rootLayout == null) {
                val rootLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                addView(getPlayerView(), rootLayoutParams)

                rootLayout =
                    findViewById(R.id.root)

                // Picks up the recorder tree if it was built first. Otherwise this stays null, and
                // the other branch builds it when needed.
                containerLayout =
                    findViewById(R.id.container)

                leftIconView =
                    findViewById(R.id.left_icon)

                rightIcon =
                    findViewById(R.id.right_icon)

                topTitle =
                    findViewById(R.id.top_title)

                bottomTitle =
                    findViewById(R.id.bottom_title)


                // Observers are bound to lifecycleOwner and stop with its lifecycle. Without an
                // owner, none are attached, and the label and retry handling below never run.
                lifecycleOwner?.apply {
                    // A progressState of 1 sets the input label to "play" and 0 sets it to
                    // "pause"; any other value leaves the label unchanged.
                    playerActions?.progressState?.observe(this, Observer<Int> { state ->
                        if (state == 1) {
                            interaction?.setInputLabel("play")
                        } else if (state == 0) {
                            interaction?.setInputLabel("pause")
                        }
                    })

                    // An error flag of true resets the player and asks the callback to retry;
                    // false or null does nothing.
                    playerActions?.errorState?.observe(this, Observer<Boolean> { isError ->
                        if (isError == true) {
                            playerActions?.reset()
                            callback?.onRetry()
                        }
                    })
                }

                // The top title is the play/pause tap target in the player tree.
                topTitle?.setOnClickListener {
                    togglePlayPause()
                }


                // The trash icon reports the pill as cancelled and passes no item.
                rightIcon?.setOnClickListener {
                    callback?.onAudioPillCancelled(null)
                }
            }

            // Recomputed on every visit: the trash icon hides only when audioData is known to be
            // non-editable, and with null data it stays visible.
            rightIcon?.visibility = if (audioData?.isEditable == false) GONE else VISIBLE

            // Both trees remain children of this view; only visibility chooses which one is shown.
            rootLayout?.visibility = VISIBLE
            containerLayout?.visibility = GONE
        } else {

            if (containerLayout == null) {
                val containerLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                addView(getRecorderView(), containerLayoutParams)

                // Finds the player tree if it was built first. Otherwise rootLayout stays null, so
                // the player branch still builds it later.
                rootLayout =
                    findViewById(R.id.root)

                containerLayout = findViewById(R.id.container)

                subtitle =
                    findViewById(R.id.subtitle)

                leftTitle =
                    findViewById(R.id.left_title)

                microphoneIcon =
                    findViewById(R.id.icon)

                waveformView =
                    findViewById(R.id.lottie_animation_view)

                rightTitle =
                    findViewById(R.id.right_title)

                bottomRightText =
                    findViewById(R.id.bottom_right_text)

                // recordingProgress keeps isRecording in step with the recorder, and a null value
                // counts as not recording. recordingTime text is shown only while isRecording
                // holds.
                lifecycleOwner?.apply {
                    recorderActions?.recordingTime?.observe(this, Observer<String> {
                        if (isRecording) {
                            bottomRightText?.text = it
                        }
                    })

                    recorderActions?.recordingProgress?.observe(this, Observer<Boolean> { recording ->
                        isRecording = recording == true
                    })
                }


                // Set before the editability check, but for non-editable data the consuming touch
                // listener below stops taps from ever reaching this click listener.
                containerLayout?.setOnClickListener {
                    callback?.onTap()
                }

                // Editability is read once, when the recorder tree is first built, so a later
                // audioData does not rewire these listeners.
                if (audioData?.isEditable == false) {
                    // Recording is not offered for non-editable data.
                    containerLayout?.setOnTouchListener { _, _ -> true }
                } else {
                    // A long press starts the recording: it stamps lastTimestamp and sets
                    // isRecording. Returning true consumes the press, so no click fires on
                    // release.
                    containerLayout?.setOnLongClickListener {
                        lastTimestamp = System.currentTimeMillis()
                        isRecording = true
                        true
                    }
                    // Returning false lets the container's own click and long-click handling run;
                    // this listener only clears isRecording when the finger lifts or the gesture
                    // is cancelled. Example: press, hold until the long press fires, then release,
                    // and isRecording goes true, then false.
                    containerLayout?.setOnTouchListener { _, event ->
                        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                            isRecording = false
                        }
                        false
                    }
                }
            }

            // rootLayout is null here if the player was never built, and the safe call skips it.
            rootLayout?.visibility = GONE
            containerLayout?.visibility = VISIBLE
        }
    }

    /**
     * Builds the player card: a play glyph at top-start, a trash glyph at the end aligned with it,
     * a small bottom title at bottom-start and a red top title stacked above it. Each child goes
     * through the same steps: add it, clone the set from the layout as it now stands, assign its
     * params, connect it, then apply. Cloning after addView puts the new id into the set. applyTo
     * writes into the params the child holds at that moment, so the params must be assigned before
     * it.
     */
    private fun getPlayerView(): ConstraintLayout {

        val rootLayout = ConstraintLayout(context).apply {
            id = R.id.root
        }
        rootLayout.setPadding(padding, padding, padding, padding)
        val constraintSet = ConstraintSet()

        val leftIconView = ZIconFontTextView(context).apply {
            id = R.id.left_icon
        }
        rootLayout.addView(leftIconView)

        constraintSet.clone(rootLayout)
        val leftIconParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )

        leftIconView.apply {
            gravity = Gravity.CENTER
            layoutParams = leftIconParams
            text = resources.getString(R.string.icon_font_play)
            setTextColor(redColor)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, this@LocationAudioView.textSize)
        }
        // Pinned to the parent's top and start, so the play glyph sits in the top-left corner
        // inside the padding.
        constraintSet.connect(leftIconView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(leftIconView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.setHorizontalBias(leftIconView.id, 0F)
        constraintSet.applyTo(rootLayout)

        val rightIconView = ZIconFontTextView(context).apply {
            id = R.id.right_icon
        }
        rootLayout.addView(rightIconView)

        constraintSet.clone(rootLayout)
        val rightIconParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )

        rightIconView.apply {
            gravity = Gravity.CENTER
            setPadding(elevationPx, innerPadding, innerPadding, elevationPx)
            ViewUtils2.setMarginsFromResourcesDefaults(
                this,
                top = R.dimen.sushi_spacing_micro,
                end = R.dimen.sushi_spacing_nano
            )
            layoutParams = rightIconParams
            text = resources.getString(R.string.icon_font_trash)
            setTextColor(resources.getColor(R.color.sushi_grey_800))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, iconSize)
        }

        // Top and bottom both follow the play glyph, which centres the trash glyph on it, with the
        // top margin pushing it slightly lower.
        constraintSet.connect(rightIconView.id, ConstraintSet.TOP, leftIconView.id, ConstraintSet.TOP, resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro))
        constraintSet.connect(rightIconView.id, ConstraintSet.BOTTOM, leftIconView.id, ConstraintSet.BOTTOM)
        constraintSet.connect(rightIconView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano))
        constraintSet.applyTo(rootLayout)


        val bottomTitleView = ZTextView(context).apply {
            id = R.id.bottom_title
        }
        rootLayout.addView(bottomTitleView)

        constraintSet.clone(rootLayout)
        val bottomTitleParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )

        bottomTitleView.apply {
            gravity = Gravity.CENTER
            layoutParams = bottomTitleParams
            setTextColor(greyText)
            setTextViewType(22)
        }

        // The titles stack from the bottom: this one sits at the parent's bottom-start, and the
        // top title's bottom is tied to its top.
        constraintSet.connect(bottomTitleView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(bottomTitleView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.applyTo(rootLayout)

        val topTitleView = ZTextView(context).apply {
            id = R.id.top_title
        }
        rootLayout.addView(topTitleView)

        constraintSet.clone(rootLayout)
        val topTitleParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )

        topTitleView.apply {
            gravity = Gravity.CENTER
            ViewUtils2.setMarginsFromResourcesDefaults(this, bottom = R.dimen.sushi_spacing_micro)
            layoutParams = topTitleParams
            setTextColor(redColor)
            setTextViewType(32)
        }

        constraintSet.connect(topTitleView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        // The micro margin on this connection keeps a small gap between the two stacked titles.
        constraintSet.connect(topTitleView.id, ConstraintSet.BOTTOM, bottomTitleView.id, ConstraintSet.TOP, resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro))
        constraintSet.applyTo(rootLayout)

        return rootLayout
    }

    /**
     * Builds the recorder card with the same add, clone, connect and apply steps for each child.
     * It holds a two-line hint at bottom-start, the microphone glyph above it with the record
     * label beside it, a looping waveform at bottom-end with the time text above it, and the
     * release hint above that at the end.
     */
    private fun getRecorderView(): ConstraintLayout {
        val containerLayout = ConstraintLayout(context).apply {
            id = R.id.container
        }
        containerLayout.setPadding(padding, padding, padding, padding)
        val constraintSet = ConstraintSet()

        val subtitleView = ZTextView(context).apply {
            id = R.id.subtitle
        }
        containerLayout.addView(subtitleView)

        constraintSet.clone(containerLayout)
        val subtitleParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )

        subtitleView.apply {
            layoutParams = subtitleParams
            maxWidth = resources.getDimensionPixelOffset(R.dimen.size_64)
            text = resources.getString(R.string.audio_tap_and_hold)
            // maxLines and setLines together fix the hint at exactly two lines, so the card height
            // does not change with the text; longer text ends in an ellipsis within the size_64
            // width.
            maxLines = 2
            setLines(2)
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(greyText)
            setTextViewType(22)
        }

        constraintSet.connect(subtitleView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(subtitleView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.applyTo(containerLayout)


        val iconView = ZIconFontTextView(context).apply {
            id = R.id.icon
        }
        containerLayout.addView(iconView)

        constraintSet.clone(containerLayout)
        val iconParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )
        iconView.apply {
            gravity = Gravity.CENTER
            layoutParams = iconParams
            text = resources.getString(R.string.icon_font_microphone)
            setTextColor(redColor)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, iconSize)
        }
        constraintSet.connect(iconView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(iconView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        // Spans from the parent's top to the hint's top, so the glyph sits in the space above the
        // hint.
        constraintSet.connect(iconView.id, ConstraintSet.BOTTOM, subtitleView.id, ConstraintSet.TOP)
        constraintSet.setHorizontalBias(iconView.id, 0F)
        constraintSet.applyTo(containerLayout)


        val leftTitleView = ZTextView(context).apply {
            id = R.id.left_title
        }
        containerLayout.addView(leftTitleView)

        constraintSet.clone(containerLayout)
        val leftTitleParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )

        leftTitleView.apply {
            layoutParams = leftTitleParams
            text = resources.getString(R.string.record)
            setTextColor(redColor)
            setTextViewType(32)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }

        // Start follows the glyph's end, and top and bottom follow the glyph, so the label is
        // centred beside it.
        constraintSet.connect(leftTitleView.id, ConstraintSet.START, iconView.id, ConstraintSet.END)
        constraintSet.connect(leftTitleView.id, ConstraintSet.TOP, iconView.id, ConstraintSet.TOP)
        constraintSet.connect(leftTitleView.id, ConstraintSet.BOTTOM, iconView.id, ConstraintSet.BOTTOM)
        constraintSet.applyTo(containerLayout)

        // Added without its own params, so it keeps ConstraintLayout's default wrap_content
        // params.
        val waveformAnimationView = ZLottieAnimationView(context).apply {
            id = R.id.lottie_animation_view
        }
        containerLayout.addView(waveformAnimationView)

        constraintSet.clone(containerLayout)

        waveformAnimationView.apply {
            setAnimation("audio_waveform.json")
            // A repeatCount of -1 is Lottie's infinite repeat. playAnimation starts the loop as
            // soon as the tree is built, whatever isRecording holds.
            repeatCount = -1
            playAnimation()
        }
        constraintSet.connect(waveformAnimationView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(waveformAnimationView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.applyTo(containerLayout)


        val bottomRightTextView = ZTextView(context).apply {
            id = R.id.bottom_right_text
        }
        containerLayout.addView(bottomRightTextView)

        constraintSet.clone(containerLayout)
        val bottomRightTextParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )

        bottomRightTextView.apply {
            layoutParams = bottomRightTextParams
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(greyText)
            setTextViewType(22)
        }

        constraintSet.connect(bottomRightTextView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        // Sits directly above the waveform at the end edge; its text comes only from the
        // recordingTime observer.
        constraintSet.connect(bottomRightTextView.id, ConstraintSet.BOTTOM, waveformAnimationView.id, ConstraintSet.TOP)
        constraintSet.applyTo(containerLayout)

        val rightTitleView = ZTextView(context).apply {
            id = R.id.right_title
        }
        containerLayout.addView(rightTitleView)

        constraintSet.clone(containerLayout)
        val rightTitleParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )

        rightTitleView.apply {
            layoutParams = rightTitleParams
            ellipsize = TextUtils.TruncateAt.END
            text = resources.getString(R.string.release_to_save)
            setTextColor(redColor)
            setTextViewType(32)
        }

        constraintSet.connect(rightTitleView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(rightTitleView.id, ConstraintSet.TOP, leftTitleView.id, ConstraintSet.TOP)
        // Spans from the record label's top to the time text's top, which keeps the release hint
        // on the label's row at the end edge.
        constraintSet.connect(rightTitleView.id, ConstraintSet.BOTTOM, bottomRightTextView.id, ConstraintSet.TOP)
        constraintSet.setHorizontalBias(rightTitleView.id, 0F)
        constraintSet.applyTo(containerLayout)

        return containerLayout
    }



    /**
     * State 2 gets the ripple background with redColor and tinySpacing in the slots where the
     * editable recorder uses greyBackground and the truncated strokeWidth. Other states check
     * editability: null or editable data keeps the ripple variant, while data known to be
     * non-editable gets applyStrokedBackgroundDefaults with the single cornerRadius and the float
     * strokeWidth.
     */
    private fun setBackground(state: Int) {
        if (state == 2) {
            ViewUtils2.applyRippleRoundedBackground(
                this@LocationAudioView,
                whiteColor,
                cornerRadii,
                redColor,
                greyBackground,
                tinySpacing
            )
        } else {
            if (audioData?.isEditable != false) {
                ViewUtils2.applyRippleRoundedBackground(
                    this@LocationAudioView,
                    whiteColor,
                    cornerRadii,
                    greyBackground,
                    greyBackground,
                    strokeWidth.toInt())
            } else {
                ViewUtils2.applyStrokedBackgroundDefaults(
                    this,
                    whiteColor,
                    cornerRadius,
                    greyBackground,
                    greyBackground,
                    strokeWidth)
            }
        }
    }


    /**
     * Tracks only when audioData is a TrackingData2, and at most once per data object. isTracked
     * is set before the tracker call, so the data counts as tracked even when no tracker is
     * available. Data that disables impression tracking is never marked.
     */
    override fun trackImpression() {
        if (audioData is TrackingData2) {
            if (audioData?.isTracked != true && audioData?.disableImpressionTracking() != true) {
                audioData?.isTracked = true
                AppUtils.crashLogger?.getAnalyticsTracker()?.track(audioData)
            }
        }
    }

    /**
     * Sends the save callback first, then the click event; both receive audioData even when it is
     * null.
     */
    fun handleClick() {
        callback?.onAudioSaved(audioData)
        AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(audioData)
    }

    // The recorder's parts under the names its listeners and observers use.
    internal val recordContainer: ConstraintLayout? get() = containerLayout
    internal val recordLabel: ZTextView? get() = leftTitle
    internal val recordIcon: ZIconFontTextView? get() = microphoneIcon
    /**
     * recordedText, recordedIcon and clearButton read player-tree views, so they stay null until
     * state 2 has been shown once.
     */
    internal val recordedText: ZTextView? get() = bottomTitle
    internal val recordedIcon: ZIconFontTextView? get() = leftIconView
    internal val clearButton: ZIconFontTextView? get() = rightIcon
    // The player's play/pause icon and the title that toggles it.
    val playPauseIcon: ZIconFontTextView? get() = leftIconView
    /**
     * playPauseIcon reads the same leftIconView as recordedIcon. This label is the top title whose
     * tap calls togglePlayPause.
     */
    val playPauseLabel: ZTextView? get() = topTitle

    /** A null state counts as [UNSET_STATE], which shows the recorder. */
    fun onStateChanged(state: Int?) = onStateChanged(state ?: UNSET_STATE)

    /** A touch on the recorder: any error the recorder shows is cleared. */
    fun handleTouch() {
        recorderActions?.clearError()
    }

    /** Drops the recording in progress and stops the player. */
    fun resetRecording() {
        // Both recording markers go back to their initial values before the player is reset.
        isRecording = false
        lastTimestamp = 0L
        playerActions?.reset()
    }

    /** With no recording kept, the recorder is shown again. */
    fun updateViewState() = onStateChanged(UNSET_STATE)

    /**
     * Resets the player first, then reads progressState's current value. A value of 1 sets the
     * label to "play" and 0 sets it to "pause". Anything else, including null or a missing
     * controller, changes nothing. This matches the mapping used by the progressState observer.
     */
    fun togglePlayPause() {
        playerActions?.reset()

        if (playerActions?.progressState?.value == 1) {
            interaction?.setInputLabel("play")
        }

        else {
            if (playerActions?.progressState?.value == 0) {
                interaction?.setInputLabel("pause")
            }
        }
    }

    /**
     * Of these members, only onTap, onRetry, onAudioPillCancelled and onAudioSaved are called from
     * this view. They fire, in that order, on a recorder container tap, a player error, a trash
     * icon tap and a card click.
     */
    interface AudioViewCallback {
        fun onTap()
        fun isDismissible(): Boolean
        fun onHide()
        fun onTextSubmitted(text: String?)
        fun onAudioSaved(data: LocationAudioData?)
        fun onAudioPillCancelled(item: ActionItemData?)
        fun onStateUpdated(state: Int?)

        fun onRetry()
    }

}
