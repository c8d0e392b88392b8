package com.daldelia.quickdelivery.ui.screens.cart.views

import android.os.Bundle
import android.view.animation.Animation

/**
 * Animation listener for the order cancel sheet; once the animation completes
 * it notifies the dismiss listener and dismisses the sheet.
 */
class OrderCancelAnimationListener(
  val fragment: OrderCancelBottomSheetFragment
) : Animation.AnimationListener {
  override fun onAnimationStart(animation: Animation) = Unit
  override fun onAnimationRepeat(animation: Animation) = Unit

  override fun onAnimationEnd(animation: Animation) {
    // The sheet was already dismissed through the cancel click, so it must not confirm or dismiss
    // a second time.
    if (fragment.isDismissing) return
    fragment.dismissListener?.let { listener ->
      val data = Bundle()
      fragment.arguments?.getSerializable("sheetData")?.let {
        data.putSerializable("sheetData", it)
      }
      listener.onConfirmed()
    }
    // Completed is marked even when there is no dismiss listener, and it is set before dismiss()
    // runs.
    fragment.completed = true
    fragment.dismiss()
  }
}
