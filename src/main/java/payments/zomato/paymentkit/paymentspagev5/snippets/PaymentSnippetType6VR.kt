package payments.zomato.paymentkit.paymentspagev5.snippets

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewRenderer

/** Renders PaymentSnippetType4Data rows with a PaymentSnippetType4View, taps going to [interaction]. */
class PaymentSnippetType6VR(
    private val interaction: PaymentSnippetType4View.PaymentSnippetType4Interaction? = null
) : BaseViewRenderer<PaymentSnippetType4Data, BaseViewHolder<PaymentSnippetType4View>>(
    PaymentSnippetType4Data::class.java
) {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<PaymentSnippetType4View> {
        val view = PaymentSnippetType4View(parent.context, interaction = interaction)
        return BaseViewHolder(view, view)
    }
}
