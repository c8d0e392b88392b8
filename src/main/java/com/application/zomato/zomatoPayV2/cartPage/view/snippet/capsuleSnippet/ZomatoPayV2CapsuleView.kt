package com.application.zomato.zomatoPayV2.cartPage.view.snippet.capsuleSnippet

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.IconViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * The pay-page capsule: an icon, a title and subtitle, and the amount field [editText]. Touches
 * on the capsule are routed to [handleTouchAction] (see CapsuleTouchListener); editor actions to
 * CapsuleEditorActionListener, which reports a finished edit through [actions].
 */
class ZomatoPayV2CapsuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var actions: CapsuleActions? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZomatoPayV2CapsuleData> {

    /** Told when the amount in the capsule has been edited. */
    interface CapsuleActions {
        fun onEditDone()
    }

    var data: ZomatoPayV2CapsuleData? = null
        private set

    private val iconView = ZIconFontTextView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    val editText: EditText = EditText(context)

    init {
        orientation = VERTICAL
        addView(iconView)
        addView(titleView)
        addView(subtitleView)
        editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        editText.setOnEditorActionListener(CapsuleEditorActionListener(this))
        setOnTouchListener(CapsuleTouchListener(this, 0))
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setData(data: ZomatoPayV2CapsuleData?) {
        this.data = data
        IconViewUtils.setIconData(iconView, data?.iconData)
        ViewUtils2.applyZTextDataDefaults(titleView, data?.titleData)
        ViewUtils2.applyZTextDataDefaults(subtitleView, data?.subtitleData)
        // A type 0 capsule is read-only: its amount cannot be typed into.
        val editable = data?.capsuleData?.type != 0
        editText.isFocusable = editable
        editText.isFocusableInTouchMode = editable
    }

    /**
     * A tap released on an editable capsule puts the cursor in the amount field and opens the
     * keyboard; a read-only capsule ignores touches.
     */
    fun handleTouchAction(action: Int) {
        if (data?.capsuleData?.type == 0) return
        if (action == MotionEvent.ACTION_UP) {
            editText.requestFocus()
            editText.setSelection(editText.text?.length ?: 0)
            KeyboardHelper.showKeyboard(editText)
        }
    }
}
