package com.application.zomato.genericHeaderFragmentComponents

import android.view.View

/**
 * Taps on the bottom sticky button of a generic header page. [type] 0: the button's click action
 * runs (a button without one does nothing).
 */
class BottomButtonClickListener(
    private val fragment: HomeListGenericHeaderFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> fragment.viewModel.getBottomStickyButtonData().value?.clickAction?.let {
                fragment.viewModel.handleClickAction(it)
            }
        }
    }
}
