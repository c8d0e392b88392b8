package com.application.zomato.newRestaurant.view

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.application.zomato.newRestaurant.domain.presenters.MenuPresenter
import com.zomato.ui.android.baseClasses.BaseActivity
import java.lang.ref.WeakReference

/**
 * The restaurant's menu page, opened from the restaurant page with the menu's pages in the
 * "BUNDLE_FOR_MENU_GALLERY" extra. Its [presenter] is set up once the page is created and shows
 * the pages; the page then closes, so the restaurant page gets its result.
 */
class MenuActivity : BaseActivity() {

    var presenter: MenuPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        setContentView(root)
        // The presenter holds this page weakly, so it does not keep a destroyed page alive.
        presenter = MenuPresenter().also { it.activityRef = WeakReference(this) }
        presenter?.openMenu(intent?.getBundleExtra(KEY_MENU_BUNDLE))
    }

    /** Shows the menu pages the restaurant page handed over. */
    fun showMenuPages(pages: Bundle) {
        startActivity(Intent(this, MenuGallery::class.java).putExtras(pages))
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        const val KEY_MENU_BUNDLE = "BUNDLE_FOR_MENU_GALLERY"
    }
}
