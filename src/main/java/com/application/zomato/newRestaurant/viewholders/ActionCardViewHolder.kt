/*
 * Holds the views of one action card, each looked up once from itemView, plus the card's
 * renderData, which is where the Lottie animation state is read. startAnimation and stopAnimation
 * come from ScrollStateAware and play or cancel lottieView. Playback starts only while the card's
 * AnimationData.currentState equals INITIAL_STATE. When a playback reaches its end,
 * animationListener sets that state to 2, so later start calls skip the card. ActionCardCallback
 * describes the tap and bottom-sheet actions a card can send.
 */
package com.application.zomato.newRestaurant.viewholders

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.interactions.EditorialReviewViewHolderInteractions
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.ActionCardItemRendererData
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.BaseActionCardData
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.BaseAdditionalActionCardData
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ScrollStateAware

class ActionCardViewHolder(
    itemView: View,
    val interaction: EditorialReviewViewHolderInteractions
) : RecyclerView.ViewHolder(itemView),
    ScrollStateAware {
    /**
     * Every view below is resolved with findViewById when the holder is built, so the inflated
     * layout must contain each id; a missing id makes assignment to these non-null properties
     * throw during construction.
     */
    val titleText: ZTextView = itemView.findViewById(R.id.titleTextView)
    val rightArrowIcon: ZIconFontTextView = itemView.findViewById(R.id.rightArrowIcon)
    val itemCount: ZTextView = itemView.findViewById(R.id.itemCount)
    val subtitleText: ZTextView = itemView.findViewById(R.id.subtitleTextView)
    val icon: ZIconFontTextView = itemView.findViewById(R.id.icon)
    val iconImage: ZRoundedImageView = itemView.findViewById(R.id.iconImageView)
    val tag: ZTag = itemView.findViewById(R.id.cardTag)
    val topImage: ZRoundedImageView = itemView.findViewById(R.id.topImage)
    val tagContainer: HorizontalScrollView = itemView.findViewById(R.id.tagContainer)
    val space: Space = itemView.findViewById(R.id.space)
    val lottieView: ZLottieAnimationView = itemView.findViewById(R.id.lottieAnimationView)
    val scale: Float = 1.0f
    val secondaryButton: ZButton = itemView.findViewById(R.id.secondaryButton)

    /**
     * Set from outside this class. While it is null, getAnimationData returns null and
     * startAnimation does nothing.
     */
    var renderData: ActionCardItemRendererData? = null

    /**
     * Walks renderData, then actionCardData, then additionalData, and keeps the result only if it
     * is a BaseAdditionalActionCardData. Any null link, or any other subtype, yields null. Because
     * it is read fresh on each call, the state always follows whatever renderData currently holds.
     */
    fun getAnimationData(): AnimationData?{
        val addData = renderData?.actionCardData?.additionalData
        return(addData as? BaseAdditionalActionCardData)?.image?.animationData
    }
    /**
     * One listener is shared by every playback of this holder. On end it writes 2 into the current
     * AnimationData, which is not INITIAL_STATE (0), so startAnimation skips that card afterwards.
     */
    val animationListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
            getAnimationData()?.currentState = 2
        }
    }

    override fun startAnimation() {
        val animData = getAnimationData()
        // Example: a currentState of 0 plays. A value of 2 does nothing. With null data, null == 0
        // is false, so nothing plays.
        if(animData?.currentState == INITIAL_STATE){
            // Clearing first keeps exactly one animationListener attached, even when
            // startAnimation runs repeatedly.
            lottieView.removeAllAnimatorListeners()
            lottieView.addAnimatorListener(animationListener)
            lottieView.playAnimation()
        }
    }

    override fun stopAnimation() {
        // Listeners are dropped before cancelling so that no callback fired during the cancel
        // reaches animationListener. A cancelled animation therefore keeps its current state and
        // can be started again.
        lottieView.removeAllAnimatorListeners()
        lottieView.cancelAnimation()
    }

    /**
     * A tap on an action card ([onItemClicked]) or on one that opens its additional card as a sheet
     * ([openAdditionalActionCard]): the card's identifier, the sheet's extras, its additional data,
     * item type, click action and card data; every parameter may be null.
     */
    interface ActionCardCallback {
        fun onItemClicked(title: String?, extra: Bundle?, additionalActionCardData: BaseAdditionalActionCardData?, itemType: String?, actionItemData: ActionItemData?, actionCardData: BaseActionCardData?)

        fun openAdditionalActionCard(title: String?, extra: Bundle?, additionalActionCardData: BaseAdditionalActionCardData?, itemType: String?, actionItemData: ActionItemData?, actionCardData: BaseActionCardData?)
    }

    companion object{
        /**
         * The only currentState value for which startAnimation plays.
         */
        const val INITIAL_STATE =0
    }

}
