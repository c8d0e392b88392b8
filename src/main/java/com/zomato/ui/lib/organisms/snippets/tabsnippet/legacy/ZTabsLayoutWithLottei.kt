/*
 * Builds each tab of a ViewPager-linked TabLayout from an inflated custom view filled with
 * TabData. The pager's adapter must implement TabData.TabDataProvider. Both setupWithViewPager and
 * the adapter-change listener store that adapter as the provider, and addTab asks it for the data
 * at each tab's position. Media for the left and right slots goes to the optional TabMediaBinder,
 * so loading images or animations stays outside this class.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.legacy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.google.android.material.tabs.TabLayout
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData

class ZTabsLayoutWithLottei : TabLayout {

    /**
     * Optional; when null, tabs still get their title, but the side views stay as inflated.
     */
    var interaction: TabMediaBinder? = null

    private var viewPager: ViewPager? = null
    /**
     * Only ever set from an adapter; a later null pager or null adapter leaves the previous
     * provider in place.
     */
    private var dataProvider: TabData.TabDataProvider? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.tabStyle
    ) : super(context,
        attrs, defStyleAttr)

    override fun addTab(
        tab: TabLayout.Tab,
        position: Int,
        updateSelection: Boolean
    ) {
        // Without a provider, or when it returns null for this position, the tab keeps an empty
        // inflated layout.
        var tabData: TabData? = null
        if (dataProvider != null) {
            tabData = dataProvider!!.getTabData(position)
        }
        val tabView = LayoutInflater.from(context).inflate(R.layout.lotteisupport_tab, null, false)
        if (tabData != null) {
            val title =
                tabView.findViewById<ZTextView>(com.appsflyer.R.id.title)
            title?.text = tabData.title

            val animationRight =
                tabView.findViewById<ZLottieAnimationView>(R.id.tab_anim_right)
            val imageRight =
                tabView.findViewById<ZRoundedImageView>(com.application.zomato.R.id.tab_image_right)
            // The right side is bound before the left, and each call gets both views of one side.
            interaction?.bindMedia(tabData.rightImageData, animationRight, imageRight)

            val animationLeft =
                tabView.findViewById<ZLottieAnimationView>(R.id.tab_anim_left)
            val imageLeft =
                tabView.findViewById<ZRoundedImageView>(com.application.zomato.R.id.tab_image_left)
            interaction?.bindMedia(tabData.leftImageData, animationLeft, imageLeft)
        }
        // The custom view is attached before super.addTab, so the tab enters the layout already
        // filled.
        tab.setCustomView(tabView)
        super.addTab(tab, position, updateSelection)
    }

    override fun setupWithViewPager(viewPager: ViewPager?) {
        // The provider must be stored before the two-argument call below, which fills tabs from
        // the adapter through addTab; otherwise the first tabs would be built without data.
        this.viewPager = viewPager
        if (viewPager != null && viewPager.adapter != null) {
            if (viewPager.adapter is TabData.TabDataProvider) {
                dataProvider = viewPager.adapter as TabData.TabDataProvider
            } else
                throw RuntimeException("Adapter must implement " + TabData.TabDataProvider::class.java.name)
        }
        viewPager?.addOnAdapterChangeListener(AdapterChangeListener())
        setupWithViewPager(viewPager, false)
    }

    inner class AdapterChangeListener : ViewPager.OnAdapterChangeListener {
        override fun onAdapterChanged(
            viewPager: ViewPager,
            oldAdapter: PagerAdapter?,
            newAdapter: PagerAdapter?
        ) {
            // The identity check ignores events from pagers this layout is no longer tied to.
            if (this@ZTabsLayoutWithLottei.viewPager === viewPager) {
                // A null newAdapter skips the check and keeps any earlier provider.
                if (newAdapter is TabData.TabDataProvider) {
                    dataProvider = newAdapter
                } else if (newAdapter != null)
                    throw RuntimeException("Adapter must implement " + TabData.TabDataProvider::class.java.name)
            }
        }
    }

    interface TabMediaBinder {
        fun bindMedia(
            imageData: ImageData?,
            animationView: ZLottieAnimationView,
            imageView: ZRoundedImageView
        )
    }

}
