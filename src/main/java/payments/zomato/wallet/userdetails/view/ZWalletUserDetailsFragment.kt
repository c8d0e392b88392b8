/*
 * Shows the details page from the shared view model. The overlay, snippets, header title and
 * footer come from their LiveData; the submit state and actions go to observers built on this
 * fragment; messages are shown as toasts. The first polling response that is not null asks the
 * activity to swap in the polling page. The page is fetched only when the view model holds none,
 * so a recreated view reuses the page already loaded.
 */
package payments.zomato.wallet.userdetails.view

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.MultiClickListener
import payments.zomato.paymentkit.paymentmethodsv2.ResultObserver
import payments.zomato.paymentkit.promoforward.views.UiUpdateObserver
import payments.zomato.wallet.dashboard.view.DashboardRenderer
import payments.zomato.wallet.userdetails.domainComponents.ZWalletUserDetailsVMImpl

/**
 * The wallet user details page: the page's title and snippets, and a footer with a label, the submit
 * button and an image. A submit that starts the wallet's set-up moves the activity to its polling page.
 */
class ZWalletUserDetailsFragment : LazyStubFragment() {

    val viewModel: ZWalletUserDetailsVMImpl by lazy {
        ZWalletUserDetailsActivity.getViewModel(requireActivity())
    }

    var recyclerView: RecyclerView? = null
    var overlay: BaseNitroOverlay<NitroOverlayData>? = null
    var titleView: ZTextView? = null
    var topLabel: ZTextView? = null
    var actionButton: ZButton? = null
    var bottomImage: ZRoundedImageView? = null

    private var adapter: UniversalAdapter? = null

    override fun getLayoutResourceId(): Int = R.layout.fragment_zwallet_user_details

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewInflated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        overlay = view.findViewById(R.id.overlay)
        titleView = view.findViewById(R.id.title)
        topLabel = view.findViewById(R.id.top_label)
        actionButton = view.findViewById(R.id.action_button)
        bottomImage = view.findViewById(R.id.bottom_image)

        // One DashboardRenderer draws every snippet in the list.
        adapter = UniversalAdapter(listOf(DashboardRenderer()))
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ZWalletUserDetailsFragment.adapter
        }

        viewModel.run {
            overlayLD.observe(viewLifecycleOwner) { overlay?.setItem(it) }
            rvItemsLD.observe(viewLifecycleOwner) { adapter?.setData(it) }
            headerLD.observe(viewLifecycleOwner) { titleView?.setTextData(it?.title) }
            footerLD.observe(viewLifecycleOwner) { footer ->
                topLabel?.setTextData(footer?.titleData)
                bottomImage?.setImageData(footer?.imageData)
                val button = footer?.checkoutButtonData
                actionButton?.setButtonData(button)
                // The listener is built with the footer's own checkout ButtonData object. The view
                // model's onButtonClicked submits only for that exact object, by identity, and
                // runs any other button's action. No listener is set when the footer has no
                // button.
                actionButton?.setOnClickListener(button?.let { MultiClickListener(this@ZWalletUserDetailsFragment, 12, it) })
            }
            // Case 8 enables the button again once the submit is over; branch 12 runs the page's actions.
            submitInProgressLD.observe(viewLifecycleOwner, UiUpdateObserver(this@ZWalletUserDetailsFragment, 8))
            actionLD.observe(viewLifecycleOwner, ResultObserver(this@ZWalletUserDetailsFragment, 12))
            // LiveData gives its last value to a new observer, so a recreated view shows the last
            // message again. Nothing shows when there is no context.
            messageLD.observe(viewLifecycleOwner) { message ->
                context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
            }
            // pollingLD keeps its last value, so a recreated view calls this again;
            // showPollingFragment returns when the polling page is already there.
            pollingLD.observe(viewLifecycleOwner) {
                if (it != null) (activity as? ZWalletUserDetailsActivity)?.showPollingFragment()
            }
        }
        // After a failed load pageData is still null, so a new view of this page tries again.
        if (viewModel.pageData == null) {
            viewModel.fetchUserDetails()
        }
    }
}
