package com.zomato.library.editiontsp.reward

import android.os.Bundle
import com.application.zomato.R
import com.zomato.library.editiontsp.misc.helpers.EditionBaseActivity
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * Hosts the rewards page. The page's "history" button is kept in [buttonData] and shown on the
 * toolbar; its click action is run by the app's edition action handler when tapped.
 */
class EditionRewardActivity : EditionBaseActivity(), EditionInteractionListener {

    @set:JvmName("setButtonDataProperty") var buttonData: ButtonData? = null

    override fun setToolbarButton(buttonData: ButtonData) {
        this.buttonData = buttonData
        toolbar?.bind(com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel(rightButtons = listOf(buttonData)), this)
    }

    override fun setToolbarTitle(title: TextData) {
        toolbar?.setToolbarTitle(ZTextData.create(25, title))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edition_generic)
        setUpToolbar()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_edition_container, EditionRewardFragment.newInstance(), "EditionReward")
                .commit()
        }
    }
}
