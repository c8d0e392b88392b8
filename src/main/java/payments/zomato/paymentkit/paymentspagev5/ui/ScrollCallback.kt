package payments.zomato.paymentkit.paymentspagev5.ui

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorProvider
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper

/**
 * Background and corners drawn behind the common snippets of the payment options page: each item
 * that carries a background colour or radii gets them; other items (and the payment rows, which
 * draw their own) get nothing.
 */
class ScrollCallback(private val fragment: PaymentOptionsFragment) : ScrollHelper.ItemStyleProvider {

    private fun itemAt(position: Int): Any? = fragment.adapter?.renderedItems?.getOrNull(position)

    override fun getTopRadius(position: Int): Float? = (itemAt(position) as? RadiusProvider)?.topRadius

    override fun getBottomRadius(position: Int): Float? = (itemAt(position) as? RadiusProvider)?.bottomRadius

    override fun getCornerRadiusData(position: Int): CornerRadiusData? =
        (itemAt(position) as? CornerRadiusProvider)?.cornerRadiusData

    override fun getBgColor(position: Int): Int? {
        val color = (itemAt(position) as? BackgroundColorProvider)?.bgColor ?: return null
        return fragment.context?.let { ViewUtils2.getColorFromData(it, color) }
    }
}
