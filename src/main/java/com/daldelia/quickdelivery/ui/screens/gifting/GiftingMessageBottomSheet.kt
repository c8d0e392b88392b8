/*
 * Shows a gifting message form as a bottom sheet whose height is 60% of the screen and whose
 * content is a recycler list driven by GiftingMessageViewModel. Text typed into the form fields
 * goes through interactionProvider into the view model, and the sheet observes the message and
 * sender-name LiveData to redraw the Done footer in grey or green. Tapping Done re-checks both
 * values, hands them to the listener and closes the sheet. setupViews must run after the binding
 * exists, because baseRvView reads binding views when it is first used.
 */
package com.daldelia.quickdelivery.ui.screens.gifting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.ViewModelFactory
import com.calvizo.calvizoCommonsKit.databinding.LayoutTopButtonBinding
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.StickyOverlay
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.ui.spacing.ItemSpacingProvider
import com.calvizo.calvizoCommonsKit.utils.DeviceUtils
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.CwBasePageResponse
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.databinding.GiftingMessageBottomSheetBinding
import com.daldelia.quickdelivery.ui.screens.gifting.models.GiftingMessageListener
import com.daldelia.quickdelivery.ui.screens.gifting.models.MessagaData
import androidx.viewbinding.ViewBindings
import com.library.zomato.ordering.utils.CartPriceUtils
import com.library.zomato.ordering.utils.OrderingUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.TextFieldData

/**
 * Receives the submitted message and sender name, and is also asked for earlier message data when
 * the footer colour is chosen. A sheet the system rebuilds (after a rotation or a restore) gets no
 * listener; it then reports to the page it was shown from, its parent fragment.
 */
class GiftingMessageBottomSheet(private val openerListener: GiftingMessageListener? = null) :
    ViewBindingBottomSheetFragment<GiftingMessageBottomSheetBinding>() {

    /**
     * Re-resolved on every read: the constructor listener wins, and otherwise the parent fragment
     * is cast to the listener type.
     */
    private val listener: GiftingMessageListener
        get() = openerListener ?: parentFragment as GiftingMessageListener

    companion object {
        const val DEFAULT_ID = 0

        /** The message changed: the footer follows it (as the sheet's own message observer does). */
        @JvmStatic
        fun onMessageChanged(sheet: GiftingMessageBottomSheet, message: String) {
            // Runs the same footer check used when the message LiveData changes.
            sheet.validateAndUpdateFooter(message)
        }

        /** The sender name changed: the footer follows it once the message is valid. */
        @JvmStatic
        fun onMessageValidated(sheet: GiftingMessageBottomSheet, senderName: String) {
            // The sender name only affects the footer once the stored message already passes
            // isValidInput.
            if (sheet.isValidInput(sheet.viewModel.messageLd.value)) {
                sheet.validateAndUpdateFooter(senderName)
            }
        }
    }

    override fun getScreenEventName(): String = ScreenEventName.GiftingMessageBottomSheet.event
    override fun getScreenVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.AUTO
    override fun getScreenProperties(): HashMap<String, Any>? = null
    override fun getScreenType(): ScreenType = ScreenType.GiftMessageBottomSheet

    override fun getTheme(): Int {
        return R.style.QDCustomBottomSheetDialogTheme
    }

    /**
     * Built on first use and scoped to this fragment; the factory also receives a click listener
     * wrapping this sheet.
     */
    private val viewModel: GiftingMessageViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory(
                GiftingMessageViewModel::class.java,
                EditionKycSnippetClickListener(this)
            )
        ).get(GiftingMessageViewModel::class.java)
    }

    /**
     * Lazy because it reads binding.rvView and binding.stickyOverlay, which exist only after the
     * view is inflated. It also reads interactionProvider, which is initialised by the time init()
     * first touches this property.
     */
    private val baseRvView: BaseRecyclerViewInitializerImpl<CwBasePageResponse> by lazy {
        BaseRecyclerViewInitializerImpl<CwBasePageResponse>(
            rv = binding.rvView,
            this,
            baseViewModel = viewModel,
            universalAdapterInteractionProviders = CartPriceUtils.toArrayList(interactionProvider),
            requireActivity(),
            deserializer = ::getSpacingConfigProvider,
            stickyOverlay = binding.stickyOverlay
        )
    }

    private val interactionProvider = object : CalvizoSnippetInteractionProvider(
        CalvizoInteractionSources.COMMON_WIDGETIZED
    ) {
        // Form fields that are not TextFieldData yield null text, so the view-model value is
        // cleared rather than left stale.
        override fun handleFormField(formField: FormFieldData) {
            val text = if (formField is TextFieldData) {
                formField.text?.text
            } else {
                null
            }

            // Only these two field ids are stored; any other id is ignored.
            when (formField.id) {
                "sender_name" -> viewModel.senderName = text
                "edit_message" -> viewModel.message = text
            }
        }

        override fun onImageTextType43Click(data: ActionItemData?) {
            // Validation uses the raw LiveData values without trimming, so a 31-character name or
            // a single letter fails and shows a toast instead.
            if (isValidInput(viewModel.messageLd.value) && isValidInput(viewModel.senderNameLd.value)) {
                listener.onMessageSubmitted(
                    MessagaData(
                        viewModel.messageLd.value,
                        viewModel.senderNameLd.value
                    )
                )
                // Dismisses only after the listener has received the data.
                dismiss()
            } else {
                context?.let {
                    OrderingUtils.showToast(0, "Please enter valid details!", it)
                }
            }
        }
    }

    override fun setupViews() {
        // Observers are bound to viewLifecycleOwner so they stop when the view is destroyed, even
        // if the fragment itself lives on.
        viewModel.messageLd.observe(viewLifecycleOwner, Observer { text ->
            validateAndUpdateFooter(text)
        })

        viewModel.senderNameLd.observe(viewLifecycleOwner, Observer { senderName ->
            if (isValidInput(viewModel.messageLd.value)) {
                validateAndUpdateFooter(senderName)
            }
        })

        val screenHeight = DeviceUtils.screenHeight
        // For example, a 2000 px tall screen gives a 1200 px sheet.
        val desiredHeight = (screenHeight * 0.6).toInt()

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            desiredHeight
        )

        binding.rootView.layoutParams = layoutParams

        binding.statusBinding.root.visibility = View.VISIBLE
        // The top button container closes the sheet without submitting anything.
        binding.statusBinding.root.setOnClickListener { dismiss() }
        baseRvView.init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> GiftingMessageBottomSheetBinding {
        // Inflates without attaching, then adds the view only when asked, so the view is never
        // attached twice.
        return { inflater, container, attachToParent ->
            val view = inflater.inflate(R.layout.gifting_message_bottom_sheet, container, false)
            if (attachToParent) {
                container.addView(view)
            }
            val rvView = ViewBindings.findChildViewById(view, R.id.rvView) as RecyclerView?
            val stickyOverlay = ViewBindings.findChildViewById(view, R.id.sticky_overlay) as StickyOverlay?
            val statusContainerView: View? = ViewBindings.findChildViewById(view, R.id.topButtonContainer)

            // Views are checked in order (list, overlay, top button), and only the first missing
            // id is named in the exception.
            if (rvView == null || stickyOverlay == null || statusContainerView == null) {
                val missingId = when {
                    rvView == null -> R.id.rvView
                    stickyOverlay == null -> R.id.sticky_overlay
                    else -> R.id.topButtonContainer
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            val statusBinding = LayoutTopButtonBinding.bind(statusContainerView)

            // The layout root is expected to be a ConstraintLayout.
            GiftingMessageBottomSheetBinding(view as ConstraintLayout, rvView, stickyOverlay, statusBinding)
        }
    }

    override fun getItemSpacingProvider(adapter: UniversalAdapter): ItemSpacingProvider {
        return GiftingMessageSpacingProvider(adapter)
    }

    override fun getBaseViewModel(): BaseViewModel = viewModel

    private fun isValidInput(text: String?): Boolean {
        // Accepts 2 to 30 characters inclusive and rejects blank text. For example, "Hi" passes,
        // "A" fails, and a 31-character string fails.
        return text != null && text.isNotBlank() && text.length in 2..30
    }

    /**
     * Receives either the message or the sender name, depending on which observer or companion
     * method calls it.
     */
    private fun validateAndUpdateFooter(textContext: String) {
        val trimmedText = textContext.trim()
        // Grey when the trimmed text is blank, longer than 30, or invalid while the listener has
        // no earlier message data. For example, "A" gives grey unless earlier data exists.
        if (trimmedText.isBlank()
            || trimmedText.length > 30
            || !(isValidInput(trimmedText) || listener.getMessageData() != null)
        ) {
            val footerData =
                GiftingTransformationHelper.createDoneButtonSnippet(
                    text = "Done",
                    backgroundColor = GiftingTransformationHelper.greyColor,
                )
            // Footers are assigned before onPageRenderComplete so that call renders the new list.
            viewModel.pageLevelFooters = listOf(footerData)
            viewModel.onPageRenderComplete()
        } else if (isValidInput(trimmedText) ||
            listener.getMessageData() != null
        ) {
            val senderName = viewModel.senderNameLd.value
            // With no sender name yet, the footer is left as it was rather than turned green.
            if (senderName.isNullOrBlank()) return
            val footerData =
                GiftingTransformationHelper.createDoneButtonSnippet(
                    text = "Done",
                    backgroundColor = GiftingTransformationHelper.greenColor,
                )
            viewModel.pageLevelFooters = listOf(footerData)
            viewModel.onPageRenderComplete()
        }
    }
}
