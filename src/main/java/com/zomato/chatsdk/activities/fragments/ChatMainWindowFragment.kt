/*
 * Runs the chat screen: it binds the chat layout's views, builds a view model over a repository
 * backed by the shared Room messages database and the chat API services, and then reacts to the
 * view model's live-data streams and to raw MQTT payloads. Incoming data becomes one of three
 * things: a bubble added or updated in the ChatWindow, a step in a bubble's delivery status, or
 * server-driven ChatBaseActions that performActions sends by content type to banners, bottom
 * sheets, pickers, the dialer or the host Communicator. Each banner pairs a remembered visibility
 * flag with a setter that logs real changes, stores the flag and forces the view GONE whenever the
 * view model reports the chat as not accessible. The view model and its observers are created in
 * onCreate, but the lateinit views exist only after onViewCreated, so view work must wait until
 * then.
 */
package com.zomato.chatsdk.activities.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.Room
import com.application.zomato.R
import com.application.zomato.activities.DispatchingClickListener
import com.application.zomato.activities.SnippetClickListener
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartClickListener
import com.library.zomato.ordering.menucart.views.ButtonActionListener
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.OrderingUtils2
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.MultiScreenClickDispatcher
import com.zomato.chatsdk.activities.ActionInputBottomSheetType1Data
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.activities.TextInputBottomSheetFragmentData
import com.zomato.chatsdk.activities.TextInputBottomSheetZiaType
import com.zomato.chatsdk.activities.fragments.base.ChatMediaChooseType
import com.zomato.chatsdk.activities.fragments.base.ImagePreviewBaseFragment
import com.zomato.chatsdk.activities.helpers.ChatWindowInteractionProvider
import com.zomato.chatsdk.chatcorekit.mqtt.MqttClientManager
import com.zomato.chatsdk.chatcorekit.network.request.BotAnswerBluePrint
import com.zomato.chatsdk.chatcorekit.network.response.BaseErrorResponse
import com.zomato.chatsdk.chatcorekit.network.response.BlueTickMessage
import com.zomato.chatsdk.chatcorekit.network.response.BottomSheetDataTypeV1
import com.zomato.chatsdk.chatcorekit.network.response.CallActionContent
import com.zomato.chatsdk.chatcorekit.network.response.ChatAlertData
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.ChatPopupMenuData
import com.zomato.chatsdk.chatcorekit.network.response.ChatSessionPubSubChannel
import com.zomato.chatsdk.chatcorekit.network.response.ConversationResponse
import com.zomato.chatsdk.chatcorekit.network.response.CreateIssueStatusType
import com.zomato.chatsdk.chatcorekit.network.response.DeeplinkActionContent
import com.zomato.chatsdk.chatcorekit.network.response.FileUploadActionContent
import com.zomato.chatsdk.chatcorekit.network.response.ItemSelectionV2ChatAction
import com.zomato.chatsdk.chatcorekit.network.response.MessageBody
import com.zomato.chatsdk.chatcorekit.network.response.MqttMessageData
import com.zomato.chatsdk.chatcorekit.network.response.MqttTypingEvent
import com.zomato.chatsdk.chatcorekit.network.response.QuickReplyPillsActionContent
import com.zomato.chatsdk.chatcorekit.network.response.ReplyActionContent
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.chatcorekit.network.response.SendPillMessageActionContent
import com.zomato.chatsdk.chatcorekit.network.response.TextInputActionContent
import com.zomato.chatsdk.chatcorekit.network.response.ToastActionContent
import com.zomato.chatsdk.chatcorekit.network.response.TopBannerActionContent
import com.zomato.chatsdk.chatcorekit.network.response.ZiaViewContentButton
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.chatsdk.chatcorekit.tracking.ChatTrackingMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHolder
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindowLayoutListener
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindowScrollListener
import com.zomato.chatsdk.chatuikit.data.ActionableButton
import com.zomato.chatsdk.chatuikit.data.ActionableIcon
import com.zomato.chatsdk.chatuikit.data.AudioBubbleData
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.BaseBubbleRebindEvent
import com.zomato.chatsdk.chatuikit.data.ChatHeaderType1Data
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface
import com.zomato.chatsdk.chatuikit.data.ImageBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.QuickPillsItemData
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildData
import com.zomato.chatsdk.chatuikit.helpers.ChatUiHelper
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.chatuikit.helpers.ScrollType
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.chatuikit.rv.renderers.AudioBubbleRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.FileBubbleRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.ImageBubbleRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.InfoBubbleRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.TextBubbleRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.ZiaBubbleRenderer
import com.zomato.chatsdk.chatuikit.rv.viewholders.HeaderViewHolder
import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerData
import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerSnippet
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.chatuikit.snippets.ExpandableBanner
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsSnippet
import com.zomato.chatsdk.chatuikit.snippets.TopInfoBannerData
import com.zomato.chatsdk.chatuikit.snippets.TopInfoBannerSnippet
import com.zomato.chatsdk.curator.AudioCurator
import com.zomato.chatsdk.curator.ChatDataCurator
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.notification.ChatNotificationHelper
import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.chatsdk.repositories.data.SendLocationData
import com.zomato.chatsdk.repositories.db.MessagesDB
import com.zomato.chatsdk.repositories.shared.ChatSharedRepo
import com.zomato.chatsdk.utils.ChatColorProvider
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.ZChatFragmentLifecycleObserver
import com.zomato.chatsdk.utils.helpers.ChatActivityCommunicator
import com.zomato.chatsdk.utils.helpers.ChatHelper
import com.zomato.chatsdk.utils.helpers.MqttAuthData
import com.zomato.chatsdk.utils.helpers.MqttTopicConfig
import com.zomato.chatsdk.viewmodels.ChatSDKMainActivityVM
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.chatsdk.views.FeedbackRateView
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.mqtt.MqttCallback
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.utils.runAfterLayout
import com.zomato.ui.atomiclib.utils.rv.adapter.DataAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setTextDataWithVisibility
import com.zomato.ui.atomiclib.utils.setZTextData
import java.lang.ref.WeakReference
import java.util.UUID
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import payments.zomato.upibind.sushi.data.ChatEventTracker
import unnamed.NoContentViewDataProvider

/**
 * Main chat window hosting header, message list, and input snippet.
 */
class ChatMainWindowFragment
    : ImagePreviewBaseFragment(), MqttCallback, HeaderViewHolder.HeaderListener {

    // Every lateinit view below is assigned in onViewCreated from the fragment_chat_main layout.
    // Reading any of them earlier, for example from a callback that fires before the view exists,
    // throws UninitializedPropertyAccessException.
    lateinit var appbarLayoutToolBar: Toolbar
    lateinit var appBarLayout: AppBarLayout
    lateinit var inputSnippet: MessageInputSnippet
    lateinit var chatWindow: ChatWindow
    lateinit var retryLayout: ChatSDKNoContentView
    lateinit var progressBar: ProgressBar
    lateinit var errorStateBannerProgressBar: ProgressBar
    lateinit var errorStateBanner: ErrorStateBannerView
    lateinit var restartChatContainer: FlowLayout
    lateinit var restartChatLink: ZTextView
    lateinit var restartChatText: ZTextView
    lateinit var restartChatProgressBar: ProgressBar
    lateinit var newMessageLayout: LinearLayout
    lateinit var newMessageTextView: ZTextView
    lateinit var newMessageIcon: ZIconFontTextView
    lateinit var dropDownIconLayout: LinearLayout
    lateinit var dropDownIcon: ZIconFontTextView
    lateinit var quickPills: QuickPillsSnippet

    lateinit var feedbackLayout: FrameLayout
    lateinit var feedbackRateView: FeedbackRateView
    lateinit var questionView: ZTextView
    lateinit var restartChatBanner: FrameLayout
    lateinit var closingBanner: LinearLayout
    lateinit var closingText: ZTextView
    lateinit var closingPrimaryButton: ZButton
    lateinit var closingSecondaryButton: ZButton
    lateinit var bottomActionBanner: BottomActionBannerSnippet
    lateinit var topInfoBanner: TopInfoBannerSnippet
    // Unlike the other views this one is nullable, so every use below goes through a safe call and
    // a layout without the expandable banner is tolerated.
    var expandableBanner: ExpandableBanner? = null
    lateinit var feedbackProgressView: FrameLayout
    lateinit var feedbackSubmitProgressBar: ProgressBar

    var attachmentCount: Int = 0
    // Holds the last FileUploadActionContent passed to showFileUpload. While issueStatus is bot,
    // its upload counts, media types and durations override the ChatConfig defaults in the camera
    // and gallery callbacks and in getMaxUploadCount, getMaxDuration and getMinDuration.
    var fileUploadContent: FileUploadActionContent? = null

    var ziaInteractiveChild: ZiaInteractiveChildData? = null

    var viewModel: ChatSDKMainActivityVM? = null
    // Set in onAttach only when the host context implements Communicator. When it is null, every
    // call made through it quietly does nothing, including opening pickers, previews and bottom
    // sheets.
    var listener: Communicator? = null
    var interactionProvider: ChatWindowInteractionProvider? = null

    // These flags hold the requested state of each panel, even when isChatAccessible forces the
    // view GONE. The setters compare against them so a change is logged only once.
    // restartChatBannerVisible and inputBoxVisible also decide the chat window's bottom padding,
    // and quickPillsVisible blocks typing indicators.
    var restartChatBannerVisible = false
    var inputBoxVisible = false
    var csatBannerVisible = false
    var errorBannerVisible = false
    var errorProgressVisible = false
    var actionableBannerVisible = false
    var topInfoBannerVisible = false
    var closingBannerVisible = false
    var quickPillsVisible = false
    var expandableBannerVisible = false
    var retryScreenVisible = false

    // Compared with CreateIssueStatusType.bot to switch on the bot rules: resend eligibility of
    // Zia bubbles, upload limits taken from fileUploadContent, the question id for item selection
    // and getLastZiaBubble.
    var issueStatus: CreateIssueStatusType? = null

    // The header layout is inflated into the toolbar with attachToRoot true, so the first read of
    // headerHolder adds the header to the toolbar and every later read reuses the same holder.
    // That first read needs context and appbarLayoutToolBar, so it can only happen after
    // onViewCreated.
    val headerHolderLazy = lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_header_type1, appbarLayoutToolBar, true)
        HeaderViewHolder(view, this)
    }
    val headerHolder get() = headerHolderLazy.value

    /** Runs the chat action of the bottom actionable banner's button. */
    val bannerClickHandler: (ChatBaseAction) -> Unit = {
        performActions(listOf(it), ActionOrigin.BOTTOM_ACTIONABLE_BANNER)
    }

    val messageQueue = ArrayList<Any>()

    /** Dynamic requests that are still waiting for an answer; the error banner's retry resends them. */
    val pendingMessages = ArrayList<RequestActionContent>()

    // One random id per fragment instance. It is attached to every loader visible or gone event so
    // the events of one screen can be matched.
    val requestId: String = UUID.randomUUID().toString()

    // This same observer is handed to AudioBubbleRenderer and added to the view lifecycle at the
    // end of onViewCreated, which also gives it a weak reference to that lifecycle.
    val lifecycleObserver = ZChatFragmentLifecycleObserver()

    // A "hidden" status hides the pills. Otherwise only pills that have both a button and an
    // action are kept, and a null or empty result hides the snippet. Each kept pill is measured in
    // a throwaway ZButton to fix its width and line count before the adapter is refilled.
    fun displayQuickPills(content: QuickReplyPillsActionContent) {
        if (content.status == "hidden") {
            setQuickPillsVisibility(false)
        } else {
            val pills = content.pills?.mapNotNull { pill ->
                val button = pill.button
                val action = pill.action
                if (button != null && action != null) {
                    QuickPillsItemData(button, action)
                } else {
                    null
                }
            }
            pills?.takeIf { it.isNotEmpty() }?.let { list ->
                val snippet = quickPills
                val maxDisplayLines = content.maxDisplayLines
                snippet.pillsAdapter.clearItems()
                var maxLines = maxDisplayLines ?: snippet.defaultMaxLines
                var lineCount = 1
                // Measure every pill to find the number of lines the widest one needs
                for (item in list) {
                    val button = ZButton(snippet.context)
                    val buttonData = item.buttonData
                    // A pill without a button type gets "outline". This is written back into the
                    // pill's own ButtonData, so the adapter later renders with the same type used
                    // for measuring.
                    buttonData.type = buttonData.type ?: "outline"
                    button.setButtonData(buttonData)
                    button.compoundDrawablePadding = ChatUiHelper.pillDrawablePadding
                    // Capping each pill at 30% of the screen width makes long labels wrap, which
                    // is what raises lineCount below.
                    button.maxWidth = (ChatUiHelper.getScreenWidth(snippet.context) * 0.3f).toInt()
                    button.measure(0, 0)
                    // Widths are rounded up to whole steps of screen width / 8.5 so pills line up
                    // on a grid. Example: on a 1080px screen the step is about 127.06px, so a
                    // padded width of 300px gives 300 / 127.06 = 2.36, ceil gives 3, and the width
                    // becomes 381px.
                    val widthStep = ChatUiHelper.getScreenWidth(snippet.context) / 8.5f
                    val width = (ceil(
                        (ChatUiKit.getDimensionPixelOffset(R.dimen.sushi_spacing_mini) * 2 + button.measuredWidth) / widthStep
                    ) * widthStep).toInt()
                    button.width = width
                    item.width = width
                    // The button is measured again at the snapped width so its lineCount shows the
                    // wrapping at the width the pill will really have.
                    button.measure(0, 0)
                    if (button.lineCount > lineCount) {
                        lineCount = button.lineCount
                    }
                }
                // Every pill gets min(widest line count, cap), so all pills share one height.
                // Example: with a cap of 3, a widest pill of 2 lines gives every pill 2 lines, and
                // a widest pill of 4 lines gives every pill 3.
                if (lineCount <= maxLines) {
                    maxLines = lineCount
                }
                for (item in list) {
                    item.lines = maxLines
                }
                DataAdapter.setItems(snippet.pillsAdapter, list)
                setQuickPillsVisibility(true)
            } ?: setQuickPillsVisibility(false)
        }
    }

    // A status ack is applied in priority order. A failure marks the bubble FAILED and a
    // read-by-all marks it READ, both by internal id. Otherwise the bubble is moved forward one
    // step, SENDING to SENT or SENT to DELIVERED, looked up first by internal id and then by
    // server message id. Other states stay as they are. A bubble found only by message id that is
    // FAILED is brought back to SENT. Example: a SENDING bubble that receives two plain acks ends
    // up DELIVERED.
    fun updateDeliveryStatus(
        messageId: String?,
        internalMessageId: String,
        isReadByAll: Boolean,
        isFailed: Boolean
    ) {
        if (isFailed) {
            chatWindow.updateDeliveryStatusByInternalId(
                internalMessageId,
                DeliveryStatus.FAILED,
                ChatColorProvider.getDeliveryStatusColor(DeliveryStatus.FAILED)
            )
            return
        }
        if (isReadByAll) {
            chatWindow.updateDeliveryStatusByInternalId(
                internalMessageId,
                DeliveryStatus.READ,
                ChatColorProvider.getDeliveryStatusColor(DeliveryStatus.READ)
            )
            return
        }
        // The lookup returns a pair: first is the adapter position, second is the bubble data
        // whose status is read here.
        val bubbleInfo = chatWindow.getBubbleByInternalId(internalMessageId)
        if (bubbleInfo != null) {
            when (bubbleInfo.second.deliveryStatus) {
                DeliveryStatus.SENDING -> chatWindow.updateDeliveryStatusByInternalId(
                    internalMessageId,
                    DeliveryStatus.SENT,
                    ChatColorProvider.getDeliveryStatusColor(DeliveryStatus.SENT)
                )
                DeliveryStatus.SENT -> chatWindow.updateDeliveryStatusByInternalId(
                    internalMessageId,
                    DeliveryStatus.DELIVERED,
                    ChatColorProvider.getDeliveryStatusColor(DeliveryStatus.DELIVERED)
                )
                else -> {}
            }
            // Once the bubble is found by internal id, the message-id lookups below are skipped
            // even when nothing changed.
            return
        }
        if (messageId != null) {
            val bubbleInfoByMessageId = chatWindow.getBubbleByMessageId(messageId)
            if (bubbleInfoByMessageId != null) {
                when (bubbleInfoByMessageId.second.deliveryStatus) {
                    DeliveryStatus.SENDING -> chatWindow.updateDeliveryStatusByMessageId(
                        messageId,
                        DeliveryStatus.SENT,
                        ChatColorProvider.getDeliveryStatusColor(DeliveryStatus.SENT)
                    )
                    DeliveryStatus.SENT -> chatWindow.updateDeliveryStatusByMessageId(
                        messageId,
                        DeliveryStatus.DELIVERED,
                        ChatColorProvider.getDeliveryStatusColor(DeliveryStatus.DELIVERED)
                    )
                    else -> {}
                }
                // Only a bubble still FAILED after the step above falls through to the recovery
                // block. Any other status ends the method here.
                if (bubbleInfoByMessageId.second.deliveryStatus != DeliveryStatus.FAILED) {
                    return
                }
            }
        }
        if (messageId != null) {
            val bubbleInfoByMessageId = chatWindow.getBubbleByMessageId(messageId)
            if (bubbleInfoByMessageId != null && bubbleInfoByMessageId.second.deliveryStatus == DeliveryStatus.FAILED) {
                chatWindow.updateDeliveryStatusByMessageId(
                    messageId,
                    DeliveryStatus.SENT,
                    ChatColorProvider.getDeliveryStatusColor(DeliveryStatus.SENT)
                )
            }
        }
    }

    // The resend runs only when canResend allows it, and the click is tracked. For a secondary Zia
    // bubble, every FAILED primary bubble that shares its parent id is resent first and the bubble
    // itself last, so the primary answer always goes out before the secondary one.
    fun resendFailedMessage(bubble: BaseBubbleData) {
        if (canResend(bubble)) {
            ChatEventTracker.trackScreenEvent("CLICKED_RESEND_FAILED_MESSAGES", bubble.messageId)
            if (bubble.owner.ownerType == OwnerType.ZIA_SENDER) {
                if (bubble.ziaBaseMetaData?.isPrimaryZiaMessage == true) {
                    resendMessage(bubble)
                } else {
                    chatWindow.getAssociatedBubbles(bubble.ziaBaseMetaData?.associatedParentInternalMessageId)
                        ?.forEach { messageInfo ->
                            if (messageInfo.ziaBaseMetaData?.isPrimaryZiaMessage == true &&
                                messageInfo.deliveryStatus == DeliveryStatus.FAILED
                            ) {
                                resendMessage(messageInfo)
                            }
                        }
                    resendMessage(bubble)
                }
            } else {
                resendMessage(bubble)
            }
        }
    }

    fun showPopupMenu(data: ChatPopupMenuData?) {
        // The anchor is held weakly, so a view that is already gone means no menu. The fragment
        // must also be added and its activity must not be finishing or destroyed, because
        // PopupMenu attaches a window to that activity.
        data?.anchorView?.get() ?: return
        val activity = (if (isAdded) this else null)?.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        val popupMenu = PopupMenu(context, data.anchorView?.get(), Gravity.TOP or Gravity.END)
        // Each menu item's id is its index in the actions list, and each item gets its own
        // listener carrying its action, so a click runs only the action of that item.
        data.actions?.forEachIndexed { index, item ->
            popupMenu.menu.add(0, index, 0, item.label)
                .setOnMenuItemClickListener(PopupItemClickListener(item, this))
        }
        popupMenu.show()
    }

    // The payload is parsed from JSON into MqttMessageData and handled by its type string. A
    // message that fails to parse has a null type and falls into the last branch, which tracks it
    // as unsupported. A payload whose data is not of the class its type expects is dropped by the
    // safe casts.
    override fun onMqttMessage(topic: String?, message: String?) {
        val mqttMessage = OrderingUtils2.fromJsonString<MqttMessageData?>(MqttMessageData::class.java, message)
        when (mqttMessage?.type) {
            "blueTickMessages" -> {
                (mqttMessage.data as? BlueTickMessage)?.internalMessageId?.let {
                    // A blue-tick payload is passed as read by everyone, so the bubble with that
                    // internal id goes straight to READ.
                    updateDeliveryStatus(null, it, true, false)
                }
            }
            "actions" -> {
                (mqttMessage.data as? List<*>)?.let { actions ->
                    performActions(actions.filterIsInstance<ChatBaseAction>(), ActionOrigin.GENERIC_ACTIONABLE)
                }
            }
            "updateMessage" -> {
                val messageBody = mqttMessage.data as? MessageBody
                messageBody?.messageId?.let { messageId ->
                    chatWindow.updateMessage(messageId, viewModel?.curator?.curateMessage(messageBody))
                }
            }
            "typingEvents" -> {
                val event = mqttMessage.data as? MqttTypingEvent
                // A typing event is shown only when the config enables it, quick pills are not on
                // screen, and the event did not come from the current user.
                if (event != null && ChatConfig.isTypingIndicatorEnabled && !quickPillsVisible) {
                    if (!ChatUtils.isCurrentUser(event.clientId, event.userId)) {
                        if (event.type == "start") {
                            val snippet = inputSnippet
                            val firstName = event.name?.split(' ')?.firstOrNull()
                            val isTypingText = ChatSdk.getApplicationContext().resources
                                .getString(R.string.chat_sdk_is_typing)
                            val typingText = "$firstName <regular-300|$isTypingText>"
                            val typingTextData = TextData(
                                typingText, null, null, null, null, null, null, null, null, null, null, null, 1, 2
                            )
                            // Removing the pending hide before posting it again means each new
                            // "start" restarts the timer. Example: with a 3s duration, starts at
                            // 0s and 1s hide the indicator at 4s.
                            snippet.removeCallbacks(snippet.hideTypingRunnable)
                            snippet.typingTextView.setTextDataWithVisibility(
                                ZTextData.create(
                                    23, typingTextData, null, null, null, null, null, 0, R.color.sushi_grey_600
                                )
                            )
                            snippet.typingIndicatorView?.visibility = View.VISIBLE
                            snippet.postDelayed(snippet.hideTypingRunnable, snippet.typingIndicatorDuration)
                        } else if (event.type == "end") {
                            // An "end" event hides the indicator at once rather than waiting for
                            // the timer.
                            inputSnippet.typingIndicatorView?.visibility = View.GONE
                        }
                    }
                }
            }
            "message" -> {
                val messageBody = mqttMessage.data as? MessageBody
                messageBody?.let {
                    // Chat messages pass through the display-delay path, so a bot reply may appear
                    // later than it arrived.
                    addOrUpdateMessageReceivedWithDelay(it)
                    // Every received bubble is tracked with the MQTT client id and both message
                    // ids, so the path of a message can be traced.
                    ChatEventTracker.sendTrackingEvent(
                        ChatEventTracker.createBaseTrackingEvent().apply {
                            eventId = "MQTT_MESSAGE_BUBBLE_RECEIVED"
                            metaData = ChatTrackingMetadata(
                                mqttClientId = ChatCoreHolder.getMqttData().mqttClientId,
                                messageId = it.messageId,
                                internalMessageId = it.internalMessageId
                            ).toJsonString(null)
                        }
                    )
                }
            }
            "session" -> {
                (mqttMessage.data as? ChatSessionPubSubChannel)?.let {
                    viewModel?.processSession(it)
                }
            }
            "event", "callbackSession", "callbackUnreadMessage", "callbackAgainButton" -> {
                // These events need no handling in the chat window
            }
            else -> {
                ChatEventTracker.trackScreenEvent("UNSUPPORTED_MQTT_EVENT", mqttMessage?.type)
            }
        }
    }

    // With a full updated body, the bubble is replaced by its curated form. Without one, the
    // internal id and the timestamp are written into the existing bubble in place and only the
    // message body is rebound. Whenever an internal id is known, the repo stores the mapping and
    // the delivery status moves forward; a body whose deliveryStatus is "awaiting" is passed as
    // failed.
    fun updateMessageStatus(
        messageId: String,
        internalMessageId: String?,
        timestamp: Long?,
        updatedMessage: MessageBody?
    ) {
        if (updatedMessage != null) {
            chatWindow.updateMessage(messageId, viewModel?.curator?.curateMessage(updatedMessage))
        } else {
            if (internalMessageId != null) {
                chatWindow.getBubbleByMessageId(messageId)?.second?.internalMessageId = internalMessageId
            }
            if (timestamp != null) {
                // The time label is computed from the new timestamp and stored on the bubble next
                // to the raw value.
                val timeData = kotlin.jvm.internal.n.timeLabel(timestamp)
                val info = chatWindow.getBubbleByMessageId(messageId)
                if (info != null) {
                    info.second.timeData = timeData
                    info.second.timestamp = timestamp
                    // The UPDATE_MESSAGE_BODY payload asks the adapter to rebind only the body
                    // part of the row instead of the whole item.
                    chatWindow.chatAdapter?.notifyItemChanged(
                        info.first,
                        BaseBubbleRebindEvent.UPDATE_MESSAGE_BODY
                    )
                }
            }
        }
        if (internalMessageId != null) {
            viewModel?.repo?.updateInternalMessageId(messageId, internalMessageId)
            updateDeliveryStatus(
                messageId,
                internalMessageId,
                false,
                updatedMessage?.deliveryStatus == "awaiting"
            )
        }
    }

    // When labels are present and a Communicator is attached, the text-input bottom sheet opens
    // with the labels and the non-null button data. If either is missing, shown stays null and the
    // empty-label event is tracked, so a missing listener is logged the same way as missing
    // labels.
    fun showTextInputAction(content: TextInputActionContent) {
        val labels = content.labels
        val shown = if (labels != null) {
            listener?.let { communicator ->
                val ziaButtons = content.buttons?.mapNotNull {
                    it.buttonData
                }
                // The sheet is tied to the question of the last Zia message so the typed answer
                // can be matched to it.
                val questionId = chatWindow.lastZiaMessageQuestionId ?: ""
                communicator.openTextInputBottomSheet(
                    TextInputBottomSheetFragmentData(
                        labels,
                        ziaButtons,
                        TextInputBottomSheetZiaType(questionId, null, 0L)
                    )
                )
                Unit
            }
        } else {
            null
        }
        if (shown == null) {
            ChatEventTracker.trackScreenEvent("TEXT_INPUT_ACTION_LABEL_EMPTY")
        }
    }

    // The header back arrow goes through the activity's own back handling.
    override fun onBackButtonClicked() {
        activity?.onBackPressed()
    }

    // The bottom banner shows the labels and the first server button with its action. The
    // interaction is replaced on each call, so a click runs the action of the latest toast through
    // performActions with the TOAST_ACTION origin. Without labels the banner is hidden and the
    // event is tracked.
    fun showToastAction(content: ToastActionContent) {
        val labels = content.labels
        if (labels != null) {
            bottomActionBanner.setInteraction(object : BottomActionBannerSnippet.Interaction {
                override fun onButtonClicked(data: Any?) {
                    (data as? ChatBaseAction)?.let {
                        performActions(listOf(it), ActionOrigin.TOAST_ACTION)
                    }
                }
            })
            bottomActionBanner.setData(
                BottomActionBannerData(
                    labels,
                    ActionableButton(
                        ListUtils.getItemAt<ZiaViewContentButton>(0, content.buttons)?.buttonData,
                        ListUtils.getItemAt<ZiaViewContentButton>(0, content.buttons)?.action
                    )
                )
            )
            // shouldUpdateState is true here, so the remembered flag follows what the toast asked
            // for.
            setActionableBannerVisibility(true, true)
        } else {
            ChatEventTracker.trackScreenEvent("TOAST_ACTION_LABEL_EMPTY")
            setActionableBannerVisibility(false, true)
        }
    }

    // A "hidden" status hides the banner. A banner without a title is tracked with its id and
    // hidden. Otherwise the banner data is built from the title, image, icon and background and
    // the banner is shown.
    fun displayTopBanner(content: TopBannerActionContent) {
        if (content.status == "hidden") {
            setTopInfoBannerVisibility(false)
        } else {
            if (content.title == null) {
                ChatEventTracker.trackEventWithMetadata(
                    "TOP_INFO_BANNER_NO_TITLE",
                    hashMapOf("banner_id" to content.id.toString())
                )
                setTopInfoBannerVisibility(false)
                return
            }
            topInfoBanner.setData(content.title?.let { title ->
                TopInfoBannerData(
                    content.id,
                    title,
                    content.image,
                    content.icon,
                    content.backgroundColor
                )
            })
            setTopInfoBannerVisibility(true)
        }
    }

    // The topic argument is not read; the check asks ChatHelper whether all expected topics of the
    // view model's init data are now subscribed. On the first full subscription with a known last
    // internal message id, missed messages are fetched. hasSubscribedBefore is then set, so later
    // resubscriptions do not fetch again.
    override fun onTopicsSubscribed(topic: Array<String>) {
        viewModel?.let { vm ->
            if (ChatHelper.areTopicsSubscribed(vm.mqttListener, vm.initData?.mqttTopicList())) {
                vm.onMqttSubscribed()
                if (vm.repo.lastInternalMessageId != null && !vm.hasSubscribedBefore) {
                    vm.fetchMissedMessages()
                }
                vm.hasSubscribedBefore = true
            }
        }
    }

    // Only a bubble still SENDING is turned into a FAILED bubble with the failure icon and colour.
    // In both branches the failure is tracked with the internal id, whether the network is
    // connected and the issue status. The second event name is used when the bubble is missing or
    // already past SENDING.
    fun reportSendFailure(messageId: String) {
        val bubble = chatWindow.getBubbleByMessageId(messageId)?.second
        val deliveryStatus = bubble?.deliveryStatus
        if (deliveryStatus == DeliveryStatus.SENDING) {
            val statusColor = ChatColorProvider.getDeliveryStatusColor(DeliveryStatus.FAILED)
            chatWindow.getBubbleByMessageId(messageId)?.let { info ->
                info.second.bubbleLeftIcon = IconData("E880")
                info.second.deliveryStatus = DeliveryStatus.FAILED
                info.second.deliveryStatusColor = statusColor
                chatWindow.chatAdapter?.notifyItemChanged(info.first, BaseBubbleRebindEvent.UPDATE_MESSAGE_BODY)
            }
            val internalId = bubble?.internalMessageId
            // Any exception while reading connectivity is logged and counted as not connected, so
            // the tracking call still runs.
            val isConnected = try {
                val manager = ChatSdk.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                manager?.activeNetworkInfo?.isConnected == true
            } catch (e: Exception) {
                ChatEventTracker.logException(e, true)
                false
            }
            ChatEventTracker.trackScreenEvent(
                "SEND_MESSAGE_API_FAILED",
                internalId,
                isConnected.toString(),
                issueStatus?.toString()
            )
        } else {
            val internalId = bubble?.internalMessageId
            val isConnected = try {
                val manager = ChatSdk.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                manager?.activeNetworkInfo?.isConnected == true
            } catch (e: Exception) {
                ChatEventTracker.logException(e, true)
                false
            }
            ChatEventTracker.trackScreenEvent(
                "SEND_MESSAGE_API_FAILED_AFTER_MQTT_SUCCESS",
                internalId,
                isConnected.toString(),
                issueStatus?.toString()
            )
        }
    }

    // A bubble with its own left-icon popup shows that alert and stops there. Otherwise a resend
    // dialog opens. When canResend is false the positive button reads "okay" instead of "resend".
    // The delete button is hidden for Zia bubbles linked to a parent message. Both buttons get the
    // dialog and the bubble through their click listeners.
    fun onBubbleLeftIconClicked(chatBubble: BaseBubbleData) {
        if (chatBubble.bubbleLeftIconPopUp != null) {
            ChatEventTracker.trackScreenEvent("CLICKED_BUBBLE_LEFT_ICON", chatBubble.messageId)
            ChatAlertFactory.showAlert(
                chatBubble.bubbleLeftIconPopUp,
                context,
                LeftIconPopupDismissedListener(chatBubble),
                null
            )
            return
        }
        ChatEventTracker.trackScreenEvent("CLICKED_RETRY_FAILED_MESSAGES", chatBubble.messageId)
        val isCancelMode = !canResend(chatBubble)
        val dialog = context?.let { Dialog(it) } ?: return
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_resend)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width and is
        // as tall as its content.
        dialog.window?.setLayout(-1, -2)

        val messageBox = dialog.findViewById<View>(R.id.resend_dialog_message_box)
        (messageBox as ZTextView).setZTextData(
            ZTextData.create(
                14,
                null,
                resources.getString(R.string.chat_sdk_message_not_sent_warning),
                null,
                null,
                null,
                null,
                0,
                R.color.sushi_grey_900
            )
        )

        val resendButton = dialog.findViewById<View>(R.id.resend_dialog_resend_button) as ZButton
        val resendButtonData = ButtonData()
        resendButtonData.text = resources.getString(
            if (isCancelMode) R.string.chat_sdk_okay else R.string.chat_sdk_resend_dialog_positive_button
        )
        resendButtonData.color = ChatUiKit.getAccentColorData()
        resendButton.setButtonData(resendButtonData)
        resendButton.setOnClickListener(DispatchingClickListener(dialog, 6, this, chatBubble))

        val deleteButton = dialog.findViewById<View>(R.id.resend_dialog_delete_button) as ZButton
        val deleteButtonData = ButtonData()
        deleteButtonData.text = resources.getString(R.string.chat_sdk_resend_dialog_negative_button)
        deleteButtonData.color = ChatUiKit.getAccentColorData()
        deleteButton.setButtonData(deleteButtonData)
        deleteButton.setOnClickListener(SnippetClickListener(chatBubble, 7, this, dialog))

        if (chatBubble.owner.ownerType == OwnerType.ZIA_SENDER) {
            val metaData = chatBubble.ziaBaseMetaData
            if (metaData?.associatedParentInternalMessageId != null) {
                deleteButton.visibility = View.GONE
            }
        }
        dialog.show()
    }

    // Nothing is sent unless the parent bubble has an internal id. The reply gets a freshly
    // generated message id and carries the parent's id and ttl.
    fun sendZiaInteractive(
        child: ZiaInteractiveChildData,
        parentBubble: ZiaBaseChatBubbleDataInterface,
        isNotifyRemovedFromChat: Boolean
    ) {
        parentBubble.internalMessageId?.let { parentId ->
            val messageId = ChatUtils.generateMessageId()
            viewModel?.sendZiaResponse(
                child,
                parentBubble,
                messageId,
                parentId,
                parentBubble.ttl,
                isNotifyRemovedFromChat,
                null,
                null
            )
        }
    }

    // A session in the error data is applied first. The server's product message, when present, is
    // shown as a toast. The generic retry toast appears only when no product message was shown and
    // shouldRetry is true.
    fun handleErrorResponse(errorResponse: BaseErrorResponse?, shouldRetry: Boolean) {
        errorResponse?.data?.session?.let { viewModel?.processSession(it) }
        val shown = errorResponse?.errorObject?.productMessage?.let {
            ChatUiHelper.showToast(this, it)
            Unit
        }
        if (shown == null && shouldRetry) {
            ChatUiHelper.showToast(
                this,
                ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_retry_toast)
            )
        }
    }

    // The failed bubble is removed through the view model first, then sent again according to its
    // type. Text and uploadable images keep their message id. A Zia text is resent only when its
    // parent id, ttl and primary flag are all known. A location resend uses the image url with
    // coordinates defaulting to 0.0. Images in other network states and other bubble types match
    // no branch, so they are removed and nothing is sent again.
    fun resendMessage(messageInfo: BaseBubbleData) {
        viewModel?.removeMessage(messageInfo.messageId, true)

        viewModel?.let { vm ->
            if (messageInfo is TextBubbleData) {
                if (messageInfo.owner.ownerType == OwnerType.ZIA_SENDER) {
                    val associatedId = messageInfo.ziaBaseMetaData?.associatedParentInternalMessageId
                    val ttl = messageInfo.ziaBaseMetaData?.ttl
                    val isPrimary = messageInfo.ziaBaseMetaData?.isPrimaryZiaMessage
                    if (associatedId != null && ttl != null && isPrimary != null) {
                        vm.sendZiaResponse(
                            null,
                            null,
                            messageInfo.messageId,
                            associatedId,
                            ttl,
                            isPrimary,
                            messageInfo.ziaBaseMetaData?.ziaOptionData as? BotAnswerBluePrint,
                            messageInfo.text?.text
                        )
                    }
                } else {
                    // A non-Zia text is resent with its reply data and no pill id.
                    vm.sendTextMessage(
                        messageInfo.text.text ?: "",
                        messageInfo.messageId,
                        messageInfo.replyData,
                        null
                    )
                }
            } else if (messageInfo is ImageBubbleData) {
                when (messageInfo.imageNetworkState) {
                    ImageNetworkState.LOCATION -> {
                        val locationData = SendLocationData(
                            messageInfo.image.url,
                            messageInfo.locationLatitude ?: 0.0,
                            messageInfo.locationLongitude ?: 0.0
                        )
                        vm.sendLocationMessage(locationData, messageInfo.text.text ?: "", messageInfo.replyData, null)
                    }
                    ImageNetworkState.TO_BE_UPLOADED -> {
                        messageInfo.imageBubbleMetaData?.let { metaData ->
                            vm.sendImageMessage(
                                metaData,
                                messageInfo.text.text,
                                messageInfo.messageId,
                                messageInfo.replyData,
                                messageInfo.ziaBaseMetaData?.associatedParentInternalMessageId,
                                null,
                                messageInfo.localMediaType,
                                messageInfo.processed
                            )
                        }
                    }
                    else -> {}
                }
            } else if (messageInfo is AudioBubbleData) {
                // Audio is resent from its stored metadata and file path, wrapped as if submitted
                // from the audio bottom sheet.
                messageInfo.audioMetaData?.let { audioMetaData ->
                    vm.sendAudioMessage(
                        AudioInputBottomSheetChatSDKFragment.AudioBottomSheetFragmentSubmitData(
                            messageInfo.ziaBaseMetaData?.associatedParentInternalMessageId,
                            messageInfo.path,
                            audioMetaData
                        ),
                        messageInfo.text.text,
                        messageInfo.replyData,
                        null
                    )
                }
            }
        }
    }

    // A real change is tracked with the banner's tag as its type. shouldUpdateState false lets a
    // caller show or hide the view without changing the remembered flag. An inaccessible chat
    // keeps the banner GONE whatever was asked.
    fun setActionableBannerVisibility(
        visible: Boolean,
        shouldUpdateState: Boolean
    ) {
        if (actionableBannerVisible != visible) {
            val eventName = if (visible) "ACTIONABLE_BANNER_VISIBLE" else "ACTIONABLE_BANNER_GONE"
            // A missing or non-string tag becomes the text "null" through toString on a nullable
            // value.
            val bannerType = (bottomActionBanner.tag as? String).toString()
            ChatEventTracker.trackEventWithMetadata(
                eventName,
                hashMapOf("actionableBannerType" to bannerType)
            )
        }
        if (shouldUpdateState) {
            actionableBannerVisible = visible
        }
        bottomActionBanner.visibility = if (visible) View.VISIBLE else View.GONE
        if (viewModel?.isChatAccessible() != true) {
            bottomActionBanner.visibility = View.GONE
        }
    }

    // The flag is stored even when accessibility forces the view GONE, so the banner's wanted
    // state survives.
    fun setClosingBannerVisibility(visible: Boolean) {
        if (closingBannerVisible != visible) {
            ChatEventTracker.trackScreenEvent(
                if (visible) "CLOSING_BANNER_VISIBLE" else "CLOSING_BANNER_GONE"
            )
        }
        closingBannerVisible = visible
        closingBanner.visibility = if (visible) View.VISIBLE else View.GONE
        if (viewModel?.isChatAccessible() != true) {
            closingBanner.visibility = View.GONE
        }
    }

    // An empty selection is ignored. In a bot issue the minimum, the media types and the limits
    // come from fileUploadContent; otherwise the minimum is 1 and the types come from the camera
    // config. Example: a bot upload with minUploadCount 2 passes 2, and a non-bot chat passes 1.
    override fun onCameraMediaSelected(pillId: Int?, uris: ArrayList<String>) {
        if (uris.isNotEmpty()) {
            val imageSource = ImagePreviewFragment.ImageSource.CAMERA
            val minUploads = (if (issueStatus == CreateIssueStatusType.bot) {
                fileUploadContent?.minUploadCount
            } else {
                null
            }) ?: 1
            val maxUploads = getMaxUploadCount()
            val mediaTypes = (if (issueStatus == CreateIssueStatusType.bot) {
                fileUploadContent?.mediaTypes
            } else {
                null
            }) ?: ChatConfig.cameraMediaConfig.allowedMediaTypes
            val chooseType = ChatUtils.getMediaChooseType(mediaTypes)
            val maxDuration = getMaxDuration()
            val minDuration = getMinDuration()
            listener?.openImagePreview(
                imageSource, maxUploads, minUploads, uris, "",
                null, pillId, chooseType, maxDuration, minDuration
            )
        }
    }

    // Tracking metadata of the banner is merged in only when it becomes visible. A hide event
    // carries just the screen name.
    fun setExpandableBannerVisibility(visible: Boolean) {
        val expandableBannerData = hashMapOf("screen_name" to "chat_screen")
        if (visible) {
            expandableBanner?.trackingMetaData?.let {
                expandableBannerData.putAll(it)
            }
        }
        if (expandableBannerVisible != visible) {
            ChatEventTracker.trackEventWithMetadata(
                if (visible) "EXPANDABLE_BANNER_VISIBLE" else "EXPANDABLE_BANNER_GONE",
                expandableBannerData
            )
        }
        expandableBannerVisible = visible
        expandableBanner?.visibility = if (visible) View.VISIBLE else View.GONE
        if (viewModel?.isChatAccessible() != true) {
            expandableBanner?.visibility = View.GONE
        }
    }

    // Same rules as the camera callback, but the default media types come from the gallery config
    // and the preview source is LIBRARY.
    override fun onGalleryMediaSelected(pillId: Int?, uris: ArrayList<String>) {
        if (uris.isNotEmpty()) {
            val imageSource = ImagePreviewFragment.ImageSource.LIBRARY
            val minUploads = (if (issueStatus == CreateIssueStatusType.bot) {
                fileUploadContent?.minUploadCount
            } else {
                null
            }) ?: 1
            val maxUploads = getMaxUploadCount()
            val mediaTypes = (if (issueStatus == CreateIssueStatusType.bot) {
                fileUploadContent?.mediaTypes
            } else {
                null
            }) ?: ChatConfig.galleryMediaConfig.allowedMediaTypes
            val chooseType = ChatUtils.getMediaChooseType(mediaTypes)
            val maxDuration = getMaxDuration()
            val minDuration = getMinDuration()
            listener?.openImagePreview(
                imageSource, maxUploads, minUploads, uris, "",
                null, pillId, chooseType, maxDuration, minDuration
            )
        }
    }

    // The CSAT banner is a container plus the rating view, and both are switched together so
    // neither is left showing alone.
    fun setCsatBannerVisibility(visible: Boolean) {
        if (csatBannerVisible != visible) {
            ChatEventTracker.trackScreenEvent(
                if (visible) "CSAT_BANNER_VISIBLE" else "CSAT_BANNER_GONE"
            )
        }
        csatBannerVisible = visible
        feedbackLayout.visibility = if (visible) View.VISIBLE else View.GONE
        feedbackRateView.visibility = if (visible) View.VISIBLE else View.GONE
        if (viewModel?.isChatAccessible() != true) {
            feedbackLayout.visibility = View.GONE
            feedbackRateView.visibility = View.GONE
        }
    }

    // Only bodies that carry both ids are handled. The internal id is stored as the repo's last
    // one, which onTopicsSubscribed later uses to decide whether to fetch missed messages. A
    // message that is neither pending nor on screen is added as new. Otherwise the existing bubble
    // is replaced, the id mapping is saved and the delivery status moves forward. Example: the
    // echo of the user's own message is found by its id and goes from SENDING to SENT.
    fun addOrUpdateMessageReceived(messageBody: MessageBody) {
        val messageId = messageBody.messageId
        val internalId = messageBody.internalMessageId
        if (messageId != null && internalId != null) {
            val vm = viewModel
            vm?.repo?.lastInternalMessageId = internalId
            val isPending = vm?.repo?.pendingMessages?.isPending(messageId) == true
            if (!isPending && chatWindow.getBubbleByMessageId(messageId) == null) {
                viewModel?.addReceivedMessage(messageBody)
                return
            }
            chatWindow.updateMessage(messageId, viewModel?.curator?.curateMessage(messageBody))
            viewModel?.repo?.updateInternalMessageId(messageId, internalId)
            updateDeliveryStatus(
                messageBody.messageId,
                internalId,
                messageBody.isReadByAll == true,
                messageBody.deliveryStatus == "awaiting"
            )
        }
    }

    // The delay is read as milliseconds. The coroutine runs on lifecycleScope, so a fragment
    // destroyed before the delay ends never adds the message. Delayed messages appear in order of
    // when their delays end, not of arrival.
    fun addOrUpdateMessageReceivedWithDelay(messageBody: MessageBody) {
        val displayDelay = messageBody.displayDelay
        if (displayDelay != null) {
            val delayMillis = displayDelay.toLong()
            lifecycleScope.launch(Dispatchers.Main) {
                delay(delayMillis)
                addOrUpdateMessageReceived(messageBody)
            }
        } else {
            addOrUpdateMessageReceived(messageBody)
        }
    }

    // While submitting, the progress overlay covers the rating and the rating is disabled.
    // Afterwards the title goes back to the session's rating title and the rating is reset and
    // enabled again.
    fun setFeedbackSubmitting(submitting: Boolean) {
        if (submitting) {
            feedbackProgressView.visibility = View.VISIBLE
            feedbackSubmitProgressBar.visibility = View.VISIBLE
            questionView.text = getString(R.string.chat_feedback_submitting)
            feedbackRateView.setRatingEnabled(false)
        } else {
            feedbackProgressView.visibility = View.GONE
            feedbackSubmitProgressBar.visibility = View.GONE
            val ratingTitle = (viewModel?.sessionLiveData?.value as? ChatSessionPubSubChannel)
                ?.feedback?.ratingTitle ?: ""
            questionView.text = ratingTitle
            feedbackRateView.resetRating()
            feedbackRateView.setRatingEnabled(true)
        }
    }

    // Only in a bot issue with a known last received question: the adapter is walked from its
    // newest item back to that question's bubble. Any FAILED bubble linked to the question on the
    // way turns the resend option on. The result is handed to the view model, which also receives
    // false when nothing qualifies.
    fun updateResendOption() {
        var shouldShowResendOption = false
        if (issueStatus == CreateIssueStatusType.bot) {
            val lastAssociatedId = chatWindow.lastZiaMessageReceivedQuestionId
            if (lastAssociatedId != null) {
                val window = chatWindow
                val adapter = window.chatAdapter
                if (adapter != null) {
                    // Walk back from the newest item until the last received question
                    for (i in adapter.itemCount downTo 0) {
                        val bubble = window.chatAdapter?.getItem(i) as? BaseBubbleData ?: continue
                        if (lastAssociatedId == bubble.internalMessageId) {
                            break
                        }
                        val currentAssociatedId = bubble.ziaBaseMetaData?.associatedParentInternalMessageId
                        if (currentAssociatedId == lastAssociatedId && bubble.deliveryStatus == DeliveryStatus.FAILED) {
                            shouldShowResendOption = true
                            break
                        }
                    }
                }
            }
        }
        viewModel?.setHasFailedZiaMessages(shouldShowResendOption)
    }

    // The keyboard is closed before the box is hidden. inputBoxVisible is stored before
    // setBottomPadding reads it, so the window gets bottom padding only when neither the input box
    // nor the restart banner is meant to show. The hint text is set after the next layout.
    fun setInputSnippetVisibility(visible: Boolean) {
        if (inputBoxVisible != visible) {
            ChatEventTracker.trackScreenEvent(
                if (visible) "INPUT_BOX_VISIBLE" else "INPUT_BOX_GONE"
            )
        }
        if (!visible) {
            ChatUiHelper.hideKeyboard(context, inputSnippet)
        }
        inputBoxVisible = visible
        inputSnippet.visibility = if (visible) View.VISIBLE else View.GONE
        chatWindow.setBottomPadding(!restartChatBannerVisible && !inputBoxVisible)
        if (viewModel?.isChatAccessible() != true) {
            inputSnippet.visibility = View.GONE
        }
        inputSnippet.setLeftButtonVisibility(AddAttachmentFragment.shouldShowAttachmentButton())
        inputSnippet.runAfterLayout {
            inputSnippet.setInputHintText(ChatConfig.inputHintText)
        }
    }

    // The keyboard is closed first. A server action has the tapped icon stored as the popup anchor
    // before it runs, so a popup menu opens next to that icon. It runs with the NO_PROGRESS
    // origin. A click with no action goes to the Communicator as a header click.
    override fun onRightIconClicked(clickedItem: Any?, icon: WeakReference<View>?) {
        val view = requireView()
        ChatUiHelper.hideKeyboard(context, view)

        val action = clickedItem as? ChatBaseAction
        if (action != null) {
            ChatEventTracker.trackEventWithMetadata(
                "HEADER_RIGHT_ICON_CLICKED",
                OrderingUtils2.toTrackingMap(action)
            )
            (action.content as? ChatPopupMenuData)?.anchorView = icon
            performActions(listOf(action), ActionOrigin.NO_PROGRESS)
        } else {
            listener?.onHeaderClicked()
        }
    }

    // The parameter drives the loader: true hides the app bar and shows the loader, false shows
    // the app bar and hides the loader. Every other panel is hidden either way. The remembered
    // flags are not touched, so later setter calls can bring panels back.
    fun hideAllBanners(visible: Boolean) {
        appBarLayout.visibility = if (visible) View.GONE else View.VISIBLE
        chatWindow.visibility = View.GONE
        inputSnippet.visibility = View.GONE
        setLoaderVisibility(if (visible) View.VISIBLE else View.GONE)
        feedbackLayout.visibility = View.GONE
        feedbackRateView.visibility = View.GONE
        restartChatBanner.visibility = View.GONE
        restartChatProgressBar.visibility = View.GONE
        errorStateBanner.visibility = View.GONE
        bottomActionBanner.visibility = View.GONE
        topInfoBanner.visibility = View.GONE
        closingBanner.visibility = View.GONE
        quickPills.visibility = View.GONE
        expandableBanner?.visibility = View.GONE
    }

    // Returning early on an unchanged value means each real loader change is tracked exactly once
    // with requestId.
    fun setLoaderVisibility(visible: Int) {
        if (visible == progressBar.visibility) {
            return
        }
        progressBar.visibility = visible
        if (visible != View.VISIBLE) {
            ChatEventTracker.trackScreenEvent("CHAT_WINDOW_LOADER_GONE", requestId)
        } else {
            ChatEventTracker.trackScreenEvent("CHAT_WINDOW_LOADER_VISIBLE", requestId)
        }
    }

    // The pills' JSON is logged only when they become visible. Showing pills also hides any typing
    // indicator, matching the check in onMqttMessage.
    fun setQuickPillsVisibility(visible: Boolean) {
        if (quickPillsVisible != visible) {
            val message = if (visible) "QUICK_PILLS_VISIBLE" else "QUICK_PILLS_GONE"
            val pillsToLog = if (visible) OrderingUtils2.toJson(quickPills.pillsDataForJumboLog) else null
            ChatEventTracker.trackScreenEvent(message, pillsToLog)
        }
        quickPillsVisible = visible
        quickPills.visibility = if (visible) View.VISIBLE else View.GONE
        if (viewModel?.isChatAccessible() != true) {
            quickPills.visibility = View.GONE
        }
        if (visible) {
            inputSnippet.typingIndicatorView?.visibility = View.GONE
        }
    }

    // Only request code 699 is handled. Result 1 closes the chat window. Result 555 applies the
    // session carried in the "session" extra. Any other result counts as a closed CSAT and resets
    // the rating. In all three cases the window is then scrolled with ScrollType.NONE.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 699) {
            if (resultCode == 1) {
                listener?.closeChatWindow()
            } else if (resultCode == 555) {
                val session = data?.getSerializableExtra("session") as? ChatSessionPubSubChannel
                if (session != null) {
                    viewModel?.processSession(session)
                }
            } else {
                ChatEventTracker.trackScreenEvent("CLOSED_CSAT")
                feedbackRateView.resetRating()
            }
            chatWindow.scroll(ScrollType.NONE)
        }
    }

    // The host becomes the listener only if it implements Communicator; otherwise listener stays
    // null.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Communicator) {
            listener = context
        }
    }

    // Dependencies are built only while the activity is alive. MessagesDB is a process-wide
    // singleton created once with its migration. fallbackToDestructiveMigration lets Room drop and
    // recreate the database when no migration path exists. The ViewModelProvider keeps the view
    // model tied to this fragment across configuration changes, and the factory is used only when
    // no instance exists yet.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
            val sharedRepo = ChatSharedRepo()
            val chatService = RetrofitHelper.getService(ChatApiService::class.java, "CHAT")
            val baseService = RetrofitHelper.getBaseService(ChatApiService::class.java)
            val applicationContext = activity.applicationContext
            if (MessagesDB.instance == null) {
                val builder = Room.databaseBuilder(applicationContext, MessagesDB::class.java, "messages.db")
                builder.addMigrations(MessagesDB.migration)
                builder.fallbackToDestructiveMigration()
                MessagesDB.instance = builder.build()
            }
            val messagesDao = MessagesDB.instance?.messagesDao()
            val repo = ChatSDKMainActivityRepo(sharedRepo, chatService, baseService, messagesDao)
            val curator = ChatDataCurator(repo)
            val conversation = arguments?.getSerializable("ARG_CONVERSATION") as? ConversationResponse
            val factory = ChatSDKMainActivityVM.Factory(repo, curator, this, conversation)
            viewModel = ViewModelProvider(this, factory).get(ChatSDKMainActivityVM::class.java)
        }
        // Old messages are deleted only on a fresh start, not on recreation. The cutoff converts
        // hours to milliseconds: 72 hours gives 72 × 3,600,000 = 259,200,000 ms before now.
        if (savedInstanceState == null) {
            viewModel?.repo?.deleteMessagesOlderThan(
                System.currentTimeMillis() - ChatConfig.messageRetentionHours * 60 * 60 * 1000
            )
        }
        // Loader, retry screen, input box, header, scroll, banners, CSAT, errors and restart progress
        // are driven by the response streams observed here (see ChatMainWindowObserver, SendAndUploadObserver,
        // SessionUpdateObserver, RepliesAndMessagesObserver, ChatWindowUpdateObserver, MainWindowUpdateObserver);
        // the view model has no separate stream for each.
        viewModel?._getMessagesResponse?.observe(this, RepliesAndMessagesObserver(this, 2))
        // The observers are tied to the fragment, not to its view lifecycle. LiveData delivers
        // only while the owner is at least STARTED, which Android reaches after onViewCreated, so
        // callbacks find the views bound.
        viewModel?.requestAction?.observe(this, ChatMainWindowObserver(this, 2))
        viewModel?._updateMessageUploadStatus?.observe(this, ChatMainWindowObserver(this, 1))
        viewModel?._onMqttMessage?.observe(this, ChatMainWindowObserver(this, 3))
        viewModel?.showConnectionBanner?.observe(this, ChatMainWindowObserver(this, 0))
        viewModel?._startSessionResponse?.observe(this, SessionUpdateObserver(this, 2))
        viewModel?.submitCsatBaseResponse?.observe(this, ChatWindowUpdateObserver(this, 2))
        viewModel?.bannerController?.bannerLiveData?.observe(this, SendAndUploadObserver(this, 0))
        viewModel?.sessionLiveData?.observe(this, SessionUpdateObserver(this, 0))
        viewModel?.quickRepliesResponse?.observe(this, RepliesAndMessagesObserver(this, 0))
        viewModel?._sendMessageResponse?.observe(this, SendAndUploadObserver(this, 2))
        // Streams whose first-commit observers nothing registered
        viewModel?._uploadedMediaResponse?.observe(this, SendAndUploadObserver(this, 1))
        viewModel?._uploadedMultipleMedia?.observe(this, SendAndUploadObserver(this, 3))
        viewModel?._ziaSubmitBaseResponse?.observe(this, RepliesAndMessagesObserver(this, 1))
        viewModel?._submitMediaUpload?.observe(this, ChatWindowUpdateObserver(this, 0))
        viewModel?._addChatWindowData?.observe(this, ChatWindowUpdateObserver(this, 3))
        viewModel?._updateZiaChildVisibility?.observe(this, MainWindowUpdateObserver(this, 0))
        // The start-up flow's end shows the window (and lets the socket and polling start).
        viewModel?._initiateSocketConnect?.observe(this, MainWindowUpdateObserver(this, 3))
        // A start-up whose token failed shows the retry screen, whose Retry starts it again.
        viewModel?.retryLiveData?.observe(this, ChatWindowUpdateObserver(this, 1))
        // A message the user just sent takes the window to its bottom.
        viewModel?._scrollRecycler?.observe(this) { chatWindow.scrollToBottom(ScrollType.SMOOTH) }
    }

    // The layout is inflated without attaching it to the container; the fragment manager adds it.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_chat_main, container, false)
    }

    // The interaction callbacks are cleared and this fragment is removed as an MQTT callback, so
    // the shared client no longer calls into a destroyed fragment.
    override fun onDestroy() {
        interactionProvider?.callbacks?.clear()
        MqttClientManager.client?.removeCallback(this)
        super.onDestroy()
    }

    // Each resume marks the app as in the foreground, records this conversation as the active one
    // and asks the view model to refresh with the "fromBackground" reason, scoped to the view
    // lifecycle.
    override fun onResume() {
        super.onResume()
        ChatEventTracker.trackScreenEvent("CHAT_WINDOW_RESUME")
        viewModel?.setAppInBackground(false)
        ChatSdk.activeConversationId = ChatCoreHolder.chatCoreData?.conversationId
        viewModel?.let { vm ->
            vm.refresh("fromBackground", viewLifecycleOwner)
        }
    }

    // Stopping clears the active conversation and tells the view model whether the activity is
    // finishing, so it can tell leaving the screen apart from going to the background.
    override fun onStop() {
        super.onStop()
        ChatEventTracker.trackScreenEvent("CHAT_WINDOW_EXIT")
        viewModel?.setAppInBackground(true)
        ChatSdk.activeConversationId = null
        viewModel?.let { vm ->
            vm.onChatWindowStopped(activity?.isFinishing == true)
        }
    }

    // After the views are bound, the view model is initialised from the arguments, notifications
    // for this conversation are cleared, and the header and chat window are set up. Then the retry
    // screen, loaders, new-message pill and click listeners are configured. An inaccessible chat
    // hides everything, and the shared lifecycle observer is attached last.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appbarLayoutToolBar = view.findViewById(R.id.appbarlayout_tool_bar)
        appBarLayout = view.findViewById(R.id.appBarLayout)
        inputSnippet = view.findViewById(R.id.input_snippet)
        chatWindow = view.findViewById(R.id.chat_window)
        retryLayout = view.findViewById(R.id.retry_layout)
        progressBar = view.findViewById(R.id.progress_bar)
        errorStateBannerProgressBar = view.findViewById(R.id.error_state_banner_progress_bar)
        errorStateBanner = view.findViewById(R.id.error_state_banner)
        restartChatContainer = view.findViewById(R.id.restart_chat_container)
        restartChatLink = view.findViewById(R.id.restart_chat_link)
        restartChatText = view.findViewById(R.id.restart_chat_text)
        restartChatProgressBar = view.findViewById(R.id.restart_chat_progress_bar)
        newMessageLayout = view.findViewById(R.id.new_message_layout)
        newMessageTextView = view.findViewById(R.id.new_message_text_view)
        newMessageIcon = view.findViewById(R.id.new_message_icon)
        dropDownIconLayout = view.findViewById(R.id.drop_down_icon_layout)
        dropDownIcon = view.findViewById(R.id.drop_down_icon)
        quickPills = view.findViewById(R.id.quick_pills)
        feedbackLayout = view.findViewById(R.id.feedbackLayout)
        feedbackRateView = view.findViewById(R.id.feedbackRateView)
        questionView = view.findViewById(R.id.question)
        restartChatBanner = view.findViewById(R.id.restart_chat_banner)
        closingBanner = view.findViewById(R.id.closing_banner)
        closingText = view.findViewById(R.id.closing_text)
        closingPrimaryButton = view.findViewById(R.id.closing_primary_button)
        closingSecondaryButton = view.findViewById(R.id.closing_secondary_button)
        val closingButtonsContainer: FlexboxLayout = view.findViewById(R.id.closing_buttons_container)
        bottomActionBanner = view.findViewById(R.id.bottom_action_banner)
        topInfoBanner = view.findViewById(R.id.topInfoBanner)
        expandableBanner = view.findViewById(R.id.top_expandable_banner)
        feedbackProgressView = view.findViewById(R.id.feedback_progress)
        feedbackSubmitProgressBar = view.findViewById(R.id.feedback_submit_progress_bar)

        // Without arguments initialize is never called, so the view model keeps whatever state it
        // already had.
        arguments?.let { args ->
            viewModel?.initialize(
                args.getSerializable("ARG_PAYLOAD_API_VARS"),
                args.getString("ARG_CONVERSATION_ID"),
                args.getString("ARG_CONVERSATION_CONTEXT"),
                args.getSerializable("ARG_MQTT_AUTH_DATA") as? MqttAuthData,
                args.getSerializable("ARG_USER_MQTT_CONFIG") as? MqttTopicConfig
            )
        }
        interactionProvider = ChatWindowInteractionProvider(this)
        viewModel?.initData?.getConversationId()?.let {
            ChatNotificationHelper.clearNotifications(it)
        }

        // headerShown stays null when there is no view model or no conversation argument, and the
        // app bar is then hidden.
        val headerShown = viewModel?.let {
            val response = arguments?.getSerializable("ARG_CONVERSATION") as? ConversationResponse
            val headerData = if (response != null) {
                // Header subtitle lists all participant names separated by commas
                var headerSubTitle = ""
                // A separator is added after every name except the last. Example: three
                // participants A, B and C give "A, B, C".
                response.participants?.forEachIndexed { index, participant ->
                    headerSubTitle += participant.name
                    val participants = response.participants
                    if (participants == null || index != participants.lastIndex) {
                        headerSubTitle += ", "
                    }
                }
                ChatHeaderType1Data(
                    TextData(response.conversationName),
                    TextData(headerSubTitle),
                    response.imageUrl?.let { ImageData(it) },
                    listOf(
                        ActionableIcon(
                            IconData("e805", null, null, ColorData("grey", "600")),
                            null
                        )
                    )
                )
            } else {
                null
            }
            if (headerData != null) {
                headerHolder.bind(headerData)
                Unit
            } else {
                null
            }
        }
        if (headerShown == null) {
            appBarLayout.visibility = View.GONE
        }

        // Order matters here. Renderers and the adapter are created, the layout manager and the
        // layout and scroll listeners are added, and the adapter callback is set. Only then is the
        // adapter given to the RecyclerView and the window initialised.
        interactionProvider?.let { provider ->
            inputSnippet.setMessageInputSnippetInteraction(provider)
            val window = chatWindow
            val observer = lifecycleObserver
            window.interaction = provider
            // One renderer per bubble kind the curator and the view model put in the window (a
            // shared location is an image bubble, a reply rides on the bubble it answers).
            val renderers = arrayListOf(
                TextBubbleRenderer(provider),
                ImageBubbleRenderer(provider),
                ZiaBubbleRenderer(provider),
                InfoBubbleRenderer(),
                FileBubbleRenderer(provider),
                AudioBubbleRenderer(this, observer, provider)
            )
            window.chatAdapter = UniversalAdapter(renderers)
            window.setBottomPadding(false)
            window.layoutManager = LinearLayoutManager(window.windowContext)
            window.addOnLayoutChangeListener(ChatWindowLayoutListener(window))
            window.addOnScrollListener(ChatWindowScrollListener(window))
            window.chatAdapter?.callback = window.AdapterCallback()
            window.adapter = window.chatAdapter
            window.initialize()
        }
        // The retry screen starts hidden, holding the server-error data.
        setRetryLayoutData(false)
        setRetryScreenVisibility(false, false)
        retryLayout.setInteraction(NoContentRetryListener(this))
        // Both loaders are tinted with the accent colour of the UI kit.
        progressBar.indeterminateDrawable?.setColorFilter(
            ChatUiHelper.getColorFilter(ChatUiKit.getAccentColor())
        )
        errorStateBannerProgressBar.indeterminateDrawable?.setColorFilter(
            ChatUiHelper.getColorFilter(ChatUiKit.getAccentColor())
        )
        restartChatLink.setOnClickListener(MultiScreenClickDispatcher(this, 13))
        ChatUiHelper.setBackgroundWithStroke(
            newMessageLayout,
            ChatColorProvider.getNewMessageBackgroundColor(),
            0,
            ChatColorProvider.getNewMessageBorderColor()
        )
        newMessageLayout.setOnClickListener(CartClickListener(this, 25))
        newMessageIcon.setIconData(
            IconData("E8FE"),
            0,
            ChatUiKit.getColor(ChatColorProvider.getNewMessageIconColor())
        )
        // Colours the UI kit cannot resolve fall back to 0, which in Android colour terms is fully
        // transparent.
        dropDownIconLayout.setRoundedBackground(
            bgColor = ChatUiKit.getColor(ChatColorProvider.getNewMessageBackgroundColor()) ?: 0,
            radius = ChatUiKit.getDimension(R.dimen.size_20),
            strokeWidth = ChatUiKit.getDimensionPixelSize(R.dimen.corner_stroke_one),
            strokeColor = ChatUiKit.getColor(ChatColorProvider.getNewMessageBorderColor()) ?: 0
        )
        dropDownIconLayout.setOnClickListener(ButtonActionListener(this, 15))
        dropDownIcon.setIconData(
            IconData("E8FE"),
            0,
            ChatUiKit.getColor(ChatColorProvider.getNewMessageIconColor())
        )
        errorStateBanner.setInteraction(ErrorStateBannerListener(this))
        quickPills.setInteraction(QuickPillsClickListener(this))
        // When the chat is not accessible, everything is hidden and the loader stays up instead of
        // any content.
        if (viewModel?.isChatAccessible() != true) {
            hideAllBanners(true)
        }
        val observer = lifecycleObserver
        val lifecycle = viewLifecycleOwner.lifecycle
        observer.lifecycleReference = WeakReference(lifecycle)
        lifecycle.addObserver(observer)
    }

    // Like the input box setter, the flag is stored before the bottom padding is worked out from
    // both flags.
    fun setRestartChatBannerVisibility(visible: Boolean) {
        if (restartChatBannerVisible != visible) {
            ChatEventTracker.trackScreenEvent(
                if (visible) "RESTART_CHAT_BANNER_VISIBLE" else "RESTART_CHAT_BANNER_GONE"
            )
        }
        restartChatBannerVisible = visible
        restartChatBanner.visibility = if (visible) View.VISIBLE else View.GONE
        chatWindow.setBottomPadding(!restartChatBannerVisible && !inputBoxVisible)
        if (viewModel?.isChatAccessible() != true) {
            restartChatBanner.visibility = View.GONE
        }
    }

    // The bot's file-upload limit wins only in a bot issue; otherwise, or when that limit is
    // missing, the config maximum is used.
    fun getMaxDuration(): Long =
        if (issueStatus == CreateIssueStatusType.bot) {
            fileUploadContent?.maxDuration ?: ChatConfig.maxMediaDuration
        } else {
            ChatConfig.maxMediaDuration
        }

    // Chooses between the no-internet and the server-error screen data; onViewCreated starts with
    // server error.
    fun setRetryLayoutData(isNoInternet: Boolean) {
        if (isNoInternet) {
            retryLayout.setData(NoContentViewDataProvider.getNoInternetData())
        } else {
            retryLayout.setData(NoContentViewDataProvider.getServerErrorData())
        }
    }

    // The minimum media duration follows the same rule as getMaxDuration.
    fun getMinDuration(): Long =
        if (issueStatus == CreateIssueStatusType.bot) {
            fileUploadContent?.minDuration ?: ChatConfig.minMediaDuration
        } else {
            ChatConfig.minMediaDuration
        }

    // Returns the chat window's last Zia message only in a bot issue; in any other status it is
    // always null.
    fun getLastZiaBubble(): ZiaBaseChatBubbleData? =
        if (issueStatus == CreateIssueStatusType.bot) {
            chatWindow.lastZiaMessage
        } else {
            null
        }

    // The tracking data is read from the banner's current data, so showing right after setData
    // logs the new banner's id, message and background type.
    fun setTopInfoBannerVisibility(visible: Boolean) {
        if (topInfoBannerVisible != visible) {
            val eventName = if (visible) "TOP_INFO_BANNER_VISIBLE" else "TOP_INFO_BANNER_GONE"
            val bannerId = topInfoBanner.bannerData?.id.toString()
            val message = topInfoBanner.bannerData?.message?.text.toString()
            val backgroundType = topInfoBanner.bannerData?.backgroundColor?.type.toString()
            ChatEventTracker.trackEventWithMetadata(
                eventName,
                hashMapOf(
                    "banner_id" to bannerId,
                    "message" to message,
                    "backgroundColor" to backgroundType
                )
            )
        }
        topInfoBannerVisible = visible
        topInfoBanner.visibility = if (visible) View.VISIBLE else View.GONE
        if (viewModel?.isChatAccessible() != true) {
            topInfoBanner.visibility = View.GONE
        }
    }

    // A bot issue allows one upload unless the server says otherwise; other chats use the config
    // maximum.
    fun getMaxUploadCount(): Int = if (issueStatus == CreateIssueStatusType.bot) {
        fileUploadContent?.maxUploadCount ?: 1
    } else {
        ChatConfig.maxUploadCount
    }

    // An expired bubble can never be resent. A Zia bubble qualifies only in a bot issue, only
    // after its ttl has passed, and only when its parent is the most recent Zia bubble. Example: a
    // ttl of now + 5000 ms means the answer is still live and gives false. A SENDER bubble needs
    // the input box on screen. Any other owner type gives true.
    fun canResend(chatBubble: BaseBubbleData): Boolean {
        if (chatBubble.isExpired == true) {
            return false
        }
        if (chatBubble.owner.ownerType == OwnerType.ZIA_SENDER) {
            if (issueStatus != CreateIssueStatusType.bot) {
                return false
            }
            val ttl = chatBubble.ziaBaseMetaData?.ttl
            val isTtlActive = ttl?.let { it > System.currentTimeMillis() }
            if (isTtlActive == true) {
                return false
            }
            val associatedParentId = chatBubble.ziaBaseMetaData?.associatedParentInternalMessageId
            var isParentLastZiaBubble = false
            val adapter = chatWindow.chatAdapter
            if (adapter != null) {
                // Only the most recent Zia bubble is compared with the parent id
                for (i in adapter.itemCount downTo 0) {
                    val bubble = chatWindow.chatAdapter?.getItem(i) as? ZiaBaseChatBubbleData ?: continue
                    isParentLastZiaBubble = associatedParentId == bubble.internalMessageId
                    break
                }
            }
            if (!isParentLastZiaBubble) {
                return false
            }
        } else if (chatBubble.owner.ownerType == OwnerType.SENDER) {
            if (inputSnippet.visibility != View.VISIBLE) {
                return false
            }
        }
        return true
    }

    // Unlike the other banner setters, this one tracks nothing; it only stores the flag and
    // applies accessibility.
    fun setErrorBannerVisibility(visible: Boolean) {
        errorBannerVisible = visible
        errorStateBanner.visibility = if (visible) View.VISIBLE else View.GONE
        if (viewModel?.isChatAccessible() != true) {
            errorStateBanner.visibility = View.GONE
        }
    }

    // The sheet opens only when title, subtitle and buttons are all present and a Communicator is
    // attached. Buttons missing either part are left out.
    fun showBottomSheet(bottomSheetData: BottomSheetDataTypeV1) {
        val title = bottomSheetData.title
        val subtitle = bottomSheetData.subtitle
        val buttons = bottomSheetData.buttons
        if (title != null && subtitle != null && buttons != null) {
            listener?.let { communicator ->
                val listData = buttons.mapNotNull {
                    val button = it.button
                    val buttonAction = it.buttonAction
                    if (button != null && buttonAction != null) {
                        ActionableButton(button, buttonAction)
                    } else {
                        null
                    }
                }
                communicator.openActionInputBottomSheet(ActionInputBottomSheetType1Data(title, subtitle, listData))
            }
        }
    }

    // The error banner's progress bar stores its flag and follows accessibility the same way as
    // the banner itself.
    fun setErrorProgressVisibility(visible: Boolean) {
        errorProgressVisible = visible
        errorStateBannerProgressBar.visibility = if (visible) View.VISIBLE else View.GONE
        if (viewModel?.isChatAccessible() != true) {
            errorStateBannerProgressBar.visibility = View.GONE
        }
    }

    // The action types are tracked, then each action is dispatched by its content class. One try
    // covers the whole loop, so an exception is logged and the remaining actions in the list are
    // skipped. ReplyActionContent shows the input box unless its status is "hidden". Content of an
    // unknown class is ignored.
    fun performActions(actionsList: List<ChatBaseAction>, actionOrigin: ActionOrigin) {
        ChatEventTracker.trackScreenEvent(
            "PERFORM_ACTIONS_RECEIVED",
            actionsList.map { it.type }.joinToString()
        )
        try {
            for (action in actionsList) {
                when (val content = action.content) {
                    is RequestActionContent -> viewModel?.performRequestAction(content, actionOrigin)
                    is BottomSheetDataTypeV1 -> showBottomSheet(content)
                    is ToastActionContent -> showToastAction(content)
                    is TextInputActionContent -> showTextInputAction(content)
                    is FileUploadActionContent -> showFileUpload(content)
                    is ReplyActionContent -> setInputSnippetVisibility(content.status != "hidden")
                    is TopBannerActionContent -> displayTopBanner(content)
                    is CallActionContent -> {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call, so no call permission is needed.
                        val intent = Intent("android.intent.action.DIAL")
                        intent.data = Uri.parse(content.deeplink)
                        startActivity(intent)
                    }
                    is DeeplinkActionContent -> ChatHelper.handleDeeplink(this, content)
                    is ItemSelectionV2ChatAction -> {
                        listener?.let { communicator ->
                            val ziaQuestionId = if (issueStatus == CreateIssueStatusType.bot) {
                                chatWindow.lastZiaMessageQuestionId
                            } else {
                                null
                            }
                            communicator.openItemSelection(content, ziaQuestionId, viewModel?.initData?.getConversationId())
                        }
                    }
                    is QuickReplyPillsActionContent -> displayQuickPills(content)
                    is SendPillMessageActionContent -> {
                        // The action type picks what a pill does: open the location picker, open
                        // the audio sheet, or send its text at once with a new message id. Any
                        // other type does nothing.
                        when (action.type) {
                            "location" -> {
                                listener?.openLocationPicker(content.inputText ?: "", null, content.pillId)
                            }
                            "audio" -> {
                                listener?.openAudioInputBottomSheet(
                                    AudioCurator.getAudioBottomSheetData(),
                                    content.inputText ?: "",
                                    null,
                                    content.pillId
                                )
                            }
                            "text_message" -> {
                                content.inputText?.let { inputText ->
                                    val pillId = content.pillId
                                    val messageId = ChatUtils.generateMessageId()
                                    viewModel?.sendTextMessage(inputText, messageId, null, pillId)
                                }
                            }
                        }
                    }
                    is ChatAlertData -> {
                        ChatAlertFactory.showAlert(
                            content, context, PopupChatActionListener(content, this), null
                        )
                    }
                    is ChatPopupMenuData -> showPopupMenu(content)
                    else -> {}
                }
            }
        } catch (e: Exception) {
            ChatEventTracker.logException(e, true)
        }
    }

    // The link and its progress bar take turns, so the link cannot be tapped again while a restart
    // is in progress.
    fun setRestartChatProgress(visible: Boolean) {
        if (visible) {
            restartChatLink.visibility = View.GONE
            restartChatProgressBar.visibility = View.VISIBLE
            restartChatProgressBar.indeterminateDrawable?.setColorFilter(
                ChatUiHelper.getColorFilter(ChatUiKit.getAccentColor())
            )
        } else {
            restartChatLink.visibility = View.VISIBLE
            restartChatProgressBar.visibility = View.GONE
        }
    }

    // The content is stored first, so later media callbacks and limit getters see it. The
    // "gallery" upload method opens the gallery with min and max counts; any other method opens
    // the camera. Missing counts default to 1, and missing media types and durations fall back to
    // ChatConfig.
    fun showFileUpload(fileUpload: FileUploadActionContent) {
        this.fileUploadContent = fileUpload
        val minUploadCount = fileUpload.minUploadCount ?: 1
        val uploadCount = fileUpload.maxUploadCount ?: 1
        val isGallery = fileUpload.uploadMethod == "gallery"
        if (isGallery) {
            val pillId = fileUploadContent?.pillId
            val mediaTypes = fileUploadContent?.mediaTypes ?: ChatConfig.galleryMediaConfig.allowedMediaTypes
            val chooseType = ChatUtils.getMediaChooseType(mediaTypes)
            val maxDuration = fileUploadContent?.maxDuration ?: ChatConfig.maxMediaDuration
            val minDuration = fileUploadContent?.minDuration ?: ChatConfig.minMediaDuration
            openGallery(
                minUploadCount,
                uploadCount,
                null,
                pillId,
                chooseType,
                maxDuration,
                minDuration
            )
        } else {
            val pillId = fileUploadContent?.pillId
            val mediaTypes = fileUploadContent?.mediaTypes ?: ChatConfig.cameraMediaConfig.allowedMediaTypes
            val chooseType = ChatUtils.getMediaChooseType(mediaTypes)
            val maxDuration = fileUploadContent?.maxDuration ?: ChatConfig.maxMediaDuration
            val minDuration = fileUploadContent?.minDuration ?: ChatConfig.minMediaDuration
            openCamera(
                uploadCount,
                0,
                pillId,
                chooseType,
                maxDuration,
                minDuration
            )
        }
    }

    /** The input box follows the session: shown while talking to a person. */
    fun setInputBoxVisibility(visible: Boolean) = setInputSnippetVisibility(visible)

    /** The retry screen's data after a failed load: once retries ran out it offers no retry. */
    fun setRetryScreen(retriesExceeded: Boolean) {
        retryLayout.setData(
            if (retriesExceeded) NoContentViewDataProvider.getRetryExceededData()
            else NoContentViewDataProvider.getServerErrorData()
        )
    }

    // A change is tracked once. With trackAsNonRetrySituation only the blocker event is sent,
    // whether showing or hiding; otherwise the event records whether the retry button is visible.
    // This setter does not check chat accessibility.
    fun setRetryScreenVisibility(
        visible: Boolean,
        trackAsNonRetrySituation: Boolean
    ) {
        if (retryScreenVisible != visible) {
            if (trackAsNonRetrySituation) {
                ChatEventTracker.trackScreenEvent("BLOCKER_SCREEN_VISIBLE")
            } else {
                val eventName = if (visible) "RETRY_SCREEN_VISIBLE" else "RETRY_SCREEN_GONE"
                val map = hashMapOf(
                    "screen_name" to "chat_screen",
                    "retryButtonEnabled" to retryLayout.refreshButtonVisibility.toString()
                )
                ChatEventTracker.trackEventWithMetadata(eventName, map)
            }
        }
        retryScreenVisible = visible
        retryLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onDeliveryComplete(messageId: Long) {
    }

    override fun onMediaSelectionCancelled() {
    }

    /** Runs actions that came from a generic actionable (a pill, a popup item, an alert button). */
    fun handleGenericActions(actionsList: List<ChatBaseAction>) =
        performActions(actionsList, ActionOrigin.GENERIC_ACTIONABLE)

    /** Runs actions that came with [actionOrigin]. */
    fun handleChatActions(actionsList: List<ChatBaseAction>, actionOrigin: ActionOrigin) =
        performActions(actionsList, actionOrigin)

    // Same as handleChatActions: the actions run with the origin the caller gives.
    fun handleActions(actionsList: List<ChatBaseAction>, actionOrigin: ActionOrigin) =
        performActions(actionsList, actionOrigin)

    /** Adds a received message to the window, or updates its bubble when it is already there. */
    fun addOrUpdateMessage(messageBody: MessageBody) = addOrUpdateMessageReceived(messageBody)

    /** Shows or hides the connectivity banner (see the companion's updateConnectivityBanner). */
    fun updateConnectivityBanner(allowBanner: Boolean) = updateConnectivityBanner(this, allowBanner)

    /** Shows a bot reply after its display delay (see [addOrUpdateMessageReceivedWithDelay]). */
    fun addMessageWithDelay(messageBody: MessageBody) = addOrUpdateMessageReceivedWithDelay(messageBody)

    // The static helpers take the fragment as a parameter so callers holding only a reference can
    // drive the banner and actions.
    companion object {
        @JvmStatic
        fun updateConnectivityBanner(fragment: ChatMainWindowFragment, allowBanner: Boolean) {
            // The banner stored under key 100 is read before anything changes, so the presence
            // check at the end compares the old state with the new request.
            val connectivityBanner = fragment.viewModel?.bannerController?.banners?.get(100)

            val isConnected = try {
                val manager = ChatSdk.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                manager?.activeNetworkInfo?.isConnected == true
            } catch (e: Exception) {
                ChatEventTracker.logException(e, true)
                false
            }

            // Allowing the banner adds connectivity data built from the current network state and
            // the two banner texts. Disallowing it removes the banner stored under the same key
            // 100.
            fragment.viewModel?.bannerController?.let { controller ->
                if (allowBanner) {
                    val noInternetText = ChatSdk.getApplicationContext().resources
                        .getString(R.string.chat_sdk_no_internet_banner_text)
                    val noInternetTextData = TextData(noInternetText, ChatColorProvider.getBannerTextColor())
                    val noAgentText = ChatSdk.getApplicationContext().resources
                        .getString(R.string.chat_sdk_no_agent_banner_text)
                    controller.addBanner(
                        ChatAlertFactory.createConnectivityBannerData(
                            isConnected,
                            false,
                            noInternetTextData,
                            TextData(noAgentText, ChatColorProvider.getBannerTextColor())
                        )
                    )
                } else {
                    controller.removeBanner(100)
                }
            }

            // Reconnect as soon as the banner is requested while the network is available
            if (allowBanner && isConnected) {
                fragment.viewModel?.startMqttReconnection()
            }

            // Track only when the banner's presence changes
            if ((connectivityBanner != null) != allowBanner) {
                ChatEventTracker.sendTrackingEvent(
                    ChatEventTracker.createBaseTrackingEvent().apply {
                        eventId = if (allowBanner) "CONNECTIVITY_BANNER_VISIBLE" else "CONNECTIVITY_BANNER_GONE"
                        metaData = ChatTrackingMetadata(
                            isNetworkConnected = if (isConnected) "true" else "false"
                        ).toJsonString(null)
                    }
                )
            }
        }

        // Runs the given actions on the fragment with the generic actionable origin.
        @JvmStatic
        fun handleGenericActions(fragment: ChatMainWindowFragment, actionsList: List<ChatBaseAction>) {
            fragment.performActions(actionsList, ActionOrigin.GENERIC_ACTIONABLE)
        }
    }

    // The host activity implements this to open the screens the fragment cannot open itself. Every
    // call is made through the nullable listener, so a host that does not implement it gets no
    // pickers, previews or sheets.
    interface Communicator : ChatActivityCommunicator {
        /**
         * Called from the camera and gallery callbacks with the selected uris, the upload counts,
         * the allowed media choice and duration limits resolved by the bot rules.
         */
        fun openImagePreview(
            imageSource: ImagePreviewFragment.ImageSource,
            maxUploadCount: Int,
            minUploadCount: Int,
            uris: ArrayList<String>,
            text: String,
            replyData: ReplyData?,
            pillId: Int?,
            chooseType: ChatMediaChooseType,
            maxDuration: Long,
            minDuration: Long
        )

        fun openAddAttachment(inputText: String, replyData: ReplyData?)

        fun openActionInputBottomSheet(data: ActionInputBottomSheetType1Data)

        fun openLocationPicker(inputText: String, replyData: ReplyData?, pillId: Int?)

        fun openAudioInputBottomSheet(
            data: AudioInputBottomSheetChatSDKFragment.AudioBottomSheetFragmentData,
            inputText: String,
            replyData: ReplyData?,
            pillId: Int?
        )

        fun onBubbleClicked(data: BaseBubbleData)

        /**
         * The question id is non-null only in a bot issue, so the selection can be linked to the
         * last Zia question.
         */
        fun openItemSelection(action: ItemSelectionV2ChatAction, questionId: String?, conversationId: String?)

        fun openImageViewer(data: ImageBubbleCommonDataInterface)

        fun onHeaderClicked()

        fun openTextInputBottomSheet(data: TextInputBottomSheetFragmentData)

        fun setStatusBarColor(color: Int)
    }
}
