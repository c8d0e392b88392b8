/*
 * Shows two date options side by side, each made of a title and a button, in a horizontal layout
 * inflated from a resource. setData stores the data and fills slot one from the first list entry
 * and slot two from the second. The click listeners set in init read the stored data when clicked,
 * so a click reports the entry of the most recent bind. Nothing is reported unless interaction is
 * set.
 */
package com.zomato.ui.lib.data.dates

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyMarkdownTextDefaults
import com.zomato.ui.atomiclib.utils.applyPaddingFromConfig
import com.zomato.ui.atomiclib.utils.applyStrokedBackgroundDefaults
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class DatePickerType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: DatePickerInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataBindable<DatePickerType1Data> {
    var data: DatePickerType1Data? = null
        private set

    val title1: ZTextView
    val title2: ZTextView
    val button1: ZButton
    val button2: ZButton

    init {
        inflate(context, R.layout.layout_date_picker_snippet_type_1, this)
        title1 = findViewById(R.id.title1)
        title2 = findViewById(R.id.title2)
        button1 = findViewById(R.id.button1)
        button2 = findViewById(R.id.button2)
        // A missing list or entry still calls the interaction, passing null.
        button1.setOnClickListener {
            this.interaction?.onDateButtonClicked(this.data?.dateInfoData?.let { ListUtils.getItemOrNull(0, it) })
        }
        button2.setOnClickListener {
            this.interaction?.onDateButtonClicked(this.data?.dateInfoData?.let { ListUtils.getItemOrNull(1, it) })
        }
        orientation = HORIZONTAL
    }

    override fun setData(data: DatePickerType1Data?) {
        this.data = data
        // Null data is stored, so later clicks report null, but the views keep whatever the
        // previous bind showed.
        data ?: return

        applyPaddingFromConfig(data.layoutConfigData)

        title1.applyMarkdownTextDefaults(
            ZTextData.createTextData(
                22,
                data.dateInfoData?.let {
                    // A missing entry or title gives null title data to createTextData.
                    ListUtils.getItemOrNull(DEFAULT_INDEX, it)
                }?.titleData
            )
        )

        title2.applyMarkdownTextDefaults(
            ZTextData.createTextData(
                22,
                data.dateInfoData?.let {
                    ListUtils.getItemOrNull(1, it)
                }?.titleData
            )
        )

        val btnData1 = data.dateInfoData?.let { ListUtils.getItemOrNull(0, it) }?.dateButton
        button1.setButtonData(btnData1, R.dimen.sushi_spacing_micro)
        // The button is disabled only when isActionDisabled returns exactly 1; a null button or
        // any other value leaves it enabled.
        button1.isEnabled = if (btnData1?.isActionDisabled() == 1) {
            false
        } else {
            true
        }

        val btnData2 = data.dateInfoData?.let { ListUtils.getItemOrNull(1, it) }?.dateButton
        button2.setButtonData(btnData2, R.dimen.sushi_spacing_micro)
        button2.isEnabled = if (btnData2?.isActionDisabled() == 1) {
            false
        } else {
            true
        }

        // These are fixed resources, so every bind draws the same white, stroked, rounded
        // background.
        applyStrokedBackgroundDefaults(
            ContextCompat.getColor(context, R.color.sushi_white),
            resources.getDimensionPixelSize(R.dimen.sushi_corner_radius_large),
            context.resources.getColor(R.color.sushi_grey_200),
            context.resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small),
            null
        )
    }

    companion object {
        /**
         * Equals the index button1 uses, so title1 and button1 show the same entry.
         */
        const val DEFAULT_INDEX = 0
    }

}
