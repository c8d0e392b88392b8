/*
 * Builds a PaymentSnippetType1View for each PaymentSnippetType1Data holder; every view made by one
 * renderer shares its single [interaction], so one listener serves all such rows.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewRenderer

/** Renders PaymentSnippetType1Data rows with a PaymentSnippetType1View, taps going to [interaction]. */
class PaymentSnippetType1VR(
    private val interaction: PaymentSnippetType1View.PaymentSnippetType1Interaction? = null
) : BaseViewRenderer<PaymentSnippetType1Data, BaseViewHolder<PaymentSnippetType1View>>(
    PaymentSnippetType1Data::class.java
) {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<PaymentSnippetType1View> {
        val view = PaymentSnippetType1View(parent.context, interaction = interaction)
        // The same view fills both of the holder's arguments.
        return BaseViewHolder(view, view)
    }
}
