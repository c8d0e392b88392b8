package payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** The view of a [SectionFooterItem]: its title; a tap tells the [Listener] to expand the section. */
class SectionFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told when the user taps a section footer. */
    interface Listener {
        fun onSectionFooterClicked(item: SectionFooterItem)
    }

    private val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows [item] (hidden for null); taps go to [listener] (none for null). */
    fun setItem(item: SectionFooterItem?, listener: Listener?) {
        if (item == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        titleView.text = item.title
        setOnClickListener { listener?.onSectionFooterClicked(item) }
    }
}
