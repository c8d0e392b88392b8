package com.application.zomato.newRestaurant.domain.presenters

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.camera.camera2.internal.MultiTaskRunnable
import com.application.zomato.newRestaurant.domain.RestaurantDataListener
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.BaseActionCardData
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.BaseAdditionalActionCardData
import com.application.zomato.newRestaurant.repository.RestaurantSearchData
import com.application.zomato.newRestaurant.viewholders.CardStackViewHolder
import com.application.zomato.newRestaurant.viewholders.TitleSubtitleButtonViewHolder
import com.application.zomato.newRestaurant.viewmodel.RestaurantViewModel
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.restaurantkit.newRestaurant.data.RedData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * What the rows of a restaurant page call back into: the page's restaurant ([getResId]), view
 * model, screen callbacks ([getDataListener], which opens the other screens), the search the page
 * was opened from, and the page host's handling of bookings, toggles and sourced actions.
 */
class RestaurantAdapterInteractionImpl(
    private val resId: Int,
    private val resViewModel: RestaurantViewModel?,
    private val dataListener: RestaurantDataListener?,
    private val actionListener: ActionListener?,
    private val searchData: RestaurantSearchData?
) : CardStackViewHolder.ActionCardCallback, TitleSubtitleButtonViewHolder.Interaction {

    /** The page host's part: bookings, toggled user actions and actions sent with their source. */
    interface ActionListener {
        fun onBookingItemClicked(bookingItemModelData: BookingItemModelData, extras: Bundle?, previousSearchId: String)

        /** User action [type] (1 is bookmark) of item [id] is now [isSelected]. */
        fun onUserActionToggled(type: Int, id: String, isSelected: Boolean)

        /** Runs [actionItemData] for [source]; [value] is the source's value (Int.MIN_VALUE when none). */
        fun onActionWithSource(source: String, value: Double, actionItemData: ActionItemData?)
    }

    fun getResId(): Int = resId

    fun getResViewModel(): RestaurantViewModel? = resViewModel

    fun getDataListener(): RestaurantDataListener? = dataListener

    /** The screen callbacks, under the name the restaurant info rows use. */
    fun getListener(): RestaurantDataListener? = dataListener

    fun getActionListener(): ActionListener? = actionListener

    /** The search the page was opened from; its tracking params go with bookings. */
    fun getRepository(): RestaurantSearchData? = searchData

    /** The same search data, read for its extras ("previous_search_id"). */
    fun getSearchData(): RestaurantSearchData? = searchData

    fun onUserActionToggled(type: Int, id: String, isSelected: Boolean) {
        actionListener?.onUserActionToggled(type, id, isSelected)
    }

    fun handleActionWithSource(source: String, value: Double, actionItemData: ActionItemData?) {
        actionListener?.onActionWithSource(source, value, actionItemData)
    }

    /** A tapped action card of the stack: its click action runs with the card's item type as source. */
    override fun onActionCardAction(title: String?, extra: Bundle?, additionalActionCardData: BaseAdditionalActionCardData?, itemType: String?, actionItemData: ActionItemData?, actionCardData: BaseActionCardData?) {
        handleActionWithSource(itemType ?: "action_card", Int.MIN_VALUE.toDouble(), actionItemData)
    }

    /** The gold row's button: the gold card of [redData] opens for this restaurant ("resID"), posted as the page's merged runnable does it. */
    override fun onGoldButtonClicked(clickAction: ActionItemData?, redData: RedData?, source: String?) {
        redData ?: return
        Handler(Looper.getMainLooper()).post(MultiTaskRunnable(this, 2, redData, Bundle().apply { putInt("resID", resId) }))
    }

    override fun onTrButtonClicked(clickAction: ActionItemData?) = handleActionWithSource("tsb_tr", Int.MIN_VALUE.toDouble(), clickAction)

    override fun onActionItemClicked(actionItemData: ActionItemData, shouldTrack: Boolean) =
        handleActionWithSource("title_subtitle_button", Int.MIN_VALUE.toDouble(), actionItemData)
}
