package com.daldelia.quickdelivery.ui.screens.orderdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.daldelia.quickdelivery.base.ViewModelFactory
import com.daldelia.quickdelivery.databinding.QdFragmentOrderDetailsBinding
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.ScreenEventObserver
import com.library.zomato.ordering.utils.CartPriceUtils

/**
 * The order details page placed in OrderDetailsActivity's container. Its arguments are the
 * activity's extras (the page model with the cart and order ids). The list shows the order's
 * rows; the sticky bottom container stays hidden until the page hands its bottom button data to
 * [binding]'s qdStickyBottomSnippet (the shared screen observer, case 3).
 */
class OrderDetailsFragment : Fragment() {

    private var viewBinding: QdFragmentOrderDetailsBinding? = null

    /** Only valid between onCreateView and onDestroyView. */
    val binding: QdFragmentOrderDetailsBinding
        get() = requireNotNull(viewBinding) { "binding is read outside the fragment's view lifetime" }

    private val model: OrderDetailsActivity.OrderDetailModel?
        get() = arguments?.getSerializable("model") as? OrderDetailsActivity.OrderDetailModel

    /** Hears the taps on the order's rows (an ordered product opens its page or changes the cart). */
    private val interactionProvider = CalvizoSnippetInteractionProvider(CalvizoInteractionSources.TRACK_ORDER)

    val viewModel: OrderDetailsViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(OrderDetailsViewModel::class.java) {
            OrderDetailsViewModel(model?.orderId, model?.cartId, interactionProvider)
        })[OrderDetailsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = QdFragmentOrderDetailsBinding.inflate(inflater, container, false)
        viewBinding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bottomButtonData.observe(viewLifecycleOwner, ScreenEventObserver(this, 3))
        BaseRecyclerViewInitializerImpl<OrderDetailsResponse>(
            binding.recyclerView, viewLifecycleOwner, viewModel, CartPriceUtils.getViewRenderers(interactionProvider), requireActivity(),
            loadingErrorOverlay = view.findViewById(com.application.zomato.R.id.loading_error_overlay)
        ).init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
