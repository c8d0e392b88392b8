/*
 * Opens the auto-suggestion screen and hands everything it was opened with to a fragment that it
 * creates by class name. Callers build the intent through newIntent, either directly or through
 * start or openAutoSuggestion. newIntent also stores the analytics callback in a companion field
 * rather than in the intent, so the callback is shared by every instance. onCreate instantiates
 * the tabs fragment through the fragment factory and gives it the intent's extras as its
 * arguments, and onDestroy clears the stored callback only when the screen is really finishing.
 */
package com.library.zomato.ordering.searchv14

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.library.zomato.ordering.searchv14.data.AutoSuggestionStateProviderData
import com.library.zomato.ordering.searchv14.data.OpenSearchClickActionData
import com.library.zomato.ordering.searchv14.data.SearchData
import com.zomato.ui.android.baseClasses.BaseAppActivity
import java.io.Serializable

/**
 * The auto-suggestion (type-ahead search) screen. Everything it is opened with travels as intent
 * extras, which become the arguments of the tabs fragment it hosts; that fragment reads them under
 * the same keys.
 */
class AutoSuggestionV14Activity : BaseAppActivity() {

    /**
     * Each key's value equals its own name. Changing a value means the hosted fragment must read
     * the new string.
     */
    companion object {
        const val KEY_SEARCH_KEYWORD = "KEY_SEARCH_KEYWORD"
        const val KEY_TRACKING_INIT_MODEL = "KEY_TRACKING_INIT_MODEL"
        const val KEY_STRIPPED_FILTER_INFO = "KEY_STRIPPED_FILTER_INFO"
        const val KEY_PIGGYBACK_SEARCH_DATA = "KEY_PIGGYBACK_SEARCH_DATA"
        const val KEY_EXTRA_QUERY_PARAMS = "KEY_EXTRA_QUERY_PARAMS"
        const val KEY_SEARCH_BAR_PLACEHOLDER = "KEY_SEARCH_BAR_PLACEHOLDER"
        const val KEY_LOCATION_SUBTITLE_DATA = "KEY_LOCATION_SUBTITLE_DATA"
        const val KEY_PAGE_SOURCE = "KEY_PAGE_SOURCE"
        const val KEY_SEARCH_SOURCE = "KEY_SEARCH_SOURCE"
        const val KEY_OPEN_SEARCH_CLICK_ACTION_DATA = "KEY_OPEN_SEARCH_CLICK_ACTION_DATA"
        const val KEY_ENABLE_AUTO_COMPLETE = "KEY_ENABLE_AUTO_COMPLETE"
        const val KEY_PILL_NAME = "KEY_PILL_NAME"
        const val KEY_SEARCH_PID = "KEY_SEARCH_PID"

        /**
         * onCreate looks up the fragment and adds it under this tag. The tag must stay the same
         * across recreations for the duplicate check to work.
         */
        private const val TABS_FRAGMENT_TAG = "AutoSuggestionTabsFragment"
        /**
         * The fragment is loaded by this fully qualified name through the FragmentFactory. Moving
         * or renaming that class without updating the string makes instantiation fail at runtime.
         */
        private const val TABS_FRAGMENT_CLASS =
            "com.library.zomato.ordering.searchv14.view.AutoSuggestionTabsFragment"

        /**
         * Told the name of each analytics event the screen fires; held only while the screen that
         * set it last is open.
         */
        var gaEventCallback: ((String) -> Unit)? = null
            /**
             * Only the companion can assign it, and it does so in newIntent and in onDestroy.
             */
            private set

        /** Which search opened the screen, for its tracking events. */
        data class TrackingInitModel(
            val searchId: String? = null,
            val pageType: String? = null,
            val sourceOfSearch: String? = null,
            val clickedSource: String? = null
        ) : Serializable

        /** The intent that opens the screen; null values are left out of the extras. */
        @JvmStatic
        fun newIntent(
            context: Context,
            searchKeyword: String? = null,
            trackingInitModel: TrackingInitModel? = null,
            strippedFilterInfo: SearchData.StrippedFilterInfo? = null,
            autoSuggestionStateProviderData: AutoSuggestionStateProviderData? = null,
            onGAEvent: ((String) -> Unit)? = null,
            extraQueryParams: HashMap<String, String>? = null,
            placeHolderText: String? = null,
            locationSubtitle: String? = null,
            pageSource: AutoSuggestionPageSource? = null,
            searchSource: String? = null,
            openSearchClickActionData: OpenSearchClickActionData? = null,
            enableAutoComplete: Boolean? = null
        ): Intent {
            // Every call replaces the callback, even when onGAEvent is null and even if the
            // returned intent is never started.
            gaEventCallback = onGAEvent
            return Intent(context, AutoSuggestionV14Activity::class.java).apply {
                // Each optional value is put only when it is non-null, so the fragment finds a
                // missing key rather than a null extra.
                searchKeyword?.let { putExtra(KEY_SEARCH_KEYWORD, it) }
                trackingInitModel?.let { putExtra(KEY_TRACKING_INIT_MODEL, it) }
                strippedFilterInfo?.let { putExtra(KEY_STRIPPED_FILTER_INFO, it) }
                autoSuggestionStateProviderData?.let { putExtra(KEY_PIGGYBACK_SEARCH_DATA, it) }
                extraQueryParams?.let { putExtra(KEY_EXTRA_QUERY_PARAMS, it) }
                placeHolderText?.let { putExtra(KEY_SEARCH_BAR_PLACEHOLDER, it) }
                locationSubtitle?.let { putExtra(KEY_LOCATION_SUBTITLE_DATA, it) }
                pageSource?.let { putExtra(KEY_PAGE_SOURCE, it) }
                searchSource?.let { putExtra(KEY_SEARCH_SOURCE, it) }
                openSearchClickActionData?.let { putExtra(KEY_OPEN_SEARCH_CLICK_ACTION_DATA, it) }
                // Unlike the others, this extra is always written. A null and a false
                // enableAutoComplete both become false, so readers never find it absent.
                putExtra(KEY_ENABLE_AUTO_COMPLETE, enableAutoComplete == true)
                // Started from a plain context (not an activity) the screen needs a task of its own.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        /** Opens the screen; the arguments are those of [newIntent]. */
        @JvmStatic
        fun start(
            context: Context,
            searchKeyword: String? = null,
            trackingInitModel: TrackingInitModel? = null,
            strippedFilterInfo: SearchData.StrippedFilterInfo? = null,
            autoSuggestionStateProviderData: AutoSuggestionStateProviderData? = null,
            onGAEvent: ((String) -> Unit)? = null,
            extraQueryParams: HashMap<String, String>? = null,
            placeHolderText: String? = null,
            locationSubtitle: String? = null,
            pageSource: AutoSuggestionPageSource? = null,
            searchSource: String? = null,
            openSearchClickActionData: OpenSearchClickActionData? = null,
            enableAutoComplete: Boolean? = null
        ) {
            // start only forwards to newIntent, so the extras, the new-task flag and the callback
            // assignment are the same as there.
            context.startActivity(
                newIntent(
                    context, searchKeyword, trackingInitModel, strippedFilterInfo,
                    autoSuggestionStateProviderData, onGAEvent, extraQueryParams, placeHolderText,
                    locationSubtitle, pageSource, searchSource, openSearchClickActionData,
                    enableAutoComplete
                )
            )
        }

        /**
         * Opens the screen from a list's search pill: the pill's [pillName], [searchPid] and the
         * [searchSource] go along as extras, and [pillTitle] becomes the search bar placeholder.
         */
        @JvmStatic
        fun openAutoSuggestion(
            context: Context,
            searchKeyword: String?,
            trackingInitModel: TrackingInitModel?,
            strippedFilterInfo: SearchData.StrippedFilterInfo?,
            autoSuggestionStateProviderData: AutoSuggestionStateProviderData?,
            pillName: String?,
            searchSource: String?,
            searchPid: String?,
            extraQueryParams: HashMap<String, String>?,
            onGAEvent: ((String) -> Unit)?,
            pillTitle: String?,
            openSearchClickActionData: OpenSearchClickActionData?,
            enableAutoComplete: Boolean?
        ) {
            // The pill title takes the placeholder's slot, and the location subtitle and page
            // source are passed as null, so their keys are left out.
            val intent = newIntent(
                context, searchKeyword, trackingInitModel, strippedFilterInfo,
                autoSuggestionStateProviderData, onGAEvent, extraQueryParams, pillTitle,
                null, null, searchSource, openSearchClickActionData, enableAutoComplete
            )
            // The pill name and the search pid are extras that only this entry point adds, after
            // newIntent has built the rest.
            pillName?.let { intent.putExtra(KEY_PILL_NAME, it) }
            searchPid?.let { intent.putExtra(KEY_SEARCH_PID, it) }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must contain R.id.fragment_container, the container the fragment is added to
        // below.
        setContentView(R.layout.activity_auto_suggestion_v14)
        // After recreation the fragment manager restores the fragment, so it is added only once.
        if (supportFragmentManager.findFragmentByTag(TABS_FRAGMENT_TAG) == null) {
            // Creating the fragment by name through the factory lets any FragmentFactory set on
            // this manager supply the instance.
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, TABS_FRAGMENT_CLASS)
            // The whole extras bundle becomes the fragment's arguments. When there are no extras,
            // the fragment still gets an empty bundle rather than null.
            fragment.arguments = intent?.extras ?: Bundle()
            // commitAllowingStateLoss lets the add go through even after state was saved, at the
            // cost that the transaction may be lost on restore.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment, TABS_FRAGMENT_TAG)
                .commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        // isFinishing is false when the activity is destroyed for a configuration change, so a
        // rotation keeps the callback for the recreated screen. Only a real finish drops it.
        if (isFinishing) gaEventCallback = null
        super.onDestroy()
    }
}
