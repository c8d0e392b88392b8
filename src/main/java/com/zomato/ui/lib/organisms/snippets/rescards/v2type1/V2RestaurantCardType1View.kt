/*
 * Shows a restaurant card by inflating a fixed layout into this FrameLayout, rounding the outlines
 * of its image and view switcher, and attaching a state list animator from the scale animator
 * resource. Binding, click wiring and the animation and scroll hooks all go through one
 * ZResCardBaseHelper built around this view. Data enters through setData, which sets the card
 * rating size on the model before passing the model and its secondary click action to the helper.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type1

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewSwitcher

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.snippets.RatingDefaults
import com.zomato.ui.atomiclib.utils.SideConfig
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ScrollStateAware
import com.zomato.ui.lib.molecules.AnimationPauserListener
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper

class V2RestaurantCardType1View @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(ctx, attrs, defStyle),
    DataBindable<V2RestaurantCardDataType1> {

    val helper: ZResCardBaseHelper

    init {
        View.inflate(getContext(), R.layout.layout_v2_res_cart_type_1, this)
        val image = findViewById<ZRoundedImageView>(R.id.image)
        val viewSwitcher = findViewById<ViewSwitcher>(R.id.view_switcher)
        // The image is clipped along its bottom only, while the view switcher gets the same
        // macro-spacing radius with SideConfig.BOTH.
        ViewUtils.applyBottomOutlineClip(image, ViewUtils.getDimensionPixel(R.dimen.sushi_spacing_macro, getContext()))
        ViewUtils.applyOutlineClip(viewSwitcher, ViewUtils.getDimensionPixel(R.dimen.sushi_spacing_macro, getContext()), SideConfig.BOTH)
        // The helper is built only after inflation, so it receives a view whose children already
        // exist.
        helper = ZResCardBaseHelper(this)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(getContext(), R.animator.scale_animator)
    }


    fun getAnimationPauserListener(): AnimationPauserListener {
        return helper.viewSwitcherProvider.value.getAnimationPauserListener()
    }

    fun getWindowAwareVHImpl(): ScrollStateAware {
        return helper.viewSwitcherProvider.value.getWindowAwareVHImpl()
    }

    fun setInteraction(restaurantInteraction: RestaurantInteraction) {
        helper.setInteraction(restaurantInteraction)
    }

    override fun setData(data: V2RestaurantCardDataType1?) {
        // This overwrites ratingSize on the caller's own model. With null data nothing is set, and
        // the helper receives null for both arguments.
        data?.ratingSize = RatingDefaults.CARD_RATING_SIZE
        helper.bindData(data, secondaryClickAction = data?.secondaryClickAction)
    }

}
