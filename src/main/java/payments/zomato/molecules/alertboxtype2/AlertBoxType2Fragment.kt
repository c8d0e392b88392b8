/*
 * Builds an alert dialog's content in code from a serialized argument and tells the host activity
 * when the dialog closes. onCreateView reads the argument into the data field and lays out a
 * centred column of icon, message and subtitle. onStart and onDismiss read that same field, so
 * they depend on onCreateView having run first.
 */
package payments.zomato.molecules.alertboxtype2

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.ColorUtils

/**
 * A dialog box showing an [AlertBoxType2Data] (read from the "alert_box_type2_data" argument). A
 * tap on the box dismisses it; when it goes away the host activity, if it is an [ActionListener],
 * is told once.
 */
class AlertBoxType2Fragment : DialogFragment() {

    /** Told when the box is tapped or dismissed. */
    interface ActionListener {
        fun onAlertBoxAction(data: AlertBoxType2Data?)
    }

    companion object {
        const val KEY_DATA = "alert_box_type2_data"
    }

    private var data: AlertBoxType2Data? = null
    private var reported = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing argument, or one of another type, leaves data null: the dialog then shows only
        // an empty message line.
        data = arguments?.getSerializable(KEY_DATA) as? AlertBoxType2Data
        val context = inflater.context
        val padding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        val box = data
        // The icon shows only when showIcon isn't false and the icon text isn't empty, so a null
        // box skips it.
        if (box?.showIcon != false && !box?.icon.isNullOrEmpty()) {
            root.addView(ZIconFontTextView(context).apply {
                text = box?.icon
                // When no color can be resolved, the glyph keeps its default text color.
                ColorUtils.resolve(context, box?.iconColor)?.let { setTextColor(it) }
            })
        }
        root.addView(TextView(context).apply {
            gravity = Gravity.CENTER
            // A messageTextAppearance of 0 means no style is applied.
            if (box != null && box.messageTextAppearance != 0) setTextAppearance(box.messageTextAppearance)
            text = box?.message
        })
        if (box?.showSubtitle != false && !box?.subtitle.isNullOrEmpty()) {
            root.addView(TextView(context).apply {
                gravity = Gravity.CENTER
                text = box?.subtitle
            })
        }
        root.setOnClickListener { dismiss() }
        return root
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart. A null flag counts as false, so a tap outside dismisses
        // the box only when the data sets the flag to true.
        dialog?.setCanceledOnTouchOutside(data?.shouldCancelOnTouchOutside ?: false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The flag keeps the listener from being told twice if onDismiss runs again for this
        // instance.
        if (!reported) {
            reported = true
            (activity as? ActionListener)?.onAlertBoxAction(data)
        }
    }
}
