/*
 * Shows the gifting form in a list driven by GiftingViewModel and turns the list's taps and typed
 * numbers into calls on it. The view model posts rebuilt rows through its list events and every
 * change of the details through giftingDetailsLd, which this fragment watches to refresh the list
 * and recolor Proceed. The view model outlives the view, so the arguments seed it only once, when
 * it is created, and each new view rebuilds the rows from its state. The message sheet is handed
 * this fragment, its GiftingMessageListener, to read and return the message.
 */
package com.daldelia.quickdelivery.ui.screens.gifting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.ViewModelFactory
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.StickyOverlay
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.CwBasePageResponse
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.rv.updater.ListRefreshUpdater
import com.daldelia.quickdelivery.ui.screens.gifting.models.GiftingData
import com.daldelia.quickdelivery.ui.screens.gifting.models.GiftingMessageListener
import com.daldelia.quickdelivery.ui.screens.gifting.models.MessagaData
import com.library.zomato.ordering.utils.CartPriceUtils
import com.library.zomato.ordering.utils.OrderingUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.TextFieldData

/**
 * The gifting page (hosted by [GiftingActivity]): the recipient's address, phone number and the
 * gift message, prefilled from the "gifting_data_key" argument. Proceed hands the details back to
 * the opener as the activity result (under the same key) once they are complete.
 */
class GiftingFragment : Fragment(), GiftingMessageListener {

    /** True while a freshly created view model has not yet been given the argument data. */
    private var isViewModelNew = false

    val viewModel: GiftingViewModel by lazy {
        // The factory lambda runs only when no view model is stored for this fragment, so a
        // recreated fragment reuses the old one with the flag still false and the user's edits are
        // not overwritten by the arguments.
        ViewModelProvider(this, ViewModelFactory(GiftingViewModel::class.java) { GiftingViewModel().also { isViewModelNew = true } })
            .get(GiftingViewModel::class.java)
    }

    /** The list's adapter; null until the view is made. */
    var giftingAdapter: UniversalAdapter? = null
        private set

    private val interactionProvider = object : CalvizoSnippetInteractionProvider(
        CalvizoInteractionSources.COMMON_WIDGETIZED
    ) {
        override fun handleFormField(formField: FormFieldData) {
            // The field reports its value as it is bound too; only a number the user typed counts.
            if (formField.id == GiftingViewModel.RECIPIENT_NUMBER_ID && (formField as? TextFieldData)?.isValueChanged == true) {
                viewModel.onContactChanged((formField as? TextFieldData)?.text?.text)
            }
        }

        override fun handleClickActionEvent(actionItemData: ActionItemData?) {
            when (actionItemData?.actionType) {
                // The sheet is given this fragment; a message submitted there arrives through
                // onMessageSubmitted.
                GiftingViewModel.ACTION_EDIT_MESSAGE ->
                    GiftingMessageBottomSheet(this@GiftingFragment).show(childFragmentManager, MESSAGE_SHEET_TAG)
                // The chosen address is taken up by the view model's onAddressChange, which
                // rebuilds the rows.
                GiftingViewModel.ACTION_CHANGE_ADDRESS ->
                    activity?.let { QuickDeliveryLib.getCommunicator().openAddressSelection(it) }
                else -> super.handleClickActionEvent(actionItemData)
            }
        }

        override fun onImageTextType43Click(data: ActionItemData?) {
            // Taps reported through this callback are handled as the Proceed button's.
            onProceedClicked()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val recyclerView = RecyclerView(context)
        val stickyOverlay = StickyOverlay(context)
        val root = FrameLayout(context)
        root.addView(recyclerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // Added after the list, the overlay draws above it over the same area.
        root.addView(stickyOverlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val initializer = BaseRecyclerViewInitializerImpl<CwBasePageResponse>(
            rv = recyclerView,
            this,
            baseViewModel = viewModel,
            universalAdapterInteractionProviders = CartPriceUtils.toArrayList(interactionProvider),
            requireActivity(),
            deserializer = null,
            stickyOverlay = stickyOverlay
        )
        initializer.init()
        // Kept so the details observer can tell whether a list exists; cleared again in
        // onDestroyView.
        giftingAdapter = initializer.getUniversalAdapter()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every change of the details redraws the rows; the Proceed button turns green once they
        // are complete.
        viewModel.giftingDetailsLd.observe(viewLifecycleOwner) {
            if (giftingAdapter != null) {
                viewModel.universalListUpdateEvent.value = ListRefreshUpdater(this)
                // onContactChanged turns the button grey itself when the details fall short; this
                // branch turns it green once they are complete, so together the button follows
                // each change.
                if (viewModel.isProceedEnabled()) {
                    viewModel.updateProceedButtonData()
                }
            }
        }
        // Seeding comes before fetchInitialData so the first rows show the opening details.
        if (isViewModelNew) {
            isViewModelNew = false
            viewModel.setGiftingData(arguments?.getSerializable(GIFTING_DATA_KEY) as? GiftingData)
        }
        // Runs for every new view, rebuilding the rows from what the view model holds now, for
        // example after a rotation.
        viewModel.fetchInitialData()
    }

    override fun onDestroyView() {
        giftingAdapter = null
        super.onDestroyView()
    }

    override fun onMessageSubmitted(messageData: MessagaData) {
        // The view model stores the message and rebuilds the page, so the message row shows the
        // new text and sender.
        viewModel.onMessageChanged(messageData)
    }

    override fun getMessageData(): MessagaData? = viewModel.messageData

    private fun onProceedClicked() {
        val host = activity ?: return
        // The number is counted by digits only, so "98765 43210" passes as 10 digits; an address
        // must also be set.
        if (!viewModel.isProceedEnabled()) {
            OrderingUtils.showToast(0, "Please enter valid details!", host)
            return
        }
        // The details go back as one GiftingData under the same key the arguments were read with.
        host.setResult(Activity.RESULT_OK, Intent().putExtra(GIFTING_DATA_KEY, viewModel.getGiftingData()))
        host.finish()
    }

    companion object {
        const val GIFTING_DATA_KEY = "gifting_data_key"
        private const val MESSAGE_SHEET_TAG = "gifting_message_sheet"
    }
}
