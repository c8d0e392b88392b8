/*
 * Forwards a tapped button's click action to the fragment's view model; nothing happens while the
 * view model is null.
 */
package com.application.zomato.zplv2.view

import com.application.zomato.zplv2.viewmodel.ZPLMatchVM
import com.zomato.ui.atomiclib.data.button.ButtonData

internal class ZPLMatchFragmentButtonClickHandler(
    private val fragment: ZPLMatchFragment
) : Function1<ButtonData?, Unit> {

    override fun invoke(data: ButtonData?) {
        fragment.viewModel?.handleActionItemData(data?.clickAction)
    }
}
