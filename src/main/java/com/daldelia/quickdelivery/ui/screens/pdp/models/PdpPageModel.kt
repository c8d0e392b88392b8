package com.daldelia.quickdelivery.ui.screens.pdp.models

import android.os.Bundle
import com.daldelia.quickdelivery.common.deeplink.QDBottomSheetModal
import com.daldelia.quickdelivery.ui.screens.pdp.views.PDPBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.Serializable

/**
 * The product page ("daldelia://pdp?productId=&merchantId="): the sheet of [productId] as sold by
 * [merchantId], which it reads from its arguments.
 */
data class PdpPageModel(
    val productId: String?,
    val merchantId: String?
) : Serializable, QDBottomSheetModal {
    override fun getBottomSheetDialogFragment(): BottomSheetDialogFragment =
        PDPBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putString(PDPBottomSheetFragment.PDP_ARGUMENT_PRODUCT_ID, productId)
                putString(PDPBottomSheetFragment.PDP_ARGUMENT_MERCHANT_ID, merchantId)
            }
        }
}
