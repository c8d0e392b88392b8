/*
 * Renders a SimpleRestaurantCardType1 as a ConstraintLayout whose children come from an inflated
 * layout, and passes all binding and interaction handling to one ZResCardBaseHelper.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.type1

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper

class SimpleRestaurantCardType1View : ConstraintLayout, DataBindable<SimpleRestaurantCardType1> {

    constructor(ctx: Context) : this(ctx, null)
    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)
    /**
     * Only this constructor calls super, and the two shorter ones delegate to it. So every path
     * inflates the layout before creating the helper and assigns the val helper exactly once.
     */
    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr) {
        View.inflate(context, R.layout.layout_res_card_type_1, this)

        helper = ZResCardBaseHelper(this)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    val helper: ZResCardBaseHelper

    fun setInteraction(restaurantInteraction: RestaurantInteraction) {
        helper.setInteraction(restaurantInteraction)
    }

    override fun setData(data: SimpleRestaurantCardType1?) {
        // A null card passes null for both data and secondary action, and the large corner radius
        // resource goes in as defaultRadiusResId.
        helper.setData(
            data = data,
            secondaryActionData = data?.secondaryClickAction,
            defaultRadiusResId = R.dimen.sushi_corner_radius_large
        )
    }
}
