package com.zomato.library.editiontsp.dashboard.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zomato.library.editiontsp.dashboard.models.EditionDashboardCardBoxModel
import com.zomato.library.editiontsp.dashboard.models.EditionDashboardCardSectionModel
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * The dashboard's card info box: the card's four sections (title and subtitle each) over its
 * button. A tap on the button goes to [interaction] with the button's data. [cardMarginStart] and
 * [cardMarginEnd] are the side margins the box keeps from the screen edges.
 */
class EditionDashboardCardInfoBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null,
    val cardMarginStart: Int = 0,
    val cardMarginEnd: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        fun onButtonClicked(buttonData: ButtonData?)
    }

    /** The box shown now. */
    var boxModel: EditionDashboardCardBoxModel? = null
        private set

    private val sectionViews = List(4) { ZTextView(context) to ZTextView(context) }
    private val button = ZButton(context)

    init {
        orientation = VERTICAL
        sectionViews.forEach { (title, subtitle) ->
            addView(title)
            addView(subtitle)
        }
        addView(button)
        button.setOnClickListener { interaction?.onButtonClicked(boxModel?.buttonData) }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        if (cardMarginStart != 0 || cardMarginEnd != 0) {
            (params as? ViewGroup.MarginLayoutParams)?.apply {
                marginStart = cardMarginStart
                marginEnd = cardMarginEnd
            }
        }
        super.setLayoutParams(params)
    }

    fun setData(data: EditionDashboardCardBoxModel?) {
        boxModel = data
        val sections: List<EditionDashboardCardSectionModel?> =
            listOf(data?.cardSection1, data?.cardSection2, data?.cardSection3, data?.cardSection4)
        sections.forEachIndexed { index, section ->
            val (title, subtitle) = sectionViews[index]
            title.setTextData(section?.titleData)
            subtitle.setTextData(section?.subtitleData)
        }
        button.setButtonData(data?.buttonData)
    }
}
