/*
 * Runs a callback-request screen. It reads a conversation id and API variables from the launching
 * intent and builds a view model over a Retrofit-backed repository. It then binds the view model's
 * live data to observers that show or hide its panels. Live updates arrive over MQTT: session
 * payloads go to the view model, while unread counts and buttons are pushed straight into the
 * agent details view. Each panel keeps a stored visibility flag that showNoContent leaves
 * untouched, so refreshViews can later re-apply every flag, and lifecycle callbacks keep shared
 * chat core state and the view model's background and polling state in step with the screen.
 */
package com.zomato.chatsdk.activities

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.menucart.views.ObserverDispatcher
import com.library.zomato.ordering.menucart.views.ViewObserver
import com.library.zomato.ordering.order.address.v2.rv.ObserverDispatcher as ListObserverDispatcher
import com.library.zomato.ordering.utils.OrderingUtils2
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.ActionClickListener
import com.zomato.chatsdk.baseClasses.BaseChatSDKActivity
import com.zomato.chatsdk.baseClasses.RetryClickListener
import com.zomato.chatsdk.chatcorekit.network.response.ActionButton
import com.zomato.chatsdk.chatcorekit.network.response.CallbackSession
import com.zomato.chatsdk.chatcorekit.network.response.MqttMessageData
import com.zomato.chatsdk.chatcorekit.network.response.UnreadMessageMqttData
import com.zomato.chatsdk.chatcorekit.network.service.CallbackApiService
import com.zomato.chatsdk.chatcorekit.mqtt.MqttClientManager
import com.zomato.chatsdk.chatcorekit.tracking.ChatTrackingMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHolder
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.chatsdk.chatuikit.molecules.AgentDetailsView
import com.zomato.chatsdk.chatuikit.molecules.CircularTimerView
import com.zomato.chatsdk.chatuikit.rv.viewholders.HeaderViewHolder
import com.zomato.chatsdk.chatuikit.molecules.data.MessageCountData
import com.zomato.chatsdk.chatuikit.snippets.TopInfoBannerSnippet
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.CallbackActivityRepo
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.viewmodels.CallbackActivityVM
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.crystal.data.ApiConfig
import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.mqtt.MqttCallback
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.utils.setTextData
import com.application.zomato.R
import payments.zomato.upibind.sushi.data.ChatEventTracker
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * Also acts as the MQTT callback: onTopicsChanged forwards subscribed topics to the view model,
 * while the time and view-bound callbacks do nothing here.
 */
class CallbackActivity : BaseChatSDKActivity(), MqttCallback {
    /**
     * Visibility flags like this one hold the last requested state even while a view is forced
     * hidden, which is what refreshViews replays onto the views.
     */
    var footerButtonVisible: Boolean = false
    /**
     * The setter is given another JVM name because the generated setErrorBannerVisible(boolean)
     * would clash with the method of the same signature declared below; footerButtonVisible needs
     * no rename because its method takes two parameters.
     */
    @set:JvmName("setErrorBannerVisibleProperty") var errorBannerVisible: Boolean = false
    var bannerText: TextData? = null
    var dialogAlertData: AlertData? = null
    var secondaryAlertData: AlertData? = null

    /** The popup of a resolved callback, shown before a restart is asked for. */
    val restartAlertData: AlertData?
        get() = secondaryAlertData
    var footerActionButton: ActionButton? = null
    var topDetailsBanner: TopInfoBannerSnippet? = null
    var footerButton: ZButton? = null
    var agentDetailsView: AgentDetailsView? = null

    var timerView: CircularTimerView? = null
    var topImage: ZRoundedImageView? = null
    var statusMessage: ZTextView? = null
    var restartCallbackText: ZTextView? = null
    var restartCallbackLink: ZTextView? = null
    var restartCallbackContainer: FrameLayout? = null
    var restartCallbackFlowLayout: FlowLayout? = null
    var errorStateBanner: ErrorStateBannerView? = null
    var footerProgressBar: ProgressBar? = null
    var footerSeparator: ZSeparator? = null

    var viewModel: CallbackActivityVM? = null

    // The views above under the names the shared session observer uses.
    val headerViewHolder: Lazy<HeaderViewHolder> = lazy { headerHolder }
    val circularTimer: CircularTimerView? get() = timerView
    val agentDetails: AgentDetailsView? get() = agentDetailsView

    /** The last session's footer; its button and action become [footerActionButton]. */
    var footerButtonData: CallbackSession.FooterButton? = null
        set(value) {
            field = value
            // The action button is rebuilt from every new footer, and a null footer clears it, so
            // setFooterLoading then has no text to restore.
            footerActionButton = value?.let { ActionButton(it.button, it.buttonAction) }
            footerButton?.setButtonData(value?.button)
        }

    @set:JvmName("setTopDetailsVisibleProperty") var topDetailsVisible: Boolean = false
    @set:JvmName("setTimerVisibleProperty") var timerVisible: Boolean = false
    @set:JvmName("setTopImageVisibleProperty") var topImageVisible: Boolean = false
    @set:JvmName("setStatusMessageVisibleProperty") var statusMessageVisible: Boolean = false
    @set:JvmName("setAgentDetailsVisibleProperty") var agentDetailsVisible: Boolean = false
    @set:JvmName("setRestartCtaVisibleProperty") var restartCtaVisible: Boolean = false

    override fun getScreenName() = "callback_screen"

    override fun onMqttMessageReceived(mqtt: String?, payload: String?) {
        // If the payload yields no data, messageData is null, its type is null, and the when below
        // falls through to the else branch and is tracked as unsupported.
        val messageData = OrderingUtils2.fromJsonString<MqttMessageData?>(
            MqttMessageData::class.java,
            payload
        )
        // Every message is tracked with its type before dispatch, including types that are then
        // ignored.
        ChatEventTracker.trackScreenEvent(
            event = "CALLBACK_MQTT_MSG_RECEIVED",
            subSection = messageData?.type
        )
        when (messageData?.type) {
            "callbackSession" -> {
                (messageData.data as? CallbackSession)?.let {
                    viewModel?.onCallbackSession(it)
                }
            }

            "callbackUnreadMessage" -> {
                (messageData.data as? UnreadMessageMqttData)?.let {
                    agentDetailsView?.setLeftButtonData(
                        it.leftActionButton,
                        it.messageCount?.let { messageCount ->
                            messageCount.count?.toInt()?.let {
                                MessageCountData(
                                    it,
                                    messageCount.color,
                                    messageCount.bgColor
                                )
                            }
                        }
                    )
                }
            }

            "callbackAgainButton" -> {
                (messageData.data as? ButtonData)?.let {
                    agentDetailsView?.setRightButtonData(it)
                }
            }

            "session" -> {
                //Do nothing
            }

            "event" -> {
                //Do nothing
            }

            "actions" -> {
                //Do nothing
            }

            "message" -> {
                //Do nothing
            }

            "typingEvents" -> {
                //Do nothing
            }

            "updateMessage" -> {
                //Do nothing
            }

            "blueTickMessages" -> {
                //Do nothing
            }

            else -> {
                ChatEventTracker.trackScreenEvent(
                    event = "UNSUPPORTED_MQTT_EVENT",
                    subSection = messageData?.type
                )
            }
        }
    }

    override fun onTopicsChanged(topic: Array<String>) {
        viewModel?.onTopicsSubscribed(topic)
    }

    override fun onTimeReceived(time: Long) {}

    override fun onViewBound(vm: Any?, view: WeakReference<View>?) {}

    /**
     * Retry reloads with both arguments null, unlike onCreate, which passes the intent's API
     * variables and conversation id.
     */
    override fun onRetry() {
        viewModel?.loadCallbackData(null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_callback)

        //Bind Views
        toolbar = findViewById(R.id.appbar_layout_tool_bar)
        appBarLayout = findViewById(R.id.appBarLayout)
        topDetailsBanner = findViewById(R.id.top_details)
        footerButton = findViewById(R.id.footer_button)
        agentDetailsView = findViewById(R.id.agent_details)
        timerView = findViewById(R.id.callback_timer_view)
        topImage = findViewById(R.id.top_image)
        statusMessage = findViewById(R.id.status_message)
        restartCallbackText = findViewById(R.id.restart_callback_text)
        restartCallbackLink = findViewById(R.id.restart_callback_link)
        restartCallbackContainer = findViewById(R.id.restart_callback_container)
        restartCallbackFlowLayout = findViewById(R.id.restart_callback_flow_layout)
        noContentView = findViewById(R.id.retry_layout)
        errorStateBanner = findViewById(R.id.error_state_banner)
        footerProgressBar = findViewById(R.id.footer_button_progress_bar)
        footerSeparator = findViewById(R.id.footer_separator)

        // Get Data from intent
        var isInputDataValid: Boolean = true
        val conversationId = intent.getStringExtra("EXTRA_CONVERSATION_ID")
        // Both extras are optional, but at least one must carry data for the screen to stay open.
        val payloadAPIVars: Serializable? = intent.getSerializableExtra("EXTRA_PAYLOAD_API_VARS")

        ApiConfig.cachedValue = ""

        // Only entries with string values survive the filter. For example, a map holding just
        // {"id": 5} gives an empty apiVars, and with no conversation id the screen finishes.
        val apiVars: HashMap<String, String>? =
            OrderingUtils2.filterStringEntries(payloadAPIVars as? HashMap<String, Any>)

        // Return with failure if both conversationId and apiVars are missing.
        if (conversationId.isNullOrEmpty() && apiVars.isNullOrEmpty()) {
            isInputDataValid = false
            // After finishWithResult, isFinishing is true, so the view model is never created and
            // every later viewModel?. call below becomes a no-op.
            finishWithResult(4)
        }

        //logs opened Source
        if (isInputDataValid) {
            ChatEventTracker.trackScreenEvent(
                event = "OPENED_CALLBACK_SOURCE",
                subSection = payloadAPIVars.toString(),
                label = intent.getStringExtra("EXTRA_OPENED_SOURCE")
            )
        }
        // ViewModel gets initialised.
        if (!isFinishing and !isDestroyed) {
            val repository =
                CallbackActivityRepo(
                    RetrofitHelper.createService(
                        CallbackApiService::class.java,
                        "CHAT"
                    )
                )
            // Fetching through viewModelStore lets the same view model outlive configuration
            // changes, and the factory gives it the repository and this activity.
            viewModel =
                ViewModelProvider(
                    viewModelStore, CallbackActivityVM.Factory(
                        repository, this@CallbackActivity
                    )
                )[CallbackActivityVM::class.java]
        }

        /** Add Observers **/

        viewModel?.pageStateLiveData?.observe(this, CallbackBannerObserver(this, 0))
        // Each observer is bound with this activity as lifecycle owner, so it only receives
        // updates while the activity is started and is removed on destroy.
        viewModel?.restartStateLiveData?.observe(this, RestartResultObserver(this, 0))
        viewModel?.apiStatusLiveData?.observe(this, ApiStatusObserver(this, 0))

        viewModel?.topDetailsVisibility?.observe(this, ListObserverDispatcher(this, 15))
        viewModel?.timerVisibility?.observe(this, ViewObserver(this, 22))
        viewModel?.headerData?.observe(this, ObserverDispatcher(this, 20))
        viewModel?.errorBannerManager?.bannerLiveData?.observe(this, CallbackBannerObserver(this, 1))
        viewModel?.footerStateLiveData?.observe(this, RestartResultObserver(this, 1))
        viewModel?.screenActionLiveData?.observe(this, ApiStatusObserver(this, 1))

        noContentView?.setInteraction(RetryClickListener(this))

        // The screen starts in the no-content state with every content panel hidden, until later
        // updates reveal them.
        showNoContent()

        timerView?.setInteraction(TimerFinishListener(this))

        agentDetailsView?.setInteraction(CallbackButtonsListener(this))

        restartCallbackFlowLayout?.setGravity(Gravity.CENTER_HORIZONTAL)
        errorStateBanner?.setInteraction(CallbackErrorBannerListener(this))

        footerButton?.setOnClickListener(
            ViewClickDispatcher(this, 0)
        )

        restartCallbackLink?.setOnClickListener(ActionClickListener(this, 6))

        // Loading is started last, once every observer and listener is attached, so the first
        // results reach the views.
        viewModel?.loadCallbackData(
            payloadAPIVars,
            conversationId
        )
    }

    /**
     * The header is allowed only while the callback is active; with no view model, the comparison
     * with true gives false.
     */
    override fun isHeaderAllowed(): Boolean {
        return viewModel?.isCallbackActive() == true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The keyboard is hidden and the event tracked after super, which may already have begun
        // finishing the activity.
        ActivityHelper.hideKeyboard(this@CallbackActivity, this@CallbackActivity)
        ChatEventTracker.trackScreenEvent(
            event = "CALLBACK_ON_BACK_PRESSED"
        )
    }

    override fun onDestroy() {
        // Screen visibility in the shared chat core is cleared before super tears the activity
        // down.
        ChatCoreHolder.setScreenVisible(false)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The active conversation id comes from the view model's loaded data and is null until
        // that data exists.
        ChatCoreHolder.setActiveConversationId(viewModel?.callbackData?.conversationId)
        ChatCoreHolder.setScreenVisible(true)
        viewModel?.let {
            it.isInBackground = false
            // Polling resumes only for an active callback that is not already polling, so
            // returning to the screen never starts a second poll.
            if (it.isCallbackActive() && !it.isPolling) {
                it.resumePolling()
            }
        }
    }

    override fun onStop() {
        viewModel?.let {
            // The view model is marked as in the background whenever the screen stops, which
            // onResume reverses.
            it.isInBackground = true
            it.isCallbackActive()
        }
        super.onStop()
    }

    /**
     * Only the views are hidden here; the stored visibility flags keep their values for
     * refreshViews.
     */
    override fun showNoContent() {
        super.showNoContent()
        topDetailsBanner?.visibility = View.GONE
        timerView?.visibility = View.GONE
        topImage?.visibility = View.GONE
        statusMessage?.visibility = View.GONE
        agentDetailsView?.visibility = View.GONE
        restartCallbackContainer?.visibility = View.GONE
        footerButton?.visibility = View.GONE
        footerSeparator?.visibility = View.GONE
        errorStateBanner?.visibility = View.GONE
    }

    companion object {
        @JvmStatic
        fun refreshViews(activity: CallbackActivity) {
            // Leaves the no-content state by hiding the retry view and re-applying every stored
            // flag through its setter, so each panel returns to its last requested state.
            activity.trackRetryScreen(false)
            activity.noContentView?.visibility = View.GONE
            activity.setHeaderVisible(activity.headerVisible)
            activity.setTopDetailsVisible(activity.topDetailsVisible)
            activity.setTimerVisible(activity.timerVisible)
            activity.setTopImageVisible(activity.topImageVisible)
            activity.setStatusMessageVisible(activity.statusMessageVisible)
            activity.setAgentDetailsVisible(activity.agentDetailsVisible)
            activity.setRestartCtaVisible(activity.restartCtaVisible)
            // No animation map is passed when visibility is replayed.
            activity.setFooterButtonVisible(
                null,
                activity.footerButtonVisible
            )
            activity.setErrorBannerVisible(activity.errorBannerVisible)
        }

        @JvmStatic
        fun updateConnectivityBanner(activity: CallbackActivity, showBanner: Boolean) {
            // Reports whether the active network is connected; a missing manager or network counts
            // as offline.
            fun isNetworkAvailable(): Boolean {
                return try {
                    val connectivityManager =
                        ChatSdk.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    val activeNetwork: NetworkInfo? = connectivityManager?.activeNetworkInfo
                    activeNetwork?.isConnected == true
                } catch (e: Exception) {
                    ChatEventTracker.logException(e, true)
                    false
                }
            }

            // Presence is read under key 100, the same key removeBanner uses, before any change,
            // so it reflects the state prior to this call.
            val isBannerPresent = activity.viewModel?.errorBannerManager?.banners?.get(100) != null
            val isNetworkAvailable = isNetworkAvailable()

            activity.viewModel?.errorBannerManager?.apply {
                // A banner is added on every call with showBanner set, built with the current
                // network flag plus both the no-internet and no-MQTT texts.
                if (showBanner) {
                    addBanner(
                        AlertFactory.createConnectivityBanner(
                            isNetworkAvailable,
                            false,
                            TextData(
                                ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_no_internet_banner_text_callback),
                                ChatUtils.getDefaultTextColor(),
                                maxLines = 1
                            ),
                            TextData(
                                ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_no_mqtt_banner_text_callback),
                                ChatUtils.getDefaultTextColor()
                            ),
                        )
                    )
                } else {
                    removeBanner(100)
                }
            }

            // While the banner is requested but the network is up, the view model is told the
            // network is back.
            if (showBanner && isNetworkAvailable) {
                activity.viewModel?.onNetworkReconnected()
            }

            // Tracking fires only on a change. For example, a first call with showBanner true and
            // no banner present tracks VISIBLE, a repeat call tracks nothing, and a later false
            // call tracks GONE.
            if (isBannerPresent != showBanner) {
                /*
                Tracking
                 */
                with(ChatEventTracker.getDefaultTrackingEvent()) {
                    eventType =
                        if (showBanner) "CALLBACK_CONNECTIVITY_BANNER_VISIBLE"
                        else "CALLBACK_CONNECTIVITY_BANNER_GONE"
                    extra = ChatTrackingMetadata(info = isNetworkAvailable.toString()).toJsonString(null)
                    ChatEventTracker.sendTrackingEvent(this, null)
                }
            }
        }
    }

    /**
     * As in the other setters, the flag is written only after the helper runs, so the helper
     * receives the previous value alongside the new one.
     */
    fun setTopDetailsVisible(visible: Boolean) {
        toggleHeader(
            visible, topDetailsVisible, topDetailsBanner,
            "CALLBACK_TOP_DETAILS_VISIBLE",
            "CALLBACK_TOP_DETAILS_GONE"
        )
        topDetailsVisible = visible
    }

    fun setRestartCtaVisible(visible: Boolean) {
        toggleHeader(
            visible,
            restartCtaVisible,
            restartCallbackContainer,
            "CALLBACK_RESTART_CTA_VISIBLE",
            "CALLBACK_RESTART_CTA_GONE"
        )
        restartCtaVisible = visible
    }

    fun setTimerVisible(visible: Boolean) {
        toggleHeader(
            visible,
            timerVisible,
            timerView,
            "CALLBACK_TIMER_VISIBLE",
            "CALLBACK_TIMER_GONE"
        )
        timerVisible = visible
    }

    fun setTopImageVisible(visible: Boolean) {
        toggleHeader(
            visible, topImageVisible, topImage,
            "CALLBACK_TOP_IMAGE_VISIBLE",
            "CALLBACK_TOP_IMAGE_GONE"
        )
        topImageVisible = visible
    }

    fun setStatusText(data: TextData?) {
        // The text is styled with the theme's black colour, and setTextData hides the view when
        // the text is empty, with at most two lines shown.
        val zData = ZTextData.create(
            zType = 35,
            textData = data,
            textColorRes = R.color.sushi_black
        )
        statusMessage?.setTextData(zData, hideIfEmpty = true, maxLines = 2)
    }

    fun setStatusMessageVisible(visible: Boolean) {
        toggleHeader(
            visible, statusMessageVisible, statusMessage,
            "CALLBACK_STATUS_MESSAGE_VISIBLE",
            "CALLBACK_STATUS_MESSAGE_GONE"
        )
        statusMessageVisible = visible
    }

    fun setAgentDetailsVisible(visible: Boolean) {
        toggleHeader(
            visible,
            agentDetailsVisible,
            agentDetailsView,
            "CALLBACK_AGENT_DETAILS_VISIBLE",
            "CALLBACK_AGENT_DETAILS_GONE"
        )
        agentDetailsVisible = visible
    }

    fun setFooterLoading(loading: Boolean) {
        // While loading, the progress bar is shown, the text is emptied and clicks are disabled.
        // When loading ends, the text is restored from footerActionButton.
        footerProgressBar?.visibility = if (loading) View.VISIBLE else View.GONE
        footerButton?.setText(
            if (loading) "" else footerActionButton?.button?.text
        )
        footerButton?.isClickable = !loading
    }

    /**
     * The animation map is handed to the base helper with the old and new flags; refreshViews
     * passes null.
     */
    fun setFooterButtonVisible(animationHashMap: HashMap<String, Any>?, visible: Boolean) {
        updateHeaderVisibility(
            visible, footerButtonVisible, footerButton,
            "CALLBACK_FOOTER_BUTTON_VISIBLE",
            "CALLBACK_FOOTER_BUTTON_GONE",
            animationHashMap
        )
        footerButtonVisible = visible
        footerSeparator?.visibility = if (visible) View.VISIBLE else View.GONE
        // The separator is forced hidden unless the callback is active, even when visible is true;
        // the flag still records the request.
        if (viewModel?.isCallbackActive() != true) {
            footerSeparator?.visibility = View.GONE
        }
    }

    fun finishWithResult(resultCode: Int) {
        // The MQTT client is disconnected before the result is set and the activity finishes, so
        // no further messages are received.
        MqttClientManager.disconnectClient()
        val intent = Intent()
        setResult(resultCode, intent)
        finish()
    }

    /**
     * The flag is stored first, then the banner is hidden anyway whenever the callback is not
     * active, matching the footer separator rule.
     */
    fun setErrorBannerVisible(visible: Boolean) {
        errorBannerVisible = visible
        errorStateBanner?.visibility = if (visible) View.VISIBLE else View.GONE
        if (viewModel?.isCallbackActive() != true) {
            errorStateBanner?.visibility = View.GONE
        }
    }

}
