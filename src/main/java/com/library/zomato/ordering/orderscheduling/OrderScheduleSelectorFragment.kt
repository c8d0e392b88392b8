/*
 * Shows a bottom sheet for picking an order slot: a row of days above a list of that day's slots,
 * with a title and a confirm button. onCreateView builds the views in code; onViewCreated wires
 * the view model's loading, overlay, answer and retry streams, then starts the fetch. Each answer
 * resets the selection, and each tap updates selectedGroup or selectedSlot and redraws both lists
 * through bindLists. On confirm, the picked slot id is written into the button action's post body,
 * which goes to listener before the sheet is dismissed.
 */
package com.library.zomato.ordering.orderscheduling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.orderscheduling.api.SchedulingApiService
import com.library.zomato.ordering.orderscheduling.data.ResponseData
import com.library.zomato.ordering.orderscheduling.data.SchedulingTimeSelectorData
import com.library.zomato.ordering.orderscheduling.repo.SchedulingTimingsRepositoryImpl
import com.library.zomato.ordering.orderscheduling.viewmodel.SchedulingSelectorViewModel
import com.library.zomato.ordering.orderscheduling.viewmodel.SchedulingSelectorViewModelImpl
import com.library.zomato.ordering.orderscheduling.views.SchedulingTimeViewHolder
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.ViewUtils
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

/**
 * The sheet that schedules an order: it loads the slots an order can be placed for (grouped by
 * day) from the API of [InitModel.apiCallData], lets the user pick a day and a slot, and hands the
 * action of its button, with the picked slot id added to the action's post body, to [listener].
 */
class OrderScheduleSelectorFragment : BaseBottomSheetProviderFragment() {

    /** What the sheet is opened with: the screen that opens it and the API that gives the slots. */
    data class InitModel(
        val entryPoint: Companion.EntryPoint,
        val apiCallData: ApiCallActionData? = null
    ) : Serializable {
        /**
         * Returns the same value as apiCallData.
         */
        val actionData: ApiCallActionData?
            get() = apiCallData
    }

    /*
     * The openers name the listener differently; every name is the same callback, and
     * ButtonClickListener is all of them at once.
     */
    interface Listener : OrderScheduleButtonListener

    interface ScheduleSelectionListener : OrderScheduleButtonListener

    interface SelectionListener : OrderScheduleButtonListener

    interface OrderSchedulingActionListener : OrderScheduleButtonListener

    interface ButtonClickListener : Listener, ScheduleSelectionListener, SelectionListener, OrderSchedulingActionListener

    /**
     * Gets the confirmed action in onButtonClicked; while it is null, confirming only closes the
     * sheet.
     */
    var listener: OrderScheduleButtonListener? = null

    /**
     * Reads and writes the same field as listener, so setting either one replaces the other.
     */
    var buttonClickListener: OrderScheduleButtonListener?
        get() = listener
        set(value) {
            listener = value
        }

    /**
     * Set both by newInstance and from the arguments in onViewCreated; fetchSlots reads it.
     */
    var initModel: InitModel? = null

    /**
     * Null until onViewCreated; calls made through it before then do nothing.
     */
    var viewModel: SchedulingSelectorViewModel? = null

    /**
     * Assigned in onCreateView, which runs before the observers in onViewCreated touch it.
     */
    lateinit var parentOverlay: NitroOverlay<NitroOverlayData>

    lateinit var shimmerView: ShimmerView

    /**
     * These views exist only while the fragment's view does, so they are nullable.
     */
    private var titleView: ZTextView? = null
    private var button: ZButton? = null
    private var contentView: View? = null
    private var groupsAdapter: SlotAdapter? = null
    private var slotsAdapter: SlotAdapter? = null

    private var responseData: ResponseData? = null
    /**
     * Index of the shown day in responseData.items; the first day is shown by default.
     */
    private var selectedGroup = 0
    /**
     * Index of the picked slot within the shown day; -1 means none is picked, and the button stays
     * disabled.
     */
    private var selectedSlot = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val pageSide = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, pageSide, 0, pageSide)
        }
        titleView = ZTextView(context).apply {
            setPadding(pageSide, 0, pageSide, 0)
            visibility = View.GONE
        }
        root.addView(titleView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        // The minimum height leaves room for the shimmer and overlay when the lists are hidden or
        // empty.
        val body = FrameLayout(context).apply { minimumHeight = dpToPx(context, 200f) }
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Both columns use the same adapter type and differ only in which picker callback gets the
        // tapped position.
        groupsAdapter = SlotAdapter { position -> onGroupPicked(position) }
        slotsAdapter = SlotAdapter { position -> onSlotPicked(position) }
        content.addView(RecyclerView(context).apply {
            setPadding(pageSide, 0, pageSide, 0)
            clipToPadding = false
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = groupsAdapter
        }, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        content.addView(RecyclerView(context).apply {
            setPadding(pageSide, 0, pageSide, 0)
            layoutManager = LinearLayoutManager(context)
            adapter = slotsAdapter
        }, LinearLayout.LayoutParams(MATCH_PARENT, dpToPx(context, 240f)))
        contentView = content
        body.addView(content, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        // Added after the content in the same FrameLayout, so it draws on top of the lists while
        // loading.
        shimmerView = ShimmerView(context).apply {
            setBackgroundColor(ResourceHelper.getColor(R.color.sushi_grey_200))
            visibility = View.GONE
        }
        body.addView(shimmerView, FrameLayout.LayoutParams(MATCH_PARENT, dpToPx(context, 200f)))
        // Added last, so it covers both the content and the shimmer when visible.
        parentOverlay = NitroOverlay<NitroOverlayData>(context).apply { visibility = View.GONE }
        body.addView(parentOverlay, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        root.addView(body, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        button = ZButton(context).apply { visibility = View.GONE }
        root.addView(button, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            marginStart = pageSide
            marginEnd = pageSide
            topMargin = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After the fragment is recreated, only the arguments survive, so the model is read back
        // from there.
        initModel = arguments?.getSerializable(INIT_MODEL) as? InitModel

        val repo = SchedulingTimingsRepositoryImpl(RetrofitHelper.createService(SchedulingApiService::class.java))
        // ViewModelProvider returns the existing view model when the view is recreated, so the
        // factory and the new repository are used only the first time.
        val model = ViewModelProvider(this, SchedulingSelectorViewModelImpl.Factory(repo))
            .get(SchedulingSelectorViewModelImpl::class.java)
        viewModel = model
        model.getLoadingLiveData().observe(viewLifecycleOwner, Observer { isLoading ->
            if (isLoading == true) {
                shimmerView.visibility = View.VISIBLE
                shimmerView.startShimmerAnimation()
            } else {
                shimmerView.visibility = View.GONE
                shimmerView.stopShimmerAnimation()
            }
        })
        model.getOverlayLiveData().observe(viewLifecycleOwner, Observer { overlayData ->
            overlayData?.let { parentOverlay.setItem(it) }
            // Only a full page overlay (type 1: error or no slots) covers the picker.
            parentOverlay.visibility = if (overlayData?.overlayType == 1) View.VISIBLE else View.GONE
        })
        model.getResponseDataLiveData().observe(viewLifecycleOwner, Observer { data ->
            handleResponseData(this, data)
        })
        // A retry request, for example from the overlay, fetches the slots again with the same url
        // and body.
        model.getRetryLiveData().observe(viewLifecycleOwner, Observer { retry ->
            if (retry == true) fetchSlots()
        })
        // The button data is read from the view model at tap time, so it matches the latest
        // answer.
        button?.setOnClickListener { onButtonClicked(viewModel?.getSchedulingTimeResponseData()?.button) }
        fetchSlots()
    }

    private fun fetchSlots() {
        val apiData = initModel?.apiCallData
        // With no init model, both url and body are passed as null.
        viewModel?.fetchSchedulingTimes(apiData?.url, apiData?.postBody, null)
    }

    /**
     * Confirms the picked slot: the slot id goes into the post body of the button's API action,
     * the action goes to the listener and the sheet closes. Nothing happens before a slot is
     * picked.
     */
    fun onButtonClicked(buttonData: ButtonData?) {
        // If the view model gives no id for the current day and slot, for example when no slot is
        // picked yet, the tap does nothing and the sheet stays open.
        val slotId = viewModel?.getSlotId(selectedGroup, selectedSlot) ?: return
        val action: ActionItemData? = buttonData?.clickAction
        (action?.actionData as? ApiCallActionData)?.let { it.postBody = addSlotId(it.postBody, slotId) }
        // The listener is told before the dismiss.
        listener?.onButtonClicked(action)
        dismissAllowingStateLoss()
    }

    private fun onGroupPicked(position: Int) {
        // Tapping the day already shown keeps its picked slot. A new day clears the slot, because
        // slot indexes belong to one day only.
        if (position == selectedGroup) return
        selectedGroup = position
        selectedSlot = -1
        bindLists()
    }

    private fun onSlotPicked(position: Int) {
        selectedSlot = position
        bindLists()
    }

    private fun bindLists() {
        val groups = responseData?.items.orEmpty()
        // Each list is rebuilt from responseData on every change, and the selected row is styled
        // by index.
        groupsAdapter?.submit(groups.mapIndexed { index, group ->
            SchedulingTimeSelectorData(slotText(group.title, index == selectedGroup))
        })
        // A day index outside the list gives an empty slot column instead of an error.
        val slots = groups.getOrNull(selectedGroup)?.data.orEmpty()
        slotsAdapter?.submit(slots.mapIndexed { index, slot ->
            SchedulingTimeSelectorData(slotText(slot.title, index == selectedSlot))
        })
        button?.isEnabled = selectedSlot >= 0
    }

    private fun slotText(title: com.zomato.ui.atomiclib.data.text.TextData?, selected: Boolean): ZTextData =
        ZTextData.create(
            type = if (selected) 24 else 22,
            textData = title,
            colorResId = if (selected) R.color.sushi_red_500 else R.color.sushi_grey_800
        )

    /** The rows of one picker column; a tap on a row reports its position. */
    private class SlotAdapter(private val onPicked: (Int) -> Unit) : RecyclerView.Adapter<SchedulingTimeViewHolder>() {
        // Replaced as a whole by submit; the adapter never edits it.
        private var items: List<SchedulingTimeSelectorData> = emptyList()

        fun submit(list: List<SchedulingTimeSelectorData>) {
            items = list
            // Every row is rebound, which is how the old and new selections both restyle.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchedulingTimeViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_order_scheduling_time_selector, parent, false)
            // The click listener is created before the holder exists, so it reads the holder
            // through this late variable at tap time.
            lateinit var holder: SchedulingTimeViewHolder
            holder = SchedulingTimeViewHolder(itemView, View.OnClickListener {
                val position = holder.bindingAdapterPosition
                // A row that has no adapter position at tap time, for example while the list
                // changes, is ignored.
                if (position != RecyclerView.NO_POSITION) onPicked(position)
            })
            return holder
        }

        override fun onBindViewHolder(holder: SchedulingTimeViewHolder, position: Int) {
            holder.setData(items[position])
        }

        override fun getItemCount(): Int = items.size
    }

    companion object {
        /** The screen that opens the sheet. */
        enum class EntryPoint {
            TYPE_HOME,
            TYPE_MENU,
            TYPE_CART
        }

        /**
         * Key of the init model in the fragment arguments.
         */
        private const val INIT_MODEL = "init_model"
        /**
         * JSON key under which the picked slot id is added to the post body.
         */
        private const val KEY_SLOT_ID = "slot_id"

        private fun dpToPx(context: android.content.Context, dp: Float): Int =
            android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
            ).toInt()

        @JvmStatic
        fun newInstance(model: InitModel): OrderScheduleSelectorFragment =
            OrderScheduleSelectorFragment().apply {
                // Both are set so initModel is ready at once and can still be restored from the
                // arguments after recreation.
                arguments = Bundle().apply { putSerializable(INIT_MODEL, model) }
                initModel = model
            }

        /** Shows the loaded slots: the title and button of the answer, the days and their slots. */
        @JvmStatic
        fun handleResponseData(fragment: OrderScheduleSelectorFragment, data: ResponseData?) {
            fragment.responseData = data
            // A new answer resets the selection to the first day with no slot picked, because the
            // old indexes may no longer fit.
            fragment.selectedGroup = 0
            fragment.selectedSlot = -1
            // The title and button come from the view model's full answer, not from data, which
            // holds only the days.
            val response = fragment.viewModel?.getSchedulingTimeResponseData()
            ViewUtils.applyZTextDataDefaults(fragment.titleView, ZTextData.create(type = 26, textData = response?.title))
            fragment.button?.setButtonData(response?.button)
            // INVISIBLE keeps the body's space for the overlay and shimmer when there are no days.
            fragment.contentView?.visibility = if (data?.items.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            fragment.bindLists()
        }

        /** The post body with the picked slot id added (a body that is not JSON is replaced). */
        private fun addSlotId(postBody: String?, slotId: String): String {
            val json = try {
                // A null or empty body starts a new JSON object. A body that does not parse is
                // replaced, and its old content is dropped.
                if (postBody.isNullOrEmpty()) JSONObject() else JSONObject(postBody)
            } catch (e: JSONException) {
                JSONObject()
            }
            // An existing slot_id in the body is overwritten.
            json.put(KEY_SLOT_ID, slotId)
            return json.toString()
        }
    }
}
