package com.zomato.ui.lib.organisms.snippets.crystal.v2.type2

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2

/**
 * The crystal (order tracking) v2 type 2 snippet in its compact form: the left image beside the
 * title and subtitles of a [CrystalSnippetDataType2]. A tap on the left image goes to
 * [interaction] with the data last bound.
 */
class CrystalSnippetV2Type2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<CrystalSnippetDataType2> {

    /** Taps on a crystal v2 type 2 snippet. */
    interface Interaction {
        fun onLeftImageClicked(data: CrystalSnippetDataType2?)
    }

    var snippetData: CrystalSnippetDataType2? = null
        private set

    private val leftImage = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val subtitle2View = ZTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(base, base, base, base)
        val imageSize = resources.getDimensionPixelSize(R.dimen.size_32)
        addView(leftImage, LayoutParams(imageSize, imageSize).apply { marginEnd = base })
        val column = LinearLayout(context).apply { orientation = VERTICAL }
        column.addView(titleView)
        column.addView(subtitleView)
        column.addView(subtitle2View)
        addView(column, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        leftImage.setOnClickListener { interaction?.onLeftImageClicked(snippetData) }
    }

    /** Null data is ignored, so the snippet keeps what it showed. */
    override fun setData(data: CrystalSnippetDataType2?) {
        data ?: return
        snippetData = data
        visibility = View.VISIBLE
        ViewUtils.loadImageOrHide(leftImage, data.leftImage)
        titleView.setTextData(ZTextData.create(type = TITLE_TYPE, textData = data.title))
        subtitleView.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = data.subtitle))
        subtitle2View.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = data.subtitle2))
    }

    private companion object {
        const val TITLE_TYPE = 24
        const val SUBTITLE_TYPE = 13
    }
}
