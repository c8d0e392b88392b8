package com.application.zomato.zomatoPayV2.cartPage.view.snippet.capsuleSnippet

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import com.application.zomato.feedingindia.cartPage.view.ClickActionDispatcher

/**
 * A row of pay-page capsules, one of them selected at a time; the first is selected when the row
 * is tapped, and a selected editable capsule takes the typed amount.
 */
class CapsuleSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val capsules = ArrayList<ZomatoPayV2CapsuleView>()
    var selectedIndex: Int = -1
        private set

    init {
        orientation = HORIZONTAL
        setOnClickListener(ClickActionDispatcher(this, 27))
    }

    fun setCapsules(list: List<ZomatoPayV2CapsuleData>, actions: ZomatoPayV2CapsuleView.CapsuleActions?) {
        removeAllViews()
        capsules.clear()
        list.forEach { data ->
            val view = ZomatoPayV2CapsuleView(context, actions = actions)
            view.setData(data)
            capsules.add(view)
            addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        selectedIndex = -1
    }

    /** Selects the capsule at [index] (others are dimmed) and puts the cursor in its amount. */
    fun selectCapsule(index: Int) {
        if (index !in capsules.indices) return
        selectedIndex = index
        capsules.forEachIndexed { i, view -> view.alpha = if (i == index) 1f else 0.5f }
        capsules[index].handleTouchAction(MotionEvent.ACTION_UP)
    }
}
