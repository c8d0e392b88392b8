/*
 * Custom FrameLayout for the floating bar's content that inflates its layout and blur view at
 * construction, styles item views and sends button clicks to a FloatingUiListener. Each click
 * makes the tapped view unclickable and posts a FloatingBarRunnable that restores clickability
 * after 400 ms, so repeated touch taps inside that window are dropped. setZFloatingListener should
 * run before clicks on the first or fourth button. All deferred work goes through one main-looper
 * Handler, whose queue is cleared on detach.
 */
package com.application.zomato.newRestaurant.widgets.floating

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.ViewCompat

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

import eightbitlab.com.blurview.BlurView

class ZFloatingBarContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Debounce window in ms between a click and the view becoming clickable again.
     */
    private val clickDelay = 400L
    var firstButton: View? = null
    var secondButton: View? = null
    var thirdButton: View? = null
    var fourthButton: View? = null
    var fifthButton: View? = null
    var sixthButton: View? = null
    lateinit var floatingListener: FloatingListenerHolder
    var uiListener: FloatingUiListener? = null
    var container: ViewGroup? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The separator is 1 dp wide, fills the height and is inset above and below by the 12 vertical
     * padding dimension.
     */
    private val separatorLayoutParams: LinearLayout.LayoutParams by lazy {
        LinearLayout.LayoutParams(
            ResourceHelper.getDimensionPixelSize(R.dimen.dpi_1),
            LinearLayout.LayoutParams.MATCH_PARENT
        ).apply {
            val verticalMargin = ResourceHelper.getDimensionPixelSize(R.dimen.nitro_vertical_padding_12)
            topMargin = verticalMargin
            bottomMargin = verticalMargin
        }
    }

    private val DISABLED_STATE_COLOR by lazy {
        ResourceHelper.getColor(R.color.sushi_grey_300)
    }

    private val ENABLED_STATE_COLOR by lazy {
        ResourceHelper.getColor(R.color.sushi_grey_700)
    }

    /**
     * One shared instance is assigned to every item view from createItemView, so changing its
     * fields changes all items.
     */
    private val weightedLayoutParams: LinearLayout.LayoutParams by lazy {
        LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
    }

    /**
     * Single main-looper handler for delayed re-enables and scheduleLayout posts, cleared in
     * onDetachedFromWindow.
     */
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    val blurView: BlurView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_zfloating_content, this)
        ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES)
        // blurView is non-null, so the inflated layout must contain floatingBarBlurView or
        // construction fails.
        blurView = findViewById(R.id.floatingBarBlurView)
    }

    private fun createItemView(): View {
        // Inflating with a null root drops the XML root layout params, so the weighted params are
        // set explicitly.
        return inflater.inflate(R.layout.layout_zfloating_content_item, null).apply {
            layoutParams = weightedLayoutParams
        }
    }

    private fun scheduleLayout() {
        // Posting defers the change until after the current main-thread message, so buttons
        // assigned right after setZFloatingListener are still shown.
        mainHandler.post {
            fifthButton?.visibility = View.VISIBLE
            sixthButton?.visibility = View.VISIBLE
        }
    }

    /**
     * Style :  here the icon is set to have a background circle of rounded size.
     */
    private fun styleIconView(itemView: View): ZIconFontTextView {
        return itemView.findViewById<ZIconFontTextView>(R.id.icon).apply {
            val bgColor = ResourceHelper.getColor(R.color.sushi_grey_100)
            // Corner radius is half the smaller side, so 48 x 40 px gives 20. Before layout both
            // sides are 0, so the radius is 0.
            ViewUtils.setRoundedBackgroundWithStroke(
                this,
                bgColor,
                Math.min(height, width) / 2,
                0,
                ResourceHelper.getColor(R.color.sushi_white)
            )
        }
    }

    /**
     * Inside this function we pass the state we are expecting the button to be in
     * if the passed state is true the button is disabled else enabled
     */
    private fun setItemEnabled(itemView: View, enabled: Boolean) {
        if (enabled) {
            itemView.isClickable = false
            styleIconView(itemView).setTextColor(DISABLED_STATE_COLOR)
            findTitleView(itemView).setTextColor(DISABLED_STATE_COLOR)
        } else {
            itemView.isClickable = true
            styleIconView(itemView).setTextColor(ENABLED_STATE_COLOR)
            findTitleView(itemView).setTextColor(ENABLED_STATE_COLOR)
        }
    }


    override fun onClick(v: View?) {
        v?.let {
            it.isClickable = false
            // Action 0 restores clickability after clickDelay. The view stays unclickable if the
            // handler is cleared first.
            mainHandler.postDelayed(FloatingBarRunnable(it, 0), clickDelay)
        }

        // Branch order matters: if firstButton is null, a null v matches here before it reaches
        // the v == null branch.
        if (v == firstButton) {
            uiListener?.let {
                // reading the floating listener fails if it has not been set yet
                floatingListener
                it.onFirstAction()
            }
        } else if (v == fifthButton) {
            uiListener?.onSeventhAction()
        } else if (v == secondButton) {
            uiListener?.onSecondAction()
        } else if (v == null) {
            uiListener?.let {
                // reading the floating listener fails if it has not been set yet
                floatingListener
                it.onSixthAction()
            }
        } else if (v == thirdButton) {
            uiListener?.onThirdAction()
        } else if (v == sixthButton) {
            uiListener?.onFourthAction()
        } else if (v == fourthButton) {
            uiListener?.let {
                // reading the floating listener fails if it has not been set yet
                floatingListener
                it.onFifthAction()
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Drops pending re-enable runnables and visibility posts so none of them runs against a
        // detached view.
        mainHandler.removeCallbacksAndMessages(null)

        super.onDetachedFromWindow()
    }


    private fun findTitleView(view: View): ZTextView {
        return view.findViewById(R.id.title)
    }

    private fun findTipView(view: View): ZTextView {
        return view.findViewById(R.id.tip)
    }

    fun setZFloatingListener(floatingListener: FloatingListenerHolder) {
        this.floatingListener = floatingListener
        scheduleLayout()
    }

    fun setZFloatingUIListener(listener: FloatingUiListener?) {
        this.uiListener = listener
    }

    fun setupBlur(windowBackground: Drawable) {
        (parent as? ViewGroup)?.let {
            ViewUtils2.setupBlurView(blurView, it).setFrameClearDrawable(windowBackground).setBlurRadius(15f)
        }

    }

    companion object {

        private fun applyRoundedBackground(color: Int, view: ZTextView) {

            // All eight radii are the same value, rounding each corner's x and y equally, and the
            // null inner shapes give a solid fill.
            val radius = ResourceHelper.getDimensionPixelSize(R.dimen.nitro_vertical_padding_2).toFloat()
            val shape =
                ShapeDrawable(RoundRectShape(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius), null, null))
            shape.paint.color = color
            view.background = shape

        }

    }



}
