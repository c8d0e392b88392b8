/*
 * Hosts the onboarding fragment and applies the page's chrome callbacks to its toolbar and status
 * bar. onCreate reads the card type and source from the intent, builds the fragment from them and
 * places it in the container. It also gives the toolbar an interaction object bound to this
 * activity. The listener methods then bind the toolbar model, set the title and switch the status
 * bar between dark and light.
 */
package com.zomato.edition.onboarding.views

import android.os.Bundle
import com.application.zomato.R
import com.library.zomato.ordering.utils.MenuCartUtils
import com.zomato.edition.onboarding.models.StatusBarColor
import com.zomato.library.editiontsp.EditionCardType
import com.zomato.library.editiontsp.misc.helpers.EditionBaseActivity
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.library.editiontsp.misc.views.EditionToolbar
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData

class EditionOnboardingActivity : EditionBaseActivity(), EditionInteractionListener {

    override fun onToolbarModel(model: ZEditionToolbarModel) {
        toolbar?.bind(model, this)
        toolbar?.setSeparatorVisibility(false)
    }

    override fun onProgressStepper(data: ZTimelineProgressStepperData) {
        // not required
    }

    override fun onStatusBarColor(statusBarColor: String?) {
        // Only an exact match with DARK's value gives the black bar; null or any other string
        // falls back to the light bar on white.
        if (statusBarColor == StatusBarColor.DARK.value) {
            MenuCartUtils.removeLightStatusBar(this)
            MenuCartUtils.setStatusBarColor2(this, R.color.sushi_black)
        } else {
            MenuCartUtils.applyLightStatusBar(this)
            MenuCartUtils.setStatusBarColor2(this, R.color.sushi_white)
        }
    }

    override fun onToolbarTitle(title: TextData) {
        toolbar?.setToolbarTitle(ZTextData.create(23, title))
    }

    override fun onButtonData(buttonData: ButtonData) {
        // not required
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edition_onboarding)

        val toolbarView = findViewById<EditionToolbar>(R.id.toolbar_edition_onboarding)
        toolbar = toolbarView?.apply {
            setInteraction(EditionOnboardingInteraction(this@EditionOnboardingActivity))
        }

        toolbarView?.setBackIcon()
        toolbarView?.setBackIconWhite()

        // A missing extra, or one that is not an EditionCardType, becomes INVALID rather than
        // null.
        val cardType =
            intent.getSerializableExtra("card_type") as? EditionCardType
                ?: EditionCardType.INVALID
        val source = intent.getStringExtra("source")
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.fl_edition_onboarding_container,
            EditionOnboardingFragment.newInstance(cardType, source),
            null
        )
        // After recreation the fragment manager restores the fragment it saved, so the transaction
        // is committed only on first creation. Otherwise a new fragment would replace the restored
        // one.
        if (savedInstanceState == null) transaction.commit()
    }

    companion object
}
