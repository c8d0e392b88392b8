package com.zomato.chatsdk.chatuikit.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zomato.chatsdk.chatuikit.atoms.data.ChatDateRangePickerViewData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * The date range field of a chat form: its title, the button that opens the range picker, and
 * the error text under it. A tap on the button tells the interaction the field's id.
 */
class ChatDateRangePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ChatDateRangePickerViewData> {

    /** Told which form field's range picker was tapped. */
    interface Interaction {
        fun onDateRangePickerClicked(id: String)
    }

    var data: ChatDateRangePickerViewData? = null
        private set

    private val titleView = ZTextView(context)
    private val button = ZButton(context)
    private val errorView = ZTextView(context)

    init {
        orientation = VERTICAL
        listOf(titleView, button, errorView).forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        button.setOnClickListener {
            // Both the field id and an interaction are needed; otherwise the tap is ignored.
            val id = data?.id
            val listener = interaction
            if (id != null && listener != null) {
                listener.onDateRangePickerClicked(id)
            }
        }
    }

    override fun setData(data: ChatDateRangePickerViewData?) {
        this.data = data
        titleView.setTextData(data?.title)
        val buttonData = data?.buttonData
        button.text = buttonData?.text
        button.visibility = if (buttonData?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        errorView.setTextData(data?.errorText)
    }
}
