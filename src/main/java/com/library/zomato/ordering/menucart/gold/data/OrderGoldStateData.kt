package com.library.zomato.ordering.menucart.gold.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * What the menu and cart show for one gold (membership) unlock state: [stateType] names the state
 * (see [GoldState.state]) and [stateData] holds its card, snack bar, floating button and messages.
 */
class OrderGoldStateData(
    @Expose @SerializedName("state") val stateType: String? = null,
    @Expose @SerializedName("data") val stateData: StateData? = null
) : Serializable {

    /**
     * A state's elements. The messages may hold "@@", replaced by an amount: the amount still to
     * add for [minOrderRequirementMessage]. [savePrice] is what gold saves on this restaurant,
     * set by the menu and shown in the floating button's tag.
     */
    class StateData(
        @Expose @SerializedName("card") val cardData: CardData? = null,
        @Expose @SerializedName("snackbar") val snackBarData: SnackBarData? = null,
        @Expose @SerializedName("fab") val fabData: FabData? = null,
        @Expose @SerializedName("incomplete_cart_message") val incompleteCartMessage: String? = null,
        @Expose @SerializedName("min_order_requirement_message") val minOrderRequirementMessage: String? = null
    ) : Serializable {
        @Transient
        private var price: String? = null

        val savePrice: String?
            get() = price

        fun setSavePrice(savePrice: String?) {
            price = savePrice
        }
    }

    /** The gold card in the menu or cart list; tapping it or its button runs the click action. */
    class CardData(
        @Expose @SerializedName("button") val buttonData: ButtonData? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable

    /** The gold snack bar; [source] is where the gold element was last updated from. */
    class SnackBarData(
        @Expose @SerializedName("title") val title: TextData? = null,
        /** The snack bar's action button; its click action runs on tap. */
        @Expose @SerializedName("button") val button: ButtonData? = null
    ) : Serializable {
        @Transient
        var source: Int? = null
    }

    /** The floating gold button; its tag text may hold "@@" for the save price. */
    class FabData(
        @Expose @SerializedName("title") val titleData: TagData? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable {
        @Transient
        var source: Int? = null
    }
}
