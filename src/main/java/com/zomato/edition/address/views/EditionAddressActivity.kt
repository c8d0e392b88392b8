/*
 * Hosts the address fragment under a toolbar. It acts as the fragment's
 * EditionInteractionListener, passing the title, the progress stepper and the toolbar model to the
 * toolbar, and leaves the text and button hooks empty. The toolbar's back action finishes the
 * activity through ToolbarListener.
 */
package com.zomato.edition.address.views

import android.os.Bundle
import com.application.zomato.R
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.library.editiontsp.misc.views.EditionToolbar
import com.zomato.ui.android.baseClasses.BaseAppCompatActivity
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData

class EditionAddressActivity : BaseAppCompatActivity(), EditionInteractionListener {
    var toolbar: EditionToolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edition_address)
        toolbar = findViewById(R.id.toolbar_edition_address)
        toolbar?.setInteraction(ToolbarListener(this))
        toolbar?.setBackIcon()

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fl_edition_address_container, 
                    EditionAddressFragment.newInstance(
                        intent.getStringExtra("address_type") ?: "home"
                    )
                )
                .commit()
        }
    }

    /**
     * Wraps the server title in ZTextData with the style code before setting it on the toolbar.
     */
    override fun setToolbarTitle(title: TextData) {
        toolbar?.setToolbarTitle(
            ZTextData.create(23, title)
        )
    }

    override fun setProgressStepperData(data: ZTimelineProgressStepperData) {
        toolbar?.setProgressStepperData(data)
    }

    override fun setToolbarText(text: String?) {
        // No op for this activity
    }

    override fun setToolbarData(model: ZEditionToolbarModel) {
        toolbar?.bind(model, this)
    }

    override fun setToolbarButton(buttonData: ButtonData) {
        // No op for this activity
    }

    companion object
}
