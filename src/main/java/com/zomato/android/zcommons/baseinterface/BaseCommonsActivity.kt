package com.zomato.android.zcommons.baseinterface

import android.graphics.Rect
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * The base of the app's activities. It sets up the toolbar ([setUpToolbar]: the layout's Toolbar, or the
 * window's action bar) and tells a [KeyboardVisibilityListener] when the soft keyboard opens or closes (the
 * visible part of the window shrinks by more than a quarter of its height).
 */
open class BaseCommonsActivity : AppCompatActivity(), BaseActivityInterface {

    private var keyboardListener: KeyboardVisibilityListener? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var keyboardShown = false
    private var navigationListener: View.OnClickListener? = null

    /**
     * Shows [title] in the toolbar and, with [showBackButton], a navigation icon (a back arrow for [iconType] 0,
     * a cross for 1) whose tap goes to [listener], or goes back when it is null. The first Toolbar in the
     * layout becomes the action bar when the window has none.
     */
    fun setUpToolbar(title: String?, showBackButton: Boolean, iconType: Int, listener: View.OnClickListener?) {
        if (supportActionBar == null) findToolbar(window?.decorView)?.let { setSupportActionBar(it) }
        navigationListener = listener
        supportActionBar?.apply {
            this.title = title ?: ""
            setDisplayShowTitleEnabled(!title.isNullOrEmpty())
            setDisplayHomeAsUpEnabled(showBackButton)
            if (iconType == 1) setHomeAsUpIndicator(androidx.appcompat.R.drawable.abc_ic_clear_material)
        }
    }

    private var zToolbar: com.zomato.ui.lib.molecules.toolbar.ZToolBar? = null

    /**
     * Puts the design toolbar into the layout's [toolbar]: [title], and with [showBackButton] a back icon
     * whose tap goes back. [getToolbar] gives it afterwards.
     */
    fun setupToolbar(toolbar: Toolbar?, title: String?, showBackButton: Boolean) {
        toolbar ?: return
        val zToolBar = zToolbar?.takeIf { it.parent === toolbar }
            ?: com.zomato.ui.lib.molecules.toolbar.ZToolBar(this).also {
                toolbar.setContentInsetsRelative(0, 0)
                toolbar.addView(it, Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT))
            }
        zToolbar = zToolBar
        zToolBar.setTitleString(title)
        zToolBar.setLeftIconVisible(showBackButton)
        zToolBar.setOnLeftIconClickListener { onBackPressed() }
    }

    /** The design toolbar: the one [setupToolbar] put in, else the first ZToolBar of the layout, or null. */
    @JvmName("getDesignToolbar") // subclasses may have a `toolbar` property of their own
    fun getToolbar(): com.zomato.ui.lib.molecules.toolbar.ZToolBar? = zToolbar ?: findZToolBar(window?.decorView)

    private fun findZToolBar(view: View?): com.zomato.ui.lib.molecules.toolbar.ZToolBar? {
        if (view is com.zomato.ui.lib.molecules.toolbar.ZToolBar) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findZToolBar(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    /** Shows or hides the shadow under the toolbar. */
    fun setToolbarShadowVisible(visible: Boolean) {
        supportActionBar?.elevation = if (visible) 4 * resources.displayMetrics.density else 0f
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navigationListener?.onClick(window?.decorView) ?: onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun findToolbar(view: View?): Toolbar? {
        if (view is Toolbar) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findToolbar(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    /** Starts telling [listener] about the keyboard; null stops it. */
    fun setKeyboardVisibilityListener(listener: KeyboardVisibilityListener?) {
        val root: View = window?.decorView ?: return
        layoutListener?.let { root.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        keyboardListener = listener
        if (listener == null) return
        keyboardShown = false
        val observer = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect()
            root.getWindowVisibleDisplayFrame(visible)
            val height = root.rootView.height
            val shown = height > 0 && height - visible.bottom > height / 4
            if (shown != keyboardShown) {
                keyboardShown = shown
                if (shown) keyboardListener?.onKeyboardShown() else keyboardListener?.onKeyboardHidden()
            }
        }
        layoutListener = observer
        root.viewTreeObserver.addOnGlobalLayoutListener(observer)
    }

    override fun onDestroy() {
        setKeyboardVisibilityListener(null)
        super.onDestroy()
    }
}
