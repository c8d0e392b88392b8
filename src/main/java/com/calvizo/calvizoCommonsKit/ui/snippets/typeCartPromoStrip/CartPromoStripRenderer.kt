/*
 * Binds a cart promo strip to its row and sends coupon analytics. bindView fills the holder's
 * views from promoHeaderData and colors the row and button from the state. If the state is
 * "invalid" or "applied", it sends a coupon denied or applied event. It then wires the button and
 * row clicks. createViewHolder inflates the row and passes the same listener on to the holder, so
 * both classes report to one listener.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.r
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.viewholders.ActionClickListener
import com.calvizo.calvizoCommonsKit.base.tracking.constants.AnalyticsEvent
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer
import com.daldelia.blinkitanalytics.events.core.CustomEvent
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.SnippetTrackingHelper
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

class CartPromoStripRenderer (val listener: CartPromoStripViewHolder.CartPromoStripActionListener ?=null) : UniversalViewRenderer<CartPromoStripData, CartPromoStripViewHolder>(CartPromoStripData::class.java) {

    /**
     * Only one strip is remembered for the whole renderer, not one per holder, so binding strip A,
     * then B, then A again sends A's event twice.
     */
    private var lastBoundData: CartPromoStripData? = null

    override fun bindView(data: CartPromoStripData, holder: CartPromoStripViewHolder?) {
        super.bindView(data,holder)
         holder?.apply {

            promoStripData = data

            // When promoHeaderData is null this block is skipped, so a recycled row keeps the
            // views and background left by its previous bind.
            if (data.promoHeaderData!=null){
                data.promoHeaderData?.let{
                    cardHeaderData ->

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        r.o(this.itemView)
                    } else {
                        // Below API level M the background is cleared before the solid color is
                        // set.
                        itemView.background = null
                    }

                    // Falls back to white when getColorFromData returns null, for example when
                    // bgColor is null.
                    val bgDrawable = ViewUtils2.getColorFromData(itemView.context,promoStripData?.bgColor) ?:
                    ContextCompat.getColor(itemView.context, R.color.sushi_white)

                    itemView.setBackgroundColor(bgDrawable)

                    titleView?.let {
                        ViewUtils2.applyZTextDataDefaults(it,cardHeaderData.title)
                    }
                    subtitleView?.let{
                        ViewUtils2.applyZTextDataDefaults(it,cardHeaderData.subtitle) }

                    // The tag is hidden with GONE rather than left stale, because the holder may
                    // be reused for a strip without a tag.
                    if ( null != cardHeaderData.rightTag  ){
                        tagView?.apply {
                            visibility = View.VISIBLE
                            setTagData(cardHeaderData.rightTag)
                            setTagSize(1)
                        }
                    } else
                        tagView?.visibility = View.GONE

                    iconView?.let { ViewUtils2.applyIconData(it,cardHeaderData.leftIcon, 8) }
                    buttonView?.let { it.setButtonData(cardHeaderData.button, R.dimen.dimen_0) }

                    // Example: state "applied" gives red 600, while state null or "valid" gives
                    // grey 900. The color is set after setButtonData, so it is the last text color
                    // applied to the button.
                    val color =
                        if (cardHeaderData.state == "invalid" || cardHeaderData.state == "applied") R.color.sushi_red_600 else R.color.sushi_grey_900
                    buttonView?.setTextColor(AppUtils.getColor(color))




                }

            }

            // If the tracking meta or its widgetMeta is null, the put below does nothing and the
            // get returns null, so no event is sent.
            val parentMeta = SnippetTrackingHelper.buildTrackingMeta(data)?.parentMeta
            val widgetMeta = parentMeta?.widgetMeta

            // The event is sent only when the strip differs from the one bound last, so rebinding
            // the same row does not send it again. The event name is written into widgetMeta, which
            // is then sent as the event payload.
            val isRebind = data == lastBoundData
            // This is updated before the state checks, so a bind that sends no event still counts
            // as the last strip.
            lastBoundData = data
            if(data.promoHeaderData?.state == "invalid" && !isRebind){
                widgetMeta?.put(
                    "event_name",
                    AnalyticsEvent.CouponDenied.event
                )

                try {
                    val popupEventName: Any? = widgetMeta?.get("event_name")
                    if (popupEventName != null){
                        // If the stored name is not a String, the cast throws; the catch below
                        // logs the error, and the clicks are still wired afterwards.
                        AnalyticsManager.trackEvent(CustomEvent(popupEventName as String, widgetMeta))
                    }

                }  catch (e: Exception) {
                    AnalyticsInitializer.logger?.logAndPrintException(e)
                }

            }
            else if(data.promoHeaderData?.state == "applied" && !isRebind){
                widgetMeta?.put(
                    "event_name",
                    AnalyticsEvent.CouponApplied.event
                )

                try {
                    val popupEventName: Any? = widgetMeta?.get("event_name")
                    if (popupEventName != null){
                        AnalyticsManager.trackEvent(CustomEvent(popupEventName as String, widgetMeta))
                    }

                }  catch (e: Exception) {
                    AnalyticsInitializer.logger?.logAndPrintException(e)
                }
            }

             // A button tap goes through ActionClickListener with the strip and this holder. A tap
             // elsewhere on the row goes to the listener, and does nothing when the listener is
             // null.
             buttonView?.setOnClickListener(ActionClickListener(data, 10, this))
             itemView.setOnClickListener {
                 listener?.onCartPromoStripClicked(data)
             }

        }
    }

    override fun createViewHolder(parent: ViewGroup): CartPromoStripViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so layout params resolve.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.qd_layout_promo_header_data, parent, false)
        return CartPromoStripViewHolder(view,this.listener)

    }


}
