package com.zomato.ui.lib.organisms.snippets.snackbar.type1

import android.content.Context
import android.util.AttributeSet
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The snackbar snippet (type 1) that reports taps on its tags to [interaction] with the tag's
 * click action.
 */
open class ZSnackbarType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : android.widget.LinearLayout(context, attrs, defStyleAttr) {

    /** Told when a tag of the snackbar is tapped. */
    interface Interaction {
        fun onTagClicked(clickAction: ActionItemData?)
    }

    private val snackbar = SnackbarSnippetType1(context)

    var data: SnackbarSnippetDataType1? = null
        private set

    init {
        addView(snackbar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        snackbar.setOnClickListener { interaction?.onTagClicked(data?.tagData?.clickAction) }
    }

    fun setData(data: SnackbarSnippetDataType1?) {
        this.data = data
        snackbar.setData(data)
    }
}
