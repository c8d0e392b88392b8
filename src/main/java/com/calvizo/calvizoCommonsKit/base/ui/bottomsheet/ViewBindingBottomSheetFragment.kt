package com.calvizo.calvizoCommonsKit.base.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.ui.spacing.ItemSpacingProvider
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingProvider
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingConfig
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingConfigExtProvider
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.events.core.AnalyticsCoreEvent
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.blinkitanalytics.identification.model.PageMeta
import com.daldelia.blinkitanalytics.screen.pageattributes.PageAttributesModel
import com.daldelia.blinkitanalytics.utils.PageMetaUtils
import com.library.zomato.ordering.utils.toPageTrackingMeta
import java.util.UUID
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Bottom sheet whose view comes from a generated view binding. The binding is set between
 * onCreateView and onDestroyView. A sheet with AUTO visit tracking sends its screen event once its
 * views are set up.
 */
abstract class ViewBindingBottomSheetFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    private var _binding: VB? = null

    /**
     * Only valid between onCreateView and onDestroyView.
     */
    val binding: VB
        get() = requireNotNull(_binding)

    private var isVisitTracked = false

    /**
     * Inflates the binding. The parent is never null: a sheet has no container, so its layout
     * params are resolved against a detached FrameLayout.
     */
    open fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> VB = getViewBindingInflater()

    /** The binding's inflate function, under the name some sheets override; one of the two must be overridden. */
    open fun getViewBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB =
        throw IllegalStateException("${javaClass.simpleName} overrides neither getBindingInflater nor getViewBindingInflater")

    /** Sets the views up once they exist; by default runs [setupView]. */
    open fun setupViews() = setupView()

    /** Same as setupViews, under the name some sheets override; by default runs [populateViews]. */
    open fun setupView() = populateViews()

    /** Fills the views from the sheet's data. */
    open fun populateViews() {}

    /** Extra properties the sheet adds to its tracking events (null: none). */
    open fun getTrackingParams(): HashMap<String, Any>? = getAnalyticsParams()

    /** Same as getTrackingParams, under the name some sheets override. */
    open fun getAnalyticsParams(): HashMap<String, Any>? = getScreenProperties()

    /** Same as getAnalyticsParams, under the name some sheets override (null: none). */
    open fun getScreenProperties(): HashMap<String, Any>? = null

    open fun getScreenType(): ScreenType? = null

    open fun getScreenVisitTrackMode(): ScreenVisitTrackMode? = getVisitTrackMode()

    /** Same as getScreenVisitTrackMode, under the name some sheets override. */
    open fun getVisitTrackMode(): ScreenVisitTrackMode? = ScreenVisitTrackMode.NONE

    open fun getScreenEventName(): String? = getEventName()

    /** Same as getScreenEventName, under the name some sheets override. */
    open fun getEventName(): String? = getAnalyticsScreenName()

    /** The screen's event name, under the name some sheets override (null: no visit event). */
    open fun getAnalyticsScreenName(): String? = null

    open fun getViewModel(): BaseViewModel? = getViewModelBase()

    /** Same as getViewModel, under the name some sheets override. */
    open fun getViewModelBase(): BaseViewModel? = null

    open fun getBaseViewModel(): BaseViewModel? = getViewModel()

    /** The spacing rules of the sheet's list (null: no spacing around its items). */
    open fun getItemSpacingProvider(adapter: UniversalAdapter): ItemSpacingProvider? = null

    /** The spacing rules of the sheet's list, under the name some sheets override (null: none). */
    open fun getSpacingProvider(adapter: UniversalAdapter): SpacingProvider? = null

    /** The spacing rules of the sheet's list; by default those of [getSpacingProvider] or [getItemSpacingProvider]. */
    open fun getSpacingConfiguration(adapter: UniversalAdapter): SpacingConfig =
        getSpacingProvider(adapter) ?: getItemSpacingProvider(adapter) ?: SpacingConfig()

    /**
     * The decoration config that spaces the sheet's list items by [getSpacingConfiguration]; the
     * sheet's list setup takes it as its decoration provider.
     */
    fun getSpacingConfigProvider(universalAdapter: UniversalAdapter) =
        SpacingConfigExtProvider(universalAdapter, getSpacingConfiguration(universalAdapter))

    /**
     * Whether the floating cart button stays visible over this sheet.
     */
    open fun shouldShowCartButton(): Boolean = false

    /** Whether the sheet shows the information strip (the order-value rule set) at its bottom; sheets with the strip override this. */
    open fun isInformationStripEnabled(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = getBindingInflater().invoke(inflater, container ?: FrameLayout(inflater.context), false)
        return binding.root
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        if (getScreenVisitTrackMode() == ScreenVisitTrackMode.AUTO) {
            trackScreenVisit()
        }
    }

    /**
     * Sends the screen's visit event, at most once per sheet instance. Sheets without an event
     * name send nothing.
     */
    fun trackScreenVisit() {
        if (isVisitTracked) return
        val eventName = getScreenEventName() ?: return
        val properties = HashMap<String, Any?>()
        getScreenType()?.let { properties["screen_type"] = it.screenName }
        getBaseViewModel()?.pageTrackingMetaLd?.value?.customData?.let { properties.putAll(it) }
        getTrackingParams()?.let { properties.putAll(it) }
        AnalyticsManager.trackEvent(AnalyticsCoreEvent(eventName, properties))
        isVisitTracked = true
    }

    /** The sheet's page id, made on the first [getPageAttributes] call and reused after. */
    private var pageId: String? = null

    /**
     * The sheet's page for analytics: an id of its screen name and a UUID (e.g. "pdp-" plus a
     * UUID, made once per sheet) and the page meta of its view model, named after its screen.
     */
    fun getPageAttributes(): PageAttributesModel {
        val screenType = getScreenType()
        val screenName = screenType?.screenName ?: getScreenEventName()
        val pid = pageId ?: "$screenName-${UUID.randomUUID()}".also { pageId = it }
        val serverMeta = getBaseViewModel()?.pageTrackingMetaLd?.value?.toPageTrackingMeta()
        val pageMeta = if (screenType != null) {
            PageMetaUtils.buildPageMeta(serverMeta, screenType, null)
        } else {
            serverMeta ?: PageMeta(name = screenName)
        }
        return PageAttributesModel(pid, pageMeta)
    }

    /** Same as [trackScreenVisit], for sheets whose visit is tracked by hand (MANUAL mode). */
    fun trackScreenVisitEvent() = trackScreenVisit()

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
