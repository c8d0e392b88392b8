package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.repo.CartCustomisationViewModel
import com.library.zomato.ordering.menucart.repo.MenuCartOperations
import com.library.zomato.ordering.menucart.repo.SavableMenuCartRepository
import com.library.zomato.ordering.menucart.repo.MenuCustomisationRepository
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseManyCustomisationData
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseManyCustomisationV2Data
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseOneCustomisationData
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseOneCustomisationV2Data
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplate1Data
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplateWithImage1Data
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomizationGroupTemplateWithImageV2Data
import com.library.zomato.ordering.menucart.rv.data.customisation.StepperCustomisationData
import com.library.zomato.ordering.menucart.tracking.MenuCustomisationTracker
import com.library.zomato.ordering.menucart.viewmodels.MenuCustomisationViewModel
import com.library.zomato.ordering.utils.RendererUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * The menu's item customisation sheet: the item's groups to pick from, a quantity stepper and
 * the add button. Its [viewModel] works on a [MenuCustomisationRepository] over the menu's cart
 * (an edit of a cart line when opened from the cart); closing after an add puts the item in the
 * cart.
 */
open class MenuCustomizationFragment : BaseMenuCustomizationFragment() {

    private var customisationViewModel: MenuCustomisationViewModel? = null

    override val viewModel: MenuCustomisationViewModel?
        get() = customisationViewModel

    /** Reports the impressions of the sheet's group rails. */
    val customizationTracker: MenuCustomisationTracker = MenuCustomizationTrackerFactory()

    /** Whether the menu behind the sheet was itself opened as a bottom sheet. */
    val isBottomSheetMode: Boolean
        get() = viewModel?.repository?.getInitModel()?.isBottomSheetMode == true

    /** The text typed last into the instruction field, and the group it fills. */
    var lastText: String? = null
    var chooseManyPair: IndexedValue<ChooseManyCustomisationData>? = null

    /** The handler the sheet's delayed work (typed text) is posted on; cleared with the sheet. */
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /** Redraw the sheet after typed text picked, or cleared, the instruction group. */
    val updateRunnable = Runnable { viewModel?.refresh() }
    val runnable = Runnable { viewModel?.refresh() }

    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun initDependencies(context: Context) {
        storeProvider = context as? ViewModelStoreProvider
    }

    override fun initViewModel() {
        val operations = get(MenuCartOperations::class.java) ?: return
        val sharedModel = get(SavableMenuCartRepository::class.java)
        val helperData = customizationHelperData
        val repository = if (helperData.customizationType == CustomizationType.Cart) {
            CartCustomisationViewModel(operations.resId, operations, helperData, sharedModel)
        } else {
            MenuCustomisationRepository(operations.resId, operations, helperData.customizationType, helperData, sharedModel)
        }
        customisationViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MenuCustomisationViewModel(repository) as T
        }).get(MenuCustomisationViewModel::class.java)
    }

    @Suppress("UNCHECKED_CAST")
    override fun createViewRenderers(): List<UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>> =
        RendererUtils.create(MenuCustomizationInteractionProvider(this, requireActivity()))
            .apply { add(com.library.zomato.ordering.menucart.rv.renderers.StepperCustomisationRenderer(OptionStepperListener())) }
            as List<UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>

    /** Once the sheet has closed (and its dish is in the cart), the menu's cart bar is built again. */
    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        ((activity as? MenuCartActivity)?.getMenuFragment()?.viewModel as? com.library.zomato.ordering.menucart.gold.views.GoldCartHelper)?.refreshCart()
    }

    /** The add button: with every group's picks complete, the sheet closes and the dish with its picks goes in the cart. */
    override fun dismissIfNoAddableItems() {
        if (viewModel?.hasCustomisation(dishStepper.count) == true) dismissSheet(shouldSave = true)
    }

    /**
     * The steps on an option's row pick it or drop it: a group of at most one option keeps only
     * the last pick; the price and the add button follow.
     */
    inner class OptionStepperListener : StepperInteractionListener {
        override fun onStepperIncrement(item: com.library.zomato.ordering.data.ZMenuItem, data: StepperCustomisationData) {
            val repository = customisationViewModel?.repository ?: return
            if (data.zMenuGroup.max == 1) data.zMenuGroup.items?.filter { it !== item }?.forEach {
                it.isSelected = false; it.quantity = 0; repository.selectedItemIds.remove(it.id)
            }
            item.quantity = item.quantity + 1
            item.isSelected = true
            repository.onItemSelected(item)
            repository.notifyItemUpdated()
        }

        override fun onStepperDecrement(item: com.library.zomato.ordering.data.ZMenuItem, data: StepperCustomisationData) {
            val repository = customisationViewModel?.repository ?: return
            item.quantity = (item.quantity - 1).coerceAtLeast(0)
            item.isSelected = item.quantity > 0
            if (!item.isSelected) repository.selectedItemIds.remove(item.id)
            repository.notifyItemUpdated()
        }

        override fun onStepperLimitReached(item: com.library.zomato.ordering.data.ZMenuItem, data: StepperCustomisationData) {}
    }

    /**
     * The row of the group holding the option the sheet was opened for
     * (customisationConfig.openCustomisationSheetItemId), with its position; null without one.
     */
    fun findScrollTarget(): IndexedValue<UniversalRvData>? {
        val itemId = customizationHelperData.customisationConfig?.openCustomisationSheetItemId ?: return null
        return adapter.items.withIndex().firstOrNull { row ->
            groupOf(row.value)?.items?.any { it.id == itemId } == true
        }
    }

    /** The row to draw attention to: the one the sheet scrolls to. */
    fun getHighlightedItem(): IndexedValue<UniversalRvData>? = findScrollTarget()

    fun getItemScroller(): ItemScroller = ItemScroller()

    /** Scrolls the sheet's list so a row sits at its top. */
    inner class ItemScroller {
        fun scrollToItem(position: Int) {
            (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
                ?: recyclerView.scrollToPosition(position)
        }
    }

    private fun groupOf(row: UniversalRvData?): ZMenuGroup? = when (row) {
        is ChooseManyCustomisationData -> row.zMenuGroup
        is ChooseManyCustomisationV2Data -> row.zMenuGroup
        is ChooseOneCustomisationData -> row.zMenuGroup
        is ChooseOneCustomisationV2Data -> row.zMenuGroup
        is StepperCustomisationData -> row.zMenuGroup
        is MenuCustomisationGroupTemplate1Data -> row.group
        is MenuCustomisationGroupTemplateWithImage1Data -> row.group
        is MenuCustomizationGroupTemplateWithImageV2Data -> row.group
        else -> null
    }

    companion object {
        fun newInstance(customizationHelperData: CustomizationHelperData): MenuCustomizationFragment =
            MenuCustomizationFragment().apply { arguments = createArgs(customizationHelperData) }
    }
}
