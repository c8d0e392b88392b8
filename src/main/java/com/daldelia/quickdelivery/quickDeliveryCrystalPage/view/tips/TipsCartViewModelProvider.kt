/*
 * Builds the tips cart view model on demand from the sheet's state. It combines a fresh
 * repository, a cart model that wraps the sheet's init model, an optional tip amount and the
 * sheet's payment view model.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips

import androidx.core.util.Supplier
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.data.TipsCartInitModel
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.data.TipsCartModel
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.repository.TipsCartRepository
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.viewModel.TipsCartVMImpl

class TipsCartViewModelProvider(private val sheet: TipsCartBottomSheet) : Supplier<Any> {
    override fun get(): Any {
        val repository = TipsCartRepository()
        val initCartModel = sheet.initModel
        val cartModel = TipsCartModel(initCartModel)
        // The tip amount is read from the "extra_data" argument. It is null when the arguments are
        // missing, when the value is not a TipsCartInitModel, or when it has no tip.
        val tipAmount =
            (sheet.arguments?.getSerializable("extra_data") as? TipsCartInitModel)?.tipAmount
                ?.toInt()
        val paymentViewModel = sheet.paymentViewModel
        return TipsCartVMImpl(
            cartModel,
            repository,
            tipAmount,
            paymentViewModel,
        )
    }
}
