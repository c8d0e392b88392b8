package com.calvizo.calvizoCommonsKit.base.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.models.ScreenAnalyticsData
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingConfig
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingConfigExtProvider
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingProvider
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

abstract class ViewBindingFragment<VB : ViewBinding> : BaseFragment() {

    private var viewBinding: VB? = null

    @get:JvmName("requireBinding")
    val binding: VB get() = viewBinding as VB
    private var isFirstResume: Boolean = true
    val argumentsKey: String = "view_pager_fragment"

    /**
     * Only valid between onCreateView and onDestroyView, since binding is null outside that
     * window.
     */
    fun getBinding() = viewBinding as VB

    /** The bound views, as [getBinding]. */
    fun getViewBinding(): VB = viewBinding as VB

    /** Whether the views are bound (true between onCreateView and onDestroyView). */
    fun isBindingInitialized(): Boolean = viewBinding != null

    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    fun isSafeToUpdateUi() =
        activity != null && activity?.isFinishing != true && !isDetached && lifecycle.currentState.isAtLeast(
            Lifecycle.State.CREATED
        )

    fun isResumedAndActive() =
        activity != null && activity?.isFinishing != true && !isDetached && lifecycle.currentState.isAtLeast(
            Lifecycle.State.RESUMED
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a theme override, the layout is inflated from the activity wrapped in that theme.
        val themeInflater = getThemeResId()?.let {
            val contextThemeWrapper = ContextThemeWrapper(requireActivity(), it)
            inflater.cloneInContext(contextThemeWrapper)
        }

        // attachToRoot is false because the fragment manager adds the returned view itself.
        viewBinding = getBindingInflater().invoke(themeInflater ?: inflater, container, false)
        return requireNotNull(viewBinding).root
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lazy fragments (argument set to true) are set up on their first resume instead
        val lazyArgument = arguments?.get(argumentsKey)
        // Only Boolean true defers setup to the first resume. Any other non-null value runs setup
        // in neither place.
        if (lazyArgument == null || lazyArgument == false) {
            observeViewModel()
            setObservers()
            setupViews()
            trackAutoScreenVisit()
        }
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // Deferred setup runs at most once per created view.
        if (isFirstResume) {
            if (arguments?.get(argumentsKey) == true) {
                observeViewModel()
                setObservers()
                setupViews()
                trackAutoScreenVisit()
            }
            isFirstResume = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released so its views are not held after the view is destroyed.
        viewBinding = null
        isFirstResume = true
    }

    abstract fun setupViews()

    /** Starts observing the view model; runs just before [setupViews]. */
    open fun setObservers() {}

    /** Observes the screen's view models; runs just before [setObservers]. */
    open fun observeViewModel() {}

    /** Shows [message] in a short toast. */
    open fun showToast(message: String?) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /** The name of the screen's visit event, under the name some screens override. */
    open fun getScreenEvent(): String? = null

    override fun getScreenEventName(): String? = getScreenEvent() ?: getEventName()

    /** What the screen adds to its analytics events (null: nothing). */
    open fun getScreenAnalyticsData(): ScreenAnalyticsData? = null

    /** Extra properties sent with the screen's visit (null: none). */
    open fun getTrackingParams(): HashMap<String, Any>? = getScreenTrackingProperties() ?: getAnalyticsParams()

    /** Attributes the screen tracks its events with (null: none). */
    open fun getTrackingAttributes(): HashMap<String, Any>? = null

    override fun getExtraPageAttributes(): HashMap<String, Any>? {
        val params = getTrackingParams()
        val screenAttributes = getScreenAnalyticsData()?.screenAttributes
        if (screenAttributes.isNullOrEmpty()) return params
        val merged = HashMap<String, Any>(params ?: emptyMap())
        screenAttributes.forEach { (key, value) -> if (value != null) merged[key] = value }
        return merged
    }

    /** The view model under the name some screens override; getViewModel returns it. */
    open fun getBaseViewModel(): BaseViewModel? = null

    override fun getViewModel(): BaseViewModel? = getBaseViewModel()

    open fun getThemeResId(): Int? = getCurrentTheme() // Override this if needed

    /** The theme the screen's views are inflated in, under the name some screens override (null: the activity's). */
    open fun getCurrentTheme(): Int? = null

    /** Whether this screen is the one the user sees now (resumed in a live activity). */
    open fun isActiveScreen(): Boolean = isResumedAndActive()

    /** Properties of the screen sent with its visit event (null: none). */
    open fun getScreenTrackingProperties(): HashMap<String, Any>? = null

    /** The spacing of the rows of the screen's list shown by [adapter]. */
    open fun getSpacingHelper(adapter: UniversalAdapter): SpacingHelper = SpacingHelper(adapter)

    /** The title shown in the screen's toolbar; null for screens without one. */
    open fun getToolbarTitle(): String? = getPageTitle()

    /** Same as getToolbarTitle, under the name some screens override. */
    open fun getPageTitle(): String? = null

    /** Extra analytics attributes of the screen (e.g. its order id); null when it has none. */
    open fun getAnalyticsData(): Map<String, Any?>? = null

    /** Whether the floating cart button shows over this screen. */
    open fun shouldShowCartButton(): Boolean = false

    /** Whether the screen shows the information strip (the order-value rule set) at its bottom; screens with the strip override this. */
    open fun shouldShowInformationStrip(): Boolean = false

    fun getSpacingConfigProvider(universalAdapter: UniversalAdapter) =
        SpacingConfigExtProvider(universalAdapter, createSpacingConfig(universalAdapter))

    open fun createSpacingConfig(universalAdapter: UniversalAdapter): SpacingConfig =
        getSpacingProvider(universalAdapter) ?: SpacingConfig()

    /** The spacing rules of the screen's list (null: no spacing around its items). */
    open fun getSpacingProvider(universalAdapter: UniversalAdapter): SpacingProvider? = null

}
