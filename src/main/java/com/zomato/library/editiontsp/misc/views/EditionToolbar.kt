/*
 * Builds an app toolbar in code as a vertical stack: a row with a back icon, a weighted title and
 * a strip of right-hand buttons, then a progress stepper that starts hidden, then a thin grey
 * separator. bind fills the row from a ZEditionToolbarModel and stores a weak reference to the
 * activity. Later back taps and button taps use that reference. A back tap goes to the Interaction
 * when one is set, otherwise to the activity's back press. Button taps go through
 * Interaction.ClickHandler, which sends edition actions to EditionTSPUtils and any other action to
 * FeedActionHelper's listener.
 */
package com.zomato.library.editiontsp.misc.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.models.EditionActionItemData
import com.zomato.library.editiontsp.misc.models.EditionButtonData
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData
import com.zomato.ui.atomiclib.snippets.timelineprogressstepper.ZTimelineProgressStepperView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import java.lang.ref.WeakReference
import kotlin.jvm.internal.t

class EditionToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    var interaction: Interaction? = null
        /**
         * Renaming the setter keeps its JVM signature from clashing with the explicit
         * setInteraction method below.
         */
        @JvmName("assignInteraction") set
    var mData: ZEditionToolbarModel? = null
    private val backIcon: ZIconFontTextView
    private val titleView: ZTextView
    private val rightButtonsContainer: LinearLayout
    private val separatorView: View
    val progressStepper: ZTimelineProgressStepperView
    /**
     * Weak so the toolbar does not keep the activity alive. It stays null until bind runs, so
     * before that a back tap with no Interaction does nothing.
     */
    var activityRef: WeakReference<FragmentActivity>? = null
    /**
     * Used as the back icon's square size, the toolbar's minimum height and the height of the
     * right-button strip.
     */
    private var toolbarHeight: Int
    private var verticalSpacing: Int
    private val rightMargin: Int
    private val drawablePadding: Int

    init {
        backIcon = ZIconFontTextView(context)
        titleView = ZTextView(context)
        rightButtonsContainer = LinearLayout(context)
        separatorView = View(context)
        progressStepper = ZTimelineProgressStepperView(context)
        val titleHorizontalPadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
        toolbarHeight = context.resources.getDimensionPixelSize(R.dimen.size_48)
        verticalSpacing = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
        rightMargin = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
        drawablePadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
        val sizing = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        val colorGrey300 = context.resources.getColor(R.color.sushi_grey_300)

        // Vertical so the icon row, stepper and separator stack top to bottom.
        orientation = VERTICAL

        // Initialize left header container
        val left = LinearLayout(context).apply {
            orientation = HORIZONTAL
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }

        setLayoutParams(
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        )

        setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.color_white
            )
        )

        setMinimumHeight(toolbarHeight)

        rightButtonsContainer.apply {
            orientation = LinearLayout.HORIZONTAL
        }


        // Resolves the theme's borderless ripple to a resource id for the back icon's background.
        val attributeResourceId = TypedValue()
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackgroundBorderless,
            attributeResourceId,
            true
        )
        addView(left)
        left.addView(backIcon)
        // addView gave the icon default LinearLayout params, so they are non-null here and the
        // icon becomes a toolbarHeight square.
        backIcon.layoutParams?.apply {
            this.width = toolbarHeight
            this.height = toolbarHeight
        }
        backIcon.setBackgroundResource(attributeResourceId.resourceId)
        backIcon.gravity = Gravity.CENTER
        left.addView(titleView)
        // No start padding, because the back icon already sits to the left.
        titleView.setPadding(
            0,
            titleHorizontalPadding,
            titleHorizontalPadding,
            titleHorizontalPadding
        )
        (titleView.layoutParams as? LinearLayout.LayoutParams)?.apply {
            // Zero width with weight 1 lets the title take all the space between the back icon and
            // the right buttons.
            this.width = 0
            this.weight = 1f
            this.height = LinearLayout.LayoutParams.WRAP_CONTENT
        }

        // Wraps the buttons' width but matches the toolbar height, so the centered buttons line up
        // with the icon.
        rightButtonsContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            toolbarHeight
        )
        rightButtonsContainer.gravity = Gravity.CENTER
        left.addView(rightButtonsContainer)
        // These params go to the progress stepper, with base spacing on the left, right and
        // bottom.
        val separatorParam: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        separatorParam.setMargins(sizing, 0, sizing, sizing)
        progressStepper.layoutParams = separatorParam
        addView(progressStepper)
        // Stays hidden until setProgressStepperData receives data.
        progressStepper.visibility = GONE
        separatorView.visibility = View.VISIBLE

        // The separator is verticalSpacing tall and spans the full width.
        separatorView.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, verticalSpacing)
        separatorView.setBackgroundColor(colorGrey300)
        addView(separatorView)
        // With an Interaction set, only onBack runs; otherwise the activity from the last bind
        // handles the back press, if it still exists.
        backIcon.setOnClickListener {
            // Callback to fragment if there is one
            interaction?.onBack()
            if (interaction != null) {
                return@setOnClickListener
            }

            // Or backpress
            activityRef?.get()?.onBackPressed()
        }
    }

    /**
     * Writes the same field as the interaction property; this method keeps the setInteraction name
     * on the JVM.
     */
    fun setInteraction(interaction: Interaction?) {
        this.interaction = interaction
    }

    fun setBackIcon() {
        backIcon.text = backIcon.context.getString(R.string.icon_font_back_thick)
    }

    fun setCrossIcon() {
        backIcon.text = backIcon.context.getString(R.string.icon_font_cross_large)
    }

    fun setBackIconWhite() {
        backIcon.setTextColor(ContextCompat.getColor(backIcon.context, R.color.color_white))
    }

    /**
     * Rebinding replaces the title, buttons and background, and refreshes activityRef.
     */
    fun bind(data: ZEditionToolbarModel, activity: FragmentActivity?) {
        mData = data
        this.activityRef = WeakReference(activity)
        ViewUtils2.applyIconDataDefaults(backIcon, data.leftAction)
        // An empty left icon falls back to the back glyph and is forced visible.
        if (data.leftAction.icon.isEmpty()) {
            backIcon.visibility = View.VISIBLE
            backIcon.text = backIcon.context.getString(R.string.icon_font_back_thick)
        }
        setToolbarTitle(data.titleData)
        // editionRightButtons take priority; rightButtons are used only when the former is null.
        val rightButtons = data.editionRightButtons ?: data.rightButtons
        // Cleared first so repeated binds do not stack duplicate buttons.
        rightButtonsContainer.removeAllViews()
        rightButtons?.forEach { buttonData ->
            val button = ZButton(context)
            button.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                rightMargin = this@EditionToolbar.rightMargin
            }

            rightButtonsContainer.addView(button)
            button.setupButton(buttonData, R.dimen.dimen_0)
            button.compoundDrawablePadding = drawablePadding
            // activityRef is read when the tap happens, so the reference from the latest bind is
            // used.
            button.setOnClickListener {
                Interaction.ClickHandler.setOnButtonItemClickListener(activityRef, buttonData)
            }
        }
        val backgroundColorData = data.bgColor
        // Falls back to white when the model's color cannot be resolved.
        this.setBackgroundColor(backgroundColorData.getColor(context, ContextCompat.getColor(context, R.color.color_white)))
    }

    fun setLeftIcon(iconText: String) {
        backIcon.text = iconText
    }

    fun setProgressStepperData(data: ZTimelineProgressStepperData?) {
        if (data == null) {
            progressStepper.visibility = View.GONE
        } else {
            progressStepper.visibility = View.VISIBLE
            // Posted so setup runs after the now-visible stepper has been laid out.
            progressStepper.post { progressStepper.setup(data) }
        }
    }

    fun setSeparatorColor(colorRes: Int) {
        // The argument is applied directly as a color value.
        separatorView.setBackgroundColor(colorRes)
    }

    fun setSeparatorVisibility(show: Boolean) {
        if (show) separatorView.visibility = View.VISIBLE
        else separatorView.visibility = View.GONE
    }

    fun setToolbarBackgroundColor(colorData: ZColorData) {
        this.setBackgroundColor(colorData.getColor(context, ContextCompat.getColor(context, R.color.color_white)))
    }

    fun setToolbarTitle(title: ZTextData?) {
        ViewUtils2.applyZTextData(titleView, title)
    }

    /**
     * The toolbar's own buttons call ClickHandler directly, so an override of onButtonClick is not
     * reached from them.
     */
    interface Interaction {
        /**
         * Callback initiated when backIcon is clicked by the user
         */
        fun onBack()

        /**
         * Callback initiated when any right toolbar button is clicked by the user
         */
        fun onButtonClick(activityRef: WeakReference<FragmentActivity>?, buttonData: ButtonData?) =
            ClickHandler.setOnButtonItemClickListener(activityRef, buttonData)
        object ClickHandler {
            /** The same as [setOnButtonItemClickListener]. */
            @JvmStatic
            fun handleClick(activityRef: WeakReference<FragmentActivity>?, buttonData: ButtonData?) =
                setOnButtonItemClickListener(activityRef, buttonData)

            @JvmStatic
            fun setOnButtonItemClickListener(activityRef: WeakReference<FragmentActivity>?, buttonData: ButtonData?) {
                val activity = activityRef?.get()
                // Does nothing when the activity is gone, finishing or destroyed.
                if (activity == null || activity.isFinishing || activity.isDestroyed) return
                // Logged before the action is looked up, so a button with no action still records
                // the touch.
                t.h?.getTracker()?.logViewItemTouch(buttonData)
                // An EditionButtonData's own edition action wins over the generic clickAction;
                // with neither present, the tap ends here.
                val actionData: ActionItemData = (buttonData as? EditionButtonData)?.editionActionItemData
                    ?: buttonData?.clickAction ?: return
                val editionActionData = actionData as? EditionActionItemData
                // Edition actions go to EditionTSPUtils, and any other action goes to
                // FeedActionHelper's listener; if that listener is null, nothing runs.
                if (editionActionData != null) {
                    EditionTSPUtils.handleEditionAction(activity, editionActionData)
                } else {
                    FeedActionHelper.phoneVerificationListener?.handleAction(activity, actionData, true)
                }
            }
        }
    }
}
