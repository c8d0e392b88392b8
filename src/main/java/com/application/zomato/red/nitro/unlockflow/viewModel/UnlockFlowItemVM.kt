package com.application.zomato.red.nitro.unlockflow.viewModel

/**
 * A row of the gold unlock page that can fail to load; its retry tap goes to [interaction], which
 * loads the page again.
 */
class UnlockFlowItemVM(val interaction: Interaction) {

    interface Interaction {
        fun onRetry()
    }
}
