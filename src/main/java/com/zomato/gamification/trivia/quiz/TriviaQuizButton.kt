/*
 * Draws one trivia answer option as a rounded, raised button with a centered title, whose
 * background and title offset follow its pressed, selected and enabled states. setData binds a
 * TriviaQuizButtonData: it sets the title, copies the selected and enabled flags onto the view and
 * rebuilds the state-list background from the data's colour configs. A state-list animator drives
 * setTranslateContentY, so the title sinks while pressed or selected, together with the lowered
 * face of the selected drawable. Taps go to the interaction listener only when the bound data is
 * enabled.
 */
package com.zomato.gamification.trivia.quiz

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.content.Context
import android.graphics.drawable.AnimatedStateListDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.facebook.internal.d0
import com.zomato.gamification.trivia.models.TriviaQuizButtonData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import kotlin.jvm.internal.t

class TriviaQuizButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
    }
    
    // Title
    private val titleView: ZTextView = ZTextView(context)
    
    /**
     * Last data passed to setData; taps before any binding do nothing.
     */
    var mCurrentData: TriviaQuizButtonData? = null
    /**
     * Gets taps on bound, enabled buttons; TriviaOptionClickListener is one implementation.
     */
    var interaction: OnButtonClickListener? = null
    
    interface OnButtonClickListener {
        fun onButtonClick(view: View?, data: TriviaQuizButtonData?)
    }

    init {
        val textPrimaryColor = ContextCompat.getColor(context, R.color.sushi_yellow_500) 
        val colorTextSecondaryDisabled = ContextCompat.getColor(context, R.color.sushi_grey_500)
        val textWhite = ContextCompat.getColor(context, R.color.sushi_color_white)
        val buttonHeight = context.resources.getDimensionPixelSize(R.dimen.menu_button_height)
        val buttonPadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)

        minimumHeight = buttonHeight
        ViewUtils2.applyOutlineRoundRect(context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base), 0, this)
        // Placeholder background built from the default colours and the sushi_spacing_macro
        // radius; setData replaces it. This null call is the only shown one that reaches
        // createBackground's fallbacks.
        background = createBackground(null, null, null, null, null, null, null)


        // StateListAnimator for press effect
        stateListAnimator = getCustomStateListAnimator()
        isClickable = true

        
        // Title Setup
        val titleLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
        titleView.layoutParams = titleLayoutParams
        titleView.gravity = Gravity.CENTER
        titleView.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding) 
        
        addView(titleView)

        // Click Listeners
        setOnClickListener {
            // The check uses the model's isEnabled flag, not the view's, so data marked disabled
            // swallows the tap even while the view is enabled.
            mCurrentData?.let { data ->
                if (data.isEnabled) {
                    interaction?.onButtonClick(this, data)
                }
            }
        }
        
        setOnTouchListener(d0(4))
    }
    
    /**
     * Builds the animator that moves the title by the sushi_spacing_micro distance; both animators
     * have zero duration, so the title jumps rather than slides. States are matched in the order
     * they were added, so pressed and selected come before the empty set, which matches any state
     * and would hide them if it came first.
     */
    private fun getCustomStateListAnimator(): StateListAnimator {
        val stateListAnimator = StateListAnimator()

        val translateY = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro).toFloat()

        // Animator for Pressed / Selected state
        val translatePressed = ObjectAnimator.ofFloat(this, "translateContentY", 0f, translateY).apply {
            interpolator = DecelerateInterpolator()
            duration = 0
        }

        // Animator for the default state
        val translateIdle = ObjectAnimator.ofFloat(this, "translateContentY", translateY, 0f).apply {
            interpolator = DecelerateInterpolator()
            duration = 0
        }

        // Map the states
        stateListAnimator.addState(intArrayOf(android.R.attr.state_pressed), translatePressed)
        stateListAnimator.addState(intArrayOf(android.R.attr.state_selected), translatePressed)
        
        // Default state for everything that is neither pressed nor selected
        stateListAnimator.addState(intArrayOf(), translateIdle)

        return stateListAnimator
    }

    // Used by Animator to move title content
    fun setTranslateContentY(y: Float) {
        // Moves the title by half the given distance: with an 8 px offset the face drops 8 px and
        // the title drops 4 px.
        titleView.translationY = y / 2
    }
    
    /**
     * Each colour falls back to a resource colour when getColorFromData returns null, so
     * createBackground always gets non-null values from here.
     */
    private fun setButtonDrawableSLA(data: TriviaQuizButtonData) {
        val unselectedBgColor = ViewUtils2.getColorFromData(context, data.unselectedColorConfig?.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_white)
        val unselectedBorderColor = ViewUtils2.getColorFromData(context, data.unselectedColorConfig?.borderColor) ?: ContextCompat.getColor(context, R.color.sushi_yellow_400)
        val selectedBgColor = ViewUtils2.getColorFromData(context, data.selectedColorConfig?.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_yellow_400)
        val selectedBorderColor = ViewUtils2.getColorFromData(context, data.selectedColorConfig?.borderColor) ?: ContextCompat.getColor(context, R.color.sushi_yellow_400)
        val disabledBgColor = ViewUtils2.getColorFromData(context, data.disabledColorConfig?.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_grey_200)
        val disabledBorderColor = ViewUtils2.getColorFromData(context, data.disabledColorConfig?.borderColor) ?: ContextCompat.getColor(context, R.color.sushi_grey_400)

        val radius = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        background = createBackground(
            unselectedBgColor, unselectedBorderColor,
            selectedBgColor, selectedBorderColor,
            disabledBgColor, disabledBorderColor,
            radius
        )
    }

    /**
     * Builds the three faces as two-layer drawables, a border-coloured rectangle behind a
     * background-coloured one with the same corner radius. Null colours fall back to resource
     * colours, and a null radius falls back to sushi_spacing_macro.
     */
    fun createBackground(
        unselectedBgColor: Int?, unselectedBorderColor: Int?,
        selectedBgColor: Int?, selectedBorderColor: Int?,
        disabledBgColor: Int?, disabledBorderColor: Int?,
        radiusPx: Int?,
    ): AnimatedStateListDrawable {
        val radius = radiusPx?.toFloat() ?: context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro).toFloat()
        // No transitions are registered on it, so it swaps drawables like a plain state list.
        val asl = AnimatedStateListDrawable()
        // Idle

        val offset = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
        val idleDrawable = LayerDrawable(arrayOf(
            // Border
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = radius
                setColor(unselectedBorderColor ?: ContextCompat.getColor(context, R.color.sushi_yellow_400))
            },
            // Background
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = radius
                setColor(unselectedBgColor ?: ContextCompat.getColor(context, R.color.sushi_white))
            }
        ))
        // Inset the background from the bottom so the border shows below it
        idleDrawable.setLayerInset(1, 0, 0, 0, offset) // left, top, right, bottom

        // Selected
        val selectedDrawable = LayerDrawable(arrayOf(
            // Border
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = radius
                setColor(selectedBorderColor ?: ContextCompat.getColor(context, R.color.sushi_yellow_400))
            },
            // Background
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = radius
                setColor(selectedBgColor ?: ContextCompat.getColor(context, R.color.sushi_yellow_400))
            }
        ))
        
        // Shift both layers down by the offset
        selectedDrawable.setLayerInset(0, 0, offset, 0, 0)
        // With both layers lowered by the same inset, no ledge shows and the top offset pixels
        // stay empty, so the button looks pushed down by the height of the idle ledge.
        selectedDrawable.setLayerInset(1, 0, offset, 0, 0)

        // Disabled
        val disabledDrawable = LayerDrawable(arrayOf(
            // Border
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = radius
                setColor(disabledBorderColor ?: ContextCompat.getColor(context, R.color.sushi_grey_400))
            },
            // Background
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = radius
                setColor(disabledBgColor ?: ContextCompat.getColor(context, R.color.sushi_grey_300))
            }
        ))
        // The disabled face keeps the idle ledge shape, only in grey.
        disabledDrawable.setLayerInset(1, 0, 0, 0, offset)

        // Matched top-down: a disabled button that is also selected still shows the disabled face,
        // since this entry only excludes pressed. Pressed and selected share the lowered face, and
        // the empty set is the fallback, so it must stay last.
        asl.addState(intArrayOf(-android.R.attr.state_enabled, -android.R.attr.state_pressed), disabledDrawable) // Not enabled and not pressed
        asl.addState(intArrayOf(android.R.attr.state_pressed), selectedDrawable)
        asl.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
        asl.addState(intArrayOf(), idleDrawable)

        return asl
    }
    


    /**
     * Can be called again to rebind; each call replaces mCurrentData and rebuilds the background.
     */
    fun setData(data: TriviaQuizButtonData) {
        mCurrentData = data
        
        // Text
        ViewUtils2.applyZTextDataDefaults(titleView, ZTextData.create(24, data.titleData))
        
        // State & Styling
        isSelected = data.isSelected
        
        isEnabled = data.isEnabled
        
        // Let the background figure out which drawable to use based on 'isSelected' or 'isEnabled'
        setButtonDrawableSLA(data)
        t.h?.getAnalyticsTracker()?.impression(data)
    }
}
