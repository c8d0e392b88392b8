/*
 * Renders a chat bubble with an owner name, timestamp, a selectable title and an optional panel of
 * interactive options. `setData` rebuilds the options panel from the bound data each time it is
 * called. It adds one child view per option, with separators between them, and then any action
 * buttons. The child views report back through `onSelectionChanged` and
 * `onInteractiveChildClicked`. The running `selectedCount` decides whether the buttons are
 * enabled. Once layout has run, a posted `adjustOptionsWidth` call sizes the panel against the
 * measured widths.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.application.zomato.R
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ZiaCardNonInteractiveType
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildData
import com.zomato.chatsdk.chatuikit.data.ZiaLabelText
import com.zomato.chatsdk.chatuikit.data.ZiaNormalInteractiveType
import com.zomato.chatsdk.chatuikit.data.ZiaStepperInteractiveType
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.chatsdk.chatuikit.helpers.MaxWidthLinearLayout
import com.zomato.chatsdk.chatuikit.init.ChatSdkUiConfig
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * The optional `listener` receives clicks from both the option children and the action buttons,
 * each paired with the bubble data bound at click time.
 */
class ZiaBaseChatBubbleView @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = defaultValue,
    defStyleRes: Int = defaultValue,
    private val listener: ChildClickListener? = null,
) : BaseChatBubbleView(context, attrs, defStyle, defStyleRes),
    DataBindable<ZiaBaseChatBubbleDataInterface>,
    ZiaNormalInteractiveView.Listener,
    ZiaStepperInteractiveView.Listener {

    interface ChildClickListener {
        /**
         * `data` is a `ZiaInteractiveChildData` when an option child is clicked, or the clicked
         * `ZButton` view when an action button is clicked.
         */
        fun onChildClicked(
            data: Any,
            bubbleData: ZiaBaseChatBubbleDataInterface?,
        )
    }

    /**
     * The bubble layout is inflated here, so this initializer must stay ahead of the
     * `findViewById` calls below, which look up views inside it.
     */
    private val snippetLayout: MaxWidthLinearLayout = inflate(
        context,
        R.layout.zia_base_chat_bubble,
        this
    ).findViewById(R.id.zia_base_chat_snippet)
    private val ownerNameView = findViewById<ZTextView>(R.id.zia_owner_name)
    private val mainTitleView = findViewById<ZTextView>(R.id.ziaMainTitle).apply {
        setTextIsSelectable(true)
    }
    private val timestampView = findViewById<ZTextView>(R.id.zia_read_status_timestamp)
    private val optionsLayout = findViewById<LinearLayout>(R.id.ziaInteractiveOptions)
    /**
     * Holds the last non-null value passed to `setData`, because a null argument leaves it
     * unchanged.
     */
    private var data: ZiaBaseChatBubbleDataInterface? = null

    init {
        // The first four radii are zero and the last four use `dimen_10`. The same white is used
        // for fill and stroke, so the stroke does not show as a separate colour.
        val margin = ViewUtils2.getDimensionPixel(R.dimen.dimen_10,context = context).toFloat()
        optionsLayout.apply {
            val whiteColor = ContextCompat.getColor(context, R.color.sushi_white)
            ViewUtils2.setStrokedRoundedBackground(
                this,
                bgColor = whiteColor,
                radiiArray = floatArrayOf(0f, 0f, 0f, 0f, margin, margin, margin, margin),
                strokeColor = whiteColor,
                strokeWidth = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico),
            )
        }

        setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object {
        const val defaultValue = 0

        // Caps the options width at 75% of the screen, otherwise fits it to the bubble
        fun adjustOptionsWidth(view: ZiaBaseChatBubbleView) {
            // This reads measured widths, so it only gives meaningful results after layout, which
            // is why `setData` posts it. For example, on a 1080 px wide screen the cap is 810 px,
            // so a 900 px panel is set to 810 px.
            if (view.optionsLayout.width > (ActivityHelper.getScreenWidth(view.context) * .75F).toInt()) {
                view.optionsLayout.layoutParams = LinearLayout.LayoutParams(
                    (ActivityHelper.getScreenWidth(view.context) * .75F).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                ViewUtils2.setMarginsFromResourcesDefaults(
                    view.optionsLayout,
                    start = R.dimen.sushi_spacing_mini,
                    end = R.dimen.sushi_spacing_pico,
                    bottom = R.dimen.sushi_spacing_pico
                )
            } else {
                // The two subtracted spacings match the start and end margins applied just below,
                // so the panel plus its margins spans exactly the bubble width.
                val finalWidth = view.snippetLayout.width -
                    AppUtils.getDimensionOffset(R.dimen.sushi_spacing_mini) -
                    AppUtils.getDimensionOffset(R.dimen.sushi_spacing_pico)

                view.optionsLayout.layoutParams = LinearLayout.LayoutParams(
                    finalWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )

                ViewUtils2.setMarginsFromResourcesDefaults(
                    view.optionsLayout,
                    start = R.dimen.sushi_spacing_mini,
                    end = R.dimen.sushi_spacing_pico,
                    bottom = R.dimen.sushi_spacing_pico
                )
            }
        }
    }

    /**
     * A new view is built on every call because one view cannot be added to a parent twice. Its
     * height is the pico spacing and it has 12-size margins above and below.
     */
    private fun getSeparator(): View {
        return LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AppUtils.getDimensionOffset(R.dimen.sushi_spacing_pico),
            ).apply {
                topMargin = ViewUtils2.getDimensionPixel(R.dimen.size_12, context)
                bottomMargin = ViewUtils2.getDimensionPixel(R.dimen.size_12, context)
            }
            setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_grey_200))
        }
    }

    /**
     * `additionCount` is added to a running total that `setData` resets to zero. The action
     * buttons are enabled only while the total is above zero, so they start disabled and unlock on
     * the first net-positive change.
     */
    override fun onSelectionChanged(additionCount: Int) {
        ActivityHelper.refreshLayout(this)
        selectedCount += additionCount
        for (element in optionsLayout.children) {
            if (element is ZButton) {
                element.isEnabled = selectedCount > 0
            }
        }
    }

    /**
     * Forwards the child together with the currently bound bubble data. The layout is refreshed
     * first.
     */
    override fun onInteractiveChildClicked(data: ZiaInteractiveChildData) {
        ActivityHelper.refreshLayout(this)
        listener?.onChildClicked(
            data = data,
            bubbleData = this.data
        )
    }

    /**
     * Counts net selections since the options were last rebuilt, and is read only through
     * `onSelectionChanged`.
     */
    private var selectedCount = 0

    /**
     * Subtracts the owner type's start and end padding from the layout's maximum bubble width.
     * Either padding falls back to `dimen_0` when there is no data, owner or padding config.
     */
    fun getMaxPlaceholderWidthInPixels(): Int {
        val maxBubbleWidth = snippetLayout.maxBubbleWidth

        val ownerType = data?.owner?.ownerType
        val paddingStart = ownerType?.paddingConfig?.paddingStart ?: R.dimen.dimen_0
        val paddingEnd = ownerType?.paddingConfig?.paddingEnd ?: R.dimen.dimen_0
        return maxBubbleWidth - ChatSdkUiConfig.toPixels(paddingStart) -
            ChatSdkUiConfig.toPixels(paddingEnd)
    }

    /**
     * Only a change from visible to gone is animated. The panel fades from alpha 1.0 to 0.3 over
     * 450 ms and is hidden only when the fade ends.
     */
    fun setOptionsVisibility(visibility: Int) {
        if (optionsLayout.visibility == VISIBLE && visibility == GONE) {
            val animationDuration = 450L
            val alphaAnimationObject = AlphaAnimation(1.0f, 0.3f)
            alphaAnimationObject.duration = animationDuration
            alphaAnimationObject.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    optionsLayout.visibility = visibility
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })

            optionsLayout.startAnimation(alphaAnimationObject)
        } else {
            // Detaching the listener before clearing means a fade still in progress cannot later
            // set GONE over this newer visibility.
            optionsLayout.animation?.setAnimationListener(null)
            optionsLayout.clearAnimation()
            optionsLayout.visibility = visibility
            optionsLayout.alpha = 1.0f
        }
    }

    override fun setData(bubbleData: ZiaBaseChatBubbleDataInterface?) {
        // A null argument is ignored, so the view keeps showing whatever was bound before.
        if (bubbleData == null) return
        this.data = bubbleData
        setBaseLayoutParams(this.data)
        setTimestamp(timestampView, this.data?.timeData)
        setOwnerName(ownerNameView, this.data?.owner?.ownerName)
        // The title comes from the first top-level message. A missing or empty list leaves the
        // text data null.
        val item = bubbleData.topLevelMessages?.getOrNull(0) as ZiaLabelText?
        ActivityHelper.setTextData(mainTitleView, item?.textData)

        // Forcing GONE first means the `setOptionsVisibility` calls below always take the
        // non-animated branch. As a result, a rebound view shows or hides its options immediately
        // and drops any pending fade.
        optionsLayout.visibility = GONE

        if (bubbleData.interactiveChildOptions.visibility) {
            setOptionsVisibility(VISIBLE)
            applyLayoutSpacing(snippetLayout, bubbleData, isLastMessageInWindow = false)
            // Clearing the children and the count prevents a rebound view from keeping the
            // previous message's options or selection state.
            optionsLayout.removeAllViews()
            selectedCount = 0
            val childs = bubbleData.interactiveChildOptions.childs
            childs.forEachIndexed { index, child ->
                when (child.type) {
                    is ZiaNormalInteractiveType -> {
                        optionsLayout.addView(
                            ZiaNormalInteractiveView(
                                context = context,
                                ziaInteractiveChildData = child,
                                listener = this,
                            )
                        )
                    }

                    is ZiaStepperInteractiveType -> {
                        optionsLayout.addView(
                            ZiaStepperInteractiveView(
                                context = context,
                                ziaInteractiveChildData = child,
                                listener = this,
                            )
                        )
                    }

                    is ZiaCardNonInteractiveType -> {
                        optionsLayout.addView(
                            ZiaCardNonInteractiveView(
                                context = context,
                                ziaInteractiveChildData = child,
                            )
                        )
                    }
                }
                // A separator goes between children but not after the last one. For example, three
                // options produce two separators.
                if (index!=childs.size-1)
                    optionsLayout.addView(getSeparator())
            }


            bubbleData.buttonsData?.forEach {
                val button = ZButton(context)
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                layoutParams.topMargin = ViewUtils2.getDimensionPixel(R.dimen.size_12,context)
                layoutParams.leftMargin = ViewUtils2.getDimensionPixel(R.dimen.size_12,context)
                layoutParams.rightMargin = ViewUtils2.getDimensionPixel(R.dimen.size_12,context)
                button.layoutParams = layoutParams
                // This overwrites `type` and `size` on the supplied button data objects
                // themselves, before binding them.
                it.type = "solid"
                it.size = "medium"
                ZButton.setData(button, it)
                // Buttons start disabled and are enabled by `onSelectionChanged` once
                // `selectedCount` becomes positive.
                button.isEnabled = false
                button.setOnClickListener { view ->
                    listener?.onChildClicked(data = view, bubbleData = data)
                }
                optionsLayout.addView(button)
            }

            // Posting defers the width adjustment until after layout, when the measured widths it
            // compares are available.
            optionsLayout.post { adjustOptionsWidth(this) }
        } else {
            setOptionsVisibility(GONE)
            applyLayoutSpacing(
                snippetLayout,
                bubbleData,
                isLastMessageInWindow = if (data?.isLastMessageInCollection == true) true else {
                    data?.isLastMessageInWindow ?: false
                },
            )
        }
    }
}
