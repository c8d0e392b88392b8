package com.zomato.ui.lib.organisms.snippets.imagetext.v2type58

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V2ImageTextSnippetDataType58]: the top container's image and title over the bottom
 * container's title, subtitle and button. The parts sit in a ConstraintLayout with the id
 * constraint_layout, which the tickets holding this view look up.
 */
class ZV2ImageTextSnippetType58 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType58> {

    var data: V2ImageTextSnippetDataType58? = null
        private set

    private val constraintLayout = ConstraintLayout(context).apply { id = R.id.constraint_layout }
    private val topRow = ImageTextRowView(context)
    private val bottomRow = ImageTextRowView(context)

    init {
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        column.addView(topRow)
        column.addView(bottomRow)
        constraintLayout.addView(column, ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(constraintLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setData(data: V2ImageTextSnippetDataType58?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val top = data.topContainerData
        topRow.bindRow(top?.imageData, top?.titleData, null, null, top?.bgColor)
        val bottom = data.bottomContainer
        bottomRow.bindRow(null, bottom?.titleData, bottom?.subtitleData, bottom?.buttonData)
        ViewUtils2.getColorFromData(context, data.bgColor)?.let { setBackgroundColor(it) } ?: run { background = null }
    }
}
