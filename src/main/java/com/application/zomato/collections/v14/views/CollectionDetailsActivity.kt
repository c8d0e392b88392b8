/*
 * Builds its whole layout in code: a full-screen fragment container with a header layered on top.
 * The header stacks a dim status-bar strip, a white layer that starts transparent, and the toolbar
 * with a share icon. On first creation it reads the bundle data from the intent and adds
 * CollectionDetailsFragment synchronously. On every creation it wires the fragment's scroll alpha
 * to a handler.
 */
package com.application.zomato.collections.v14.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.internal.d
import com.application.zomato.R
import com.application.zomato.brandreferral.view.DispatchingClickListener
import com.application.zomato.collections.v14.models.CollectionBundleDataClass
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

/**
 * A collection of restaurants, opened with a [CollectionBundleDataClass] (under
 * "TRIGGER_COLLECTION_DATA_BUNDLE" / "TRIGGER_COLLECTION_DATA_BUNDLE_CLASS"). The toolbar starts
 * clear over the collection's header and turns solid as the list scrolls; its share button shares
 * the collection's name.
 */
class CollectionDetailsActivity : AppCompatActivity() {

    companion object {
        const val KEY_BUNDLE = "TRIGGER_COLLECTION_DATA_BUNDLE"
        const val KEY_BUNDLE_CLASS = "TRIGGER_COLLECTION_DATA_BUNDLE_CLASS"
        private const val FRAGMENT_TAG = "CollectionDetailsFragment"
        private const val KEY_CONTAINER_ID = "CollectionDetailsContainerId"

        @JvmStatic
        fun start(context: Context, bundleData: CollectionBundleDataClass) {
            // The data is wrapped in a nested Bundle under KEY_BUNDLE. onCreate reads that form
            // first and also accepts the data as a top-level extra.
            val bundle = Bundle().apply { putSerializable(KEY_BUNDLE_CLASS, bundleData) }
            context.startActivity(Intent(context, CollectionDetailsActivity::class.java).putExtra(KEY_BUNDLE, bundle))
        }
    }

    lateinit var toolbarCollectionDetails: Toolbar
    lateinit var dummyContainer: View
    lateinit var viewToolbarDummy: View
    lateinit var viewToolbarGradientStatusBar: View
    private var containerId = View.NO_ID

    val collectionDetailsFragment: CollectionDetailsFragment?
        get() = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? CollectionDetailsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        val container = FrameLayout(this).apply {
            // A saved id is reused because a restored fragment is reattached to the view that has
            // its old container id.
            id = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID)?.takeIf { it != View.NO_ID } ?: View.generateViewId()
        }
        containerId = container.id
        root.addView(container, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // All three header layers share this height, so they cover the same strip.
        val toolbarHeight = ResourceHelper.getDimensionPixelOffset(R.dimen.action_bar_offset)
        val header = FrameLayout(this)
        viewToolbarGradientStatusBar = View(this).apply { setBackgroundColor(ResourceHelper.getColor(R.color.sushi_black)); alpha = 0.3f }
        // Starts at alpha 0, so at first the header shows only the dim strip over the content.
        viewToolbarDummy = View(this).apply { setBackgroundColor(ResourceHelper.getColor(R.color.color_white)); alpha = 0f }
        header.addView(viewToolbarGradientStatusBar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, toolbarHeight))
        header.addView(viewToolbarDummy, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, toolbarHeight))
        toolbarCollectionDetails = Toolbar(this)
        val share = ZIconFontTextView(this).apply {
            text = ResourceHelper.getString(R.string.icon_font_share_droid)
            setOnClickListener(DispatchingClickListener(this@CollectionDetailsActivity, 1))
        }
        toolbarCollectionDetails.addView(share, Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, android.view.Gravity.END))
        header.addView(toolbarCollectionDetails, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, toolbarHeight))
        dummyContainer = header
        // Added after the container, so FrameLayout draws the header above the list.
        root.addView(header, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        setContentView(root)
        setSupportActionBar(toolbarCollectionDetails)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The navigation icon behaves like the system back.
        toolbarCollectionDetails.setNavigationOnClickListener { onBackPressed() }

        if (savedInstanceState == null) {
            // bundleData may be null; the fragment and its view model then get null and the
            // request carries no params.
            @Suppress("DEPRECATION")
            val bundleData = (intent?.getBundleExtra(KEY_BUNDLE)?.getSerializable(KEY_BUNDLE_CLASS)
                ?: intent?.getSerializableExtra(KEY_BUNDLE_CLASS)) as? CollectionBundleDataClass
            // commitNow rather than commit, so the fragment is already in the manager when it is
            // looked up by tag a few lines below. A plain commit would make that lookup return
            // null and the listener would never be set.
            supportFragmentManager.beginTransaction()
                .replace(container.id, CollectionDetailsFragment.newInstance(bundleData), FRAGMENT_TAG)
                .commitNow()
        }
        // Runs on every creation, including recreation, because the listener is a plain field on
        // the fragment and is not restored with it.
        val alphaHandler = d(this, 0)
        collectionDetailsFragment?.toolbarAlphaListener = { alpha -> alphaHandler.onToolbarAlphaChanged(alpha) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }
}
