package payments.zomato.upibind.generic.views.fragments.snippetfrag

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.recyclerview.LoadMoreCallback
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.V3ImageTextSnippetDataType27Renderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type3.V3ImageTextSnippetType3Renderer
import com.zomato.ui.lib.organisms.snippets.textbutton.type4.TextButtonSnippetType4Renderer

/**
 * A page of UPI snippets: lists the rows of its "init_model" ([UpiSnippetData]) and hands every
 * tap to [callback] (the parent fragment or the activity, whichever is an [UpiSnippetCallback]).
 * With a [paginationCallback] the list asks for more rows at its end.
 */
class UpiSnippetFragment : Fragment() {

    var callback: UpiSnippetCallback? = null

    var adapter: UniversalAdapter? = null

    /** Set by the host before the fragment is added; not kept in the arguments. */
    var paginationCallback: LoadMoreCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = (parentFragment as? UpiSnippetCallback) ?: (context as? UpiSnippetCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val buttonClickHandler = ButtonClickHandler(this)
        val v3ClickHandler = V3ImageTextClickHandler(this)
        val universalAdapter = UniversalAdapter(
            listOf(
                TextButtonSnippetType4Renderer(buttonClickHandler),
                V3ImageTextSnippetDataType27Renderer(v3ClickHandler),
                V3ImageTextSnippetType3Renderer(v3ClickHandler)
            )
        )
        paginationCallback?.let { universalAdapter.setLoadMoreListener(it) }
        adapter = universalAdapter
        (view as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = universalAdapter
        }
        val data = arguments?.getSerializable(KEY_INIT_MODEL) as? UpiSnippetData
        data?.let { universalAdapter.setItems(buildSnippetItems(it)) }
    }

    override fun onDetach() {
        callback = null
        super.onDetach()
    }

    companion object {
        const val KEY_INIT_MODEL = "init_model"

        /** The rows of [data] as the adapter shows them. */
        @JvmStatic
        fun buildSnippetItems(data: UpiSnippetData): List<UniversalRvData> = ArrayList(data.items)
    }
}
