package com.zomato.ui.lib.organisms.snippets.inputtext.type4

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ColorUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Shows an [InputTextDataType4]: a title and a rail of snippets ([slidingView]) over an amount
 * field ([clickableView]: a currency prefix and the field, whose [placeholderView] names what to
 * enter), all in a card with a stroke. Typing reaches the [Interaction]; a read-only card
 * ([InputTextDataType4.isEditable] false) takes no input.
 */
open class ZInputTextType4 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Hears what is typed in the card and taps on its field. */
    interface Interaction {
        fun onInputTextChanged(text: String?, data: InputTextDataType4?)

        fun onInputTextClicked(data: InputTextDataType4?) {}
    }

    /** The data shown now. */
    var currentData: InputTextDataType4? = null
        private set

    private var interaction: Interaction? = null

    private val title = ZTextView(context)
    private val rail = RecyclerView(context)
    private val prefix = ZTextView(context)
    val editText = EditText(context)

    /** The title and rail over the field; the entry animation slides it by its height and [slideOffset]. */
    var slidingView: View? = null
        private set

    /** The hint over the empty field; the entry animation shrinks it away. */
    var placeholderView: ZTextView? = null
        private set

    /** The field row; it takes taps once the entry animation ends. */
    var clickableView: View? = null
        private set

    /** Extra distance in pixels the [slidingView] slides beyond its own height. */
    var slideOffset: Int = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)

    private val cardBackground = GradientDrawable().apply {
        setColor(Color.WHITE)
        cornerRadius = resources.getDimension(R.dimen.sushi_corner_radius)
    }
    private val strokeWidth = resources.getDimensionPixelSize(R.dimen.dimen_point_five).coerceAtLeast(2)
    private var strokeColor: Int = ContextCompat.getColor(context, R.color.sushi_grey_200)
    private var strokeAnimator: ValueAnimator? = null
    private var settingText = false

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val top = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        top.addView(title)
        rail.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        top.addView(rail, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        content.addView(top)
        slidingView = top

        val field = FrameLayout(context)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        row.addView(prefix)
        editText.background = null
        editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        row.addView(editText, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        field.addView(row)
        val hint = ZTextView(context)
        field.addView(hint, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL or Gravity.START))
        placeholderView = hint
        content.addView(field, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        clickableView = field
        field.setOnClickListener {
            if (currentData?.isEditable != false) {
                editText.requestFocus()
                KeyboardHelper.showKeyboard(editText)
            }
            interaction?.onInputTextClicked(currentData)
        }

        addView(content, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setPadding(padding, padding, padding, padding)
        cardBackground.setStroke(strokeWidth, strokeColor)
        background = cardBackground

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                placeholderView?.visibility = if (s.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
                if (!settingText) interaction?.onInputTextChanged(s?.toString(), currentData)
            }
        })
    }

    fun setInteraction(interaction: Interaction?) {
        this.interaction = interaction
    }

    /** The adapter of the rail over the field; the rows of the data's top container go into it. */
    fun setRvAdapter(adapter: RecyclerView.Adapter<*>?) {
        rail.adapter = adapter
        showRailItems()
    }

    fun setData(data: InputTextDataType4?) {
        currentData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        title.setTextData(ZTextData.create(type = 24, textData = data.topContainer?.title))
        showRailItems()
        val input = data.middleContainer?.inputData
        prefix.setTextData(ZTextData.create(type = 28, textData = input?.prefix))
        placeholderView?.setTextData(ZTextData.create(type = 26, textData = input?.placeholder, textColorRes = R.color.sushi_grey_500))
        editText.filters = input?.inputFilter?.let { arrayOf(it) } ?: emptyArray()
        settingText = true
        editText.setText(input?.text?.text)
        settingText = false
        val editable = data.isEditable != false
        editText.isEnabled = editable
        editText.isFocusable = editable
        editText.isFocusableInTouchMode = editable
        ColorUtils.resolve(context, data.bgColor)?.let { cardBackground.setColor(it) }
    }

    private fun showRailItems() {
        val items = currentData?.topContainer?.items
        rail.visibility = if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
        (rail.adapter as? UniversalAdapter)?.updateItems(items.orEmpty())
    }

    /** Sets the colour of the card's stroke, fading from the current one when [animate]. */
    fun setStrokeColor(color: Int, animate: Boolean) {
        strokeAnimator?.cancel()
        if (!animate) {
            strokeColor = color
            cardBackground.setStroke(strokeWidth, color)
            return
        }
        strokeAnimator = ValueAnimator.ofObject(ArgbEvaluator(), strokeColor, color).apply {
            duration = 300
            addUpdateListener {
                strokeColor = it.animatedValue as Int
                cardBackground.setStroke(strokeWidth, strokeColor)
            }
            start()
        }
    }

    companion object {
        /**
         * What the card posts once it is laid out: an editable card puts the cursor in its field
         * and opens the keyboard.
         */
        @JvmStatic
        fun onPostedRun(target: ZInputTextType4) {
            if (target.currentData?.isEditable == false || !target.isAttachedToWindow) return
            target.editText.requestFocus()
            target.editText.setSelection(target.editText.text?.length ?: 0)
            KeyboardHelper.showKeyboard(target.editText)
        }
    }
}
