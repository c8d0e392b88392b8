/*
 * Routes one LiveData stream's values into GenericCartFragment's views, and the constructor's
 * `type` decides how each value is read. Type 0 takes cart button data: it shows or hides the
 * button, and when hidden it resets the list's bottom padding. Type 1 hands an action item to the
 * fragment only while the fragment is attached and its activity is alive. Type 2 toggles the
 * shimmer from the saving status, and any other type feeds dine-action progress to the animation
 * helper.
 */
package com.application.zomato.genericcart

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.snippets.GenericCartButton

/**
 * `type` is fixed at construction, so one instance always takes the same branch, and the value it
 * observes must match that branch's cast or the cast throws.
 */
class GenericCartButtonObserver(@JvmField val type: Int, @JvmField val fragment: GenericCartFragment) :
    Observer<Any?> {
  override fun onChanged(buttonData: Any?) {
    when (type) {
      0 ->
          fragment.apply {
            // A null value is allowed here and means "no button", which leads to the else branch
            // below.
            val data = buttonData as GenericCartButton.ButtonData?
            if (data != null) {
              binding?.cartButton?.visibility = View.VISIBLE
              binding?.cartButton?.setButtonData(data)
              // A new listener bound to this fragment is set on every non-null emission and
              // replaces the one set before.
              binding?.cartButton?.setInteractionListener(CartButtonInteractionListener(this))
              val tvButtonMessage =
                  binding?.cartButton?.findViewById<ZTextView>(
                      R.id.tv_cart_message,
                  )
              // The runnable is posted to the message view's queue, so it runs after the button
              // data above has been applied rather than during this call.
              tvButtonMessage?.post(androidx.camera.camera2.internal.e(this, 7, tvButtonMessage))
            } else {
              binding?.cartButton?.visibility = View.GONE
              // With the button gone, only the bottom padding changes, to verticalAdjustment +
              // horizontalMargin; start, top and end keep their current values.
              binding?.recyclerView?.let {
                it.setPadding(
                    it.paddingStart,
                    it.paddingTop,
                    it.paddingEnd,
                    verticalAdjustment + horizontalMargin,
                )
              }
            }
          }
      1 ->
          fragment.apply {
            val actionItemData = buttonData as ActionItemData?
            if (isAdded && activity?.takeUnless { it.isDestroyed || it.isFinishing } != null)
                actionItemData?.let { GenericCartFragment.handleActionItemData(fragment, it) }
          }
      2 ->
          fragment.apply {
            val savingStatus = buttonData as GenericCartViewModel.SavingStatus?
            if (savingStatus is GenericCartViewModel.SavingStatus.Progress) {
              val isProgressVisible = savingStatus.isProgressVisible
              if (isProgressVisible) {
                binding?.shimmerView?.visibility = View.VISIBLE
              } else {
                binding?.shimmerView?.visibility = View.GONE
              }
            }
          }
      else ->
          fragment.apply {
            // This cast is non-null, so this branch throws on a null emission, unlike the nullable
            // casts above.
            val progressData = buttonData as DineActionProgressData
            dineActionAnimationHelper.value.showProgress(
                progressData,
                UiKitTracker.dineActionAnimationListener,
            )
          }
    }
  }
}
