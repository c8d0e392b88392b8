package com.zomato.crystal.view

import com.zomato.crystal.data.HeaderData

/**
 * Delayed work of [CrystalFragmentV2]; [kind] selects it. Kind 0 applies the page's latest header
 * (the first header is shown a little after the page opens).
 */
class CrystalFragmentRunnable(val fragment: CrystalFragmentV2, val kind: Int) : Runnable {

    override fun run() {
        if (!fragment.isAdded || fragment.view == null) return
        when (kind) {
            0 -> fragment.updateHeader(fragment.viewModel?.headerLiveData?.value as? HeaderData)
        }
    }
}
