package com.zomato.ui.lib.organisms.snippets.transactionDetailData

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ColorUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Shows a [ZTransactionDetailTableViewData]: one row per item, its label on the left and its value
 * on the right, on the data's background, border and corner radius (dp), with a line between rows
 * when the data has a separator.
 */
class ZTransactionDetailTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZTransactionDetailTableViewData> {

    private val density = resources.displayMetrics.density

    init {
        orientation = VERTICAL
        val pad = (12 * density).toInt()
        setPadding(pad, pad, pad, pad)
    }

    override fun setData(data: ZTransactionDetailTableViewData?) {
        removeAllViews()
        if (data == null || data.itemsList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        background = GradientDrawable().apply {
            setColor(ColorUtils.resolve(context, data.bgColor) ?: 0)
            cornerRadius = (data.cornerRadius ?: 0) * density
            ColorUtils.resolve(context, data.borderColor)?.let { setStroke((1 * density).toInt().coerceAtLeast(1), it) }
        }
        val separatorColor = data.separatorData?.let { ColorUtils.resolve(context, it.colorData) }
        data.itemsList.forEachIndexed { index, item ->
            if (index > 0 && separatorColor != null) {
                addView(View(context).apply { setBackgroundColor(separatorColor) },
                    LayoutParams(LayoutParams.MATCH_PARENT, (1 * density).toInt().coerceAtLeast(1)))
            }
            val row = LinearLayout(context).apply {
                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                val vPad = (6 * density).toInt()
                setPadding(0, vPad, 0, vPad)
            }
            val label = ZTextView(context)
            val value = ZTextView(context).apply { gravity = Gravity.END }
            ViewUtils.applyZTextDataDefaults(label, ZTextData.create(type = 13, textData = item.titleData))
            ViewUtils.applyZTextDataDefaults(value, ZTextData.create(type = 23, textData = item.subtitleData))
            row.addView(label, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            row.addView(value, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
