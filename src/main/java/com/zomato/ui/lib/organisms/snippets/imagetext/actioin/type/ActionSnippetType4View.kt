/*
 * Renders a toggle row and keeps its switch in step with the toggle data. setData stores the data,
 * hides the whole row on null, and otherwise binds the image, texts and switch. A tap on the row
 * then flips toggleData.isSelected in place, mirrors it on the switch and hands that same changed
 * object to listener. Because the data is changed in place, anyone holding the object sees the new
 * state before the listener runs, and a later setData with it shows that state.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data

/**
 * Action snippet type 4: a left image, a title and subtitle, and a switch showing the toggle's
 * state. A tap flips the toggle and tells [listener] with the already flipped data.
 */
class ActionSnippetType4View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ActionSnippetType4Data> {

    /** Hears a flip of the snippet's switch. */
    interface Listener {
        fun onSwitchClicked(view: ActionSnippetType4View, data: ActionSnippetType4Data?)
    }

    /** The data shown now. */
    var snippetData: ActionSnippetType4Data? = null
        private set

    private val imageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val switchView = SwitchCompat(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(base, base, base, base)
        val size = ViewUtils.dpToPx(IMAGE_SIZE_DP)
        addView(imageView, LayoutParams(size, size).apply { marginEnd = base })
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(titleView)
        texts.addView(subtitleView)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // The row takes the tap; the switch only shows the state.
        switchView.isClickable = false
        addView(switchView)
        setOnClickListener {
            val toggle = snippetData?.toggleData
            // This is a null-safe flip: an unset or false selection becomes true and true becomes
            // false. With no toggle data nothing changes, but the listener is still told, with
            // whatever snippetData holds (possibly null).
            toggle?.isSelected = toggle?.isSelected != true
            switchView.isChecked = toggle?.isSelected == true
            listener?.onSwitchClicked(this, snippetData)
        }
    }

    override fun setData(data: ActionSnippetType4Data?) {
        // This is stored before the null check, so a tap after setData(null) sees no data rather
        // than the previous item.
        snippetData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        ViewUtils.loadImageOrHide(imageView, data.leftImageData)
        titleView.setTextData(ZTextData.create(type = TITLE_TYPE, textData = data.titleData))
        subtitleView.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = data.subtitleData))
        // With no toggle the switch is hidden and isChecked below falls to false, so a recycled
        // row never keeps the last item's state.
        switchView.visibility = if (data.toggleData == null) View.GONE else View.VISIBLE
        switchView.isChecked = data.toggleData?.isSelected == true
    }

    private companion object {
        const val IMAGE_SIZE_DP = 40
        const val TITLE_TYPE = 24
        const val SUBTITLE_TYPE = 13
    }
}
