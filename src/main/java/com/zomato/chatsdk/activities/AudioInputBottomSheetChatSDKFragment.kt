/*
 * Shows a non-cancelable bottom-sheet dialog with a record area, a playback bar and a submit
 * button for an audio message, and hands the outcome to the hosting context. newInstance packs the
 * display data, reply data and opening text into the arguments; onAttach takes the host as the
 * AudioSubmitListener; onCreate unpacks the arguments. onViewCreated then binds every view, builds
 * the two fragment-scoped view models and observes their LiveData for the life of the view. Back
 * and close both report to the listener with no recording data, while a submitted recording goes
 * through AudioSheetInteraction.
 */
package com.zomato.chatsdk.activities

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.domain.CartEventObserver
import com.application.zomato.feedingindia.cartPage.domain.CartStateObserver
import com.application.zomato.zomatoPayV2.cartPage.view.snippet.capsuleSnippet.CapsuleTouchListener
import com.library.zomato.ordering.menucart.rv.viewholders.ClickDispatcher
import com.library.zomato.ordering.menucart.views.ActionClickListener
import com.library.zomato.ordering.menucart.views.ResultObserver
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.MultiScreenClickDispatcher
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.PlayerClickListener
import com.zomato.android.zmediakit.photos.photos.view.LiveDataObserver
import com.zomato.chatsdk.baseClasses.BackPressHandler
import com.zomato.chatsdk.baseClasses.BaseBottomSheetProviderChatSDKFragment
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.chatsdk.chatuikit.init.ChatSdkUiConfig
import com.zomato.chatsdk.chatuikit.snippets.interaction.AudioPlayerController
import com.zomato.chatsdk.chatuikit.snippets.interaction.ChatSdkAudioPlayerViewModel
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.AudioInputBottomSheetRepo
import com.zomato.chatsdk.utils.ChatColorProvider
import com.zomato.chatsdk.utils.helpers.ChatHelper
import com.zomato.chatsdk.utils.helpers.PubsubConfigMapper
import com.zomato.chatsdk.viewmodels.AudioInputViewModel
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import java.io.Serializable
import payments.zomato.upibind.sushi.data.ChatEventTracker

/**
 * Only handleBackPress is overridden from BackPressHandler; with isCancelable false, the dialog's
 * own back and outside-touch cancel are off.
 */
class AudioInputBottomSheetChatSDKFragment :
    BaseBottomSheetProviderChatSDKFragment(), BackPressHandler {

    /**
     * Either widens the record area and pins its mic icon to the start, or shrinks it to its
     * content and centres the icon.
     */
    fun setRecordLayoutExpanded(expand: Boolean) {
        val constraintSet = ConstraintSet()
        // recordLayout is cloned before it is null-checked, so this must run only after
        // onViewCreated has bound the views.
        constraintSet.clone(recordLayout)
        // Horizontal bias 0.0 puts the icon at the left edge of its constraints, and 0.5 puts it
        // halfway between them.
        val horizontalBias = if (expand) 0.0f else 0.5f
        constraintSet.setHorizontalBias(R.id.recordLayout_mic_icon, horizontalBias)
        // Applying the set only moves the icon; the width change below is done separately on the
        // layout params.
        constraintSet.applyTo(recordLayout)

        recordLayout?.let {
            val layoutParams = it.layoutParams
            // MATCH_PARENT fills the parent while expanded, and WRAP_CONTENT fits the capsule to
            // its children otherwise.
            layoutParams.width = if (expand) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            // The params are assigned back so the view requests a new layout with the changed
            // width.
            it.layoutParams = layoutParams
        }
    }

    /** While the capsule is held the record area is widened. */
    fun setRecordingActive(active: Boolean) = setRecordLayoutExpanded(active)

    /**
     * Contract the hosting context must implement to get results; onAttach leaves the listener
     * null when the host does not, and every report is then dropped.
     */
    interface AudioSubmitListener : ChatHelper {
        // A null data argument means no recording is handed back, as handleBackPress sends; the
        // opening text is always passed through so the host can restore it.
        fun onAudioSubmit(data: AudioBottomSheetFragmentSubmitData?, initialTextInput: String, replyData: ReplyData?, quickReplyPillId: Int?)

        /** The sheet closed without a recording, under the close handler's name. */
        fun onAudioInputResult(data: AudioBottomSheetFragmentSubmitData?, initialTextInput: String, replyData: ReplyData?, quickReplyPillId: Int?) =
            onAudioSubmit(data, initialTextInput, replyData, quickReplyPillId)
    }

    /** What the sheet's own controls ask for, as the shared click handlers call it. */
    inner class AudioSheetInteraction {
        /**
         * Forwards a finished recording to the host along with the opening text, reply and
         * quick-reply pill id given by the caller.
         */
        fun onAudioRecordingSubmitted(data: AudioBottomSheetFragmentSubmitData?, initialTextInput: String, replyData: ReplyData?, quickReplyPillId: Int?) {
            submitListener?.onAudioSubmit(data, initialTextInput, replyData, quickReplyPillId)
        }

        /** Plays or pauses the recorded clip. */
        fun onMicClicked() {
            // The controller is only set in onViewCreated, so before that this call does nothing.
            audioPlayerController?.togglePlayPause()
        }

        /** Leaves the sheet like back does: nothing is submitted. */
        fun onCloseClicked() {
            // Reports to the listener first, so the host has the opening text back before the
            // dialog is torn down.
            handleBackPress()
            dismiss()
        }
    }

    /**
     * Serializable because newInstance stores it in the arguments Bundle with putSerializable, and
     * onCreate reads it back under the same key.
     */
    data class AudioBottomSheetFragmentData(
        val parentMessageId: String?,
        val titleData: TextData?,
        val subtitleData: TextData?,
        val exampleTextData: TextData?,
        val buttonData: ButtonData?
    ) : Serializable

    /**
     * Carries what the host gets for a recorded clip: the message it belongs to, the clip's URI
     * and its media metadata.
     */
    data class AudioBottomSheetFragmentSubmitData(val parentMessageId: String?, val mediaUri: String, val metaData: MediaMetaData) : Serializable

    /**
     * View references stay null until onViewCreated binds them, which is why every use goes
     * through a safe call.
     */
    var audioSubmitButton: ZButton? = null
    var closeButton: ZIconFontTextView? = null
    var exampleText: ZTextView? = null
    var recordLayout: ConstraintLayout? = null
    var recordLayoutMicIcon: ZIconFontTextView? = null
    var recordHelpText: ZTextView? = null
    var recordLength: ZTextView? = null
    var subtitle: ZTextView? = null
    var title: ZTextView? = null
    var innerConstraintLayout : ConstraintLayout? = null
    var audioPlayerSeekbar: SeekBar? = null
    var audioPlayerPlayButton : ZIconFontTextView? = null
    var layoutAudioPlayerRoot : ConstraintLayout? = null
    var audioPlayerDeleteButton : ZIconFontTextView? = null
    var playProgressBar: ProgressBar? = null
    var audioPlayerPlayingTime: ZTextView? = null
    var audioPlayerStopButton: ZIconFontTextView? = null

    /**
     * Set in onAttach from the host context; calls through it are skipped when it is null.
     */
    var submitListener: AudioSubmitListener? = null
    /**
     * Assigned in onViewCreated from a fragment-scoped ViewModelProvider, so the same instance
     * comes back after a configuration change.
     */
    var audioInputViewModel: AudioInputViewModel? = null
    val audioInputBottomSheetVM: AudioInputViewModel? get() = audioInputViewModel
    var fragmentData: AudioBottomSheetFragmentData? = null
    var replyData: ReplyData? = null
    /**
     * The same object also serves as the seek bar's change listener, as set in onViewCreated.
     */
    var audioPlayerController: AudioPlayerController? = null
    /**
     * Replaced in onCreate by the INITIAL_INPUT_TEXT argument when one is present.
     */
    var initialInputText: String = ""

    // The members above under the names the shared click and observer handlers use.
    val interaction: AudioSheetInteraction? get() = AudioSheetInteraction()
    val audioInputListener: AudioSubmitListener? get() = submitListener
    val audioViewModel: AudioInputViewModel? get() = audioInputViewModel
    val audioRecordingInteraction: AudioInputViewModel? get() = audioInputViewModel
    /** The text the sheet was opened with; it is handed back on every submit and close. */
    val audioInputType: String get() = initialInputText
    /**
     * Returns the same opening text as audioInputType.
     */
    val messageId: String get() = initialInputText
    /** The running recording length ("mm:ss"). */
    val transcriptView: ZTextView? get() = recordLength
    /**
     * The record help text view under another name.
     */
    val mTypingText: ZTextView? get() = recordHelpText

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host that does not implement the interface leaves the listener null
        // and no results are delivered.
        submitListener = context as? AudioSubmitListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies the style when it builds its dialog, so it has to be set here,
        // before onCreateDialog runs.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetEditTextDialogTheme)

        // The keys must match those written in newInstance; a missing or wrongly typed value
        // becomes null through the safe cast.
        fragmentData = arguments?.getSerializable("DATA") as? AudioBottomSheetFragmentData
        replyData = arguments?.getSerializable("REPLY_DATA") as? ReplyData?
        initialInputText = arguments?.getString("INITIAL_INPUT_TEXT") ?: initialInputText
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return PubsubConfigMapper.getInflater(this, inflater).inflate(R.layout.fragment_audio_input_bottom_sheet, container, false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Request code 1 is read as denied when the result holds anything other than exactly one
        // grant, which includes an empty result from a cancelled request.
        if (requestCode == 1 && (grantResults.size != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            // Remember that the record-audio permission was denied
            context?.getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE)?.edit {
                // The stored flag is keyed by the permission's own name in the shared
                // GENERIC_PREFERENCES file.
                putBoolean("android.permission.RECORD_AUDIO", true)
            }
            ChatEventTracker.trackScreenEvent("AUDIO_PERMISSION_DENIED")
        }
        // The super call runs in every case, after the denial has been recorded.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        audioSubmitButton = view.findViewById(R.id.audioSubmitButton)
        closeButton = view.findViewById(R.id.closeButton)
        exampleText = view.findViewById(R.id.exampleText)
        recordLayout = view.findViewById(R.id.recordLayout)
        recordLayoutMicIcon = view.findViewById(R.id.recordLayout_mic_icon)
        recordHelpText = view.findViewById(R.id.record_help_text)
        recordLength = view.findViewById(R.id.record_length)
        subtitle = view.findViewById(R.id.subtitle)
        title = view.findViewById(R.id.title)
        innerConstraintLayout = view.findViewById(R.id.innerConstraintLayout)
        audioPlayerSeekbar = view.findViewById(R.id.audio_player_seekbar)
        audioPlayerPlayButton = view.findViewById(R.id.audio_player_play_button)
        layoutAudioPlayerRoot = view.findViewById(R.id.layout_audio_player_root)
        audioPlayerDeleteButton = view.findViewById(R.id.audio_player_delete_button)
        audioPlayerStopButton = view.findViewById(R.id.audio_player_stop_button)
        audioPlayerPlayingTime = view.findViewById(R.id.audio_player_playing_time)
        playProgressBar = view.findViewById(R.id.play_progress_bar)

        // The factory is used only when no view model exists yet for this fragment; its repo wraps
        // a Retrofit ChatApiService created for "CHAT".
        audioInputViewModel = ViewModelProvider(this, AudioInputViewModel.AudioInputViewModelFactory(
            AudioInputBottomSheetRepo(
                RetrofitHelper.createService(
                    ChatApiService::class.java, "CHAT")
            )
        )
        ).get(AudioInputViewModel::class.java)

        // Typed as AudioPlayerController but created as ChatSdkAudioPlayerViewModel, which the
        // assignment requires to implement that interface.
        audioPlayerController = ViewModelProvider(this,
            ChatSdkAudioPlayerViewModel.AudioPlayerViewModelFactory(
                false
            )
        ).get(ChatSdkAudioPlayerViewModel::class.java)

        // Every observer below is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and updates never reach views from an earlier onCreateView.
        audioPlayerController?.getPlayerStateLiveData()?.observe(
            viewLifecycleOwner,
            EditionKycOptionsObserver(this, 0)
        )

        audioInputViewModel?.stateLiveData?.observe(
            viewLifecycleOwner,
            EditionKycTitleObserver(this, 0)
        )

        audioPlayerController?.getProgressLiveData()?.observe(
            viewLifecycleOwner,
            EditionKycListObserver(this, 0)
        )

        audioPlayerController?.getEventLiveData()?.observe(
            viewLifecycleOwner,
            CartEventObserver(5)
        )

        audioInputViewModel?.eventLiveData?.observe(
            viewLifecycleOwner,
            CartStateObserver(4)
        )

        // Results from the audio input view model reach a handler built from this fragment and the
        // given index.
        audioInputViewModel?.resultLiveData?.observe(
            viewLifecycleOwner,
            ResultObserver(this, 28)
        )

        audioInputViewModel?.statusLiveData?.observe(
            viewLifecycleOwner,
            EditionKycOptionsObserver(this, 1)
        )

        audioPlayerController?.getPlayingTimeLiveData()?.observe(
            viewLifecycleOwner,
            EditionKycTitleObserver(this, 1)
        )

        audioPlayerController?.getDurationLiveData()?.observe(
            viewLifecycleOwner,
            EditionKycListObserver(this, 1)
        )

        audioPlayerController?.getLoadingLiveData()?.observe(
            viewLifecycleOwner,
            LiveDataObserver(this, 1)
        )

        // Taken from the application's resources, not the fragment's context, and used as the
        // radius of the bottom clip below.
        val bottomOutlineCornerRadius =
            ChatSdk.getApplication().resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

        ViewUtils.applyBottomOutlineClip(innerConstraintLayout, bottomOutlineCornerRadius)

        ViewUtils.applyStrokedOvalBackground(
            closeButton,
            ContextCompat.getColor(requireContext(), R.color.sushi_grey_400),
            null,
            null)
        // Close goes through a shared click handler built from this fragment and an index.
        closeButton?.setOnClickListener(ActionClickListener(this, 19))

        ViewUtils.setTextData(
            title,
            ZTextData.create(37, fragmentData?.titleData, textColorRes = R.color.sushi_grey_800)
        )

        ViewUtils.setTextData(
            subtitle,
            ZTextData.create(13, fragmentData?.subtitleData, textColorRes = R.color.sushi_grey_500)
        )

        ViewUtils.setTextData(
            exampleText,
            ZTextData.create(11, fragmentData?.exampleTextData, textColorRes = R.color.sushi_grey_500)
        )

        audioSubmitButton?.run {
            // Missing button fields are filled in place on the argument's ButtonData before it is
            // applied: solid type, large size and the accent colour.
            fragmentData?.buttonData?.let {
                it.type = it.type ?: "solid"
                it.size = it.size ?: "large"
                it.bgColor = it.bgColor ?: ChatSdkUiConfig.getAccentColorData()
            }
            setButtonData(fragmentData?.buttonData)
        }

        audioSubmitButton?.setOnClickListener(MultiScreenClickDispatcher(this, 9))
        // The submit button starts hidden, so the opening state shows only the record area.
        audioSubmitButton?.visibility = View.GONE

        // set record area backgrounds and touch listener
        recordLayout?.let {
            // Uses the accent colour with a dimen_10 corner radius, the same radius as the player
            // background below.
            ViewUtils.applyDrawableBackground(
                AppUtils.getDimensionOffset(R.dimen.dimen_10),
                ChatSdkUiConfig.getAccentColor(),
                it
            )
        }

        // Touches on the record area, not clicks, are passed to a shared touch handler.
        recordLayout?.setOnTouchListener(CapsuleTouchListener(this, 2))

        layoutAudioPlayerRoot?.let {
            ViewUtils.applyDrawableBackground(
                AppUtils.getDimensionOffset(R.dimen.dimen_10),
                AppUtils.getColor(R.color.sushi_grey_100),
                it
            )
        }

        audioPlayerPlayButton?.setOnClickListener(ClickDispatcher(this, 29))

        audioPlayerDeleteButton?.setOnClickListener(PlayerClickListener(this, 5))

        // The controller gets the user's seek events directly, so dragging the thumb goes straight
        // to the player.
        audioPlayerSeekbar?.setOnSeekBarChangeListener(audioPlayerController)

        // The primary colour when it resolves, else sushi_blue_500; it then tints every playback
        // control so the player shares one colour.
        val seekBarColor = ChatSdkUiConfig.resolveColor(ChatColorProvider.getPrimaryColorData())
            ?: ChatSdkUiConfig.getColor(R.color.sushi_blue_500)
        audioPlayerPlayButton?.setTextColor(seekBarColor)
        audioPlayerStopButton?.setTextColor(seekBarColor)
        // The loader, the seek bar track and its thumb are tinted through colour filters, since
        // they are drawables, not text.
        playProgressBar?.indeterminateDrawable?.colorFilter = ActivityHelper.getColorFilter(seekBarColor)
        audioPlayerSeekbar?.progressDrawable?.colorFilter = ActivityHelper.getColorFilter(seekBarColor)
        audioPlayerSeekbar?.thumb?.colorFilter = ActivityHelper.getColorFilter(seekBarColor)
        audioPlayerPlayingTime?.setTextColor(seekBarColor)
        audioPlayerDeleteButton?.setTextColor(seekBarColor)
    }

    override fun handleBackPress() {
        // Back sends no recording data and no reply or pill id, only the opening text, so the host
        // can restore what was typed before the sheet opened.
        submitListener?.onAudioSubmit(null, initialInputText, null, null)
    }

    companion object {

        /**
         * Builds the fragment with all inputs placed in its arguments, so they are read again in
         * onCreate after the fragment is recreated.
         */
        fun newInstance(data: AudioBottomSheetFragmentData?,
                        initialInputText: String,
                        replyData: ReplyData?,
                        quickReplyPillId: Int?): AudioInputBottomSheetChatSDKFragment =
            AudioInputBottomSheetChatSDKFragment().apply {

                arguments = Bundle().apply {
                    putSerializable("DATA", data)
                    putSerializable("REPLY_DATA", replyData)
                    putString("INITIAL_INPUT_TEXT", initialInputText)
                    // The pill id is stored only when it is non-null, so the key is missing
                    // otherwise.
                    quickReplyPillId?.let {
                        putInt("QUICK_REPLY_PILL_ID", it)
                    }
                }

                // The sheet cannot be dismissed by outside touch or the dialog's back cancel; it
                // closes through the close button.
                isCancelable = false
            }
    }
}
