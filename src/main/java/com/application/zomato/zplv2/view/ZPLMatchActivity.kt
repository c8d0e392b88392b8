/*
 * Hosts the match screen. It reads the init model from the launching intent, draws a transparent
 * status bar over full-screen content, and adds one ZPLMatchFragment that gets the same model in
 * its arguments. Refresh-page requests are answered by posting a CommonsEvent on the event bus.
 */
package com.application.zomato.zplv2.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.application.zomato.zplv2.data.ZPLMatchInitModel
import com.library.zomato.ordering.utils.MenuCartUtils
import com.zomato.android.zcommons.baseClasses.ActivityFlagProvider
import com.zomato.ui.android.baseClasses.BaseActivity

class ZPLMatchActivity : BaseActivity(), ActivityFlagProvider, com.library.zomato.ordering.utils.ActionDispatcher.RefreshPageListener {

    /** A "refresh_pages" action (e.g. after an answer) reloads the match page through its refresh event. */
    override fun onDefaultRefresh() = com.zomato.commons.events.EventBus.post(
        com.zomato.commons.events.CommonsEvent(com.library.zomato.ordering.utils.ClassNameEventKey))

    /**
     * Set in onCreate from the intent extras; the lazy fragment reads it on first access, so that
     * access must come after the assignment.
     */
    var initModel: ZPLMatchInitModel? = null

    private val fragment: ZPLMatchFragment by lazy {
        ZPLMatchFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("init_model", initModel)
            arguments = bundle
        }
    }

    companion object {
        /** The match screen opened with [initModel], handed on to its fragment as "init_model". */
        @JvmStatic
        fun newIntent(context: Context, initModel: ZPLMatchInitModel?): Intent =
            Intent(context, ZPLMatchActivity::class.java).putExtra("init_model", initModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Transparent status bar with the content laid out behind it
        window?.statusBarColor = ContextCompat.getColor(this, com.application.zomato.R.color.color_transparent)
        window.decorView.systemUiVisibility =
            android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        
        val args = intent.extras
        // A missing extra or one of another class leaves initModel null.
        initModel = args?.getSerializable("init_model") as? ZPLMatchInitModel
        
        setContentView(com.application.zomato.R.layout.layout_activity_zpl_match)
        
        MenuCartUtils.removeLightStatusBar(this)
        
        // Only a fresh launch adds the fragment, because after recreation the fragment manager
        // restores the existing one and adding again would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager
            .beginTransaction()
            .add(com.application.zomato.R.id.fragment_container, fragment, "ZPLMatchFragment")
            .commit()
    }

    override fun isFlagEnabled(): Boolean = false
}
