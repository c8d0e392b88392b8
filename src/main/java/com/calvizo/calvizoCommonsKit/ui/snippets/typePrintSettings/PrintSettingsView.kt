/*
 * Shows a titled block of print setting cards, rebuilding every card from scratch each time
 * setData is called. The init block inflates the row layout once and keeps its container and title
 * in a binding. For each setting, setData inflates one card and shows either a stepper or a
 * two-choice selection, depending on rightSection.type. In a selection card, sectionType picks
 * which entry of interaction.getLatestConfig() decides the highlighted side: entry 0 for color, 1
 * for side and 2 for orientation. Each clickable part gets a listener built from this view, a
 * fixed code number and, for choices, the chosen item.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.viewholders.ActionClickListener
import com.application.zomato.activities.ClickDispatcher
import com.application.zomato.activities.ViewClickDispatcher
import com.application.zomato.genericcart.IndexedClickListener
import com.application.zomato.gold.newgold.cart.views.ClickDispatchListener
import com.application.zomato.gold.newgold.cart.views.RatingActionClickListener
import com.application.zomato.login.DispatchingClickListener
import com.application.zomato.login.v2.SwitchingClickListener
import com.calvizo.calvizoCommonsKit.databinding.ConstraintRowBinding
import androidx.viewbinding.ViewBindings
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults
import com.zomato.ui.atomiclib.utils.loadImageWithDefaults
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * The overloads let the view be built from a context alone, while the renderer also passes its
 * interaction.
 */
class PrintSettingsView @JvmOverloads constructor(
    ctx: Context, val interaction: PrintSettingInteraction? = null,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = DEFAULT_VALUE
) : ConstraintLayout(ctx,attrs,defStyle), DataBindable<PrintSettingData> {

    /**
     * Assigned once in init and never replaced, so setData always reuses the same container and
     * title views.
     */
    private val binding: ConstraintRowBinding
    init {
        // The layout is inflated without attaching to this view and then added by hand on the next
        // line, so that root can be kept for the binding.
        val view = LayoutInflater.from(ctx).inflate(R.layout.qd_print_settings, this, false)
        addView(view)
        // The cast throws if the layout's root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        // Binds the inflated layout by hand and fails on the first missing child view
        val content = ViewBindings.findChildViewById(view, R.id.setting_feature) as LinearLayout?
        val title = if (content != null) ViewBindings.findChildViewById(view, R.id.title) as ZTextView? else null
        if (content == null || title == null) {
            val missingId = if (content == null) R.id.setting_feature else R.id.title
            // The message carries the full resource name of the missing id rather than its raw
            // integer.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        binding = ConstraintRowBinding(root, content, title)
    }

    override fun setData(data: PrintSettingData?) {

        // The title is applied even when data is null, before the old cards are removed.
        binding.textView.applyZTextDataDefaults(data?.title)
        // Clearing first keeps a recycled view from stacking a new set of cards on top of the ones
        // from its previous item.
        binding.container.removeAllViews()
        val inflater = LayoutInflater.from(context)
        // Read once per setData and shared by every card. When interaction is null, latestConfig
        // is null, no branch below matches, and both frames keep their layout backgrounds. For
        // example, a config of COLORED, SINGLE, LANDSCAPE highlights the right choice of the color
        // card, the left choice of the side card and the right choice of the orientation card.
        val latestConfig = interaction?.getLatestConfig()

        // The lambda parameter shadows the outer data, so inside this loop data is the single
        // setting item, not the whole PrintSettingData.
        data?.setting?.forEach { data ->

            val card = inflater.inflate(R.layout.qd_print_settings_card, binding.container, false)
            val sectionTitle = card.findViewById<ZTextView>(R.id.title)
            val sectionSubTitle = card.findViewById<ZTextView>(R.id.subtitle)
            val stepperLayout = card.findViewById<ConstraintLayout>(R.id.stepper_layout)
            val selectionLayout = card.findViewById<ConstraintLayout>(R.id.selection_layout)
            val stepperNumber = card.findViewById<ZTextView>(R.id.stepper_number)
            val stepperIncrementIcon = card.findViewById<ImageView>(R.id.stepper_increment_icon)
            val stepperDecrementIcon = card.findViewById<ImageView>(R.id.stepper_decrement_icon)
            val selectionLeftIcon= card.findViewById<ImageView>(R.id.left_selection_image)
            val selectionRightIcon = card.findViewById<ImageView>(R.id.right_selection_image)
            val leftText = card.findViewById<ZTextView>(R.id.left_selection_text)
            val rightText = card.findViewById<ZTextView>(R.id.right_selction_text)
            val leftFrame = card.findViewById<FrameLayout>(R.id.left_frame)
            val rightFrame = card.findViewById<FrameLayout>(R.id.right_frame)

            sectionTitle.applyZTextDataDefaults(data.settingTitle)
            sectionSubTitle.applyZTextDataDefaults(data.settingSubTitle)

            // Any other type, or a null rightSection, leaves both layouts at their visibility from
            // the card layout.
            when(data.rightSection?.type){

                "stepper" ->{
                    // Both layouts are set explicitly, so exactly one of stepper and selection is
                    // shown.
                    stepperLayout.visibility=VISIBLE
                    selectionLayout.visibility=GONE
                    stepperNumber.applyZTextDataDefaults(data.rightSection?.currentValue)
                    // Increment and decrement use different listener types and codes, and both
                    // receive this view.
                    stepperIncrementIcon.setOnClickListener(ClickDispatcher(this, 25))
                    stepperDecrementIcon.setOnClickListener(ViewClickDispatcher(this, 24))
                }
                "selection"->{
                    selectionLayout.visibility=VISIBLE
                    stepperLayout.visibility= GONE
                    // When choices is non-null it must hold at least two entries, because get(1)
                    // is called on it.
                    selectionLeftIcon.loadImageWithDefaults(data.rightSection?.choices?.get(0)?.image)
                    selectionRightIcon.loadImageWithDefaults(data.rightSection?.choices?.get(1)?.image)
                    leftText.applyZTextDataDefaults(data.rightSection?.choices?.get(0)?.text)
                    rightText.applyZTextDataDefaults(data.rightSection?.choices?.get(1)?.text)
                    // A sectionType other than the three handled here leaves both frames with
                    // their layout backgrounds and no click listeners.
                    when(data.sectionType){
                        "color" -> {
                            // The selected side gets the green border, text view type 30 and black
                            // text; the other side gets the grey border, type 20 and grey 700
                            // text.
                            if(latestConfig?.get(0)== "BLACK_AND_WHITE"){
                                leftFrame.setBackgroundResource(R.drawable.qd_rounded_green_border)
                                rightFrame.setBackgroundResource(R.drawable.qd_rounded_grey_border_400)
                                leftText.setTextViewType(30)
                                rightText.setTextViewType(20)
                                leftText.setTextColor(resources.getColor(R.color.color_black))
                                rightText.setTextColor(resources.getColor(R.color.sushi_grey_700))
                            }
                            else if(latestConfig?.get(0)== "COLORED"){
                                leftFrame.setBackgroundResource(R.drawable.qd_rounded_grey_border_400)
                                rightFrame.setBackgroundResource(R.drawable.qd_rounded_green_border)
                                leftText.setTextViewType(20)
                                rightText.setTextViewType(30)
                                leftText.setTextColor(resources.getColor(R.color.sushi_grey_700))
                                rightText.setTextColor(resources.getColor(R.color.color_black))

                            }
                            // The listeners are attached whichever choice is highlighted, and each
                            // one carries the choice object for its own side.
                            leftFrame.setOnClickListener(ActionClickListener(this, 11, data.rightSection?.choices?.get(0)))
                            rightFrame.setOnClickListener(ClickDispatchListener(this, 13, data.rightSection?.choices?.get(1)))
                        }
                        "side" ->{
                            // Same styling pattern as the color case, but it reads entry 1 of the
                            // config and compares it with SINGLE and DOUBLE.
                            if(latestConfig?.get(1)== "SINGLE"){
                                leftFrame.setBackgroundResource(R.drawable.qd_rounded_green_border)
                                rightFrame.setBackgroundResource(R.drawable.qd_rounded_grey_border_400)
                                leftText.setTextViewType(30)
                                rightText.setTextViewType(20)
                                leftText.setTextColor(resources.getColor(R.color.color_black))
                                rightText.setTextColor(resources.getColor(R.color.sushi_grey_700))
                            }
                            else if(latestConfig?.get(1)== "DOUBLE"){
                                leftFrame.setBackgroundResource(R.drawable.qd_rounded_grey_border_400)
                                rightFrame.setBackgroundResource(R.drawable.qd_rounded_green_border)
                                leftText.setTextViewType(20)
                                rightText.setTextViewType(30)
                                leftText.setTextColor(resources.getColor(R.color.sushi_grey_700))
                                rightText.setTextColor(resources.getColor(R.color.color_black))
                            }
                            leftFrame.setOnClickListener(RatingActionClickListener(this, 15, data.rightSection?.choices?.get(0)))
                            rightFrame.setOnClickListener(SwitchingClickListener(this, 11, data.rightSection?.choices?.get(1)))
                        }
                            "orientation" ->{if(latestConfig?.get(2)== "PORTRAIT"){
                                leftFrame.setBackgroundResource(R.drawable.qd_rounded_green_border)
                                rightFrame.setBackgroundResource(R.drawable.qd_rounded_grey_border_400)
                                leftText.setTextViewType(30)
                                rightText.setTextViewType(20)
                                leftText.setTextColor(resources.getColor(R.color.color_black))
                                rightText.setTextColor(resources.getColor(R.color.sushi_grey_700))
                            }
                            else if(latestConfig?.get(2)== "LANDSCAPE"){
                                leftFrame.setBackgroundResource(R.drawable.qd_rounded_grey_border_400)
                                rightFrame.setBackgroundResource(R.drawable.qd_rounded_green_border)
                                leftText.setTextViewType(20)
                                rightText.setTextViewType(30)
                                leftText.setTextColor(resources.getColor(R.color.sushi_grey_700))
                                rightText.setTextColor(resources.getColor(R.color.color_black))
                            }
                                // Orientation uses its own pair of listener types and codes, again
                                // passing choice 0 on the left and choice 1 on the right.
                                leftFrame.setOnClickListener(DispatchingClickListener(this, 10, data.rightSection?.choices?.get(0)))
                                rightFrame.setOnClickListener(IndexedClickListener(this, 7, data.rightSection?.choices?.get(1)))
                            }
                        }

                }

            }
            // Cards are added in the same order as the setting list.
            binding.container.addView(card)
        }
    }

    companion object {
        /**
         * Zero is passed as defStyle to ConstraintLayout, which means no default style attribute
         * is applied.
         */
        const val DEFAULT_VALUE = 0
    }
}
