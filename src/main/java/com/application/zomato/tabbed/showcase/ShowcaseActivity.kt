package com.application.zomato.tabbed.showcase

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.application.zomato.R
import com.application.zomato.tabbed.home.HomeAeroBarClickListener
import com.library.zomato.ordering.searchv14.source.curators.SearchSnippetCurator
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.aerobar.AeroBarClickListener
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Shows a showcase over the current screen without an open animation: the snippets of
 * "SNIPPET_RESPONSE_DATA" in a carousel on a dimmed overlay, with a highlight frame around the
 * carousel. The overlay and the highlight fade and scale together (see the showcase animator
 * listeners); tapping the overlay closes the showcase.
 */
class ShowcaseActivity : AppCompatActivity() {

    companion object {
        const val INIT_MARKER = 0
        const val KEY_SNIPPET_RESPONSE_DATA = "SNIPPET_RESPONSE_DATA"
        const val KEY_ENTITY_ID = "ENTITY_ID"
    }

    /** The dimmed layer over the screen behind. */
    var overlayView: View? = null

    /** The frame around the carousel. */
    var highlightView: View? = null

    var viewPager: ViewPager2? = null

    /** Taps on the showcase's aero bar (the saved instant cart) open its deeplink. */
    val aeroBarClickListener: AeroBarClickListener = HomeAeroBarClickListener()

    /** Puts the showcase's aero bar (the saved instant cart) up. */
    val aeroBarHelper: ShowcaseAeroBarHelper? = ShowcaseAeroBarHelper()

    val entityId: String?
        get() = intent?.getStringExtra(KEY_ENTITY_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        val overlay = View(this).apply {
            setBackgroundColor(Color.BLACK)
            alpha = 0.6f
            setOnClickListener { dismissShowcase() }
        }
        root.addView(overlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        val highlight = FrameLayout(this)
        val pager = ViewPager2(this)
        highlight.addView(pager, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        val side = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        root.addView(highlight, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            gravity = android.view.Gravity.CENTER
            setMargins(side, 0, side, 0)
        })
        setContentView(root)

        @Suppress("DEPRECATION")
        val showcase = intent?.extras?.getSerializable(KEY_SNIPPET_RESPONSE_DATA) as? SnippetResponseData
        val items = SearchSnippetCurator.curateSnippets(listOf(showcase))
        val adapter = UniversalAdapter(SnippetRendererProvider.getRenderers(null))
        pager.adapter = adapter
        adapter.updateItems(items)
        pager.registerOnPageChangeCallback(ShowcasePageChangeListener(items))
        pager.setPageTransformer(CarouselPageTransformer(side.toFloat()))

        overlayView = overlay
        highlightView = highlight
        viewPager = pager
    }

    /** Closes the showcase without a close animation. */
    fun dismissShowcase() {
        finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        overlayView = null
        highlightView = null
        viewPager = null
        super.onDestroy()
    }
}
