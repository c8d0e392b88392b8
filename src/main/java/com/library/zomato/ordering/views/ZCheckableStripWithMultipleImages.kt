package com.library.zomato.ordering.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import com.library.zomato.ordering.menucart.rv.viewholders.ClickDispatcher
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * A checkable row: a check box, a title and a row of images after it. A tap anywhere on the row
 * toggles the check box ([checkableView]), whose own listener hears the change.
 */
class ZCheckableStripWithMultipleImages @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var checkableView: CheckBox? = CheckBox(context)
    private val titleView = ZTextView(context)
    private val imagesContainer = LinearLayout(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(checkableView)
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(imagesContainer)
        setOnClickListener(ClickDispatcher(this, 18))
    }

    fun setData(title: TextData?, images: List<ImageData>?, isChecked: Boolean) {
        ViewUtils2.setTextData(titleView, title)
        imagesContainer.removeAllViews()
        images?.forEach { image -> imagesContainer.addView(ImageView(context).also { ViewUtils2.setImageData(it, image) }) }
        checkableView?.isChecked = isChecked
    }
}
