package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.viewmodels.ChooseSidesViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuPageViewModel
import com.library.zomato.ordering.utils.RendererUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.Type69CountPayload
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69

/**
 * The choose-sides sheet shown over the menu when the user proceeds: the side dishes offered for
 * the customised dishes in the cart, each with a stepper. The sides are added through the menu's
 * view model, and every quantity change of the menu is bound into the rail here (see
 * [ObserverDispatcher] 0, which also turns the menu button to Next once a side is chosen, Skip
 * otherwise).
 */
class ChooseSidesFragment : Fragment() {

    /** The screen that shows and hides the sheet. */
    interface ChooseSidesCommunicator

    var viewModel: ChooseSidesViewModel? = null
        private set
    var recyclerView: RecyclerView? = null
        private set
    var targetAdapter: UniversalAdapter? = null
        private set

    /** The quantities of the sides changed while the sheet is open, by dish id. */
    private val changedCounts = HashMap<String?, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val menuViewModel = activity?.supportFragmentManager?.let { findMenuViewModel(it) }
        viewModel = ViewModelProvider(this, ChooseSidesViewModel.Factory(menuViewModel))
            .get(ChooseSidesViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        list.layoutManager = LinearLayoutManager(inflater.context)
        recyclerView = list
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = viewModel ?: return
        val adapter = UniversalAdapter(RendererUtils.create(vm.menuViewModel))
        targetAdapter = adapter
        recyclerView?.adapter = adapter
        vm.rvItemsLD.observe(viewLifecycleOwner) { items ->
            adapter.setItems(items ?: emptyList(), false)
        }
        vm.updateItemEvent?.observe(viewLifecycleOwner, ObserverDispatcher(this, 0))
    }

    /**
     * Binds [payload] (a type 69 count or max quantity payload) into the card of dish [itemId]
     * in the rail [data] shown at [index]. When the rail is not on screen the payload goes to the
     * whole row.
     */
    fun updateHorizontalRvItem(data: HorizontalRvData, itemId: String?, payload: Any, index: Int) {
        if (payload is Type69CountPayload) {
            changedCounts[itemId] = payload.count
        }
        val position = (data.horizontalListItems ?: data.items)?.indexOfFirst {
            (it as? V2ImageTextSnippetDataType69)?.id == itemId
        } ?: -1
        val rail = recyclerView?.findViewHolderForAdapterPosition(index)?.itemView?.let { findRecyclerView(it) }
        if (position >= 0 && rail?.adapter != null) {
            rail.adapter?.notifyItemChanged(position, payload)
        } else {
            targetAdapter?.notifyItemChanged(index, payload)
        }
    }

    /** True when some side shown is in the cart (already, or added here). */
    fun isChoiceSelected(): Boolean {
        if (changedCounts.values.any { it > 0 }) return true
        return targetAdapter?.items?.any { row ->
            (row as? HorizontalRvData)?.let { rail ->
                (rail.horizontalListItems ?: rail.items)?.any {
                    val side = it as? V2ImageTextSnippetDataType69
                    side != null && !changedCounts.containsKey(side.id) && (side.stepperData?.count ?: 0) > 0
                }
            } == true
        } == true
    }

    /** True when the user added a side while the sheet was open. */
    fun isSelectionMade(): Boolean = changedCounts.values.any { it > 0 }

    override fun onDestroyView() {
        recyclerView = null
        targetAdapter = null
        super.onDestroyView()
    }

    private fun findRecyclerView(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findRecyclerView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    /** The view model of the menu page the sheet is shown over. */
    private fun findMenuViewModel(manager: FragmentManager): MenuPageViewModel? {
        for (fragment in manager.fragments) {
            if (fragment is MenuFragment) fragment.viewModel?.let { return it }
            findMenuViewModel(fragment.childFragmentManager)?.let { return it }
        }
        return null
    }
}
