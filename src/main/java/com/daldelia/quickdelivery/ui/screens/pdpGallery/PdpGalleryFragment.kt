/*
 * Shows a product image gallery: a ViewPager2 of large images above a horizontal strip of
 * thumbnails, both built from the same URL list read from the "model" argument. The two views are
 * linked both ways. A page change callback scrolls the strip and moves its highlight, and a
 * thumbnail click listener sets the pager page. Both reach the views through this fragment's
 * binding, so they work only while the view exists. A missing argument yields an empty list, so
 * both views show nothing.
 */
package com.daldelia.quickdelivery.ui.screens.pdpGallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.databinding.PdpGalleryFragmentLayoutBinding

class PdpGalleryFragment :
    ViewBindingFragment<PdpGalleryFragmentLayoutBinding>() {
    val cachedViews: LinkedHashMap<Int, View> = LinkedHashMap()

    /**
     * Read once, on first access; this is null when the argument is absent or is not a PdpModel,
     * and each use falls back from null.
     */
    val argumentParams by lazy {
        arguments?.getSerializable("model") as? PdpGalleryActivity.PdpModel
    }

    override fun getScreenEventName(): String {
        return ScreenEventName.PDPGallery.getEvent()
    }

    override fun getBindingInflater(): (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> PdpGalleryFragmentLayoutBinding {
        return PdpGalleryFragmentLayoutBinding::inflate
    }

    override fun getVisitTrackMode(): ScreenVisitTrackMode {
        return ScreenVisitTrackMode.AUTO
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cachedViews.clear()
    }

    override fun getAnalyticsParams(): HashMap<String, Any>? {
        return null
    }

    override fun setupViews() {
        // The listener holds the fragment rather than the pager itself, so it looks up the current
        // binding on each tap.
        val adapter = ThumbnailAdapter(argumentParams?.imageUrls ?: listOf())
        adapter.listener = ThumbnailSelectListener(this)

        with(getBinding()) {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(
                recyclerView.context,
            LinearLayoutManager.HORIZONTAL,
            false
            )

            // The pager and the strip get separate adapters over the same list, so position n in
            // one matches position n in the other.
            viewPager.adapter = ImageAdapter(argumentParams?.imageUrls ?: listOf())
            viewPager.registerOnPageChangeCallback(
                PdpPageChangeCallback(
                this@PdpGalleryFragment,
                adapter
                )
            )
            // Opens on the requested index without a slide animation; when the position is null,
            // the pager stays on its first page.
            argumentParams?.position?.toInt()?.apply {
                viewPager.setCurrentItem(this, false)
            }

            // The close button defers to the hosting activity's back handling instead of removing
            // the fragment itself.
            crossButton.setOnClickListener { activity?.onBackPressed() }
        }
    }

    override fun getViewModel(): BaseViewModel? {
        return null
    }

    override fun getScreenType(): ScreenType? {
        return ScreenType.PDPGallery
    }

    companion object
}
