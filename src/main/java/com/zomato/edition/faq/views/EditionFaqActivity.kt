/*
 * Hosts the edition FAQ screen. It inflates a layout that holds a toolbar and a fragment
 * container, reads the FAQ type and parameter extras from the launching intent, and adds an
 * EditionFaqFragment built from them. As the fragment's EditionInteractionListener, it forwards
 * toolbar models and titles to the toolbar and ignores stepper, button and text updates.
 */
package com.zomato.edition.faq.views

import android.os.Bundle
import androidx.fragment.app.commitNow
import com.application.zomato.R
import com.zomato.library.editiontsp.misc.helpers.EditionBaseActivity
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData

class EditionFaqActivity : EditionBaseActivity(), EditionInteractionListener {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            R.layout.activity_edition_faq
        )

        editionToolbar = findViewById(R.id.toolbar_edition_faq)
        // The back action in this interaction finishes this activity.
        editionToolbar?.setInteraction(EditionFaqToolbarInteraction(activity = this))
        editionToolbar?.setBackIcon()

        // Either extra may be absent; null values are passed to the fragment unchanged.
        val faqType = intent?.getStringExtra("faq_type")
        val planType = intent?.getStringExtra("faq_params")

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a second copy in the container.
        if (savedInstanceState == null) {
            // commitNow runs the transaction synchronously, so the fragment is attached before
            // onCreate returns.
            supportFragmentManager.commitNow {
                add(
                    R.id.fl_edition_faq_container,
                    EditionFaqFragment.newInstance(faqType, planType)
                )
            }
        }
    }

    override fun updateToolbar(model: ZEditionToolbarModel) {
        editionToolbar?.bind(model, this)
    }

    override fun updateStepper(data: ZTimelineProgressStepperData) {
        // noop
    }

    override fun updateButton(buttonData: ButtonData) {
        // noop
    }

    override fun updateText(text: String?) {
        // noop
    }

    override fun updateToolbarTitle(title: TextData) {
        // The title is wrapped in ZTextData before it reaches the toolbar.
        editionToolbar?.setToolbarTitle(
            ZTextData.create(
                23, title
            )
        )
    }

    companion object

}
