package com.library.zomato.ordering.offerwall.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The promo-code field of the offer wall: a one-line input with an action text at its right
 * ("APPLY"), which turns into a small loader while a code is applied. The action is drawn in the
 * accent colour only while the field holds text.
 */
class PromoCodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The views of the field. */
    class Binding(val editText: EditText, val rightActionView: ZTextView, val loader: ProgressBar)

    val binding: Binding

    val editText: EditText
        get() = binding.editText

    /** What is typed in the field ("" when nothing). */
    val text: String
        get() = binding.editText.text?.toString().orEmpty()

    private var rightActionColor: Int = ResourceHelper.getColor(R.color.sushi_blue_500)

    /** The input's line count; the field goes back to one line each time a load ends. */
    var maxLines: Int = 1
        set(value) {
            field = value
            binding.editText.maxLines = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val editText = EditText(context).apply {
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            maxLines = 1
            setSingleLine(true)
        }
        val rightAction = ZTextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
        }
        val loader = ProgressBar(context).apply {
            layoutParams = LayoutParams(
                ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_loose),
                ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_loose)
            )
            isIndeterminate = true
            visibility = View.GONE
        }
        addView(editText)
        addView(rightAction)
        addView(loader)
        binding = Binding(editText, rightAction, loader)
        setRightButtonColor(false)
    }

    fun setEditTextHint(hint: String?) {
        binding.editText.hint = hint
    }

    fun setRightActionText(text: String?) {
        binding.rightActionView.text = text
    }

    /** The action in [color] showing [text]. */
    fun setRightActionColoredText(color: Int, text: String?) {
        rightActionColor = color
        binding.rightActionView.text = text
        binding.rightActionView.visibility = View.VISIBLE
        setRightButtonColor(binding.editText.text?.isNotEmpty() == true)
    }

    /** The accent colour when [enabled] (the field holds text), grey otherwise. */
    fun setRightButtonColor(enabled: Boolean) {
        binding.rightActionView.setTextColor(
            if (enabled) rightActionColor else ResourceHelper.getColor(R.color.sushi_grey_400)
        )
        binding.rightActionView.isEnabled = enabled
    }

    fun setRightActionClickListener(listener: OnClickListener?) {
        binding.rightActionView.setOnClickListener(listener)
    }

    fun showLoading() {
        binding.rightActionView.visibility = View.GONE
        binding.loader.visibility = View.VISIBLE
    }

    fun stopLoading() {
        binding.loader.visibility = View.GONE
        binding.rightActionView.visibility = View.VISIBLE
    }
}
