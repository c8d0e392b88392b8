/*
 * Feeds list and message emissions into the KYC options fragment, with the type choosing the
 * branch. Type 0 replaces the adapter's items with the emitted list, scrolls to the view model's
 * active position and reports the page as loaded. Any other type shows the emitted string as a
 * short toast.
 */
package com.zomato.edition.options

import android.widget.Toast

import androidx.lifecycle.Observer

import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter

class EditionKycListObserver(val fragment: EditionKYCOptionsFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(type) {
            0 -> {
                val data = t as List<*>?
                if (data != null) {
                    // Clearing first makes each emission replace the list instead of appending to
                    // it.
                    fragment.adapter.clearItems()
                    UniversalRvAdapter.addItems(fragment.adapter, data)
                    val mActivePosition = fragment.viewModel.mActivePosition
                    // Scrolling is skipped when there is no active position (null or -1) or it
                    // is not below the item count.
                    if (mActivePosition != null && mActivePosition != -1 &&
                        mActivePosition < fragment.adapter.items.size) {
                        fragment.recyclerView?.smoothScrollToPosition(mActivePosition)
                    }
                    EditionTSPUtils.onPageLoaded(fragment.pageData, null)
                }
            }
            else -> {
                val data = t as String?
                if (data != null) {
                    // The activity is read only while the fragment is added, so no toast is shown
                    // on a detached, finishing or destroyed activity.
                    val activity = (if (fragment.isAdded) fragment else null)?.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        Toast.makeText(activity, data, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
