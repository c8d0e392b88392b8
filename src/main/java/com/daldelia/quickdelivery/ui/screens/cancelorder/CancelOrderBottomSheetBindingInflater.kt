/*
 * Builds the cancel sheet's binding from the layout, matching the (inflater, parent, attach)
 * signature the base fragment asks for. It inflates without attaching and adds the view to the
 * parent only when asked. It then finds each required child by id, failing with a
 * NullPointerException that names any missing id. The close button container is bound as its own
 * included binding.
 */
package com.daldelia.quickdelivery.ui.screens.cancelorder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.CloseButtonBinding
import com.daldelia.quickdelivery.databinding.QdCancelOrderBottomsheetBinding
import com.library.zomato.ordering.feed.model.action.ViewLookup
import com.zomato.ui.atomiclib.atom.ZButton
import android.widget.FrameLayout

object CancelOrderBottomSheetBindingInflater :
  Function3<LayoutInflater, ViewGroup?, Boolean, QdCancelOrderBottomsheetBinding> {
  override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): QdCancelOrderBottomsheetBinding {
    // The parent is passed only for layout params; attaching is done below, so the same view is
    // returned either way.
    val view = p1.inflate(R.layout.qd_cancel_order_bottomsheet, p2, false)
    if (p3) {
      // When attach is true the parent must not be null, or this throws.
      p2!!.addView(view)
    }
    val cancelButton =
      ViewLookup.findChildViewById(R.id.cancel_button, view) as ZButton?
        ?: throw NullPointerException(
          "Missing required view with ID: ".plus(
            view.resources.getResourceName(R.id.cancel_button)
          )
        )
    val cancelDialog =
      ViewLookup.findChildViewById(R.id.cancelDialog, view) as RecyclerView?
        ?: throw NullPointerException(
          "Missing required view with ID: ".plus(
            view.resources.getResourceName(R.id.cancelDialog)
          )
        )
    val closeButtonContainer =
      ViewLookup.findChildViewById<android.view.View>(R.id.closeButtonContainer, view)
        ?: throw NullPointerException(
          "Missing required view with ID: ".plus(
            view.resources.getResourceName(R.id.closeButtonContainer)
          )
        )
    // Wraps the container in the close-button binding the sheet uses for its click handler.
    val statusLayout = CloseButtonBinding.bind(closeButtonContainer)
    val pdpConstraintLayout = ViewLookup.findChildViewById(
      R.id.pdp_constraint_layout,
      view
    ) as ConstraintLayout?
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(
          view.resources.getResourceName(R.id.pdp_constraint_layout)
        )
      )
    val recyclerViewContainer = ViewLookup.findChildViewById(
      R.id.recycler_view_container,
      view
    ) as FrameLayout?
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(
          view.resources.getResourceName(R.id.recycler_view_container)
        )
      )
    return QdCancelOrderBottomsheetBinding(
      view as LinearLayout,
      cancelButton,
      cancelDialog,
      statusLayout
    )
  }
}
