/*
 * A card view that shows a snackbar snippet and forwards user actions to an optional
 * SnackbarInteraction. The constructor inflates the layout and looks up the child views. It then
 * wires stepper value changes, bottom button clicks and top container clicks to the interaction.
 * setData stores the latest data in currentData, which the stepper and top container callbacks
 * pass on. It also fills the text, icons, button and background, and switches between the
 * minimised and full card styles. The stepper size depends on pageSource, which is fixed at
 * construction.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class SnackbarSnippetType2 : CardView, DataBindable<SnackbarSnippetDataType2> {
    private val icon: ZIconFontTextView
    private val iconRight: ZIconFontTextView
    private val subtitle: ZTextView
    private val title: ZTextView
    private val bottomButton: ZButton
    private val topLeftIcon: ZIconFontTextView
    private val topContainer: LinearLayout
    private val stepper: ZStepper
    private val separator: ZSeparator

    /**
     * Holds the last non-null data passed to setData. It stays null until the first bind, so
     * callbacks that fire before then pass null.
     */
    var currentData: SnackbarSnippetDataType2? = null
    val interaction: SnackbarInteraction?
    val pageSource: SnackbarPageSource

    interface SnackbarInteraction {
        fun onSecondaryAction(snippetData: SnackbarSnippetDataType2?)

        fun onPrimaryAction()

        fun onStepperChanged(stepperCurrentAmount: SnackbarSnippetDataType2?)
    }

    /**
     * pageSource has no default, so every overload generated for Java callers still requires it.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        interaction: SnackbarInteraction? = null,
        pageSource: SnackbarPageSource,
    ) : super(context, attrs, defStyleAttr) {
        this.interaction = interaction
        this.pageSource = pageSource
        View.inflate(context, R.layout.layout_snackbar_snippet_type_2, this)
        // Views are looked up only after the layout has been inflated
        bottomButton = findViewById(R.id.bottom_button)
        icon = findViewById(R.id.icon)
        iconRight = findViewById(R.id.icon_right)
        topContainer = findViewById(R.id.ll_topcontainer)
        separator = findViewById(R.id.separator)
        stepper = findViewById(R.id.stepper)
        subtitle = findViewById(R.id.subtitle)
        title = findViewById(R.id.title)
        topLeftIcon = findViewById(R.id.top_left_icon)

        // Only value changes reach the interaction; the increment and decrement callbacks do
        // nothing here.
        stepper.setStepperInterface(object : ZStepper.StepperInterface {
            override fun onIncrement() {
                // no-op
            }

            override fun onDecrement() {
                // no-op
            }

            override fun onValueChanged() {
                // The qualified this is needed because a plain this inside the anonymous object
                // refers to the StepperInterface, not to this view.
                this@SnackbarSnippetType2.interaction?.onStepperChanged(currentData)
            }
        })
        bottomButton.setOnClickListener {
            this.interaction?.onPrimaryAction()
        }

        topContainer.setOnClickListener {
            this.interaction?.onSecondaryAction(currentData)
        }
    }

    override fun setData(data: SnackbarSnippetDataType2?) {
        // Null data leaves both the views and currentData unchanged.
        data ?: return
        currentData = data
        ViewUtils.applyZTextDataDefaults(title, ZTextData.create(11, data.titleData,
            colorResId = R.color.sushi_grey_600))
        title.compoundDrawablePadding = ViewUtils.getDimensionPixel(R.dimen.sushi_spacing_macro, context)
        ViewUtils.applyZTextDataDefaults(subtitle, ZTextData.create(22, data.subtitleData,
            colorResId = R.color.sushi_grey_900))
        ViewUtils.applyIconFontData(topLeftIcon, data.leftIconData)
        ViewUtils.applyIconFontData(icon, data.iconData)
        ViewUtils.applyIconFontData(iconRight, data.rightIconData)

        // The stroke size is set on the button's underline data before binding, so setButtonData
        // already sees it.
        data.button?.underlineData?.setStrokeSize(R.dimen.sushi_spacing_nano)
        bottomButton.setButtonData(data.button)
        // Falls back to white whenever the let expression yields null, for example when context is
        // null.
        setCardBackgroundColor(context?.let { ViewUtils.getColorFromData(it, data.bgColor) } ?: ContextCompat.getColor(context, R.color.sushi_white))

        // Only an explicit true minimises the card; null or false gives the full card. A minimised
        // card has no radius or elevation and hides the top container.
        if (data.showMinimisedView == true) {
            this.radius = ViewUtils.getDimensionPixel(R.dimen.dimen_0, context).toFloat()
            this.elevation = ViewUtils.getDimensionPixel(R.dimen.dimen_0, context).toFloat()
            topContainer.visibility = View.GONE
        } else {
            this.radius = ViewUtils.getDimensionPixel(R.dimen.sushi_spacing_micro, context).toFloat()
            this.elevation = ViewUtils.getDimensionPixel(R.dimen.sushi_spacing_micro, context).toFloat()
            topContainer.visibility = View.VISIBLE
        }
        // The cart source gets stepper size type 2, and every other source gets 1.
        stepper.setZStepperSizeType(if (pageSource == SnackbarPageSource.SOURCE_CART) 2 else 1)

        // The separator copies the top container's visibility, so it is hidden exactly when the
        // card is minimised. This line must run after the branch above has set that visibility.
        separator.visibility = topContainer.visibility
    }

    companion object {
       const val DEFAULT_VALUE = 0
    }

}
