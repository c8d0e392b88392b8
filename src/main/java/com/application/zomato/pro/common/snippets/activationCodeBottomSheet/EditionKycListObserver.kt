package com.application.zomato.pro.common.snippets.activationCodeBottomSheet

import com.application.zomato.red.data.PurchaseOrder
import com.application.zomato.red.payments.PurchaseOrderTask
import kotlinx.coroutines.CancellableContinuation
import okhttp3.FormBody
import kotlin.coroutines.resume

/**
 * Posts the purchase form ([requestBody]) of a plan bought with an activation code and hands the
 * order back to the waiting [continuation]. A failed post resumes with the order the server sent, if
 * any, or an empty order (no code), which the caller treats as a failure.
 */
class EditionKycListObserver(
    private val continuation: CancellableContinuation<PurchaseOrder>
) : PurchaseOrderTask() {

    var requestBody: FormBody.Builder?
        get() = httpBuilder
        set(value) {
            httpBuilder = value
        }

    override fun onSuccess(order: PurchaseOrder?) {
        resumeWith(order ?: PurchaseOrder())
    }

    override fun onError() {
        resumeWith(purchaseOrder ?: PurchaseOrder())
    }

    override fun showLoading() {
        // The sheet shows its own loader before the task starts.
    }

    private fun resumeWith(order: PurchaseOrder) {
        // A cancelled wait (the sheet went away) is not resumed.
        if (continuation.isActive) {
            continuation.resume(order)
        }
    }
}
