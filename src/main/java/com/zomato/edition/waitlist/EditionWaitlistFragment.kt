/*
 * Shows the edition waitlist page as a grid list driven by EditionWaitlistViewModel. The view
 * model is built lazily through a factory over a generic list repository. The adapter is built
 * lazily from the edition renderers, which reach back to it through AdapterProvider. onCreateView
 * wires the recycler view, the span lookup through ItemProvider, and the spacing. onViewCreated
 * then observes the overlay, list and popup data, sets the request body from first_visit and
 * starts the page fetch, which the activity can also trigger again later.
 */
package com.zomato.edition.waitlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.crystal.data.CrystalServiceUtils
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.misc.helpers.EditionAdapterHelper
import com.zomato.library.editiontsp.misc.helpers.EditionRendererHelper
import com.zomato.library.editiontsp.misc.models.EditionAlertDialogData
import com.zomato.library.editiontsp.misc.repositories.EditionGenericListRepository
import com.zomato.library.editiontsp.reward.EditionRewardSpacingConfiguration
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import org.json.JSONObject

class EditionWaitlistFragment : BaseFragment() {

    companion object {
        /** Shows [dialogData] on [fragment] (see the instance [showAlertDialog]). */
        @JvmStatic
        fun showAlertDialog(fragment: EditionWaitlistFragment, dialogData: EditionAlertDialogData?) =
            fragment.showAlertDialog(dialogData)
    }

    var recyclerView: RecyclerView? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null

    /**
     * It is exposed as a Lazy so the activity can reach the same instance through viewModel.value.
     * ViewModelProvider keyed on this fragment returns the existing view model across
     * configuration changes.
     */
    val viewModel: Lazy<EditionWaitlistViewModel> = lazy {
        ViewModelProvider(
            this,
            EditionWaitlistViewModel.Companion.Factory(
                EditionGenericListRepository(
                    CrystalServiceUtils.createRetrofitService(EditionApiService::class.java),
                    true
                )
            )
        )[EditionWaitlistViewModel::class.java]
    }

    /**
     * The renderers get an AdapterProvider that reads this property back, so they use the same
     * adapter as the list.
     */
    val adapter: UniversalAdapter by lazy {
        UniversalAdapter(
            EditionRendererHelper(EditionAdapterHelper(activity, AdapterProvider(this))).getRenderers()
        )
    }

    /**
     * Nothing happens when dialogData is null, the fragment has no activity, the activity is
     * finishing or destroyed, or no phone verification listener is set. Button clicks go back to
     * that same listener together with the activity.
     */
    fun showAlertDialog(dialogData: EditionAlertDialogData?) {
        dialogData?.let {
            activity?.apply {
                takeIf { !isFinishing and !isDestroyed }?.also { activity ->
                    FeedActionHelper.phoneVerificationListener
                        ?.showAlertDialog(activity, it) { buttonClickData ->
                            buttonClickData?.clickAction?.let {
                                FeedActionHelper.phoneVerificationListener
                                    ?.handleClickAction(activity,
                                        it,
                                        true
                                    )
                            }
                        }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_edition_waitlist, container, false)
        recyclerView = view.findViewById(R.id.rv_edition_waitlist)
        overlay = view.findViewById(R.id.overlay_edition_waitlist)

        // The grid layout manager asks ItemProvider for the item at each position, and
        // ItemProvider reads it from the adapter set below.
        recyclerView?.layoutManager =
            SpanLayoutConfigGridLayoutManager(activity, spanItemSource = ItemProvider(this))
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(
            ItemDecorationProvider(
                EditionRewardSpacingConfiguration(adapter)
            )
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.value.let {
            it.overlayLD.observe(viewLifecycleOwner) { overlayData ->
                overlay?.setItem(overlayData)
            }

            it.pageListLD.observe(viewLifecycleOwner) { list ->
                adapter.submitList(list)
            }

            it.popupDialogLD.observe(viewLifecycleOwner) { dialogData ->
                showAlertDialog(dialogData)
            }

            // Bundle.getBoolean returns false for a missing key, so first_visit is put whenever
            // arguments exist. For example, a normal visit gives {"first_visit":false}, and {}
            // appears only when there are no arguments.
            val params = HashMap<String, Any>().apply {
                arguments?.getBoolean("first_visit")?.let { firstVisit ->
                    put("first_visit", firstVisit)
                }
            }
            // The JSON string is stored as the request body before the fetch. A
            // NullPointerException during conversion falls back to an empty object.
            it.requestParams = try {
                JSONObject(params).toString()
            } catch (e: NullPointerException) {
                "{}"
            }

            // The observers above are already attached to the view lifecycle, so the fetched page
            // updates the overlay, the list and the dialog.
            it.getPageDetails()
        }

    }

}
