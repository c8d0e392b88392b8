package com.library.zomato.ordering.order.address.v2.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Once the pin of [fragment] has dropped onto the map, the title over it is shown if there is one. */
class PinAnimationListener(val fragment: LocationMapFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!fragment.isAdded || fragment.view == null) return
        fragment.binding.poiLayoutV2.visibility =
            if (fragment.poiTitleData.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
