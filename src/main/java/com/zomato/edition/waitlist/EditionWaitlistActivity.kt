/*
 * Hosts the edition waitlist screen. onCreate sets up a black toolbar with a white back icon and
 * its interactions, then places an EditionWaitlistFragment under the tag EditionWaitlistPage and
 * passes the first_visit extra along. When an API call action succeeds, the activity finds that
 * fragment by the same tag and asks its view model to fetch the page again. The toolbar model and
 * title callbacks update the toolbar, and the stepper, button and text callbacks are ignored.
 */
package com.zomato.edition.waitlist

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.library.editiontsp.misc.helpers.EditionBaseActivity
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData
import okhttp3.Request

class EditionWaitlistActivity : EditionBaseActivity(),
    EditionInteractionListener,
    ApiCallActionListener {

    companion object {}

    override fun setToolbarData(model: ZEditionToolbarModel) {
        toolbar?.bind(model, this)
    }

    override fun setPageTitle(title: TextData) {
        toolbar?.setToolbarTitle(ZTextData.Companion.create(23, title))
    }

    override fun setStepperData(data: ZTimelineProgressStepperData) {
        // Do nothing
    }

    override fun onSuccess(response: ApiCallActionResponse?) {
        // The tag must match the one used in onCreate. If the fragment is missing, is not a
        // waitlist fragment, or is not attached, no reload happens.
        supportFragmentManager.findFragmentByTag("EditionWaitlistPage")
            .let {
                if(!(it is EditionWaitlistFragment)) return@let
                if(it.isAdded) {
                    it.viewModel.value.getPageDetails()
                }
            }
    }

    override fun onStarted() {
        // Do nothing
    }

    override fun onFailure(response: ApiCallActionResponse?, error: Request?) {
        // Do nothing
    }

    override fun setButtonData(buttonData: ButtonData) {}

    override fun setText(message: String?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edition_waitlist)
        val isFirstVisit = intent.getBooleanExtra("first_visit", false)
        toolbar = findViewById(R.id.toolbar_edition)
        toolbar?.setInteraction(ToolbarInteraction(this))
        toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_black))
        toolbar?.setBackIcon()
        toolbar?.setBackIconWhite()
        val transaction = supportFragmentManager.beginTransaction()
        val arguments = Bundle()
        // Only a true flag is copied, since the fragment reads a missing key as false anyway.
        if (isFirstVisit) arguments.putBoolean("first_visit", isFirstVisit)
        val fragment = EditionWaitlistFragment()
        fragment.arguments = arguments
        transaction.replace(R.id.fl_edition_waitlist_container, fragment, "EditionWaitlistPage")
        // After recreation the fragment manager restores the fragment itself. Committing only on a
        // first start keeps that restored instance instead of replacing it with a new one.
        if (savedInstanceState == null) transaction.commit()
    }
}
