package com.zomato.ui.lib.organisms.snippets.crystal.v2.type2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2

/**
 * Crystal snippet (v2 type 2) with its left image, title, subtitles and left button. A tap on the
 * button is tracked (unless the button turns tracking off) and then reported to [interaction].
 */
class CrystalSnippetV2Type2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: CrystalInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<CrystalSnippetDataType2> {

    var data: CrystalSnippetDataType2? = null
        private set

    private val leftImage = ZRoundedImageView(context)
    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)
    private val subtitle2 = ZTextView(context)
    private val button = ZButton(context)

    init {
        orientation = VERTICAL
        listOf(leftImage, title, subtitle, subtitle2, button).forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        button.setOnClickListener {
            val buttonData = data?.leftButton ?: return@setOnClickListener
            if (!buttonData.disableClickTracking()) {
                AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(buttonData)
            }
            interaction?.onCrystalSnippetButtonClicked(data)
        }
    }

    override fun setData(data: CrystalSnippetDataType2?) {
        this.data = data
        visibility = if (data == null) View.GONE else View.VISIBLE
        leftImage.setImageData(data?.leftImage)
        title.setTextData(data?.title)
        subtitle.setTextData(data?.subtitle)
        subtitle2.setTextData(data?.subtitle2)
        button.setButtonData(data?.leftButton)
        if (data?.leftButton != null) interaction?.onButtonBound()
    }
}
