/*
 * Hosts the card issued page in the generic edition layout, under the edition toolbar found in
 * onCreate. The page's fragment reaches this activity through EditionInteractionListener to set
 * the toolbar's data or title. The fragment is added only on first creation.
 */
package com.zomato.edition.cardsuccess

import android.os.Bundle
import com.application.zomato.R
import com.zomato.library.editiontsp.misc.helpers.EditionBaseActivity
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData

/** Hosts the card issued page under the edition toolbar; back closes it. */
class EditionCardSuccessActivity : EditionBaseActivity(), EditionInteractionListener {

    /**
     * The toolbar stays null until onCreate finds it, so an earlier call is dropped rather than
     * failing.
     */
    override fun setToolbarData(model: ZEditionToolbarModel) {
        toolbar?.bind(model, this)
    }

    override fun setToolbarTitle(title: TextData) {
        toolbar?.setToolbarTitle(ZTextData.create(25, title))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edition_generic)
        toolbar = findViewById(R.id.toolbar_edition)
        toolbar?.setInteraction(CardSuccessToolbarListener(this))
        toolbar?.setCrossIcon()
        // After a recreation the fragment manager restores the fragment tagged "CardSuccess" by
        // itself, so adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_edition_container, EditionCardSuccessFragment.newInstance(), "CardSuccess")
                .commit()
        }
    }
}
