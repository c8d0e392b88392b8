/*
 * Holds the views of one cart order row in a RecyclerView, looking each one up by id once, when
 * the holder is built, so binding code can set them directly. Every view field is nullable, so a
 * layout that lacks a given id leaves that field null and callers must null-check it. The
 * companion has a helper for the case where the shared commons-kit callback reports that notify-me
 * is enabled: it rewrites the total-price text with a grey notify-me message and disables that
 * view.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.customviews.BStepper
import com.library.zomato.ordering.utils.SingletonHolder
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyZTextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ScrollStateAware

class CartOrderItemViewHolder(itemView: View, val listener: CartOrderItemListener? = null) : RecyclerView.ViewHolder(itemView), ScrollStateAware {
    /**
     * Item currently bound to this row; the stepper listener reads it when an event fires rather
     * than capturing it, so it must be set before stepper events arrive.
     */
    var cartOrderItem: CartOrderItemData? = null
    var rootContainer: View? = itemView.findViewById(R.id.root_container)
    var dishName: ZTextView? = itemView.findViewById(R.id.dish_name)
    var finalPrice: ZTextView? = itemView.findViewById(R.id.dish_final_price)
    var originalPrice: ZTextView? = itemView.findViewById(R.id.dish_original_price)
    var stepper : BStepper? = itemView.findViewById(R.id.dish_stepper)
    var productImage: ZRoundedImageView? = itemView.findViewById(R.id.product_image)
    var unit: ZTextView? = itemView.findViewById(R.id.unit)
    var selectedIndicator: View? = itemView.findViewById(R.id.selected_indicator)
    var totalPrice: ZTextView? = itemView.findViewById(R.id.total_price)
    var ellipsis: ZIconFontTextView? = itemView.findViewById(R.id.ellipsis)
    var productImageContainer: View? = itemView.findViewById(R.id.product_image_container)
    var offerTag: ZTextView? = itemView.findViewById(R.id.tv_offer_tag)
    var outOfStockTag: ZTextView? = itemView.findViewById(R.id.tv_out_of_stock_tag)

    companion object  {
        const val VIEW_TYPE = 0
        fun showNotifyMeToast(viewHolder: CartOrderItemViewHolder){
            val callback = SingletonHolder.calvizoCommonsKitCallback
            // Comparing with true treats a null result the same as false, and in both cases the
            // row is left untouched.
            if(callback.isNotifyMeEnabled() == true){
                viewHolder.totalPrice.applyZTextData(
                    ZTextData.create(
                        type = 21,
                        textData = TextData(
                            ResourceHelper.getString(R.string.qd_notify_me_toast_text)
                        ),
                        color = R.color.sushi_grey_500
                    )
                )
                // Nothing here re-enables the view, so a recycled holder keeps it disabled until
                // binding code resets it.
                viewHolder.totalPrice?.isEnabled = false
            }
        }
    }

    /**
     * Both scroll-state hooks are empty, so attaching or detaching this row has no side effects.
     */
    override fun onViewDetached() {

    }

    override fun onViewAttached() {

    }

}
