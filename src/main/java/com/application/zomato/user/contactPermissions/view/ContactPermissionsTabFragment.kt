package com.application.zomato.user.contactPermissions.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.view.ClickActionDispatcher
import com.application.zomato.user.contactPermissions.data.ContactPermissionsTabResponse
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/** One tab of the contact permissions page: its rows and its bottom button. */
class ContactPermissionsTabFragment : Fragment() {

    /** The page that resolves the tab's actions. */
    interface Interaction {
        fun handleClickAction(actionItemData: ActionItemData?, callback: ActionItemCallback?)
        fun onActionCompleted()
    }

    companion object {
        const val KEY_TAB = "tab"

        @JvmStatic
        fun newInstance(tab: ContactPermissionsTabResponse): ContactPermissionsTabFragment =
            ContactPermissionsTabFragment().apply { arguments = Bundle().apply { putSerializable(KEY_TAB, tab) } }
    }

    @Suppress("DEPRECATION")
    val tabResponse: ContactPermissionsTabResponse?
        get() = arguments?.getSerializable(KEY_TAB) as? ContactPermissionsTabResponse

    /** The hosting page (the parent fragment, else the activity). */
    val interaction: Interaction
        get() = (parentFragment as? Interaction) ?: (activity as Interaction)

    val adapter = UniversalAdapter(SnippetRendererProvider.getRenderers(null))
    var bottomButton: ZButton? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ContactPermissionsTabFragment.adapter
        }
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val frame = FrameLayout(context).apply { setPadding(spacing, spacing, spacing, spacing) }
        val button = ZButton(context)
        frame.addView(button, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        root.addView(frame, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        bottomButton = button
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tab = tabResponse
        adapter.setItems(SearchItemCurator.curateSnippets(tab?.results))
        bottomButton?.apply {
            setButtonData(tab?.bottomButton)
            setOnClickListener(ClickActionDispatcher(this@ContactPermissionsTabFragment, 24))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bottomButton = null
    }
}
