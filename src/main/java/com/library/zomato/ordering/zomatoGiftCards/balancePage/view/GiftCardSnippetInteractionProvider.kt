/*
 * Handles snippet taps on the gift card page for GiftCardBalanceFragment, passing gift cards as
 * the interaction source to SnippetInteractionProvider. Transaction taps and type 62 button taps
 * are tracked with UiKitTracker, then their click action is resolved against the fragment's
 * activity. A tab switch rewrites the fragment's shared adapter in place: it drops every row after
 * the tabs row and appends the chosen tab's transactions or an empty-state snippet.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionTabsData

class GiftCardSnippetInteractionProvider(activity: FragmentActivity, val fragment : GiftCardBalanceFragment) : SnippetInteractionProvider(activity, "key_interaction_source_gift_cards") {

    override fun onGiftCardsTransactionClicked(transaction: TransactionItemData?) {
        // Tracking runs even when the fragment has no activity; only the action resolution is
        // skipped then.
        UiKitTracker.trackInteraction(transaction, "tap", null, null, null)
        fragment.activity?.let {
            resolveActionItemIfPresent(transaction?.clickAction, it, null, null)
        }
    }

    override fun onTransactionTabSelected(tabData : TransactionCategoryData, tabsEmptyStateData : TabsEmptyStateData?) {
        fragment.recyclerView?.let {
            // Deferred until the RecyclerView is attached, the same way handleTabData loads the
            // first tab, so the rows change only on an attached list.
            ViewUtils2.setOnAttachCallback(it) {
                // Finds the position of the tabs row. Every row below it (the previous tab's rows)
                // is removed; with the tabs at 2 and itemCount 10, that is positions 3 to 9, count
                // 7. -1 means there is no tabs row, so nothing is removed.
                val index =
                    fragment.adapter?.items?.indexOfFirst { it is TransactionTabsData }
                if (index != null && index != Int.MIN_VALUE && index != -1) {
                    fragment.adapter?.apply {
                        removeItems(index + 1, itemCount - index - 1)
                    }
                }
                val transactionItemDataList = ArrayList<TransactionItemData>()
                val list = tabData.transactionsList
                // A null or empty list adds the empty state; addItems below still runs, with an
                // empty list, so only the empty-state row follows the tabs.
                if (list.isNullOrEmpty()) {
                    fragment.adapter?.let { UniversalRvAdapter.addItem(it, GiftCardBalanceFragment.buildEmptyStateData(fragment, tabsEmptyStateData)) }
                } else {
                    transactionItemDataList.addAll(list)
                }
                fragment.adapter?.let { UniversalRvAdapter.addItems(it, transactionItemDataList) }
                transactionItemDataList.clear()
            }
        }
    }

    /**
     * Follows the same track-then-resolve path as transaction taps, using the button's click
     * action; a null data or null button gives a null action.
     */
    override fun v2ImageTextSnippetType62ButtonClick(data: V2ImageTextSnippetDataType62?) {
        UiKitTracker.trackInteraction(data, "tap", null, null, null)
        fragment.activity?.let {
            resolveActionItemIfPresent(data?.buttonData?.clickAction, it, null, null)
        }
    }
}
