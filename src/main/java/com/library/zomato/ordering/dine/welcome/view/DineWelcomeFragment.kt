/*
 * Shows the dine welcome screen by inflating its layout, reading a DineWelcomeInitModel from the
 * arguments, building a DineWelcomeViewModel through DineWelcomeViewModelFactory and asking it to
 * fetch the page. The view model's overlay, blocker and page-data LiveData are observed through
 * dispatcher objects tied to the view lifecycle. onPageDataReceived binds the disclaimer and both
 * buttons from the page data. Back presses go through handleBlockerAlert, which shows an alert
 * dialog when the page's blocker is of ALERT type. The fragment also acts as the sanitization
 * bottom sheet's listener: it hands itself out from get and removes that sheet by its tag when
 * asked.
 */
package com.library.zomato.ordering.dine.welcome.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.login.DispatchingClickListener
import com.application.zomato.login.v2.ClickDispatcher
import com.application.zomato.zpl.ObserverDispatcher
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.ClickDispatcher as DispatchingClickHandler
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.LiveDataObserver
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.DispatchingObserver
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.welcome.data.DineWelcomePageData
import com.library.zomato.ordering.dine.welcome.data.ZDineWelcomeDisclaimerData
import com.library.zomato.ordering.dine.welcome.data.ZDineWelcomePageData
import com.library.zomato.ordering.dine.welcome.domain.DineWelcomePresenter
import com.library.zomato.ordering.dine.welcome.domain.DineWelcomeViewModel
import com.library.zomato.ordering.utils.ValueCallback
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.data.action.BlockerType
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ZViewPagerSnippetType3
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.init.OrderActionHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DineWelcomeFragment : BaseFragment(), DineTableSanitizationBottomSheet.Listener,
    com.zomato.android.zcommons.baseinterface.BackPressHandler {

    /**
     * These views are bound from the inflated layout in onViewCreated, and reading any of them
     * before that call throws.
     */
    lateinit var backButton: ZIconFontTextView
    lateinit var disclaimer: ZTextView
    lateinit var disclaimerContainer: FrameLayout
    lateinit var headerSubtitle: ZTextView
    lateinit var headerTitle: ZTextView
    lateinit var logoView: ZImageView
    lateinit var overlay: NitroOverlay<NitroOverlayData>
    lateinit var primaryButton: ZButton
    lateinit var secondaryButton: ZButton
    lateinit var viewPager: ZViewPagerSnippetType3

    /**
     * Stays null when the init model is missing, so the null-safe calls on it do nothing in that
     * case.
     */
    var viewModel: DineWelcomePresenter? = null
    var pageData: ZDineWelcomePageData? = null

    /**
     * Holds an empty map until onViewCreated replaces it with the model passed in the arguments.
     */
    var initModel: DineWelcomeInitModel = DineWelcomeInitModel(mapOf())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_dine_welcome, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        backButton = view.findViewById(R.id.backButton)
        disclaimer = view.findViewById(R.id.disclaimer)
        disclaimerContainer = view.findViewById(R.id.disclaimerContainer)
        headerSubtitle = view.findViewById(R.id.headerSubtitle)
        headerTitle = view.findViewById(R.id.headerTitle)
        logoView = view.findViewById(R.id.logo)
        overlay = view.findViewById(R.id.overlay)
        primaryButton = view.findViewById(R.id.primaryButton)
        secondaryButton = view.findViewById(R.id.secondaryButton)
        viewPager = view.findViewById(R.id.viewPager)

        // The arguments must carry a DineWelcomeInitModel under "init_model". A missing key or
        // another type reports the error and returns before any view model, listener or observer
        // is set up.
        val initModel = arguments?.getSerializable("init_model")
        if (initModel !is DineWelcomeInitModel) {
            get<ValueCallback>(ValueCallback::class.java)?.onValue("Init model missing")
            return
        } else {
            this.initModel = initModel
        }

        // The view model is scoped to this fragment, so the factory runs only when no view model
        // exists for it yet. Otherwise the provider returns the existing one, as after a
        // configuration change.
        viewModel = ViewModelProvider(this, DineWelcomeViewModelFactory(this.initModel))
            .get(DineWelcomeViewModel::class.java)

        backButton.setOnClickListener(DispatchingClickHandler(this, 18))

        disclaimerContainer.outlineProvider = EditionKycListObserver(this)

        // The observers use the view lifecycle, so they stop receiving updates once the view is
        // destroyed.
        viewModel?.overlayLD?.observe(viewLifecycleOwner, ObserverDispatcher(this, 20))

        viewModel?.blockerLD()?.observe(viewLifecycleOwner, LiveDataObserver(this, 18))

        viewModel?.pageDataLD?.observe(viewLifecycleOwner, DispatchingObserver(this, 13))

        viewModel?.fetchPage()
    }

    /**
     * A null data object still runs both binders with null values, which clears the disclaimer
     * background and passes null button data.
     */
    override fun onPageDataReceived(data: DineWelcomePageData?) {
        bindDisclaimer(ZDineWelcomeDisclaimerData.getFromNetworkData(data?.disclaimerData))
        bindButtons(data?.primaryButtonData, data?.secondaryButtonData)
    }

    /**
     * Each button gets its data and a click listener holding that same data, so rebinding replaces
     * both the look and the action.
     */
    fun bindButtons(data1: ButtonData?, data2: ButtonData?) {
        primaryButton.setButtonData(data1, R.dimen.dimen_0)
        primaryButton.setOnClickListener(ClickDispatcher(this, 18, data1))

        secondaryButton.setButtonData(data2, R.dimen.dimen_0)
        secondaryButton.setOnClickListener(DispatchingClickListener(this, 15, data2))
    }

    fun bindDisclaimer(data: ZDineWelcomeDisclaimerData?) {
        // A resolvable colour is applied as the background. A null data object, a null colour or a
        // null resolution result removes the background instead.
        data?.disclaimerBgColor?.getColor(disclaimerContainer.context)?.let(disclaimerContainer::setBackgroundColor)
            ?: run { disclaimerContainer.background = null }
        ViewUtils.applyZTextDataDefaults(disclaimer, data?.disclaimerTitle)
        // The container copies the text view's visibility after the text is applied, so it is
        // hidden together with the text.
        disclaimerContainer.visibility = disclaimer.visibility
    }

    // Returns true when an alert blocker consumes the back press.
    fun handleBlockerAlert(): Boolean {
        // Nothing is consumed while the page data or its blocker is null, or when the blocker is
        // not an ALERT with alert content.
        val alert = pageData?.blockerData ?: return false

        if (alert.type != BlockerType.ALERT || alert.alert == null) return false

        val fragmentActivity = if (isAdded) this.activity else null
        // With no attached, live activity the press is still reported as consumed, but no dialog
        // is shown.
        if (fragmentActivity == null || fragmentActivity.isFinishing || fragmentActivity.isDestroyed) return true

        val alertData = alert.alert ?: return true

        // Only the negative action is handled. It reports "Back button pressed" to the
        // ValueCallback and, when the negative item carries click data, runs that data through
        // OrderActionHandler in a coroutine whose errors go to the exception handler.
        DineUtils.showAlertDialog(fragmentActivity, alertData) { actionID, alertActionData ->
            if (actionID == "action_neg_button_tap") {
                get<ValueCallback>(ValueCallback::class.java)?.onValue("Back button pressed")
                alertActionData.negativedialogActionItem?.clickActionItemData?.let { actionItemData ->
                    GlobalScope.launch(CoroutineExceptionHandler { _, e -> h1.a0(e) }) {
                        val holder = OrderActionHandler.instance
                        holder?.handleClickAction(holder.getContext(), actionItemData, null)
                    }
                }
            }
        }
        return true
    }

    /**
     * Runs the blocker check only while the fragment is attached to an activity that is neither
     * finishing nor destroyed, and the check's result is not used here.
     */
    override fun handleBackPress() {
        val fragmentActivity = if (isAdded) this.activity else null
        if (fragmentActivity != null && !fragmentActivity.isFinishing && !fragmentActivity.isDestroyed) {
            handleBlockerAlert()
        }
    }

    /**
     * Returns this fragment when the requested class is the sanitization listener or one of its
     * supertypes. Any other lookup is answered by getFromParent.
     */
    override fun <T> get(clazz: Class<T>): T? = if (clazz.isAssignableFrom(DineTableSanitizationBottomSheet.Listener::class.java)) {
        this as T
    } else {
        getFromParent(clazz)
    }

    override fun dismissSanitizationSheet() {
        val fragmentActivity = if (isAdded) this.activity else null
        if (fragmentActivity != null && !fragmentActivity.isFinishing && !fragmentActivity.isDestroyed) {
            // The sheet is found by its tag. If no such sheet is present, or the activity is
            // finishing or destroyed, nothing happens.
            val previousFragment = fragmentActivity.supportFragmentManager.findFragmentByTag("DineTableSanitizationBottomSheet")
            if (previousFragment != null) {
                fragmentActivity.supportFragmentManager.beginTransaction().remove(previousFragment).commit()
            }
        }
    }

    companion object
}
