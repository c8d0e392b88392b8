package com.library.zomato.ordering.location

import android.view.View
import androidx.fragment.app.Fragment
import com.library.zomato.ordering.location.search.LocationSearchSource

/**
 * What a screen hosting the location header supplies: the text and click of the header's action,
 * the fragment shown under the header (looked up by [fragmentTag], or else [fallbackFragment]),
 * and the source reported when the header opens location search.
 */
interface LocationFragmentDetailProvider {
    val actionText: String?
    val actionClickListener: View.OnClickListener?
    val fallbackFragment: Fragment?
    val fragmentTag: String
    val locationSearchSource: LocationSearchSource
}
