package com.application.zomato.red.nitro.unlockflow.viewModel

import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

/** What the unlock page's bottom sheet shows and hears: its texts and the unlock tap. */
abstract class UnlockBottomSheetViewModel : ViewModel() {
    abstract val bottomSheetTitle: String?
    abstract val bottomSheetSubtitle: String?

    abstract fun onUnlockClicked()
}
