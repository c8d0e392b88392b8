package com.daldelia.quickdelivery.ui.screens.orderdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.daldelia.quickdelivery.databinding.QdFragmentOrderDetailsBinding

/**
 * The order details page placed in OrderDetailsActivity's container. Its arguments are the
 * activity's extras (cart and order ids). The sticky bottom container stays hidden until the page
 * hands its bottom button data to [binding]'s qdStickyBottomSnippet.
 */
class OrderDetailsFragment : Fragment() {

    private var viewBinding: QdFragmentOrderDetailsBinding? = null

    /** Only valid between onCreateView and onDestroyView. */
    val binding: QdFragmentOrderDetailsBinding
        get() = requireNotNull(viewBinding) { "binding is read outside the fragment's view lifetime" }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = QdFragmentOrderDetailsBinding.inflate(inflater, container, false)
        viewBinding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
