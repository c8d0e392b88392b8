package com.library.zomato.ordering.searchv14

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.library.zomato.ordering.searchv14.data.SearchPageConfig
import com.library.zomato.ordering.searchv14.data.SearchResultType
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.zomato.ui.android.baseClasses.BaseAppActivity
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.io.Serializable

/**
 * The search results page. It hosts a [SearchV14Fragment] made from the [InitModel] it was opened
 * with (the same model opens the page as a bottom sheet, see SearchV14BottomSheetFragment).
 */
class SearchV14Activity : BaseAppActivity() {

    /**
     * What the results page is opened with. A page opened from an action loads
     * [postResultsURL] with [postResultsBody]; the results sheet shows [postResultsHeader] as its title.
     */
    data class InitModel(
        val postResultsBody: String? = null,
        val postResultsHeader: String? = null,
        val postResultsURL: ApiCallActionData? = null,
        val pageConfig: SearchPageConfig? = null,
        val searchType: SearchResultType? = null,
        val pageTrackingData: SearchPageTrackingData? = null,
        /** A fixed list height in px; null keeps the layout's. */
        val height: Int? = null,
        val shouldApplyInsets: Boolean? = null,
        val disableAndHideLocationSnippet: Boolean? = null
    ) : Serializable {
        /** The share of the screen the page takes when shown as a bottom sheet; null when it is not. */
        var fixHeightRatioForBottomSheet: Float? = null
    }

    /** What a failure of the page is reported as. */
    data class SearchPageTrackingData(val screenFailureType: SCREEN_FAILURE_TYPE? = null) : Serializable

    companion object {
        private const val KEY_INIT_MODEL = "KEY_SEARCH_INITMODEL"
        private const val FRAGMENT_TAG = "SearchV14Fragment"

        @JvmStatic
        fun newIntent(context: Context, initModel: InitModel?): Intent =
            Intent(context, SearchV14Activity::class.java).apply {
                initModel?.let { putExtra(KEY_INIT_MODEL, it) }
                // Started from a plain context (not an activity) the page needs a task of its own.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        // On recreation the fragment manager restores the page itself.
        if (savedInstanceState == null) {
            val initModel = intent?.getSerializableExtra(KEY_INIT_MODEL) as? InitModel ?: InitModel()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, SearchV14Fragment.create(initModel), FRAGMENT_TAG)
                .commit()
        }
    }
}
