package payments.zomato.paymentkit.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data

/**
 * Spacing of the payment options list: payment rows are inset by [spacing] at both sides, get
 * [spacing] above unless they are joined to the row before (shouldNotApplyTopPadding) and below
 * only when they are the last row and not joined to what follows (shouldNotApplyBottomPadding).
 * Other items get none from here.
 */
class PaymentsSpacingConfiguration(
    private val spacing: Int,
    private val universalAdapter: UniversalAdapter
) : ItemDecorationProvider.SpacingConfigurationProvider {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        val item = universalAdapter.getItem(position) as? PaymentSnippetType1Data ?: return null
        val isLast = position == universalAdapter.itemCount - 1
        val top = if (item.shouldNotApplyTopPadding == true) 0 else spacing
        val bottom = if (isLast && item.shouldNotApplyBottomPadding != true) spacing else 0
        return object : SpacingConfiguration {
            override val leftSpacing: Int = spacing
            override val rightSpacing: Int = spacing
            override val topSpacing: Int = top
            override val bottomSpacing: Int = bottom
        }
    }
}
