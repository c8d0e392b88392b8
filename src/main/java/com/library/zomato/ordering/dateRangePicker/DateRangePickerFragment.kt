/*
 * Shows a bottom sheet whose view is built in code: a header with a close icon, the two range
 * texts and a clear button, then the calendar, then a row with an optional action button and
 * apply. onCreate sets up a view model scoped to this fragment, with weak links back to this sheet
 * and to the parent fragment or activity that takes toolbar events. onViewCreated hooks the
 * calendar's picks to a listener built on the view model and replays any preset range from the
 * arguments. Range updates come back through the Listener methods, which fill the header texts and
 * pass each call on to the host found in onAttach.
 */
package com.library.zomato.ordering.dateRangePicker

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.camera.camera2.internal.d
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19.ClickDispatcher as CloseClickDispatcher
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.ClickDispatcher as ActionClickDispatcher
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.ClickRouter
import com.daldelia.quickdelivery.ui.screens.feed.views.ViewClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.library.zomato.ordering.dateRangePicker.views.DateRangePickerView
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import java.lang.ref.WeakReference
import java.util.Date

/**
 * The date range picker sheet: a calendar on which a range is picked, the picked range's texts,
 * "clear", "apply" and (when opened with it) the action button. The page that opened it (the
 * parent fragment, else the activity) hears the range as a [DateRangePickerViewModel.Listener]
 * and, as a [DateRangePickerViewModel.ToolbarEvent], each settled range and the clearing.
 */
class DateRangePickerFragment : BottomSheetDialogFragment(), DateRangePickerViewModel.Listener {

    /**
     * Scoped to this fragment, so it outlives a configuration change; reading it before onCreate
     * throws.
     */
    lateinit var viewModel: DateRangePickerViewModel
        private set

    /**
     * Null until onCreateView builds the views.
     */
    var dateRangePickerView: DateRangePickerView? = null
    var startDateText: ZTextView? = null
    var endDateText: ZTextView? = null

    private var host: DateRangePickerViewModel.Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins over the activity. If neither implements Listener, host stays
        // null and the forwarding calls below do nothing.
        host = (parentFragment as? DateRangePickerViewModel.Listener) ?: (context as? DateRangePickerViewModel.Listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(DateRangePickerViewModel::class.java)
        // Held weakly so the view model, which can outlive this instance, does not keep it; a
        // recreated sheet points it at itself here.
        viewModel.listenerRef = WeakReference(this)
        // Uses the same lookup order for toolbar events; with no match, the reference holds null
        // and get() returns null.
        val toolbarEvent = (parentFragment as? DateRangePickerViewModel.ToolbarEvent) ?: (activity as? DateRangePickerViewModel.ToolbarEvent)
        viewModel.dateRangePickerToolbarEvent = WeakReference(toolbarEvent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // One spacing value pads all four sides of the sheet.
        val padding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        val header = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        val close = ZIconFontTextView(context).apply {
            text = ResourceHelper.getString(R.string.icon_font_cross)
            setOnClickListener(CloseClickDispatcher(this@DateRangePickerFragment, 15))
        }
        header.addView(close, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        // Width 0 with weight 1 makes the two texts split the space left after the close icon and
        // clear button evenly.
        startDateText = ZTextView(context).also { header.addView(it, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f)) }
        endDateText = ZTextView(context).also { header.addView(it, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f)) }
        val clear = ZButton(context).apply {
            text = ResourceHelper.getString(R.string.clear_filters)
            setOnClickListener(ViewClickListener(this@DateRangePickerFragment, 4))
        }
        header.addView(clear, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        root.addView(header, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        val picker = DateRangePickerView(context)
        dateRangePickerView = picker
        root.addView(picker, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // Missing arguments or a missing key count as false, so no action button is added.
        if (arguments?.getBoolean(KEY_SHOW_ACTION_BUTTON, false) == true) {
            val action = ZButton(context).apply {
                text = ResourceHelper.getString(R.string.done)
                setOnClickListener(ActionClickDispatcher(this@DateRangePickerFragment, 13))
            }
            buttons.addView(action, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
        }
        val apply = ZButton(context).apply {
            text = ResourceHelper.getString(R.string.apply)
            setOnClickListener(ClickRouter(this@DateRangePickerFragment, 8))
        }
        // With the action button the two buttons take half the row each; without it, apply fills
        // the row.
        buttons.addView(apply, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
        root.addView(buttons, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val picker = dateRangePickerView ?: return
        // Every pick goes through the view model, which reports the range texts back here.
        val pickListener = d(viewModel, 0)
        picker.listener = pickListener
        @Suppress("UNCHECKED_CAST")
        val dates = arguments?.getSerializable(KEY_DATES) as? ArrayList<Date>
        val start = dates?.getOrNull(0)
        // A preset needs at least a start. Example: a one-date list gives a null end, so the
        // calendar gets (start, null) and so does the pick listener.
        if (start != null) {
            val end = dates.getOrNull(1)
            picker.setSelection(start, end)
            // Passing the preset to the same listener the calendar uses treats it like a pick, not
            // only a drawing.
            pickListener.onDateRangeSelected(start, end)
        }
    }

    /**
     * Fills the header texts, then hands the same texts and flags on to the host.
     */
    override fun onDateRangeUpdated(startText: String, endText: String, flags: Int) {
        startDateText?.text = startText
        endDateText?.text = endText
        host?.onDateRangeUpdated(startText, endText, flags)
    }

    /**
     * Only forwarded; this sheet keeps no copy of the dates.
     */
    override fun onDateRangeSelected(startDate: Date?, endDate: Date?) {
        host?.onDateRangeSelected(startDate, endDate)
    }

    override fun onActionButtonClicked() {
        host?.onActionButtonClicked()
    }

    companion object {
        private const val KEY_DATES = "dates"
        private const val KEY_SHOW_ACTION_BUTTON = "show_action_button"

        /** The sheet with [dates] (the start, then the end when there is one) already picked. */
        @JvmStatic
        fun newInstance(dates: ArrayList<Date>, showActionButton: Boolean): DateRangePickerFragment =
            DateRangePickerFragment().apply {
                // The framework keeps fragment arguments across recreation, and onViewCreated
                // reads them each time the view is built, so a rebuilt view starts again from
                // these preset dates.
                arguments = Bundle().apply {
                    putSerializable(KEY_DATES, dates)
                    putBoolean(KEY_SHOW_ACTION_BUTTON, showActionButton)
                }
            }
    }
}
