package com.library.zomato.ordering.menucart.views

import com.zomato.ui.lib.organisms.snippets.snackbar.type2.SnackbarSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.snackbar.type2.SnackbarSnippetType2

/**
 * The cart's snackbar rows: a tap on the snackbar runs its button's action, a stepper change its
 * right button's action. The bottom button reports no data, so the cart has nothing to run for it.
 */
class CartSnackBarListener(val fragment: BaseCartFragment) : SnackbarSnippetType2.SnackbarInteraction {
    override fun onSecondaryAction(snippetData: SnackbarSnippetDataType2?) {
        fragment.viewModel?.processActionData(snippetData?.button?.clickAction)
    }

    override fun onPrimaryAction() {
    }

    override fun onStepperChanged(stepperCurrentAmount: SnackbarSnippetDataType2?) {
        fragment.viewModel?.processActionData(stepperCurrentAmount?.rightButtonData?.clickAction)
    }
}
