package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImageBottomSheet
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.lib.snippets.ZImageTagView

/**
 * A dish row of the offer (freebie) bottom sheet: name, prices, description, image and a stepper
 * whose taps reach [listener] through [OfferStepperListener]. The renderer binds [itemData].
 */
class MenuItemWithImageBottomSheetViewHolder(itemView: View, val listener: ItemQuantityListener) :
    RecyclerView.ViewHolder(itemView) {

    var itemData: MenuItemDataWithImageBottomSheet? = null

    val contentContainer: LinearLayout = itemView.findViewById(R.id.content_container)
    var foodTagView: ZImageTagView? = itemView.findViewById(R.id.veg_non_veg_icon)
    val dishName: ZTextView = itemView.findViewById(R.id.dish_name)
    val dishPrice: ZTextView = itemView.findViewById(R.id.dish_original_price)
    val dishDiscountPrice: ZTextView = itemView.findViewById(R.id.dish_final_price)
    val dishDescription: ZTruncatedTextView = itemView.findViewById(R.id.dish_desc)
    val dishImage: ZRoundedImageView = itemView.findViewById(R.id.image_view)
    var stepper: ZStepper? = itemView.findViewById(R.id.dish_stepper)

    init {
        stepper?.setStepperInterface(OfferStepperListener(this))
    }

    /** Stepper taps on an offer item, by item id. */
    interface ItemQuantityListener {
        fun onItemQuantityAddedViaOfferBottomSheet(itemId: String?)
        fun onItemQuantityRemovedViaOfferBottomSheet(itemId: String?)
    }
}
