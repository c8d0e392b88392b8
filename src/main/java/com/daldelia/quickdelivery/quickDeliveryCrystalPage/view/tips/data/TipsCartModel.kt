package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.data

import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * What the tip sheet knows of its order: the id it was opened with, and, once the cart has loaded,
 * the order status (set when a tip is already being paid) and the rider tip line.
 */
class TipsCartModel(initModel: TipsCartInitModel?) : Serializable {
    var orderId: String? = initModel?.orderId
    var orderStatus: String? = null
    var runnerTip: TextData? = null
}
