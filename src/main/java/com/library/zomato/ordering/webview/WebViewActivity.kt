/*
 * Hosts a WebViewFragment in an activity whose toolbar runs in one of two modes chosen by intent
 * extras. One mode is an opaque ZToolBar colored from a hex string; the other is a transparent
 * overlay toolbar that fades in as the page scrolls. newIntent writes the extras, and onCreate
 * reads them through readIntentExtras before setting up one toolbar, applying a dark or light
 * theme and then adding or restoring the fragment. The fragment reports scrolling and closing
 * through WebViewHost, and back presses go to the web history before closing the screen.
 * Subclasses can override the open methods to change how extras, the fragment or the header height
 * are handled.
 */
package com.library.zomato.ordering.webview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsControllerCompat

import com.application.zomato.R
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.utils.MenuCartUtils
import com.zomato.android.zcommons.baseClasses.ZWatchNavigationActivity
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.baseClasses.ZomatoActivity
import com.zomato.ui.android.utils.DeviceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.lib.molecules.toolbar.ZToolBar
import kotlin.math.min

open class WebViewActivity :
    ZomatoActivity(), WebViewFragment.WebViewHost, ZWatchNavigationActivity {

    /**
     * Scroll distance, in pixels, over which the transparent toolbar fades in. It is set only in
     * transparent mode (header height minus toolbar height) and stays 0 otherwise.
     */
    private var scrollThreshold: Int = 0

    private var opaqueToolbar: Boolean = false

    private var toolbarTitle: String? = null

    private var toolbarHexColor: String? = null

    private var toolbarDark: Boolean? = false

    protected var webViewFragment: WebViewFragment? = null

    private var toolbar: Toolbar? = null

    private var backIcon: ZIconFontTextView? = null

    private var toolbarHeading: TextView? = null

    private var dummyToolbarView: View? = null

    private var statusBarGradientView: View? = null


    companion object {
        /**
         * The extra keys written here must match the ones readIntentExtras reads. The intent
         * always targets WebViewActivity itself, even when called from a subclass.
         */
        @JvmStatic
        @JvmOverloads
        fun newIntent(
            context: Context,
            url: String,
            title: String? = null,
            opaqueToolbar: Boolean = true,
            toolbarHexColor: String = "#FFFFFF",
            toolbarDark: Boolean = false,
        ): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("opaque_toolbar", opaqueToolbar)
            intent.putExtra("toolbar_hex_color", toolbarHexColor)
            intent.putExtra("is_toolbar_dark", toolbarDark)
            return intent
        }

        /** Same as [newIntent], under the name the app's screens call it by. */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, url: String, title: String? = null, opaqueToolbar: Boolean = true): Intent =
            newIntent(context, url, title, opaqueToolbar)
    }

    final override fun getCurrentFragment() = webViewFragment

    /**
     * Both supertypes can supply isBackHandled, so ZWatchNavigationActivity's version is named
     * explicitly.
     */
    final override fun isBackHandled(): Boolean = super<ZWatchNavigationActivity>.isBackHandled()

    override fun onVerticalScroll(scrollY: Int) {
        // Only the transparent toolbar reacts to scrolling; the opaque one stays as it is.
        if (opaqueToolbar.not()) {
            updateScrollAlpha(scrollY)
        }
    }

    override fun closeWebView() {
        finish()
    }

    /**
     * On first creation, the fragment is built from the "url" extra (an empty string when it is
     * missing) and added. On recreation, the fragment manager has already restored it, so it is
     * only looked up by container id; adding it again would stack a second fragment. Without
     * extras, no fragment is added.
     */
    open fun addWebViewFragment(savedInstanceState: Bundle?) {

        if (savedInstanceState == null) {
            intent?.extras?.let { data ->
                val url = data.getString("url", "")
                val webViewFragment = WebViewFragment.newInstance(
                    url = url
                )
                this.webViewFragment = webViewFragment

                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.fragment_container, webViewFragment)
                transaction.commit()
            }
        } else {
            webViewFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? WebViewFragment
        }
    }

    /**
     * Missing extras default to an opaque toolbar, light theme and an empty title. toolbarHexColor
     * stays null, which skips the coloring in onCreate.
     */
    open fun readIntentExtras() {
        intent?.extras?.let {
            opaqueToolbar = it.getBoolean("opaque_toolbar", true)
            toolbarHexColor = it.getString("toolbar_hex_color")
            toolbarDark = it.getBoolean("is_toolbar_dark", false)
            toolbarTitle = it.getString("title", "")
        }
    }

    /**
     * Feeds scrollThreshold, so overriding it changes how far the page must scroll before the
     * toolbar is fully shown.
     */
    open fun getHeaderHeight() = resources.getDimensionPixelOffset(R.dimen.restaurant_header_height)

    override fun onBackPressed() {
        // A true result means the web view went back in its own history, so the activity stays
        // open.
        if (webViewFragment?.goBackInWebView() == true) {
            return
        }
        super.onBackPressed()
    }

    /** The page is shown once the screen is: its fragment loads the url then. */
    override fun onPostResume() {
        super.onPostResume()
        // Skips the call while the fragment's view has not been created yet.
        webViewFragment?.takeIf { it.view != null }?.onFragmentShown()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout holds both toolbars: the branch below shows one and hides the other.
        setContentView(R.layout.zomato_webview_observable_toolbar_activity)

        // This must run before the branch, because it sets opaqueToolbar, the title and the color
        // it uses.
        readIntentExtras()

        val mZToolBar = findViewById<ZToolBar>(R.id.z_toolbar)

        if (opaqueToolbar) {
            mZToolBar.setTitleString(toolbarTitle)

            mZToolBar.setOnLeftIconClickListener { finish() }
            ZomatoActivity.setupZToolbar(mZToolBar)

            mZToolBar.visibility = View.VISIBLE
            toolbarHexColor?.let {
                val color = DeviceUtils.parseColor(ResourceHelper.getColor(R.color.sushi_white), it)
                // Setting the status bar color is guarded on its own, so a failure there still
                // lets the toolbar get its background color.
                try {
                    window.statusBarColor = color
                } catch (e: Exception) {
                    h1.a0(e)
                }
                mZToolBar.background = ColorDrawable(color)
            }

            findViewById<LinearLayout>(R.id.toolbar_layout).visibility = View.GONE

        } else {
            // In transparent mode, content is drawn behind a transparent status bar, and the
            // overlay toolbar layout is shown instead of the ZToolBar.
            ViewUtils.enableTransparentStatusBar(window)
            ViewUtils.setStatusBarColor(this, R.color.color_transparent)

            mZToolBar.visibility = View.GONE

            findViewById<LinearLayout>(R.id.toolbar_layout).visibility = View.VISIBLE

            dummyToolbarView = findViewById<View>(R.id.view_toolbar_dummy)
            statusBarGradientView = findViewById<View>(R.id.view_toolbar_gradient_status_bar)
            toolbarHeading = findViewById<TextView>(R.id.toolbar_heading)
            findViewById<View>(R.id.actionbar_background)
            backIcon = findViewById<ZIconFontTextView>(R.id.back_icon)
            backIcon?.setOnClickListener { onBackPressed() }

            try {
                toolbar = findViewById<View>(R.id.toolbar) as Toolbar
                setSupportActionBar(toolbar)
                val actionBar = supportActionBar
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(false)
                    try {
                        actionBar.setDisplayShowCustomEnabled(false)
                    } catch (e: Throwable) {
                        h1.a0(e)
                    }
                    actionBar.setElevation(0f)
                    actionBar.setDisplayShowHomeEnabled(false)
                    actionBar.setDisplayShowTitleEnabled(false)
                    actionBar.setHomeButtonEnabled(false)
                    val toolbarHeight = resources.getDimensionPixelOffset(R.dimen.actionbar_primary_height)
                    // For example, a 300px header and a 56px toolbar give a threshold of 244px.
                    scrollThreshold = getHeaderHeight() - toolbarHeight
                    ViewUtils.setStatusBarColor(this, R.color.color_transparent)
                    val statusBarHeight = ViewUtils.getStatusBarHeight(this)
                    // The heading starts invisible, and the dummy and gradient views take the
                    // status bar's height so the toolbar sits below it.
                    toolbarHeading?.alpha = 0f
                    dummyToolbarView?.layoutParams?.height = statusBarHeight
                    statusBarGradientView?.layoutParams?.height = statusBarHeight
                    statusBarGradientView?.background = null
                    window?.decorView?.let { WindowInsetsControllerCompat(window, it).setAppearanceLightStatusBars(true) }
                    backIcon?.setShadowOnIconfont(true)
                }
            } catch (error: NoClassDefFoundError) {
                h1.a0(error)
            }
        }

        // White text and icon colors are applied to the ZToolBar even in transparent mode, where
        // it is hidden.
        if (toolbarDark == true) {
            mZToolBar.setToolbarTextColor(ResourceHelper.getColor(R.color.color_white))
            mZToolBar.setLeftIconColor(ResourceHelper.getColor(R.color.color_white))
            MenuCartUtils.applyDarkToolbarTheme(this)
        } else {
            MenuCartUtils.applyLightToolbarTheme(this)
        }

        // The fragment is added last, after all toolbar state is set.
        addWebViewFragment(savedInstanceState)
    }

    private fun updateScrollAlpha(scrollY: Int) {
        // Alpha reaches 1 at half the threshold, because the divisor is the integer
        // scrollThreshold / 2. For example, a threshold of 244 gives a divisor of 122, so scrollY
        // 61 gives 0.5, and any scroll past the threshold gives 1.
        if (scrollY <= scrollThreshold) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            val alpha = scrollY.toFloat() / (scrollThreshold / 2)
            applyToolbarAlpha(if (alpha >= 1) 1f else alpha)
        } else {
            applyToolbarAlpha(1f)
        }
    }

    /**
     * The dummy view follows the alpha exactly, while the toolbar background changes only for
     * alpha within 0 to 1. Below 0.5, the status bar uses its light appearance. For example, alpha
     * 0.6 gives a background alpha of 153 and turns the light appearance off.
     */
    private fun applyToolbarAlpha(alpha: Float) {
        dummyToolbarView?.alpha = alpha
        toolbar?.takeIf { alpha in 0f..1f }?.let {
            // White background whose opacity follows the scroll, capped at 0.85
            val backgroundAlpha = (min(alpha, 0.85f) * 255f).toInt()
            it.setBackgroundColor(Color.argb(backgroundAlpha, 255, 255, 255))
        }
        val isLightColor = alpha < 0.5f
        window?.decorView?.let { WindowInsetsControllerCompat(window, it).setAppearanceLightStatusBars(isLightColor) }
    }
}
