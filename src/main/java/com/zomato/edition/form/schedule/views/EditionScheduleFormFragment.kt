/*
 * Shows the schedule form as a grid of rendered items and closes the screen once a submission
 * comes back. The view model, built through its factory with a new repository, drives everything:
 * onViewCreated attaches observers for the loading and post state, the footer, the selection list
 * and the post result, then fetches the form using the flow type taken from the arguments.
 * Selection-form responses are appended to the same adapter that holds the main form items. Helper
 * methods let item observers read the chosen grid radio and trim the list below a position.
 */
package com.zomato.edition.form.schedule.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.application.zomato.R
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.ActionClickListener
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.edition.form.base.views.FormObserverUtils
import com.zomato.edition.form.schedule.models.EditionFormScheduleGetRequestModel
import com.zomato.edition.form.schedule.repositories.ScheduleRepository
import com.zomato.edition.form.schedule.viewmodels.EditionScheduleViewModel
import com.zomato.library.editiontsp.misc.helpers.SheetActionDelegate
import com.zomato.library.editiontsp.misc.helpers.SheetActionListener
import com.zomato.library.editiontsp.misc.interfaces.APIResponseInterface
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.library.editiontsp.misc.models.EditionRvGridData
import com.zomato.library.editiontsp.misc.viewrenderers.EditionFormFieldVR
import com.zomato.library.editiontsp.misc.viewrenderers.EditionFormInfoVR
import com.zomato.library.editiontsp.misc.viewrenderers.EditionFormSectionVR
import com.zomato.library.editiontsp.misc.viewrenderers.EditionRadioButtonVR
import com.zomato.library.editiontsp.misc.viewrenderers.EditionRvGridVR
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalRvVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ActionSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.SpacingSnippetVR

class EditionScheduleFormFragment : BaseFragment(), SheetActionListener {
    private var recyclerView: RecyclerView? = null
    var submitButton: ZButton? = null
    var footerText: ZTextView? = null
    private var overlay: NitroOverlay<NitroOverlayData>? = null
    private val formHelper = FormObserverUtils

    var listener: EditionInteractionListener? = null

    private val helper = SheetActionDelegate()

    /**
     * Lazy, so the view model is created on first use. ViewModelProvider only calls the factory
     * when no view model is stored for this owner, so a recreated fragment gets the stored one and
     * the ScheduleRepository built here is discarded.
     */
    val viewModel by lazy {
        ViewModelProvider(this, EditionScheduleViewModel.Companion.ViewModelFactory(
            ScheduleRepository()
        )).get(EditionScheduleViewModel::class.java)
    }

    /**
     * Read from the same view model instance, so the form state helper and the footer observer
     * both follow the repository's formGetResponse.
     */
    private val curatedListLD: LiveData<List<UniversalRvData>> by lazy { viewModel.curatedList }

    private val viewSectionLD: LiveData<APIResponseInterface?> by lazy { viewModel.viewSection }

    /**
     * Several renderers are given observers built around this fragment, so item events and span
     * sizes can call back into it.
     */
    val adapter by lazy {
        UniversalAdapter(listOf(
            EditionFormSectionVR(),  // 0
            EditionFormFieldVR(EditionKycTitleObserver(this)),  // 1
            EditionRadioButtonVR(EditionKycListObserver(this)),  // 2
            ActionSnippetVR(EditionKycEventObserver(this), 1), // 3
            SpacingSnippetVR(),  // 4
            HorizontalRvVR(listOf(ActionSnippetVR(EditionKycOptionsObserver(this)))),  // 5
            EditionFormInfoVR(),  // 6
            EditionRvGridVR(listOf(EditionRadioButtonVR(EditionKycOptionsObserver(this))), 1),  // 7
        ))
    }

    /**
     * Filled from the "kyc_type" argument in onCreateView and sent as the fetch's flowType, so it
     * is null when that argument is absent.
     */
    private var kycType: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host does not implement EditionInteractionListener; onDetach clears it so
        // no reference to a detached activity is kept.
        listener = context as? EditionInteractionListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_edition_form, container, false)

        arguments?.getString("form_type")
        kycType = arguments?.getString("kyc_type")

        recyclerView = view.findViewById(R.id.rv_edition_form)
        submitButton = view.findViewById(R.id.btn_edition_form_submit)
        footerText = view.findViewById(R.id.tv_edition_form_footer)
        overlay = view.findViewById(R.id.overlay_edition_form)

        overlay?.setSizeType(5)

        recyclerView?.adapter = adapter
        // The title observer also acts as the span configuration provider, so it decides how wide
        // each item is in the grid.
        recyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(
            activity,
            spanLayoutConfigProvider = EditionKycTitleObserver(this)
        )
        recyclerView?.addItemDecoration(ItemDecorationProvider(EditionKycSnippetClickListener(this)))

        (recyclerView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false

        // Nothing happens on click while the view model's selection is null.
        submitButton?.setOnClickListener { button ->

            viewModel.selection?.let {
                // The submit click builds the post from the picked date, time, address and flow type;
                // submitPost posts loading and then the result to postResponse; a successful
                // result finishes the activity through the observer below.
                ActionClickListener(this, 15).onClick(button)
            }
        }

        return view
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All of this observer setup is skipped when the layout has no overlay view; fetchFormData
        // is handed over by reference to getLoadingLiveData.
        overlay?.let {
            formHelper.observeFormState(
                this,
                this.viewModel.formViewModel.getLoadingLiveData(::fetchFormData),
                this.viewModel.formViewModel.getPostResponseLiveData(),
                it,
                this.curatedListLD,
                this.adapter
            )
        }

        // Observers tied to viewLifecycleOwner stop once the view is destroyed; the footer shows
        // only when the response maps to an APIResponseInterface.
        viewSectionLD.observe(viewLifecycleOwner) { section ->
            footerText?.visibility = if (section == null) View.GONE else View.VISIBLE
        }
        // Items are appended, not swapped, so each selection response adds its list after the
        // current items; a Resource without items maps to an empty list and adds nothing.
        viewModel.selectionForm.observe(viewLifecycleOwner) { items ->
            adapter.addAll(items)
        }
        // Any non-null post body finishes the host activity, while a null mapped response keeps
        // the screen open.
        viewModel.postResponse.observe(viewLifecycleOwner) { response ->
            if (response != null) activity?.finish()
        }

        // This runs every time a view is created, so a recreated view fetches the form again.
        fetchFormData()
    }

    /**
     * Builds a new request each time with only flowType set; the repository casts it back to the
     * schedule request type, so this type must not change.
     */
    private fun fetchFormData() {
        val scheduleGetReq = EditionFormScheduleGetRequestModel()
        scheduleGetReq.flowType = kycType
        viewModel.formViewModel.repository.fetchForm(scheduleGetReq)
    }

    /**
     * Only the first EditionRvGridData item is scanned, and within it the first selected
     * ZRadioButtonData wins; the result is null when there is no grid, no radio is selected, or
     * the selected radio has no radioButtonData.
     */
    fun getSelectedRadioId(): String? {
        val radioIndex = adapter.items.indexOfFirst { it is EditionRvGridData }
        return if (radioIndex != -1) {
            (adapter.getItem(radioIndex) as? EditionRvGridData)?.horizontalListItems?.forEach { item ->
                (item as? ZRadioButtonData)?.let {
                    if (it.isSelected) {
                        // This non-local return leaves getSelectedRadioId from inside forEach,
                        // which ends the scan at the first selected radio.
                        return it.radioButtonData?.id
                    }
                }
            }
            null
        } else null
    }

    // Drops every item below the given position
    fun removeItemsAfter(position: Int) {
        // The count is itemCount minus the items kept (position + 1): with 10 items and position
        // 3, items 4 to 9 are removed, six in all; position 9 gives a count of zero.
        adapter.removeItems(position + 1, adapter.itemCount - position - 1)
    }

    /**
     * Forwards the call to the delegate using the adapter the caller passes, which need not be
     * this fragment's adapter.
     */
    override fun onSheetAction(stage: Int, forType: String?, adapter: UniversalAdapter) = helper.onSheetAction(stage, forType, adapter)

    companion object
}
