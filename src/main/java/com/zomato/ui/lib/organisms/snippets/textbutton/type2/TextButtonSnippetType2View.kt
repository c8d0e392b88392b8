package com.zomato.ui.lib.organisms.snippets.textbutton.type2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.textbutton.listeners.TextButtonClickListener

/**
 * Text button snippet type 2: image, title and subtitle that act as one button; a tap reports the
 * snippet's click action to [listener].
 */
class TextButtonSnippetType2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: TextButtonClickListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TextButtonSnippetDataType2> {

    var data: TextButtonSnippetDataType2? = null
        private set

    private val image = ZRoundedImageView(context)
    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)

    init {
        orientation = HORIZONTAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(title)
        texts.addView(subtitle)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        setOnClickListener { listener?.onActionButtonTap(data?.clickAction, null) }
    }

    override fun setData(data: TextButtonSnippetDataType2?) {
        this.data = data
        visibility = if (data == null) View.GONE else View.VISIBLE
        image.setImageData(data?.imageData)
        title.setTextData(data?.titleData)
        subtitle.setTextData(data?.subtitleData)
        ViewUtils.getColorFromData(context, data?.bgColor)?.let { setBackgroundColor(it) } ?: run { background = null }
    }
}
