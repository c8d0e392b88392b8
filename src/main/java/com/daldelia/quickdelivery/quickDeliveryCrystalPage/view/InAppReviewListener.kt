/*
 * Review callback whose failure handler is empty, so failed review flows are ignored.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import com.calvizo.calvizoCommonsKit.utils.util.inappreview.ReviewFlowHelper

internal class InAppReviewListener() : ReviewFlowHelper.ReviewCallback {
  public override fun onReviewFlowFailed() {
  }
}
