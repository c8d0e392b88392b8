/*
 * Shows one chat message together with the list of participants who have read it. onCreate reads
 * the message bubble from the arguments, builds an activity-scoped view model over a read-receipts
 * repository, and observes its receipts so that each result becomes rows in a shared adapter.
 * onViewCreated binds and styles the views, renders the bubble with a snippet chosen by its data
 * type, attaches the adapter and asks the repository for the read list. Without bubble data, the
 * fragment reports an exception and closes itself.
 */
package com.zomato.chatsdk.activities.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.zomato.chatsdk.baseClasses.BaseFragment
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.chatsdk.chatuikit.data.AudioBubbleData
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.DocBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleData
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.helpers.ChatTimeUtils
import com.zomato.chatsdk.chatuikit.rv.renderers.ParticipantInfoItemRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.ReadReceiptItemRenderer
import com.zomato.chatsdk.chatuikit.snippets.AudioBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.DocBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.TextBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.interaction.ChatSdkAudioPlayerViewModel
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.ReadReceiptsRepo
import com.zomato.chatsdk.curator.ChatCurator
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.helpers.ChatHelper
import com.zomato.chatsdk.viewmodels.ReadReceiptsViewModel
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyIconDataDefaults
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.upibind.sushi.data.ChatEventTracker

class ReadReceiptsFragment : BaseFragment() {

    /**
     * View references are nullable and are bound in onViewCreated; until then each use goes
     * through a safe call and does nothing.
     */
    private var backArrow: ZIconFontTextView? = null
    private var chatHolder: LinearLayout? = null
    private var headerTitle: ZTextView? = null
    private var readIcon: ZIconFontTextView? = null
    private var readProgressBar: ProgressBar? = null
    private var readStatusText: ZTextView? = null
    private var recyclerView: RecyclerView? = null
    private var titleText: ZTextView? = null

    private var viewModel: ReadReceiptsViewModel? = null
    /**
     * Set in onCreate from the bubble's internal message id and used in onViewCreated as the id of
     * the read-list request; it stays null when no bubble data was passed.
     */
    var messageId: String? = null
    private var bubbleData: BaseBubbleData? = null

    /**
     * Created with the fragment rather than with its view, so the receipts observer registered in
     * onCreate can submit lists before the RecyclerView exists; the list attaches this adapter in
     * onViewCreated.
     */
    private var adapter: UniversalAdapter = UniversalAdapter(
        listOf(ReadReceiptItemRenderer(), ParticipantInfoItemRenderer())
    )

    // The members above under the names the shared receipts observer uses.
    val vm: ReadReceiptsViewModel? get() = viewModel
    val progressBar: ProgressBar? get() = readProgressBar
    /**
     * Each read returns a new ParticipantRows, but every instance wraps the same adapter, so calls
     * made through different instances act on one list.
     */
    val participantsAdapter: ParticipantRows get() = ParticipantRows()

    /** The read-by rows of the list. */
    inner class ParticipantRows {
        // Submits an empty list, which removes every row the adapter shows.
        fun clearItems() = adapter.submitList(emptyList())

        // Appends rather than replaces: the new list is the rows already rendered plus the given
        // items, so two rendered rows plus three items give a five-row list.
        fun addItems(items: List<UniversalRvData>) = adapter.submitList(adapter.renderedItems + items)
    }

    /**
     * Assigned in onAttach only when the host context implements ReadReceiptsListener; otherwise
     * it keeps its current value.
     */
    var listener: ReadReceiptsListener? = null

    interface ReadReceiptsListener : ChatHelper {
        /** The server ended the session while the receipts were fetched. */
        fun onUserLoggedOut() = logoutUser()
    }

    companion object {
        /**
         * The bubble is read as a Serializable under ARG_BUBBLE_DATA, and the conversation id is
         * read as a String under ARG_CONVERSATION_ID.
         */
        const val ARG_BUBBLE_DATA = "base_bubble_data_key"
        const val ARG_CONVERSATION_ID = "ARG_CONVERSATION_ID"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ReadReceiptsListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument and an argument that is not a BaseBubbleData both give null through
        // the safe cast, which leads to the closing branch below.
        bubbleData = arguments?.getSerializable(ARG_BUBBLE_DATA) as? BaseBubbleData

        if (bubbleData != null) {
            (activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                val api = RetrofitHelper.createService(ChatApiService::class.java, "CHAT")
                val repository = ReadReceiptsRepo(api)
                // Scoped to the activity, so fragments of the same activity share one instance,
                // and the factory is used only when none exists yet.
                viewModel = ViewModelProvider(
                    it,
                    ReadReceiptsViewModel.ReadReceiptsViewModelFactory(repository, ChatCurator())
                )[ReadReceiptsViewModel::class.java]
            }
            messageId = bubbleData?.internalMessageId

            // Observed with the fragment as owner; each result replaces the whole adapter list
            // with the rows built from it.
            viewModel?.receipts?.observe(this) { result ->
                adapter.submitList(ReadReceiptItemRenderer.itemsOf(result))
            }
        } else {
            // The screen is reported and closed here because the view model and message id are set
            // up only in the branch above.
            ChatEventTracker.trackException(
                Exception("Message id passed null, closing.."), true
            )
            ChatUtils.closeFragment(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_read_receipts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appBarLayout: AppBarLayout? = view.findViewById(R.id.appBarLayout)
        val toolbar: Toolbar? = view.findViewById(R.id.tool_bar)
        val titleHolder: LinearLayout? = view.findViewById(R.id.title_holder)
        backArrow = view.findViewById(R.id.back_arrow)
        chatHolder = view.findViewById(R.id.chat_holder)
        headerTitle = view.findViewById(R.id.header_title)
        readIcon = view.findViewById(R.id.read_icon)
        readProgressBar = view.findViewById(R.id.read_progress_bar)
        readStatusText = view.findViewById(R.id.read_status_text)
        recyclerView = view.findViewById(R.id.recyclerView)
        titleText = view.findViewById(R.id.title)

        backArrow?.setOnClickListener {
            activity?.onBackPressed()
        }

        backArrow?.applyIconDataDefaults(
            ZIconData.create(
                iconFont = ChatSdk.getApplicationContext().resources.getString(R.string.icon_font_back_thick),
                iconColorResId = R.color.sushi_black
            )
        )

        titleText.applyZTextDataDefaults(
            ZTextData.create(
                textSize = 25,
                color = R.color.sushi_grey_900,
                text = getString(R.string.chat_sdk_message_info_fragment_title),
            )
        )

        // The chat holder is hidden only when there is no bubble data at all
        bubbleData?.let { data ->
            context?.let { ctx ->
                val headerText = ChatTimeUtils.formatTimestamp(data.timestamp)

                headerTitle.applyZTextDataDefaults(
                    ZTextData.create(
                        textSize = 22,
                        color = R.color.sushi_grey_600,
                        text = headerText,
                    )
                )

                // Picks the snippet class that matches the bubble's runtime type; any other
                // subtype yields null, so nothing is added to the holder.
                val chatView = when (data) {
                    is TextBubbleData -> TextBubbleSnippet(ctx)
                    is ImageBubbleData -> ImageBubbleSnippet(ctx)
                    is AudioBubbleData -> {
                        // The audio player view model is scoped to this fragment rather than the
                        // activity, so it lasts only as long as this screen.
                        val vm = ViewModelProvider(this, ChatSdkAudioPlayerViewModel.Factory(false))[ChatSdkAudioPlayerViewModel::class.java]
                        AudioBubbleSnippet(ctx, audioPlayerPluginVM = vm, lifecycleOwner = this)
                    }
                    is DocBubbleData -> DocBubbleSnippet(ctx)
                    else -> null
                }

                chatView?.setData(data)
                chatView?.let { chatHolder?.addView(it) }
            }
            // Keeps the let block non-null. Without it, the block would end with the result of
            // context?.let, which is null when the context is missing or no snippet matched, and
            // the elvis branch would then hide the holder as well.
            Unit
        } ?: chatHolder?.setVisibility(View.GONE)

        readIcon?.applyIconDataDefaults(
            ZIconData.create(
                iconFont = ChatSdk.getApplicationContext().resources.getString(R.string.icon_font_double_tick),
                iconColorResId = R.color.sushi_blue_500
            )
        )

        readStatusText?.applyZTextDataDefaults(
            ZTextData.create(
                textSize = 24,
                color = R.color.sushi_grey_800,
                text = getString(R.string.chat_sdk_read_by),
            )
        )

        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter

        // The read list is requested only when a view model exists and a conversation id argument
        // was passed; the call's return value is not used here.
        viewModel?.let { vm ->
            val id = messageId ?: ""
            arguments?.getString(ARG_CONVERSATION_ID)?.let { conversationId ->
                vm.repository.getReadListForMessage(id, conversationId)
            }
        }
    }
}
