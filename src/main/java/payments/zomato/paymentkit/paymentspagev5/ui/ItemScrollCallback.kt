package payments.zomato.paymentkit.paymentspagev5.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

/**
 * Spacing of the common snippets on the payment options page: each item that carries its own
 * spacing (SpacingConfigurationHolder) gets it; payment rows are spaced by PaymentsSpacingConfiguration.
 */
class ItemScrollCallback(private val fragment: PaymentOptionsFragment) :
    ItemDecorationProvider.SpacingConfigurationProvider {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? =
        (fragment.adapter?.getItem(position) as? SpacingConfigurationHolder)?.spacingConfiguration
}
