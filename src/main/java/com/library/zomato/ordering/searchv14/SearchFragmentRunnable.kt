/*
 * Runs one of two fragment actions picked by kind: kind 0 asks the view model to show items after
 * a delay, and any other kind opens auto-suggestion with the fragment's current search bar data.
 */
package com.library.zomato.ordering.searchv14

class SearchFragmentRunnable(
    val fragment: SearchV14Fragment,
    val kind: Int,
) : Runnable {
    override fun run() {
        fun getTriggerShowItemWithDelay0() {
            fragment.searchViewModel.triggerShowItemWithDelay()
        }

        // searchBarData is read when the task runs, not when it was created, and a null value
        // passes nulls.
        fun getOnReceive1() {
            fragment.openAutoSuggestion(
                fragment.searchBarData?.actionItemData,
                fragment.searchBarData?.trackingDataList,
                null,
                fragment.searchViewModel.enableAutoCompleteFlag,
            )
        }

        when (kind) {
            0 -> {
                getTriggerShowItemWithDelay0()
            }
            else -> {
                getOnReceive1()
            }
        }
    }
}
