/*
 * Hosts the failure page. onCreate sets the layout, finds the toolbar, wires its back action to
 * finish and shows the cross icon. On first creation it adds a failure fragment into the container
 * and passes it the intent's "key_param". The two toolbar overrides let the page's fragment set
 * the toolbar's model or title.
 */
package com.zomato.library.editiontsp.misc.views

import android.os.Bundle
import com.application.zomato.R
import com.zomato.library.editiontsp.misc.helpers.EditionBaseActivity
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.library.editiontsp.misc.interfaces.FailureListener
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * Hosts the edition failure page under the edition toolbar; the page's key ("key_param" of the
 * intent) names which failure to load. Back closes it.
 */
class EditionFailureActivity : EditionBaseActivity(), FailureListener, EditionInteractionListener {

    override fun setToolbarData(model: ZEditionToolbarModel) {
        // Binds the model with this activity as the toolbar's listener.
        toolbar?.bind(model, this)
    }

    override fun setToolbarTitle(title: TextData) {
        // Wraps the plain title in ZTextData before handing it to the toolbar.
        toolbar?.setToolbarTitle(ZTextData.create(25, title))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, since the toolbar and container are looked up in it.
        setContentView(R.layout.activity_edition_generic)
        toolbar = findViewById(R.id.toolbar_edition)
        toolbar?.setInteraction(object : EditionToolbar.Interaction {
            // Back closes the activity.
            override fun onBack() = finish()
        })
        toolbar?.setCrossIcon()
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second page.
        if (savedInstanceState == null) {
            val fragment = EditionFailureFragment().apply {
                // If the intent has no "key_param", the fragment gets null under that key.
                arguments = Bundle().apply { putString("key_param", intent.getStringExtra("key_param")) }
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_edition_container, fragment, "EditionFailurePage")
                .commit()
        }
    }
}
