/*
 * Shows the preview of a print job identified by the print_id and secret_key arguments: its pages
 * in a recycler, plus a bottom strip with copies, price and add to cart. The lazy view model is
 * built through PreviewPageViewModelFactory. That factory reads printId, secretKey and the lazy
 * repository from this fragment and asserts the first two are non-null, so each path that touches
 * the view model checks both first. onCreateView posts the image_url argument before the view
 * exists. setupViews then initializes the recycler, toolbar and price strip, and registers the
 * observers and the click dispatcher.
 */
package com.daldelia.quickdelivery.ui.screens.print.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.zpl.ObserverDispatcher
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RecyclerViewInitializer
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.ClickDispatcher
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.ViewModelFactory
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.common.RemoteConfigCallback
import com.daldelia.quickdelivery.databinding.PrintPreviewPageBinding
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.LiveDataObserver
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.DispatchingObserver
import com.daldelia.quickdelivery.ui.screens.print.CalvizoPrintActivity
import com.daldelia.quickdelivery.ui.screens.print.models.PrintActivityResponse
import com.daldelia.quickdelivery.ui.screens.print.repositories.CalvizoPrintPreviewPageRepository
import com.daldelia.quickdelivery.ui.screens.print.viewmodels.CalvizoPrintPreviewPageViewModel
import com.library.zomato.ordering.utils.CartPriceUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.gamification.trivia.lobby.setToolbarClickListener
import com.zomato.gamification.trivia.lobby.setToolbarTitle
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setData

class CalvizoPrintPreviewFragment :
    ViewBindingFragment<PrintPreviewPageBinding>(){

    /**
     * Its first use, in setupViews, also creates the view model. Because it reads binding, it must
     * not be touched before the view is inflated.
     */
    private val baseRvView: RecyclerViewInitializer by lazy {
        BaseRecyclerViewInitializerImpl(
            binding.printPreviewRecycler,
            this,
            printPreviewViewModel,
            CartPriceUtils.wrapInList(printPreviewViewModel),
            requireActivity(), //for context
            loadingErrorOverlay = binding.loadingErrorOverlay
        )
    }

    /**
     * Null when the argument is absent or not stored as an Int; a Long or String under this key
     * also yields null. The value is read once and then cached.
     */
    val printId: Int? by lazy {
        arguments?.get("print_id") as? Int
    }
    /**
     * Same rule as printId: anything other than a String under secret_key gives null.
     */
    val secretKey: String? by lazy {
        arguments?.get("secret_key") as? String
    }

    /**
     * Scoped to this fragment through ViewModelProvider, so it survives configuration changes. The
     * factory is only asked on first creation, and it then dereferences printId and secretKey, so
     * this must not be read while either is null.
     */
    val printPreviewViewModel: CalvizoPrintPreviewPageViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory(
                CalvizoPrintPreviewPageViewModel::class.java,
                PreviewPageViewModelFactory(this)
            )
        )[CalvizoPrintPreviewPageViewModel::class.java]
    }

    /**
     * This fragment does not use it directly; PreviewPageViewModelFactory passes it into the view
     * model.
     */
    val calvizoPrintPreviewPageRepository: CalvizoPrintPreviewPageRepository by lazy {
        CalvizoPrintPreviewPageRepository()
    }

    // Toolbar callback: hides the bottom strip and replaces this screen with the landing page.
    private val navigationListener = object : RemoteConfigCallback {
        // If the host is not a CalvizoPrintActivity, the strip is still hidden but no navigation
        // happens.
        override fun onSuccess() {
            binding.bottomStripLayout.visibility = View.INVISIBLE
            binding.bottomStripLoader.visibility = View.GONE
            val parentActivity = (activity as? CalvizoPrintActivity)
            parentActivity?.replaceFragment(CalvizoPrintLandingPageFragment(), null, false)
        }

        // Failures reported to the toolbar callback are ignored, and the screen stays as it is.
        override fun onError() {}

    }

    /** The preview pages are ready: the pages and the bottom bar (copies, price, add to cart) show. */
    fun onPreviewLoaded() {
        binding.printPreviewRecycler.visibility = View.VISIBLE
        binding.bottomStripLayout.visibility = View.VISIBLE
    }

    override fun getScreenEventName(): String =
        ScreenEventName.PrintPreviewScreen.event

    override fun getScreenVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.AUTO

    override fun getScreenType(): ScreenType = ScreenType.PrintPreview
    override fun getViewModel(): BaseViewModel? =
        null
    override fun getTrackingParams(): HashMap<String, Any>? =
        null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> PrintPreviewPageBinding =
        PrintPreviewPageBinding::inflate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the same guard as setupViews, so the view model, whose factory asserts both values,
        // is never created here without them.
        if (printId != null && secretKey != null) {
            // postValue delivers the value on the main thread later rather than at once; a missing
            // image_url posts null.
            printPreviewViewModel.previewImageUrl.postValue(arguments?.get("image_url")?.toString())
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the label goes back to the add-to-cart text whenever the screen
        // returns to the front.
        binding.addToCartButton.text = ResourceHelper.getString(R.string.add_to_cart)
    }

    override fun setupViews() {
        // The screen is built only when printId and secretKey are present. Otherwise it shows a
        // toast and calls S() on the activity's fragment manager.
        printId?.takeIf { secretKey != null }?.let {
            // Creates the view model on first access; printId and secretKey are already known to
            // be non-null here.
            baseRvView.init()
            binding.toolbarSearchBinding.setToolbarTitle(ResourceHelper.getString(R.string.print_preview_toolbar_title))
            binding.toolbarSearchBinding.setToolbarClickListener(navigationListener)
            bindCopiesAndPrice()
            // All three observers use this fragment as lifecycle owner and route events back
            // through dispatchers keyed by an int code.
            printPreviewViewModel.getCartRefreshEventLD().observe(this,ObserverDispatcher(this,9))
            printPreviewViewModel.errorEventLD.observe(this, LiveDataObserver(this,11))
            QuickDeliveryLib.getCartManager().cartLiveData.observe(this,DispatchingObserver(this,4))
            binding.addToCartButton.setOnClickListener(ClickDispatcher(this,10))
            // Returns here so the error toast below runs only when printId or secretKey is null.
            return
        }
        Toast.makeText(context, ResourceHelper.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
        // Does nothing if the activity is gone; otherwise the back stack is popped asynchronously,
        // after the current work finishes.
        this.activity?.supportFragmentManager?.popBackStack()
    }

    private fun bindCopiesAndPrice() {

        binding.pageCountAndPricing.visibility = View.VISIBLE
        binding.addToCartButton.visibility = View.VISIBLE


        // Example: getCopies() of 1 shows "1" followed by the copy string, and 3 shows "3"
        // followed by the copies string; no separator is added between the number and the word
        // here.
        binding.pageCountText.setData(ZTextData.Companion.create(
            22, TextData(
                "${printPreviewViewModel.getCopies()}${if(printPreviewViewModel.getCopies() > 1) ResourceHelper.getString(R.string.copies) else ResourceHelper.getString(R.string.copy)}",
                ColorData("grey", "700"),
            )
        ))
        // When currentPrice is null the price view is left unset; otherwise it shows the rupee
        // string followed by the toInt() value.
        printPreviewViewModel.currentPrice?.toInt()?.let {
            binding.printPriceText.setData(
                ZTextData.Companion.create(
                    44, TextData(
                        ResourceHelper.getString(R.string.rupee) + it,
                        ColorData("grey", "900"),
                    )
                )
            )
        }
        // Logged each time the strip is bound, which here is once per setupViews run that passes
        // the id check.
        AnalyticsManager.trackEvent(
            hashMapOf("event_name" to AnalyticsEvent.CartFooterStripShown.event)
        )
    }
}
