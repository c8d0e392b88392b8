package com.zomato.library.editiontsp.misc.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.zomato.library.editiontsp.misc.models.EditionAlertDialogData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * An in-page popup of the edition screens: image, title and message over a positive and a negative
 * button. The view stays hidden until it gets data; a button tap goes to [Listener] with the shown
 * data and whether the positive button was tapped.
 */
class EditionDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onDialogButtonClicked(dialogView: EditionDialogView?, dialogData: EditionAlertDialogData?, isPositive: Boolean)
    }

    var interaction: Listener? = null
        private set

    /** The data shown now; handed back with every button tap. */
    var clickData: EditionAlertDialogData? = null
        private set

    private val imageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val messageView = ZTextView(context)
    private val positiveButton = ZButton(context)
    private val negativeButton = ZButton(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(messageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val buttons = LinearLayout(context).apply { orientation = HORIZONTAL }
        buttons.addView(negativeButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(positiveButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(buttons, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        positiveButton.setOnClickListener { interaction?.onDialogButtonClicked(this, clickData, true) }
        negativeButton.setOnClickListener { interaction?.onDialogButtonClicked(this, clickData, false) }
        visibility = View.GONE
    }

    fun setInteraction(listener: Listener?) {
        interaction = listener
    }

    /** Null data hides the popup; otherwise each part shows only when the data has it. */
    fun setData(data: EditionAlertDialogData?) {
        clickData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        imageView.setImageData(data.image)
        titleView.setTextData(data.title)
        messageView.setTextData(data.message)
        positiveButton.setButtonData(data.positiveAction)
        negativeButton.setButtonData(data.negativeAction)
    }
}
