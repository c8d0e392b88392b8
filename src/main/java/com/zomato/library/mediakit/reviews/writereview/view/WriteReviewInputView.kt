package com.zomato.library.mediakit.reviews.writereview.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.android.nitro.editText.ZEditTextFinal

/** The review's text input of the write-review page; a tap on it focuses its field. */
class WriteReviewInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The input's views. */
    class Binding(val reviewEditText: ZEditTextFinal)

    val binding: Binding = Binding(ZEditTextFinal(context))

    init {
        orientation = VERTICAL
        addView(binding.reviewEditText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener(com.zomato.chatsdk.chatuikit.rv.viewholders.ClickDispatcher(this, 17))
    }
}
