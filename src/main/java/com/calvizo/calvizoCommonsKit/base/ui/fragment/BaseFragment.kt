/*
 * Links a fragment's lifecycle to the commons kit and to screen analytics. onAttach initialises
 * the kit once per process, and attach, pause, resume and detach are each reported to the kit
 * callback. A page id is made on the first buildPageAttributes call and kept for the fragment's
 * life. It keys both the published page attributes and an entry in PageEntryRegistry, which
 * onDestroy removes. screenVisitState limits page-visit tracking to one call per instance, whether
 * it comes from manual mode when view model meta arrives or from automatic mode through
 * trackAutoScreenVisit.
 */
package com.calvizo.calvizoCommonsKit.base.ui.fragment

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.init.interfaces.CommonsKitInitializer
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.screen.ScreenTrackable
import com.daldelia.blinkitanalytics.screen.ScreenVisitState
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.blinkitanalytics.screen.pageEntry.PageEntryRegistry
import com.daldelia.blinkitanalytics.screen.pageattributes.PageAttributesManager
import com.daldelia.blinkitanalytics.screen.pageattributes.PageAttributesModel
import com.daldelia.blinkitanalytics.utils.PageMetaUtils
import com.library.zomato.ordering.utils.SingletonHolder
import com.library.zomato.ordering.utils.toPageTrackingMeta
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import java.util.UUID

abstract class BaseFragment : Fragment(), ScreenTrackable {
    /**
     * Created on first use; its isTracked flag stops repeat trackPageVisit calls, and onDestroy
     * does not clear it.
     */
    private var screenVisitState: ScreenVisitState? = null
    /**
     * Null until buildPageAttributes first runs, then fixed for this instance.
     */
    private var pageId: String? = null

    /**
     * When null, onCreate observes nothing and page meta is built from a null tracking meta.
     */
    abstract fun getViewModel(): BaseViewModel?

    override fun onAttach(context: Context) {
        val activity = activity

        // Initialise the commons kit through the application unless the callback reports it is already done
        if (!(SingletonHolder.isCallbackInitialized() && SingletonHolder.calvizoCommonsKitCallback.isKitInitialized())) {
            // A process-wide flag, so only the first attaching fragment tries to initialise.
            if (!SingletonHolder.isCommonsKitInitialized) {

                // The safe cast makes a missing activity or an application without
                // CommonsKitInitializer skip the call.
                val mainHandler = activity?.application as? CommonsKitInitializer
                mainHandler?.initCommonsKit()

                // Set after the attempt even when the cast failed, so later fragments do not
                // retry.
                SingletonHolder.isCommonsKitInitialized = true
            }
        }

        // Initialisation comes before super.onAttach and before the ATTACHED event is sent.
        super.onAttach(context)

        SingletonHolder.calvizoCommonsKitCallback.onUiEvent(
            UI_EVENT_TYPE.ATTACHED,
            UI_TYPE.FRAGMENT,
            javaClass.canonicalName
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observed with the fragment as owner; every non-null emission republishes attributes and
        // registers the entry, but tracks at most once.
        getViewModel()?.pageTrackingMetaLd?.observe(this) { pageMeta ->
            if (pageMeta != null) {
                // Manual screen tracking starts once the page meta is available
                if (screenTrackMode == ScreenVisitTrackMode.MANUAL) {
                    if (screenVisitState == null) {
                        screenVisitState = ScreenVisitState()
                    }
                    screenVisitState?.let { state ->
                        val model = buildPageAttributes()
                        // Later emissions still rebuild the model, which can create pageId, but
                        // send no second visit.
                        if (!state.isTracked) {
                            PageAttributesManager.setCurrentPageAttributes(model)
                            AnalyticsManager.trackPageVisit(model)
                            state.isTracked = true
                        }
                    }
                }
                // Runs in both tracking modes.
                registerPageEntry()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // If attributes were never built there is no id and nothing to remove.
        pageId?.let { pid ->
            PageEntryRegistry.pageEntries.remove(pid)
        }
    }

    /**
     * Final, so subclasses cannot drop the DETACHED event.
     */
    final override fun onDetach() {
        super.onDetach()

        SingletonHolder.calvizoCommonsKitCallback.onUiEvent(
            UI_EVENT_TYPE.DETACHED,
            UI_TYPE.FRAGMENT,
            javaClass.canonicalName
        )
    }

    override fun onPause() {
        super.onPause()

        SingletonHolder.calvizoCommonsKitCallback.onUiEvent(
            UI_EVENT_TYPE.PAUSED,
            UI_TYPE.FRAGMENT,
            javaClass.canonicalName
        )
    }

    override fun onResume() {
        // Runs before super.onResume, so a fragment returning to the front publishes its own
        // attributes again.
        registerPageEntry()
        super.onResume()

        SingletonHolder.calvizoCommonsKitCallback.onUiEvent(
            UI_EVENT_TYPE.RESUMED,
            UI_TYPE.FRAGMENT,
            javaClass.canonicalName
        )
    }

    fun buildPageAttributes(): PageAttributesModel {
        // For a screenName of "home" the id becomes "home-" plus a random UUID, and it is reused
        // on every later call.
        var pid = pageId
        if (pid == null) {
            val uuid = UUID.randomUUID().toString()
            pageId = "${screenType.screenName}-${uuid}"
            pid = "${screenType.screenName}-${uuid}"
        }
        // The meta uses the view model's current value, which may still be null before its first
        // emission.
        return PageAttributesModel(
            pid,
            PageMetaUtils.buildPageMeta(
                getViewModel()?.pageTrackingMetaLd?.value?.toPageTrackingMeta(),
                screenType,
                getExtraPageAttributes()
            ),
            getPageSource()
        )
    }

    // Tracks the screen visit once when the fragment uses automatic screen tracking
    fun trackAutoScreenVisit() {
        // Subclasses call this once their views are ready.
        if (screenTrackMode == ScreenVisitTrackMode.AUTO) {
            if (screenVisitState == null) {
                screenVisitState = ScreenVisitState()
            }
            screenVisitState?.let { state ->
                val model = buildPageAttributes()
                if (!state.isTracked) {
                    PageAttributesManager.setCurrentPageAttributes(model)
                    AnalyticsManager.trackPageVisit(model)
                    state.isTracked = true
                }
            }
        }
    }

    // Publishes the current page attributes and registers an entry map for this page
    fun registerPageEntry() {
        // Building first guarantees pageId is set before the lookup below.
        PageAttributesManager.setCurrentPageAttributes(buildPageAttributes())
        pageId?.let {
            // An existing map for this id is kept, not replaced.
            if (!PageEntryRegistry.pageEntries.containsKey(it)) {
                PageEntryRegistry.pageEntries[it] = hashMapOf()
            }
        }
    }

}
