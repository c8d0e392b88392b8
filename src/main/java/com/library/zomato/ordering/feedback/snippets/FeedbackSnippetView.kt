package com.library.zomato.ordering.feedback.snippets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A feedback tile that a tap toggles between picked and not picked ([activeState]). */
class FeedbackSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Whether the tile is picked. */
    enum class ActiveState {
        ACTIVE, INACTIVE;

        fun isActive(): Boolean = this == ACTIVE
    }

    var activeState: ActiveState = ActiveState.INACTIVE
        private set

    /** Picks or unpicks the tile; a picked tile shows its selected state. */
    fun setIsActive(isActive: Boolean) {
        activeState = if (isActive) ActiveState.ACTIVE else ActiveState.INACTIVE
        isSelected = isActive
    }
}
