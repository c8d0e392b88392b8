package com.zomato.chatsdk.activities.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.chatsdk.baseClasses.BaseFragment
import com.zomato.chatsdk.chatcorekit.network.response.ConversationResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.chatsdk.chatuikit.data.ParticipantInfoItemData
import com.zomato.chatsdk.chatuikit.rv.renderers.ParticipantInfoItemRenderer
import com.zomato.chatsdk.repositories.ParticipationInfoRepo
import com.zomato.chatsdk.utils.helpers.ChatHelper
import com.zomato.chatsdk.viewmodels.ParticipationInfoViewModel
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.mqtt.MqttCallback
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter

/**
 * The people of a conversation ("ARG_CONVERSATION_ID"), with whether each is online or when they
 * were last seen. The list is loaded once the view exists; the participants' presence topics are
 * subscribed to over MQTT when "ARG_MQTT_AUTH_DATA" is given (see the shared observer, case 1).
 */
class ParticipantInfoFragment : BaseFragment(), MqttCallback {

    lateinit var progressBar: ProgressBar
    lateinit var numberOfParticipants: ZTextView
    private var recyclerView: RecyclerView? = null
    private var viewModel: ParticipationInfoViewModel? = null

    /** The conversation whose participants are listed; null leaves the list empty. */
    var participantsData: ConversationResponse? = null

    /** Told when the server ended the session while the list was loading. */
    var chatHelper: ChatHelper? = null

    /** The participant rows. */
    val adapter: UniversalRvAdapter = object : UniversalRvAdapter() {
        private val renderer = ParticipantInfoItemRenderer()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            renderer.createViewHolder(parent)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position) as? ParticipantInfoItemData ?: return
            renderer.bindView(item, holder as ParticipantInfoItemRenderer.ViewHolder)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ChatHelper) chatHelper = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        participantsData = arguments?.getSerializable(ARG_CONVERSATION) as? ConversationResponse
        val repository = ParticipationInfoRepo(RetrofitHelper.createService(ChatApiService::class.java, "CHAT"))
        viewModel = ViewModelProvider(this, ParticipationInfoViewModel.ParticipationInfoViewModelFactory(repository))
            .get(ParticipationInfoViewModel::class.java)
        viewModel?.participants?.observe(this, ObserverDispatcher(this, 1))
        arguments?.getString(ARG_CONVERSATION_ID)?.let { repository.fetchParticipants(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_participant_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.progress_bar)
        numberOfParticipants = view.findViewById(R.id.number_of_participants)
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView).also {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = adapter
        }
        view.findViewById<ZIconFontTextView>(R.id.back_arrow)?.apply {
            setText(R.string.icon_font_back_thick)
            setOnClickListener { activity?.onBackPressed() }
        }
        view.findViewById<ZTextView>(R.id.title).applyZTextDataDefaults(
            ZTextData.create(
                textSize = 25,
                color = R.color.sushi_grey_900,
                text = participantsData?.conversationName ?: getString(R.string.chat_sdk_participants_title),
            )
        )
    }

    companion object {
        const val ARG_CONVERSATION_ID = "ARG_CONVERSATION_ID"
        const val ARG_CONVERSATION = "ARG_CONVERSATION"
        const val ARG_MQTT_AUTH_DATA = "ARG_MQTT_AUTH_DATA"

        @JvmStatic
        fun newInstance(conversationId: String, conversation: ConversationResponse?, mqttAuthData: java.io.Serializable?) =
            ParticipantInfoFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CONVERSATION_ID, conversationId)
                    putSerializable(ARG_CONVERSATION, conversation)
                    putSerializable(ARG_MQTT_AUTH_DATA, mqttAuthData)
                }
            }
    }
}
