package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The "payment successful" view (layout payment_success_view): an animation, a title, a message
 * and a button that tells [listener] the success was seen.
 */
class PaymentSuccessViewHolder(itemView: View, listener: ClickListener) : ClickableRowViewHolder(itemView, listener) {

    val rootView: View = itemView
    val animationView: ZLottieAnimationView = itemView.findViewById(R.id.payment_success_animation)
    val titleView: ZTextView = itemView.findViewById(R.id.payment_success_title)
    val subtitleView: ZTextView = itemView.findViewById(R.id.payment_success_subtitle)
    val actionButton: ZButton = itemView.findViewById(R.id.payment_success_button)

    init {
        actionButton.setOnClickListener { listener.onClicked() }
    }
}
