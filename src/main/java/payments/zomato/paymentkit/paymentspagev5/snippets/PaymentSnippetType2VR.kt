/*
 * Builds a PaymentSnippetType2View for each PaymentSnippetType2Data holder, all sharing the
 * renderer's single [interaction].
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewRenderer

/** Renders PaymentSnippetType2Data rows with a PaymentSnippetType2View, taps going to [interaction]. */
class PaymentSnippetType2VR(
    private val interaction: PaymentSnippetType2View.PaymentSnippetType2Interaction? = null
) : BaseViewRenderer<PaymentSnippetType2Data, BaseViewHolder<PaymentSnippetType2View>>(
    PaymentSnippetType2Data::class.java
) {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<PaymentSnippetType2View> {
        // Radio, right-icon and button taps reach [interaction] only if it also implements
        // PaymentSnippetType1Interaction; a null one drops every event.
        val view = PaymentSnippetType2View(parent.context, interaction = interaction)
        return BaseViewHolder(view, view)
    }
}
