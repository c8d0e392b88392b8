/*
 * Handles the confirm button of a pay dialog: it dismisses the dialog, opens payData's deeplink
 * when shouldUseDeeplink is 1, and then signals payment completion.
 */
package com.application.zomato.zomatoPayV2.cartPage.view

import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.ZPayData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.zdatakit.utils.ActivityRouter

class PayDeeplinkDialogListener(val fragment: ZomatoPayV2CartFragment, val payData: ZPayData?) : 
    ZCustomDialog.ZCustomDialogListener {
    override fun onPositiveClicked(dialog: ZCustomDialog?) {
        dialog?.dismiss()
        if (payData != null && payData.shouldUseDeeplink == 1) {
            // The deeplink opens only when the fragment is added and its activity exists and is
            // neither finishing nor destroyed; otherwise it is skipped.
            if (fragment.isAdded && fragment.getActivity() != null && !fragment.getActivity()!!.isFinishing && !fragment.getActivity()!!.isDestroyed) {
                ActivityRouter.openDeeplink(
                    fragment.getActivity(),
                    payData.deeplink, null
                )
            }
        }
        fragment.onPaymentCompleteListener?.onPaymentComplete()
    }

    override fun onNegativeClicked(dialog: ZCustomDialog?) {
    }
}
