/*
 * Binds an ImageTextCheckBox3Data to a row view built in code and keeps the check box, the data's
 * checked flag and the shown texts in step. A box change writes the new state into the bound data
 * first, then notifies the listener and re-runs setData, so the checked or unchecked variant
 * follows the box. The binding flag keeps setData's own update of the box from re-entering that
 * path.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.providers.AnalyticsTracker
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

/**
 * A row with an optional left image, a title and subtitle, a check box at the end and an optional
 * button under it. Checking the box updates the data's check box state, re-shows the data (the
 * checked or unchecked variant) and tells the [listener]; taps go to the [interaction].
 */
class ZCheckBoxType3Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Both callbacks receive the click action as found in the data, which can be null.
     */
    interface Interaction {
        fun onCheckBoxSnippetClicked(action: ActionItemData?)
        fun onButtonClicked(action: ActionItemData?)
    }

    interface Listener {
        fun onCheckBoxStateChanged(isChecked: Boolean, data: ImageTextCheckBox3Data?)
    }

    var listener: Listener? = null

    /**
     * Set only by setData; a null here means the view is hidden.
     */
    private var boundData: ImageTextCheckBox3Data? = null

    val data: ImageTextCheckBox3Data? get() = boundData

    /**
     * data, currentData and trackingData all return this same bound object.
     */
    val currentData: ImageTextCheckBox3Data? get() = data

    /** The data whose tracking lists a click reports. */
    val trackingData: ImageTextCheckBox3Data? get() = data

    private val leftImage = ImageView(context)
    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)
    val checkBox = CheckBox(context)
    private val bottomButton = ZButton(context)

    /**
     * True only while setData sets the check box, so the change listener can skip changes it did
     * not come from a user.
     */
    private var binding = false

    init {
        orientation = VERTICAL
        val row = LinearLayout(context).apply { orientation = HORIZONTAL; gravity = Gravity.CENTER_VERTICAL }
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(title)
        texts.addView(subtitle)
        row.addView(leftImage)
        row.addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(checkBox)
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(bottomButton)

        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (binding) return@setOnCheckedChangeListener
            // The data is changed before the rebind below, so setData reads the new state and
            // picks the matching variant.
            data?.checkBoxData?.isChecked = isChecked
            if (buttonView != null) listener?.onCheckBoxStateChanged(checkBox.isChecked, data)
            // Rebinding sets checkBox.isChecked to the value it already has; the binding flag
            // stops that from running this listener again.
            setData(data)
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(data?.checkBoxData)
        }
        setOnClickListener {
            val entity = data
            AppUtils.crashLogger?.getAnalyticsTracker()?.let {
                AnalyticsTracker.AnalyticsProviderHelper.trackClick(it, entity)
            }
            // With no clickAction on the data but a clickActionData on its check box, a row tap
            // toggles the box, which runs the change listener above; otherwise the tap goes to the
            // interaction.
            if (entity?.clickAction == null && entity?.checkBoxData?.clickActionData != null) {
                checkBox.toggle()
            } else {
                interaction?.onCheckBoxSnippetClicked(entity?.clickAction)
            }
        }
        bottomButton.setOnClickListener {
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(data)
            interaction?.onButtonClicked(data?.bottomButtonData?.clickAction)
        }
    }

    /** Shows [data], taking the checked or unchecked variant's texts when the data has them. */
    fun setData(data: ImageTextCheckBox3Data?) {
        boundData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val isChecked = data.checkBoxData?.isChecked == true
        // Each field falls back to the base data separately: a checked variant with only a title
        // still shows the base subtitle and image.
        val shown = (if (isChecked) data.checkedData else data.uncheckedData) ?: data
        title.setTextData(shown.titleData ?: data.titleData)
        subtitle.setTextData(shown.subtitleData ?: data.subtitleData)
        ViewUtils.loadImageOrHide(leftImage, shown.leftImage ?: data.leftImage)
        // The flag is reset right after, so later user changes reach the listener again.
        binding = true
        checkBox.isChecked = isChecked
        binding = false
        val button = data.bottomButtonData
        if (button == null) bottomButton.visibility = View.GONE else bottomButton.setButtonData(button)
    }
}
