/*
 * Builds the rows of the location search list. Each row's data carries a type, and
 * onCreateViewHolder picks a layout or custom view, a view model and the click wiring for that
 * type. Most clicks go through dispatcher objects that receive this adapter and a numeric code.
 * Results reach the optional listener in interaction, and the shown code always reads it with a
 * safe call, so a null listener drops the events. Location rows also get a property callback that
 * rewires their options button whenever a row is bound. Unknown types get a bare View with no view
 * model.
 */
package com.library.zomato.ordering.location.search.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.genericcart.ActionClickListener
import com.application.zomato.gold.newgold.cart.views.ClickDispatchListener
import com.application.zomato.login.v2.ClickDispatcher
import com.application.zomato.zomatoPayV2.cartPage.view.CartClickListener
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.ClickDispatcher as CalvizoClickDispatcher
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.ClickRouter
import com.daldelia.quickdelivery.ui.screens.cart.views.CartViewClickDispatcher
import com.library.zomato.ordering.databinding.ImageItemBinding
import com.library.zomato.ordering.databinding.LocationItemAddAddressBinding
import com.library.zomato.ordering.databinding.LocationItemCurrentLocationBinding
import com.library.zomato.ordering.databinding.LocationItemCurrentLocationV2Binding
import com.library.zomato.ordering.databinding.LocationItemErrorBinding
import com.library.zomato.ordering.databinding.LocationItemLocationBinding
import com.library.zomato.ordering.location.search.recyclerview.data.ImageTextSnippetDataType33ItemData
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData
import com.library.zomato.ordering.location.search.recyclerview.data.LocationSearchRvData
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.AddAddressViewModel
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.CurrentLocationItemViewModel
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.CurrentLocationViewModel
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.ImageItemViewModel
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationErrorViewModel
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationItemViewModel
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.SeeMoreButtonViewModel
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.TopSearchSnippetViewModel
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.TopSearchSnippetV2ViewModel
import com.zomato.android.zcommons.recyclerview.RecyclerViewItemData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.databinding.ItemHeaderLayoutBinding
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewInteraction
import com.zomato.ui.android.nitro.header.mvvm.viewmodel.NitroHeaderViewModel
import com.zomato.ui.android.overlay.OverlayViewHolder
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.ItemViewHolder
import com.zomato.ui.atomiclib.utils.rv.mvvm.BaseRecyclerViewAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ZImageTextSnippetType33
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator

/**
 * interaction may be null. Besides this class, AddressSharingInfoInteraction and
 * LocationDialogListener read it through their adapter reference.
 */
class LocationSearchAdapter(
    val interaction: LocationSearchListener?
) : BaseRecyclerViewAdapter<RecyclerViewItemData>() {

    companion object {
        const val DEFAULT_TYPE = 0x00
    }

    /** Each row's view type is the one its data names. */
    override fun getItemViewType(position: Int): Int = items[position].type

    /**
     * Runs once per new holder, not once per bind, so everything set here serves every row later
     * bound to that holder. Row data arrives afterwards through the view model given to the
     * ItemViewHolder. A type with no branch here falls to the bare-View case at the end.
     */
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ItemViewHolder<*, *> {
        return when (viewType) {
            // Padding is set in code on the root view: side padding on both edges, a small bottom
            // padding and no top padding. This replaces whatever padding the layout declares.
            LocationSearchRvData.NO_RESULT_MSG -> {

                val view = amazonpay.silentpay.a.j(parent, R.layout.location_item_error, parent, false)
                view.setPadding(
                    ResourceHelper.getDimensionPixelOffset(R.dimen.nitro_side_padding),
                    0,
                    ResourceHelper.getDimensionPixelOffset(R.dimen.nitro_side_padding),
                    ResourceHelper.getDimensionPixelOffset(R.dimen.padding_bit_small)
                )
                val viewModel = LocationErrorViewModel()
                val binding = LocationItemErrorBinding.bind(view)
                binding.data = viewModel
                ItemViewHolder<RecyclerViewItemData, _>(binding, viewModel)
            }

            // The two current-location variants use different layouts, view models and click
            // dispatchers. Which one appears depends only on the type the row data supplies.
            LocationSearchRvData.CURRENT_LOCATION -> {

                val view = amazonpay.silentpay.a.j(parent, R.layout.location_item_current_location, parent, false)
                val viewModel = CurrentLocationItemViewModel(ClickRouter(this, 19))
                val binding = LocationItemCurrentLocationBinding.bind(view)
                binding.viewmodel = viewModel
                ItemViewHolder<RecyclerViewItemData, _>(binding, viewModel)
            }

            LocationSearchRvData.CURRENT_LOCATION_V2 -> {

                val view = amazonpay.silentpay.a.j(parent, R.layout.location_item_current_location_v2, parent, false)
                val viewModel = CurrentLocationViewModel(CalvizoClickDispatcher(this, 23))
                val binding = LocationItemCurrentLocationV2Binding.bind(view)
                binding.viewmodel = viewModel
                ItemViewHolder<RecyclerViewItemData, _>(binding, viewModel)
            }

            LocationSearchRvData.ADD_ADDRESS -> {

                val view = amazonpay.silentpay.a.j(parent, R.layout.location_item_add_address, parent, false)
                val viewModel = AddAddressViewModel(CartClickListener(this, 22))
                val binding = LocationItemAddAddressBinding.bind(view)
                binding.viewmodel = viewModel
                ItemViewHolder<RecyclerViewItemData, _>(binding, viewModel)
            }

            // The header title's text style is set here, and its primary text colour is taken from
            // the parent's context, so it follows that context's theme.
            LocationSearchRvData.SECTION_HEADER -> {

                val view = amazonpay.silentpay.a.j(parent, R.layout.item_header_layout, parent, false)
                view.setPadding(
                    ResourceHelper.getDimensionPixelOffset(R.dimen.nitro_side_padding),
                    ResourceHelper.getDimensionPixelSize(R.dimen.nitro_padding_8),
                    ResourceHelper.getDimensionPixelOffset(R.dimen.nitro_side_padding),
                    0
                )
                val viewModel = NitroHeaderViewModel<Any>()
                val binding = ItemHeaderLayoutBinding.bind(view)
                binding.title.setTextViewType(25)
                binding.title.setTextColor(ViewUtils2.getTextPrimaryColor(parent.context))
                binding.data = viewModel
                ItemViewHolder<RecyclerViewItemData, _>(binding, viewModel)
            }

            // Unlike the other layout rows, this one inflates its binding directly with
            // LayoutInflater. The listeners created here belong to the view model, so they serve
            // every location row this holder later shows.
            LocationSearchRvData.LOCATION_ITEM -> {

                val binding: LocationItemLocationBinding = LocationItemLocationBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                val viewModel = LocationItemViewModel()
                viewModel.shareClickListener = ActionClickListener(viewModel, 12, this)
                // Tell the bindings that the click listener changed
                viewModel.notifyPropertyChanged(385)
                viewModel.listener =
                    LocationItemDataBoundListener(binding, this)
                binding.viewmodel = viewModel

                // The tag, edit and share backgrounds are drawn in code. The edit button and the
                // share container get the same rounded ripple style.
                ViewUtils.setRoundedStrokeBackground(
                    binding.locationTag,
                    ResourceHelper.getColor(R.color.sushi_green_100),
                    ResourceHelper.getDimension(R.dimen.sushi_spacing_micro),
                    ResourceHelper.getColor(R.color.sushi_green_300),
                    ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                )
                ViewUtils.setRoundedRippleBackground(
                    binding.edit,
                    ResourceHelper.getColor(R.color.sushi_white),
                    ResourceHelper.getDimension(R.dimen.size_100),
                    ResourceHelper.getColor(R.color.sushi_grey_200),
                    ResourceHelper.getColor(R.color.sushi_grey_300)
                )
                ViewUtils.setRoundedRippleBackground(
                    binding.shareContainer,
                    ResourceHelper.getColor(R.color.sushi_white),
                    ResourceHelper.getDimension(R.dimen.size_100),
                    ResourceHelper.getColor(R.color.sushi_grey_200),
                    ResourceHelper.getColor(R.color.sushi_grey_300)
                )

                binding.edit.contentDescription = ResourceHelper.getString(R.string.action_share)

                // The lambda hands a location to onLocationEdited with its title, or with an empty
                // string when the title is null.
                binding.btnShare.setOnClickListener(
                    ClickDispatchListener(
                        viewModel,
                        21,
                        LocationItemViewHolder(binding) { interaction?.onLocationEdited(it, it.title.orEmpty()) }
                    )
                )

                // The view model holds no row yet here: the draft flag, the label and the options
                // listener are set again each time a row is bound to it (setItem notifies).
                viewModel.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                    // Runs on every property change, whatever the id, so the edit button's
                    // description and listener are rebuilt on each notification. Example: an
                    // addressId of 0 makes the location a draft, which picks
                    // accessibility_location_saved_action and passes false. A missing location or
                    // zomatoLocation yields null, which is not 0, so that row is handled as not a
                    // draft and passes true.
                    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                        val isDraftLocationEdit =
                            viewModel.locationItem?.zomatoLocation?.addressId == 0
                        val resid =
                            if (!isDraftLocationEdit) R.string.accessibility_location_address_action else R.string.accessibility_location_saved_action

                        binding.edit.contentDescription =
                            ResourceHelper.getString(resid)

                        // Each rebuild sets a new AddressOptionsClickListener in place of the old
                        // one, so the listener always carries the flag computed for the row just
                        // bound.
                        binding.edit.setOnClickListener(
                            AddressOptionsClickListener(
                                binding,
                                viewModel,
                                parent,
                                !isDraftLocationEdit,
                                this@LocationSearchAdapter
                            )
                        )
                    }
                })

                ItemViewHolder<RecyclerViewItemData, _>(binding, viewModel)
            }

            // The loader row is built as an OverlayViewHolder from the parent's context instead of
            // an ItemViewHolder.
            LocationSearchRvData.LOADER -> {
                OverlayViewHolder(parent.context, 1)
            }

            // The click listener is attached once to the root view and receives this adapter
            // rather than a view model.
            LocationSearchRvData.SEE_MORE -> {
                val view = amazonpay.silentpay.a.j(parent, R.layout.location_see_more_button_layout, parent, false)
                view.setOnClickListener(
                    CartViewClickDispatcher(
                        this,
                        14
                    )
                )
                val viewModel = SeeMoreButtonViewModel(view)
                ItemViewHolder<RecyclerViewItemData, _>(view, viewModel)
            }

            // The click dispatcher receives both the view model and this adapter, so a click can
            // reach whatever row the view model holds at that moment.
            LocationSearchRvData.TOP_SNIPPET -> {
                val view = amazonpay.silentpay.a.j(parent, R.layout.location_item_top_snippet, parent, false)
                val viewModel = TopSearchSnippetViewModel(view)
                view.setOnClickListener(
                    ClickDispatcher(
                        viewModel,
                        21,
                        this
                    )
                )
                ItemViewHolder<RecyclerViewItemData, _>(view, viewModel)
            }
            LocationSearchRvData.BOTTOM_LOGO -> {

                val view = amazonpay.silentpay.a.j(parent, R.layout.image_item, parent, false)
                val viewModel = ImageItemViewModel()

                val binding = ImageItemBinding.bind(view)
                binding.viewmodel = viewModel
                ItemViewHolder<RecyclerViewItemData, _>(binding, viewModel)
            }

            // Works like the first top snippet, but with its own layout and view model, and with
            // ActionClickListener as the click handler.
            LocationSearchRvData.TOP_SNIPPET_V2 -> {
                val view = amazonpay.silentpay.a.j(parent, R.layout.location_item_top_snippet_v2, parent, false)
                val viewModel = TopSearchSnippetV2ViewModel(view)
                view.setOnClickListener(
                    ActionClickListener(
                        viewModel,
                        11,
                        this
                    )
                )
                ItemViewHolder<RecyclerViewItemData, _>(view, viewModel)
            }
            // The snippet is built in code. The holder is created before the interaction so that
            // the interaction can read the holder's adapter position when a dismiss happens.
            LocationSearchRvData.IMAGE_TEXT_SNIPPET_TYPE_33 -> {
                val snippet = ZImageTextSnippetType33(parent.context)
                val viewModel = ImageTextSnippetBinder(snippet)
                val viewHolder =
                    ItemViewHolder<ImageTextSnippetDataType33ItemData, ImageTextSnippetBinder>(snippet, viewModel)
                snippet.interaction = AddressSharingInfoInteraction(
                    this@LocationSearchAdapter,
                    viewHolder
                )
                // Margins exist only on MarginLayoutParams, so those params are set before the
                // margins are applied from resources. The snippet spans the full width and wraps
                // its height.
                snippet.layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                ViewUtils2.setMarginsFromResources(snippet, R.dimen.sushi_spacing_base, R.dimen.size_7, R.dimen.sushi_spacing_base, null)
                viewHolder
            }
            LocationSearchRvData.SEPARATOR -> {
                // Layout params are set first inside apply, so they are in place before the
                // margins are applied from resources at the end of the block.
                val separator = NitroZSeparator(parent.context).apply {
                    layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setZSeparatorType(0)
                    setSeparatorColor(ResourceHelper.getColor(R.color.z_color_separator))
                    ViewUtils2.setMarginsFromResources(this, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base, null)

                }
                ItemViewHolder<RecyclerViewItemData, Any?>(separator, com.google.android.gms.internal.location.e())
            }
            else -> ItemViewHolder<RecyclerViewItemData, Any?>(View(parent.context), null)
        }
    }

    /** Reports the left edge of the share button of [binding]'s row to the interaction. */
    fun notifyShareButtonPosition(binding: LocationItemLocationBinding) {
        // run() is called directly, so the report happens on the calling thread before this method
        // returns.
        androidx.camera.camera2.internal.DispatchRunnable2(this, 22, binding).run()
    }

    /**
     * Callbacks from the list to its host. Rows and their helper classes reach these through the
     * adapter's interaction.
     */
    interface LocationSearchListener : RecyclerViewInteraction {

        fun onCurrentLocationClicked()
        fun onAddAddressClicked()

        fun onLocationSelected(location: LocationItemData)

        fun onSeeMoreToggled(
            seeMore: Boolean,
            showSeeMore: Boolean
        )

        fun onItemRemoved(position: Int)

        /**
         * AddressSharingInfoInteraction calls onSharingInfoImpression after the stored impression
         * count has already gone up. It calls onDismissSuggestion after the row is removed but
         * before the dismiss count goes up.
         */
        fun onSharingInfoImpression()
        fun onDismissSuggestion()

        /**
         * LocationDialogListener calls this after dismissing its dialog, and only when its view
         * model holds a location.
         */
        fun onLocationDeleted(location: LocationItemData)

        fun onLocationShared(location: LocationItemData)

        fun onActionClicked(actionType: String)
        fun onShareLocation(copyToClipboard: String)

        /**
         * When this call comes from a location row's share button, title is never null, since a
         * missing title becomes an empty string.
         */
        fun onLocationEdited(location: LocationItemData, title: String)
    }
}
