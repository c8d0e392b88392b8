/*
 * Shows a user's stats as server snippets in a layout built in code: a list with a centred spinner
 * over it. Once the view exists, it fetches "user/<id>/stats" through the generic listing service
 * on the view's lifecycle scope. It then curates the results into the adapter's items and hides
 * the spinner. A failed fetch closes the sheet instead. The spinner reference is kept only while
 * the view lives.
 */
package com.application.zomato.user.stats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.user.genericlisting.repo.GenericListingService
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import kotlinx.coroutines.launch

/**
 * A sheet with a user's stats (reviews, photos, followers...), for the user under "USERID".
 * [showAsBottomSheet] and [dismissOnTap] are how the caller wants it shown.
 */
class UserStatFragment : BaseBottomSheetProviderFragment() {

    companion object {
        const val KEY_USER_ID = "USERID"
        const val KEY_SHOW_AS_SHEET = "show_as_sheet"
        const val KEY_DISMISS_ON_TAP = "dismiss_on_tap"

        @JvmStatic
        fun newInstance(bundle: Bundle?, showAsBottomSheet: Boolean, dismissOnTap: Boolean): UserStatFragment =
            UserStatFragment().apply {
                // The caller's bundle is copied, so its USERID goes along with the two flags. A
                // null bundle starts from an empty one.
                arguments = Bundle(bundle ?: Bundle()).apply {
                    putBoolean(KEY_SHOW_AS_SHEET, showAsBottomSheet)
                    putBoolean(KEY_DISMISS_ON_TAP, dismissOnTap)
                }
            }
    }

    val adapter = UniversalAdapter(SnippetRendererProvider.getRenderers(null))

    /**
     * With no arguments or no USERID this is 0, and the request then asks for "user/0/stats".
     */
    val userId: Int
        get() = arguments?.getInt(KEY_USER_ID) ?: 0

    val dismissOnTap: Boolean
        get() = arguments?.getBoolean(KEY_DISMISS_ON_TAP) ?: false

    private var loader: ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@UserStatFragment.adapter
        }
        // The list wraps its content height, so a short list leaves room in the frame below it.
        root.addView(list, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        val progress = ProgressBar(context)
        root.addView(progress, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        // A tap that reaches the root frame, and is not handled by the list, closes the sheet when
        // the caller asked for that.
        if (dismissOnTap) root.setOnClickListener { dismissAllowingStateLoss() }
        loader = progress
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fetch is tied to the view's lifecycle and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val response = RetrofitHelper.createService(GenericListingService::class.java).getListing("user/$userId/stats")
                // Snippets are curated from the response's results before the adapter shows them.
                adapter.setItems(SearchItemCurator.curateSnippets(response.results))
            } catch (e: Exception) {
                // The sheet closes without throwing even if the host's state was already saved.
                dismissAllowingStateLoss()
            }
            // The spinner is hidden after both a success and a failure.
            loader?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The spinner is released here so the fragment holds no view that has been destroyed.
        loader = null
    }
}
