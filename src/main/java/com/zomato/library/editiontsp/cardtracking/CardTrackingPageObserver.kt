package com.zomato.library.editiontsp.cardtracking

import android.widget.Toast
import androidx.lifecycle.Observer
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.library.editiontsp.cardactivation.EditionCardActivationSubmitResponse
import com.zomato.library.editiontsp.misc.error.EditionErrorCodes
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Kind 0 expects the page's rows, shown in the fragment's list. Any other kind expects the answer to
 * the activation OTP request: the phone verification it names opens from the page's activity, whose
 * result comes back to that activity.
 */
class CardTrackingPageObserver<T>(val fragment: EditionCardTrackingFragment, val kind: Int) : Observer<T> {

    override fun onChanged(t: T) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val rows = t as List<UniversalRvData>?
                fragment.getAdapter().submitList(rows)
            }
            else -> {
                val response = t as EditionCardActivationSubmitResponse? ?: return
                if (!fragment.isAdded) return
                val activity = fragment.activity ?: return
                if (activity.isFinishing || activity.isDestroyed) return
                val verificationModel = response.getVerificationModel() ?: return
                val orn = verificationModel.getOtpReferenceNumber()
                if (orn == null) {
                    Toast.makeText(
                        activity,
                        EditionErrorCodes.getErrorMessage(EditionErrorCodes.CUSTARD),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                FeedActionHelper.actionHandler?.openPhoneVerification(
                    activity,
                    REQUEST_ACTION_OTP_VERIFICATION,
                    "",
                    verificationModel.getRequestID() ?: 0,
                    verificationModel.getCountryID()?.toIntOrNull() ?: 0,
                    verificationModel.getCountryISDCode() ?: "",
                    5,
                    orn,
                    verificationModel.getTitleData()?.text,
                    verificationModel.getPageTitle()?.text,
                    null
                )
            }
        }
    }

    private companion object {
        /** The request code EditionCardTrackingActivity reads the verified answer under. */
        const val REQUEST_ACTION_OTP_VERIFICATION = 9779
    }
}
