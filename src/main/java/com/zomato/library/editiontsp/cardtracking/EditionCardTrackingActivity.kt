/*
 * Hosts the card tracking page: it inflates the generic layout, wires the toolbar, adds the
 * tracking fragment once, and then handles the result that comes back under
 * REQUEST_ACTION_OTP_VERIFICATION. The fragment reaches the toolbar through the
 * EditionInteractionListener methods, and only the toolbar ones do anything here. On an OK result
 * it parses the OTP_VERIFIED_RESPONSE extra. When the status is not "success" it shows the server
 * message and the page stays open. Otherwise it runs each next action in order and finishes:
 * refresh pages are posted on the EventBus, lifecycle deeplinks open the dashboard, and other
 * actions go to EditionTSPUtils.
 */
package com.zomato.library.editiontsp.cardtracking

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import com.application.zomato.R
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.library.editiontsp.dashboard.views.EditionDashboardActivity
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.library.editiontsp.misc.views.EditionToolbar
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.EditionRefreshPagesModel
import com.zomato.ui.lib.data.action.RefreshPagesData
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel

class EditionCardTrackingActivity : BaseActivity(), EditionInteractionListener {
    companion object {
        /**
         * onActivityResult matches against this request code, so whatever launches the OTP screen
         * for this page has to use the same value, or its result is ignored.
         */
        private const val REQUEST_ACTION_OTP_VERIFICATION: Int = 9779
    }

    /**
     * Set in onCreate from the layout and null before then, so the toolbar setters below do
     * nothing if they are called earlier.
     */
    var toolbar: EditionToolbar? = null

    override fun setToolbarModel(model: ZEditionToolbarModel) {
        toolbar?.bind(model, this)
    }

    override fun setToolbarTitle(title: TextData) {
        toolbar?.setToolbarTitle(ZTextData.create(25, title))
    }

    /**
     * The bottom button, stepper and message callbacks are accepted but ignored on this page.
     */
    override fun setBottomButton(buttonData: ButtonData) {}

    override fun setProgressStepper(data: ZTimelineProgressStepperData) {}

    override fun showMessage(message: String?) {}

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the OTP request is handled; cancelled results and other request
        // codes stop after the super call.
        if (requestCode == REQUEST_ACTION_OTP_VERIFICATION &&
            resultCode == RESULT_OK
        ) {
            // The generic error toast shows only when the intent or its extra is null, because
            // then the also block never runs and the expression is null. When the extra exists,
            // also returns it and the check is false. A return inside the block exits
            // onActivityResult itself, not just the lambda.
            if (data == null || data.getStringExtra("OTP_VERIFIED_RESPONSE")?.also { genericPostResponse ->
                    val response = ZomatoCrystalUtils
                        .getNetworkService(EditionCardTrackingPageOTPPostResponse::class.java, genericPostResponse)
                    // Nothing more happens once the activity is finishing or destroyed; context
                    // here is this same activity.
                    takeUnless { it.isFinishing || it.isDestroyed }?.let { context ->
                        if (response == null) {
                            // A response that ZomatoCrystalUtils could not build from the extra
                            // closes the page without any toast.
                            context.finish()
                            return
                        }
                        // Any other status, null included, shows the server message and leaves the
                        // page open for another try; showToast skips an empty message.
                        if (response.status != "success") {
                            showToast(response.message)
                        } else {
                            // Actions run in list order, and a null list goes straight to finish.
                            // For example, [refresh_pages, deeplink] first posts one CommonsEvent
                            // per EditionRefreshPagesModel, then opens the dashboard, then
                            // finishes this page.
                            response.multiNextAction?.forEach { multiNextAction ->
                                when (multiNextAction.type) {
                                    "refresh_pages" -> {
                                        (multiNextAction.actionData as? List<*>)?.forEach { refreshPagesData ->
                                            ((refreshPagesData as? RefreshPagesData)?.refreshPageData as? EditionRefreshPagesModel)?.let { data ->
                                                FeedActionHelper.phoneVerificationListener?.getEditionFormMapper()?.also { formMapper ->
                                                    EventBus.post(
                                                        CommonsEvent(formMapper, data),
                                                    )
                                                }
                                            }
                                        }
                                    }
                                    "deeplink" -> {
                                        (
                                            multiNextAction.data as?
                                                DeeplinkActionData
                                        )?.url?.also {
                                            // A deeplink URL that contains "lifecycle" in any
                                            // letter case is opened here rather than through the
                                            // generic handler.
                                            if (it.contains(
                                                    "lifecycle",
                                                    true,
                                                )
                                            ) {
                                                // A missing activate_card gives false, and so do the
                                                // values "false" or "0"; any other value gives true.
                                                val isFromAddCard = Uri.parse(it).getBooleanQueryParameter("activate_card", false)
                                                val bottomSheetData = response.getBottomSheetData()
                                                // The card activation screen, when asked for, opens beneath the dashboard
                                                val intents =
                                                    ArrayList<Intent>()
                                                        .apply {
                                                            // Added first, so startActivities places the
                                                            // dashboard above it. It is left out when the flag
                                                            // is false or when the listener or its intent is
                                                            // null.
                                                            FeedActionHelper.phoneVerificationListener?.getCardActivationIntent(this@EditionCardTrackingActivity)
                                                                ?.takeIf { isFromAddCard }
                                                                ?.let { intent -> add(intent) }
                                                            add(
                                                                Intent(
                                                                    this@EditionCardTrackingActivity,
                                                                    EditionDashboardActivity::class.java,
                                                                ).apply {
                                                                    // The dashboard gets the same flag and, only when
                                                                    // the response carried one, the bottom sheet under
                                                                    // sheet_data.
                                                                    putExtra("activate_card", isFromAddCard)
                                                                    bottomSheetData?.let { sheetData ->
                                                                        putExtra("sheet_data", sheetData)
                                                                    }
                                                                },
                                                            )
                                                        }
                                                // The dashboard intent is always in the list, so a
                                                // size of two means the activation screen was added
                                                // and both start together; with one intent,
                                                // intents[0] is the dashboard. Both paths use the
                                                // same fade animations.
                                                if (intents.size > 1) {
                                                    context.startActivities(
                                                        intents.toTypedArray(),
                                                        ActivityOptionsCompat
                                                            .makeCustomAnimation(
                                                                this@EditionCardTrackingActivity,
                                                                R.anim.fade_in_fast,
                                                                R.anim.fade_out_fast,
                                                            ).toBundle(),
                                                    )
                                                } else {
                                                    context.startActivity(
                                                        intents[0],
                                                        ActivityOptionsCompat
                                                            .makeCustomAnimation(
                                                                this@EditionCardTrackingActivity,
                                                                R.anim.fade_in_fast,
                                                                R.anim.fade_out_fast,
                                                            ).toBundle(),
                                                    )
                                                }
                                            } else {
                                                // Deeplinks without "lifecycle" go to the shared
                                                // action handler, like the other action types.
                                                EditionTSPUtils.handleEditionAction(
                                                    this@EditionCardTrackingActivity,
                                                    multiNextAction,
                                                )
                                            }
                                        } ?: run {
                                            // A deeplink with no DeeplinkActionData or a null URL
                                            // closes the page and returns from onActivityResult,
                                            // so any later actions in the list are skipped.
                                            context.finish()
                                            return
                                        }
                                    }
                                    else -> EditionTSPUtils.handleEditionAction(
                                        this@EditionCardTrackingActivity,
                                        multiNextAction,
                                    )
                                }
                            }
                            // Reached once every action has been handled, so a successful response
                            // closes this page after starting whatever the actions opened.
                            context.finish()
                        }
                    }
                } == null
            ) {
                showToast(getString(R.string.error_generic))
            }
        }
    }

    /**
     * Shows a short toast. It skips the toast when the activity is finishing or destroyed, or when
     * the text is null or empty.
     */
    fun showToast(toastText: String?) {
        val context = takeUnless { it.isFinishing || it.isDestroyed } ?: return
        if (toastText.isNullOrEmpty()) return
        Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edition_generic)
        toolbar = findViewById(R.id.toolbar_edition)
        toolbar?.setInteraction(CardTrackingInteraction(this))
        toolbar?.setCrossIcon()
        // Added only on a fresh start; after recreation the fragment manager restores it under the
        // "CardTracking" tag, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().run {
                add(R.id.fl_edition_container, EditionCardTrackingFragment.newInstance(), "CardTracking")
                commit()
            }
        }
    }
}
