/*
 * Binds promo tiles from MenuPromoData and sizes each tile when it is created. createViewHolder
 * inflates the tile and sets its width from the page side spacing, the screen width and an
 * items-per-screen dimension. bindView stores the item on the holder and fills the formatted title
 * and subtitle, their colours, an optional image and the ticket background and border. Every
 * colour falls back to a fixed resource when the item gives none.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.library.zomato.ordering.menucart.rv.data.MenuPromoData
import com.library.zomato.ordering.menucart.rv.viewholders.MenuPromoTileViewHolder
import com.library.zomato.ordering.utils.StringUtils
import com.zomato.ui.android.utils.ColorUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.zimageloader.ZImageLoader
import com.zomato.commons.helpers.ResourceHelper

class MenuPromoRenderer(
    val listener: MenuPromoTileViewHolder.MenuPromoListener? = null
) : UniversalViewRenderer<MenuPromoData, MenuPromoTileViewHolder>(MenuPromoData::class.java) {

    /**
     * The promo is read once, and each text and colour on it is looked up with a null-safe
     * fallback.
     */
    override fun bindView(item: MenuPromoData, viewHolder: MenuPromoTileViewHolder?) {
        super.bindView(item, viewHolder)
        val promo = item.promo
        viewHolder?.apply {
            promoData = item
            titleText.text = StringUtils.formatText(promo.titleData?.text)
            subtitleText.text = StringUtils.formatText(promo.subtitleData?.text)
            val defaultTextColor = ResourceHelper.getColor(R.color.sushi_blue_500)
            val overrideColor = promo.titleData?.color
            // The title is blue 500 unless the promo's title colour overrides it.
            titleText.setTextColor(ColorUtils.getColorOrDefault(defaultTextColor, overrideColor))
            // The image view shows only for a non-empty image string; null or empty hides it, so a
            // recycled tile never keeps an old image visible.
            promo.promoImage?.let {
                if (it.isEmpty().not()) {
                    ZImageLoader.loadImage(promoImage, null, it)
                    promoImage.visibility = View.VISIBLE
                } else {
                    promoImage.visibility = View.GONE
                }
            } ?: run { promoImage.visibility = View.GONE }

            // Without a subtitle colour, the theme's subtext colour is used.
            subtitleText.setTextColor(
                ColorUtils.getColorOrDefault(
                    ViewUtils2.getSubtextColor(itemView.context),
                    promo.subtitleData?.color
                )
            )

            // When a tile colour is missing or fails to parse, the background falls back to white
            // and the border to grey 300.
            ticketBackground.setTicketBackgroundColor(
                ViewUtils2.parseColor(itemView.context, promo.tileBgColor)
                    ?: ContextCompat.getColor(itemView.context, R.color.sushi_white)
            )
            ticketBackground.setBorderColor(
                ViewUtils2.parseColor(itemView.context, promo.tileBorderColor)
                    ?: ContextCompat.getColor(itemView.context, R.color.sushi_grey_300)
            )
        }
    }

    override fun createViewHolder(parent: ViewGroup): MenuPromoTileViewHolder {
        val view = ViewInflater.inflateView(parent, "parent", R.layout.menu_promos_view, parent, false)
        // The width is the result of amazonpay.silentpay.a.f called with 2, the page side spacing,
        // the screen width and the items-per-screen value, truncated to an Int.
        val pageSideSpacing = ResourceHelper.getDimension(R.dimen.sushi_spacing_page_side)
        val itemsPerScreen = ViewUtils2.getFloatDimen(
            R.dimen.items_per_screen_promo_item,
            parent.context
        )
        // The inflated view must already carry layout params; if they are null this cast throws.
        val layoutParams = view.layoutParams as ViewGroup.LayoutParams
        layoutParams.width =
            amazonpay.silentpay.a.f(2, pageSideSpacing, ViewUtils.getScreenWidth(), itemsPerScreen).toInt()
        view.layoutParams = layoutParams
        return MenuPromoTileViewHolder(view, listener)
    }

}
