/*
 * Caches the views of one promo strip row and holds the strip bound to it, so the renderer can
 * fill them without repeated lookups. It also declares the callbacks for taps on the row.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView

class CartPromoStripViewHolder(itemView: View ,val listener: CartPromoStripActionListener ?=null ) : RecyclerView.ViewHolder(itemView) {

    companion object {
        const val DEFAULT_INDEX = 0
    }
    var promoStripData : CartPromoStripData? = null

    /**
     * Each lookup uses a safe cast, so a missing view or a view of another type gives null; the
     * renderer guards every use with a null check.
     */
    val titleView : ZTextView? = itemView.findViewById<View>(R.id.promo_header_title) as? ZTextView
    val subtitleView : ZTextView? = itemView.findViewById<View>(R.id.promo_header_subtitle) as? ZTextView
    val tagView : ZTag? = itemView.findViewById<View>(R.id.promo_header_tag) as? ZTag
    val iconView : ZIconFontTextView? = itemView.findViewById<View>(R.id.iconFont) as? ZIconFontTextView
    val buttonView : ZButton? = itemView.findViewById<View>(R.id.rightButton) as? ZButton

    /**
     * The renderer calls onCartPromoStripClicked when the row is tapped, passing the strip that
     * was bound.
     */
    interface CartPromoStripActionListener {
        fun onPromoRemoveClicked(item: CartPromoStripData)
        fun onCartPromoStripClicked(item : CartPromoStripData)
    }
}
