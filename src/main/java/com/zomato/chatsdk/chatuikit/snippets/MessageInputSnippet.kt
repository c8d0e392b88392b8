package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.init.ChatSdkUiConfig
import com.zomato.chatsdk.chatuikit.molecules.AttachmentIconView
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIconData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The message box under the chat window: who is typing, the message being replied to, the
 * text field with an attachment button on its left and a send button on its right, and the
 * attachment picker the left button opens.
 *
 * A tap on send hands the typed text (and any attached media) to the [buttonClickListener], then
 * clears the box and the reply. The box stays locked for [sendLockDuration] after a send, so a
 * double tap sends once.
 */
class MessageInputSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told when the user sends what is in the box. */
    interface ButtonClickListener {
        fun onSendClicked(message: String, mediaListData: List<LocalMediaItemData>?)
    }

    /** Everything the box tells the chat screen. */
    interface Interaction : ButtonClickListener {
        /**
         * An attachment kind was picked; [inputText] is what is typed so far (trimmed) and
         * [replyData] the message being replied to, so they can go with the attachment.
         */
        fun onAttachmentIconClicked(iconType: AttachmentIcon?, inputText: String, replyData: ReplyData?)
    }

    var buttonClickListener: ButtonClickListener? = null
    var interaction: Interaction? = null

    /** Media attached to the next message, if any. */
    var mediaListData: List<LocalMediaItemData>? = null

    /** The message the next one replies to; shown above the box. */
    var replyData: ReplyData? = null
        private set

    /** True right after a send, while taps on send are ignored. */
    var isInputLocked = false

    /** How long the box stays locked after a send, in millis. */
    var sendLockDuration = SEND_LOCK_DURATION

    /** How long the typing line stays up after the last typing event, in millis. */
    var typingIndicatorDuration = TYPING_INDICATOR_DURATION

    val typingTextView = ZTextView(context)

    /** The row that says who is typing; hidden until someone types. */
    var typingIndicatorView: View? = null
        private set

    val hideTypingRunnable = Runnable { typingIndicatorView?.visibility = View.GONE }

    private val replyContainer = LinearLayout(context)
    private val replyTitle = ZTextView(context)
    private val replyText = ZTextView(context)
    private val replyCloseIcon = ZIconFontTextView(context)

    private val attachmentContainer = LinearLayout(context)
    private val leftButton = ZIconFontTextView(context)
    private val sendButton = ZIconFontTextView(context)

    val inputEditText: EditText? = EditText(context)

    /** Same as [inputEditText]. */
    val editText: EditText?
        get() = inputEditText

    /** Covers the box while it cannot be used; tapping it does nothing. */
    var overlayView: View? = null
        private set

    private val unlockInputRunnable = Runnable { isInputLocked = false }

    /** In polling mode messages are fetched, not pushed, so no typing indicator can arrive. */
    var isPollingEnabled = false

    /** Whether media may be attached, and the largest file (bytes) and longest clip (ms) allowed. */
    var isMediaEnabled = true
    var maxMediaSize = 0L
    var maxMediaDuration = 0L

    /** The row of attachment icons shown beside the text field; hidden until icons are set. */
    var previewIconsContainer: LinearLayout? = LinearLayout(context)

    /** Colours the server set for the box; null keeps the defaults. */
    var snippetConfig: SnippetConfig? = null
        private set

    /** The colour resource of the preview icons when the config gives none. */
    val defaultPreviewIconColor: Int = R.color.sushi_grey_700

    init {
        orientation = VERTICAL
        val spacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)

        val typingRow = LinearLayout(context)
        typingRow.orientation = HORIZONTAL
        typingRow.setPadding(spacing, spacing / 2, spacing, spacing / 2)
        typingRow.addView(typingTextView)
        typingRow.visibility = View.GONE
        typingIndicatorView = typingRow
        addView(typingRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        replyContainer.orientation = HORIZONTAL
        replyContainer.gravity = Gravity.CENTER_VERTICAL
        replyContainer.setPadding(spacing, spacing / 2, spacing, spacing / 2)
        val replyTexts = LinearLayout(context)
        replyTexts.orientation = VERTICAL
        replyTexts.addView(replyTitle)
        replyTexts.addView(replyText)
        replyContainer.addView(replyTexts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        replyCloseIcon.setIconData(IconData(context.getString(R.string.icon_font_cross)))
        replyCloseIcon.setOnClickListener { setReplyContainer(null) }
        replyContainer.addView(replyCloseIcon)
        replyContainer.visibility = View.GONE
        addView(replyContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        val inputFrame = FrameLayout(context)
        val inputRow = LinearLayout(context)
        inputRow.orientation = HORIZONTAL
        inputRow.gravity = Gravity.CENTER_VERTICAL
        inputRow.setPadding(spacing, spacing / 2, spacing, spacing / 2)
        leftButton.setIconData(IconData(context.getString(R.string.icon_font_attach)))
        leftButton.setOnClickListener { toggleAttachments() }
        inputRow.addView(leftButton)
        previewIconsContainer?.let { container ->
            container.orientation = HORIZONTAL
            container.gravity = Gravity.CENTER_VERTICAL
            container.visibility = View.GONE
            inputRow.addView(container)
        }
        inputEditText?.let { input ->
            input.maxLines = MAX_INPUT_LINES
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    updateSendButton()
                }
            })
            inputRow.addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        sendButton.setIconData(IconData(context.getString(R.string.icon_font_send)))
        sendButton.setOnClickListener { onSendTapped() }
        inputRow.addView(sendButton)
        inputFrame.addView(inputRow, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val overlay = View(context)
        overlay.isClickable = true
        overlay.visibility = View.GONE
        overlayView = overlay
        inputFrame.addView(overlay, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(inputFrame, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        attachmentContainer.orientation = HORIZONTAL
        attachmentContainer.gravity = Gravity.CENTER
        attachmentContainer.setPadding(spacing, spacing / 2, spacing, spacing / 2)
        ATTACHMENTS.forEach { (type, code) ->
            val iconView = AttachmentIconView(context)
            iconView.setData(AttachmentIconData(type, IconData(context.getString(code)), TextData(type.name.lowercase().replaceFirstChar { it.uppercase() })))
            iconView.interaction = object : AttachmentIconView.Interaction {
                override fun onAttachmentIconClicked(iconType: AttachmentIcon) {
                    attachmentContainer.visibility = View.GONE
                    interaction?.onAttachmentIconClicked(
                        iconType,
                        inputEditText?.text?.toString()?.trim() ?: "",
                        replyData
                    )
                }
            }
            attachmentContainer.addView(iconView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        attachmentContainer.visibility = View.GONE
        addView(attachmentContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        updateSendButton()
    }

    /** Sets who hears the send button and the attachment picker. */
    fun setMessageInputSnippetInteraction(interaction: Interaction?) {
        this.interaction = interaction
        this.buttonClickListener = interaction
    }

    /** Shows or hides the attachment button; hiding it also closes the picker. */
    fun setLeftButtonVisibility(visible: Boolean) {
        leftButton.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) attachmentContainer.visibility = View.GONE
    }

    /** The hint of the empty box; null leaves the current hint. */
    fun setInputHintText(text: String?) {
        if (text != null) inputEditText?.hint = text
    }

    /** Applies the polling and media switches: no typing row while polling, no attaching without media. */
    fun updateViews() {
        if (isPollingEnabled) {
            removeCallbacks(hideTypingRunnable)
            typingIndicatorView?.visibility = View.GONE
        }
        if (!isMediaEnabled) {
            setLeftButtonVisibility(false)
            previewIconsContainer?.visibility = View.GONE
        }
    }

    /** The most characters the box takes. */
    fun setCharLimit(charLimit: Int) {
        inputEditText?.filters = arrayOf(InputFilter.LengthFilter(charLimit))
    }

    /** Applies the server's colours to the box; null keeps the current ones. */
    fun setColorConfig(config: SnippetConfig?) {
        snippetConfig = config
        ChatSdkUiConfig.getColor(config?.bgColor)?.let { setBackgroundColor(it) }
    }

    /** Puts [text] into the box, not sent, with the cursor after it. */
    fun setText(text: String) {
        inputEditText?.setText(text)
        inputEditText?.setSelection(inputEditText?.text?.length ?: 0)
        updateSendButton()
    }

    /** Shows [data] as the message being replied to; null removes the reply. */
    fun setReplyContainer(data: ReplyData?) {
        replyData = data
        if (data == null) {
            replyContainer.visibility = View.GONE
            return
        }
        replyTitle.setTextData(data.sender.ownerName)
        replyText.setTextData(data.message)
        ChatSdkUiConfig.getColor(data.bgColor)?.let { replyContainer.setBackgroundColor(it) }
        replyContainer.visibility = View.VISIBLE
        inputEditText?.requestFocus()
    }

    private fun toggleAttachments() {
        attachmentContainer.visibility =
            if (attachmentContainer.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    private fun hasContent(): Boolean =
        !inputEditText?.text?.toString().isNullOrBlank() || !mediaListData.isNullOrEmpty()

    private fun updateSendButton() {
        sendButton.alpha = if (hasContent()) 1f else DISABLED_ALPHA
    }

    private fun onSendTapped() {
        if (isInputLocked || !hasContent()) return
        val listener = buttonClickListener ?: return
        isInputLocked = true
        val message = inputEditText?.text?.toString()?.trim() ?: ""
        listener.onSendClicked(message, mediaListData)
        inputEditText?.setText("")
        mediaListData = null
        setReplyContainer(null)
        updateSendButton()
        removeCallbacks(unlockInputRunnable)
        postDelayed(unlockInputRunnable, sendLockDuration)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(unlockInputRunnable)
        removeCallbacks(hideTypingRunnable)
        isInputLocked = false
        super.onDetachedFromWindow()
    }

    /** The box's colours: its background and the preview icons beside it. */
    data class SnippetConfig(
        val bgColor: ColorData? = null,
        val previewIconColor: ColorData? = null
    )

    companion object {
        const val SEND_LOCK_DURATION = 500L
        const val TYPING_INDICATOR_DURATION = 5_000L
        private const val MAX_INPUT_LINES = 5
        private const val DISABLED_ALPHA = 0.4f

        private val ATTACHMENTS = listOf(
            AttachmentIcon.CAMERA to R.string.icon_font_camera,
            AttachmentIcon.LIBRARY to R.string.icon_font_gallery,
            AttachmentIcon.AUDIO to R.string.icon_font_microphone,
            AttachmentIcon.LOCATION to R.string.icon_font_location
        )
    }
}
