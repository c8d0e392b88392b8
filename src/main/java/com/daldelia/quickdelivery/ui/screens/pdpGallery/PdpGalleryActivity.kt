package com.daldelia.quickdelivery.ui.screens.pdpGallery

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.models.base.QDPageModel
import java.io.Serializable

/**
 * Full-screen gallery of a product's images. The launching intent's extras (its "model" is a
 * [PdpModel]) become the arguments of the [PdpGalleryFragment] it shows.
 */
class PdpGalleryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply {
            id = R.id.container
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        setContentView(container)
        // A recreated activity keeps the fragment the system restored.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, PdpGalleryFragment().apply {
                    arguments = intent.extras ?: Bundle()
                })
                .commit()
        }
    }

    /**
     * The gallery page: the product's image urls, in pager order, and the index of the image to
     * open on (the first one when null).
     */
    data class PdpModel(
        val imageUrls: List<String>? = null,
        val position: Int? = null
    ) : Serializable, QDPageModel {
        override val clazz: Class<*>
            get() = PdpGalleryActivity::class.java
    }
}
