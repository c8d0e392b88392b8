/*
 * Builds its list entirely in code: onCreateView returns a bare RecyclerView, and onViewCreated
 * attaches the adapter, layout manager and decoration to it, then fills it from the response
 * stored in the arguments. The adapter must be assigned before setItems, since the property is
 * lateinit. A single click listener and a single data provider are each shared by a renderer and
 * by the list's layout or decoration.
 */
package payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BindableViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.ImageTextV3Type26SnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetType26Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.V3ImageTextSnippetDataType27Renderer
import com.zomato.ui.lib.organisms.snippets.textbutton.type4.TextButtonSnippetType4Renderer
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.data.response.ManageUpiResponse

/**
 * The main page of the UPI manage screens (inside [ManageParentFragment]): lists the snippets of its
 * [ManageUpiResponse] ("init_model" argument): the linked accounts, their actions and the settings rows.
 * Taps go to the parent fragment.
 */
class ManageUpiFragment : Fragment() {

    /**
     * Reading this before onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: UniversalAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This object is also the layout manager's span source (see spanItemSource below).
        val itemClickListener = ManageUpiItemClickListener(this)
        // This provider feeds both the type-4 text button renderer and the ScrollHelper
        // decoration.
        val dataProvider = ManageUpiSnippetDataProvider(this)
        adapter = UniversalAdapter(
            listOf(
                V3ImageTextSnippetDataType27Renderer(itemClickListener),
                V3ImageTextType26Renderer(ManageUpiImageTextActionListener(this)),
                TextButtonSnippetType4Renderer(dataProvider)
            )
        )
        (view as RecyclerView).apply {
            layoutManager = SpanLayoutConfigGridLayoutManager(context, spanItemSource = itemClickListener)
            // The qualified name is needed because inside apply, a bare adapter would refer to
            // RecyclerView.adapter.
            adapter = this@ManageUpiFragment.adapter
            addItemDecoration(ScrollHelper(dataProvider))
        }
        // If the argument is missing or has another type, this gives null, and buildItems then
        // returns an empty list.
        val response = arguments?.getSerializable(KEY_INIT_MODEL) as? ManageUpiResponse
        // For example, if the results hold three snippets and one of them is not UniversalRvData,
        // two rows are shown.
        adapter.setItems(buildItems(response))
    }

    /** A row of a linked account (logo, name, number and its buttons). */
    private class V3ImageTextType26Renderer(private val interaction: V3ImageTextSnippetType26Interaction) :
        ViewRenderer<V3ImageTextSnippetDataType26, BindableViewHolder<ImageTextV3Type26SnippetView>>(V3ImageTextSnippetDataType26::class.java) {

        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            // Each row's button taps go to the interaction passed into this renderer.
            val view = ImageTextV3Type26SnippetView(parent.context, listener = interaction)
            view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            // The same view is passed both as the holder's item view and as the view it binds.
            return BindableViewHolder(view, view)
        }
    }

    companion object {
        const val KEY_INIT_MODEL = "init_model"

        /** The rows of [response]: the snippets it carries that the list can show. */
        @JvmStatic
        fun buildItems(response: ManageUpiResponse?): List<UniversalRvData> =
            response?.results?.mapNotNull { it.snippetData as? UniversalRvData }.orEmpty()

        @JvmStatic
        fun newInstance(response: ManageUpiResponse): ManageUpiFragment = ManageUpiFragment().apply {
            // The response is stored under KEY_INIT_MODEL, which is where onViewCreated reads it
            // back.
            arguments = Bundle().apply { putSerializable(KEY_INIT_MODEL, response) }
        }
    }
}
