package com.application.zomato.newRestaurant.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.ResDiningDetailRendererData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.ActionItemClickListener

/**
 * The dining details card of the restaurant page ([rendererData]): its subtitle, which a tap
 * expands, and its button, whose action goes to [interaction].
 */
class ResDiningDetailsViewHolder(
    itemView: View,
    val interaction: ActionItemClickListener?
) : RecyclerView.ViewHolder(itemView) {

    val subtitleTextView: ZTextView = itemView.findViewById(R.id.subtitle)

    var rendererData: ResDiningDetailRendererData? = null
}
