package com.library.zomato.ordering.menucart.gold.views

import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult

/**
 * What a page (menu or cart) does for gold (membership) actions: open the plan sheet, apply or
 * remove the picked plan, refresh itself or the other page.
 */
interface GoldCartHelper : GoldActionListener {

    fun openGoldPlanPage(initModel: GoldPlanBottomSheetFragment.InitModel)

    fun updateGoldPlan(result: GoldPlanResult?)

    fun removeGoldMembership()

    fun refreshCart(shouldRefresh: Boolean = true, source: String? = null)

    fun refreshMenu()

    fun openMenuPage()

    /**
     * [source] tells where the gold element was tapped (see GoldActionData.source). A page
     * overrides this form or the [GoldActionData] one; each passes the tap to the other.
     */
    fun onGoldActionButtonClicked(source: Int) {
        onGoldActionButtonClicked(GoldActionData(null, source))
    }

    /** A tap on a gold element with its action ([data] carries the source too). */
    fun onGoldActionButtonClicked(data: GoldActionData?) {
        onGoldActionButtonClicked(data?.source ?: 0)
    }

    override fun onGoldDialogActionClicked(source: Int, dialogTag: String?)

    companion object {
        /**
         * Refreshes [helper]'s cart. [defaultsMask] marks, bit per parameter, which arguments keep
         * their defaults (bit 1 = shouldRefresh, bit 2 = source).
         */
        @JvmStatic
        fun refreshCart(helper: GoldCartHelper, shouldRefresh: Boolean, defaultsMask: Int) {
            helper.refreshCart(if (defaultsMask and 1 != 0) true else shouldRefresh)
        }

        /** Refresh after a gold change coming from another page; same arguments as [refreshCart]. */
        @JvmStatic
        fun refreshGoldCart(helper: GoldCartHelper, shouldRefresh: Boolean, defaultsMask: Int) {
            refreshCart(helper, shouldRefresh, defaultsMask)
        }

        /** The gold state changed elsewhere (e.g. a membership bought): reload the cart. */
        @JvmStatic
        fun updateGoldState(helper: GoldCartHelper, shouldRefresh: Boolean, defaultsMask: Int) {
            refreshCart(helper, shouldRefresh, defaultsMask)
        }
    }
}
