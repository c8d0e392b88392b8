package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.atoms.ChatDateRangePickerView
import com.zomato.chatsdk.chatuikit.data.ChatDynamicFormViewData
import com.zomato.chatsdk.chatuikit.rv.data.ChatBaseInput
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatDateRangePickerRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatInputTextRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.MediaInputFieldRenderer
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.TextSnippetVR

/**
 * A form built from server data: a list of section headings and fields (text, date range,
 * media). What the user does in a field goes to the [Interaction] set with [setInteraction].
 */
class ChatDynamicFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Everything the user can do in the form's fields. */
    interface Interaction :
        ChatInputTextRenderer.Interaction,
        ChatDateRangePickerView.Interaction,
        MediaInputFieldRenderer.Interaction

    private var interaction: Interaction? = null

    private val forwarder = object : Interaction {
        override fun onInputTextChanged(id: String, text: String?) {
            interaction?.onInputTextChanged(id, text)
        }

        override fun onDateRangePickerClicked(id: String) {
            interaction?.onDateRangePickerClicked(id)
        }

        override fun onAttachmentButtonClicked(id: String, action: com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction?) {
            interaction?.onAttachmentButtonClicked(id, action)
        }
    }

    val adapter: UniversalAdapter = UniversalAdapter(
        listOf(
            TextSnippetVR(),
            ChatInputTextRenderer(forwarder),
            ChatDateRangePickerRenderer(forwarder),
            MediaInputFieldRenderer(forwarder)
        )
    )

    /** The same adapter, as the rows' renderer. */
    val renderer: UniversalAdapter
        get() = adapter

    val recyclerView: RecyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = this@ChatDynamicFormView.adapter
    }

    /** For tracking: the ids of the form's fields. */
    val trackingData: List<String?>
        get() = adapter.items.filterIsInstance<ChatBaseInput>().map { it.id }

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setInteraction(interaction: Interaction?) {
        this.interaction = interaction
    }

    fun setData(data: ChatDynamicFormViewData?) {
        adapter.setItems(data?.items.orEmpty())
    }

    /** The field with [id] and its position in the list, or null when no field has that id. */
    fun findItemWithPosition(id: String?): Pair<Int, UniversalRvData>? {
        if (id == null) return null
        val index = adapter.items.indexOfFirst { (it as? ChatBaseInput)?.id == id }
        return if (index < 0) null else Pair(index, adapter.items[index])
    }

    fun findInput(id: String?): Pair<Int, UniversalRvData>? = findItemWithPosition(id)

    fun findInputById(id: String?): Pair<Int, UniversalRvData>? = findItemWithPosition(id)
}
