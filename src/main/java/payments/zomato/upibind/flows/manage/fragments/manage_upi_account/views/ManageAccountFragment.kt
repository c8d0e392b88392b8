/*
 * Shows one bank account's manage rows in a grid list built entirely in code. onViewCreated reads
 * the tap that opened the page and the account response from the arguments, turns the response
 * into rows through buildItems and hands them to the adapter. Both tap callbacks forward the row's
 * action to the enclosing ManageParentFragment.
 */
package payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager.SpanItemSource
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.SnippetActionListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.V3ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.V3ImageTextSnippetDataType27Renderer
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.data.response.ManageAccountResponse

/**
 * The manage page of one bank account (inside [ManageParentFragment]): lists the rows of its
 * [ManageAccountResponse] ("init_model" argument; "action_item" is the tap that opened it). Taps go to
 * the parent fragment, like on the main manage page.
 */
class ManageAccountFragment : Fragment(), SpanItemSource, SnippetActionListener {

    /**
     * Assigned only in onViewCreated, and getItemAtPosition reads it, so the layout manager must
     * not ask for items before then.
     */
    lateinit var rvAdapter: UniversalAdapter

    /** The click action that opened this page. */
    var actionItem: ActionItemData? = null

    /**
     * The view is a bare full-size RecyclerView with no layout file, which onViewCreated casts
     * back to set it up.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionItem = arguments?.getSerializable(KEY_ACTION_ITEM) as? ActionItemData
        // The adapter has a single renderer, for V3ImageTextSnippetDataType27 rows, whose taps
        // come back to this fragment.
        rvAdapter = UniversalAdapter(listOf(V3ImageTextSnippetDataType27Renderer(this)))
        (view as RecyclerView).apply {
            layoutManager = SpanLayoutConfigGridLayoutManager(context, spanItemSource = this@ManageAccountFragment)
            adapter = rvAdapter
        }
        // A missing argument, or one of another type, gives null, which buildItems turns into an
        // empty list.
        val response = arguments?.getSerializable(KEY_INIT_MODEL) as? ManageAccountResponse
        rvAdapter.setItems(buildItems(response))
    }

    override fun getItemAtPosition(position: Int): Any? = rvAdapter.getItem(position)

    /**
     * Nothing happens when the row has no right button action or this page is not inside a
     * ManageParentFragment.
     */
    override fun onRightButtonClicked(data: V3ImageTextSnippetDataType27) {
        data.rightButton?.clickAction?.let { clickAction ->
            (parentFragment as? ManageParentFragment)?.handleButtonClickAction(clickAction)
        }
    }

    override fun onSnippetClicked(data: V3ImageTextSnippetDataType27?) {
        data?.clickAction?.let { clickAction ->
            (parentFragment as? ManageParentFragment)?.handleClickAction(clickAction)
        }
    }

    /**
     * buildItems drops any snippet whose data is not a UniversalRvData, so three results with one
     * such snippet give two rows.
     */
    companion object {
        const val KEY_INIT_MODEL = "init_model"
        const val KEY_ACTION_ITEM = "action_item"

        /** The rows of [response]: the snippets it carries that the list can show. */
        @JvmStatic
        fun buildItems(response: ManageAccountResponse?): List<UniversalRvData> =
            response?.results?.mapNotNull { it.snippetData as? UniversalRvData }.orEmpty()
    }
}
