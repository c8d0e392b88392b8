package payments.zomato.paymentkit.paymentspagev5.snippets

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewRenderer

/** Renders PaymentSnippetType3Data rows with a PaymentSnippetType3View, taps going to [interaction]. */
class PaymentSnippetType5VR(
    private val interaction: PaymentSnippetType3View.PaymentSnippetType3Interaction? = null
) : BaseViewRenderer<PaymentSnippetType3Data, BaseViewHolder<PaymentSnippetType3View>>(
    PaymentSnippetType3Data::class.java
) {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<PaymentSnippetType3View> {
        val view = PaymentSnippetType3View(parent.context, interaction = interaction)
        return BaseViewHolder(view, view)
    }
}
