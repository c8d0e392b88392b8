package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.data.cart.EDVIndexedData
import com.library.zomato.ordering.menucart.viewmodels.EDVCustomisationViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuCustomisationCallbacks
import com.library.zomato.ordering.utils.RendererUtils
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.ui.atomiclib.snippets.dialog.ConfirmationDialog
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * One page of the combo customisation pager (see [EDVCustomisationPagerAdapter]): the rows of the
 * combo group at [pageIndex]. The page talks to the combo screen through the
 * [MenuCustomisationCallbacks] its host provides (the EDV screen hands out its view model).
 */
class EDVCustomisationFragment : BaseFragment() {

    /** The group this page shows, from the "position" argument the pager adapter sets. */
    var pageIndex: Int = 0

    /** Events carrying an index are handled only by the page whose index they carry. */
    val selectedIndex: Int
        get() = pageIndex

    var callbacks: MenuCustomisationCallbacks? = null
    var viewModel: EDVCustomisationViewModel? = null
    var adapter: UniversalAdapter? = null
    var recyclerView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageIndex = arguments?.getInt("position", 0) ?: 0
        callbacks = (parentFragment as? BaseEDVFragment)?.get(MenuCustomisationCallbacks::class.java)
            ?: get(MenuCustomisationCallbacks::class.java)
        viewModel = EDVCustomisationViewModel(callbacks)
    }

    /** The page is a single list filling the pager. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The common snippet renderers, with the combo callbacks hearing their taps.
        adapter = UniversalAdapter(RendererUtils.create(callbacks))
        recyclerView = (view as? RecyclerView)?.also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        adapter?.setItems(viewModel?.getPageItems(pageIndex) ?: emptyList())
        setupObservers()
    }

    private fun setupObservers() {
        val callbacks = callbacks ?: return
        // Every page hears each index change; only the page at that index reloads its rows.
        callbacks.repoIndexEvent?.observe(viewLifecycleOwner) { index ->
            if (index == pageIndex) {
                adapter?.setItems(viewModel?.getPageItems(pageIndex) ?: emptyList())
            }
        }
        // A count change rebinds the one row it names, with the new count as payload.
        callbacks.counterEvent.observe(viewLifecycleOwner) { indexedData ->
            if (indexedData != null && indexedData.index == pageIndex) {
                adapter?.notifyItemChanged(indexedData.data.first, indexedData.data.second)
            }
        }
        // Picking an item that replaces an earlier pick asks for confirmation first.
        callbacks.multiSelectEvent?.observe(viewLifecycleOwner) { indexedData ->
            if (indexedData != null && selectedIndex == indexedData.index) {
                showMultiSelectDialog(indexedData)
            }
        }
    }

    private fun showMultiSelectDialog(indexedData: EDVIndexedData<Pair<String, PopupObject>>) {
        val popup = indexedData.data.second
        ConfirmationDialog.AtomicConfirmationDialog(activity).apply {
            title = popup.title
            positiveButtonText = popup.btnLabel
            negativeButtonText = popup.cancelBtnLabel
            listener = EDVCustomisationDialogListener(this@EDVCustomisationFragment, indexedData)
            show()
        }
    }
}
