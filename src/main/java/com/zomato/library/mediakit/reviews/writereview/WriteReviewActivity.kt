/*
 * Hosts the write-review screen, where a two-button radio group chooses between a "DEFAULT" and a
 * "FORCED" section. Each section is a WriteReviewFragment stored in the fragment manager under
 * that tag. A check change reads the experience identifier from `sections` and calls
 * switchSectionWithConfirm. That method shows a discard-confirmation popup when the current
 * fragment has unsaved changes, and otherwise calls showSectionFragment directly.
 * showSectionFragment hides the previous fragment, reuses or rebuilds the target one, records it
 * in `fragment` and `fragmentTag`, and tracks a toggle event. The companion's launch methods start
 * this screen only for a logged-in user and open login otherwise.
 */
package com.zomato.library.mediakit.reviews.writereview

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.application.zomato.R
import com.application.zomato.app.AppUtils
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.application.zomato.newRestaurant.tracking.ReviewPageTrackerImpl
import com.google.android.play.core.assetpacks.h1
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.library.mediakit.databinding.WriteReviewBinding
import com.zomato.library.mediakit.model.Draft
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.library.mediakit.reviews.api.model.UserRatingsData
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZTextView
import unnamed.StringUtils
import java.io.Serializable

class WriteReviewActivity : BaseActivity() {
    /**
     * The fragment currently shown; several handlers below dereference it with !!, so they rely on
     * onCreate having set it through the first switch.
     */
    var fragment: WriteReviewFragment? = null
    var ratingSelectionHeader: ZTextView? = null
    var sectionHeader: ZTextView? = null
    var draftText: ZTextView? = null
    var radioGroup: RadioGroup? = null
    var selectedRadio: ZRadioButton? = null
    /**
     * The type passed to the last showSectionFragment; it is null before the first switch, so at
     * that point there is no previous fragment to hide.
     */
    var fragmentTag: String? = null
    /**
     * Index 0 is the dining button and index 1 the delivery button; onCreate fills both.
     */
    var radioButtons = arrayOfNulls<ZRadioButton>(2)
    /**
     * Each entry's data is cast to UserRatingsData; entry 0 gives the dining identifier and entry
     * 1, when present, the other one.
     */
    var sections: MutableList<ReviewSectionItem> = ArrayList<ReviewSectionItem>()
    /**
     * When true, the next radio check change is consumed without switching, and the flag is
     * cleared.
     */
    var suppressCheckChange = false
    /**
     * Set when a cached fragment's experience type differs from the requested one; cleared at the
     * end of every switch and after every check change.
     */
    var hasPendingChange = false

    /**
     * Linear search for the first section whose type matches exactly (case-sensitive); items with
     * a null type are skipped, and a null list, an empty list or no match returns null.
     */
    fun findSectionItem(type: String, sections: List<ReviewSectionItem>?): ReviewSectionItem? {
        if (sections != null && sections.size > 0) {
            for (item in sections) {
                if (item.type != null && type.contentEquals(item.type)) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * With no fragment shown yet, the switch happens at once; otherwise the view model decides
     * from the comment text and the current experience type whether leaving needs confirmation.
     */
    fun switchSectionWithConfirm(type: String, experienceType: String) {
        val writeReviewFragment = this.fragment
        if (writeReviewFragment != null) {
            val binding: WriteReviewBinding? = writeReviewFragment.binding
            val commentEditText: ZEditTextFinal? = binding?.etComment
            val viewModel: WriteReviewViewModel? = writeReviewFragment.viewModel
            if (viewModel != null && viewModel.hasUnsavedChanges(
                    commentEditText?.getText(),
                    writeReviewFragment.currentExperienceType()
                )
            ) {
                // Ask for confirmation before leaving a section with unsaved changes
                val activity: FragmentActivity? = writeReviewFragment.activity
                // If the fragment has no activity or context, neither the dialog nor the switch
                // happens.
                if (activity != null) {
                    val context: Context? = writeReviewFragment.context
                    if (context != null) {
                        writeReviewFragment.viewModel?.onDiscardDialogShown()
                        val view: View = LayoutInflater.from(context).inflate(R.layout.write_review_popup, null, false)
                        val builder = AlertDialog.Builder(context)
                        builder.setView(view)
                        val alertDialog: AlertDialog = builder.create()
                        val window: Window? = alertDialog.window
                        if (window != null) {
                            ViewInflater.setWindowBackground(0, window)
                        }

                        // The target type and experience are handed to the dialog's click listener
                        // instead of being switched here.
                        val listener = DialogClickListener(writeReviewFragment, alertDialog, activity, type, experienceType)
                        val viewBinder = DialogViewBinder(view, listener)

                        // Back presses and outside touches will not dismiss this dialog.
                        alertDialog.setCancelable(false)
                        viewBinder.bind(writeReviewFragment.getPopupData(context))
                        alertDialog.show()

                        // The width is set after show(); the window's current attributes are
                        // copied so only the width changes. For example, a screen 1080 pixels wide
                        // gives 864.
                        val layoutParams = WindowManager.LayoutParams()
                        layoutParams.copyFrom(alertDialog.window?.attributes)
                        // The popup takes 80% of the screen width
                        layoutParams.width = (ViewUtils.getScreenWidth() * 0.8).toInt()
                        alertDialog.window?.setAttributes(layoutParams)
                    }
                }
            } else {
                // The switch goes through the fragment's host activity and is skipped if that host
                // is not a WriteReviewActivity.
                val activity: WriteReviewActivity? = writeReviewFragment.activity as? WriteReviewActivity
                activity?.showSectionFragment(type, experienceType, false)
            }
            return
        }
        this.showSectionFragment(type, experienceType, false)
    }

    /**
     * Does the whole switch in one transaction: it flags a change of experience, hides the
     * previous fragment, shows, rebuilds or creates the target, records it and commits.
     */
    fun showSectionFragment(type: String, experienceType: String, fromPopup: Boolean) {
        val fragmentManager: FragmentManager = this.supportFragmentManager
        val fragmentTransaction: androidx.fragment.app.FragmentTransaction =
            fragmentManager.beginTransaction()
        var fragment: WriteReviewFragment? = fragmentManager.findFragmentByTag(type) as WriteReviewFragment?
        var resId = ""

        // Only a non-empty cached experience type is compared; the comparison ignores case, so "X"
        // and "x" count as equal and do not set hasPendingChange.
        if (fragment != null) {
            val fragType: String = fragment.viewModel?.experienceType ?: ""
            if (fragType.isNotEmpty()) {
                val scheduleType: String = fragment.viewModel?.experienceType ?: ""
                if (!scheduleType.equals(experienceType, true)) {
                    this.hasPendingChange = true
                }
            }
        }

        if (fragment != null) {
            val previousFragment: WriteReviewFragment? =
                fragmentManager.findFragmentByTag(this.fragmentTag) as WriteReviewFragment?
            if (!TextUtils.isEmpty(this.fragmentTag) && previousFragment != null) {
                // Coming from the popup, the fragment being left is marked stale, so a later
                // return to it rebuilds it instead of showing it.
                if (fromPopup) {
                    previousFragment.isStale = true
                }
                fragmentTransaction.hide(previousFragment)
            }

            // The cached fragment is reused unless it is stale, or unless the launch draft belongs
            // to another experience and the experience type changed.
            if (!fragment.isStale && (!isDraftOfOtherExperience(this.intent.extras, experienceType) || !this.hasPendingChange)) {
                fragmentTransaction.show(fragment)
            } else {
                // Replace the cached fragment with a fresh one for this experience
                fragmentTransaction.remove(fragment)
                fragment = WriteReviewFragment()
                var pendingBundle: Bundle? = this.intent.extras
                // When the intent's draft belongs to another experience, the new fragment's
                // arguments get the draft's resid as res_id and the requested experience, and the
                // draft entry is removed.
                if (pendingBundle != null && pendingBundle.get("draft") != null && isDraftOfOtherExperience(
                        pendingBundle,
                        experienceType
                    )
                ) {
                    pendingBundle.putSerializable(
                        "res_id",
                        (pendingBundle.get("draft") as Draft).resid.toInt()
                    )
                    pendingBundle.putSerializable("experience_type", experienceType)
                    pendingBundle.remove("draft")
                }
                // An empty experienceType, such as the one onCreate's first call passes, leaves
                // any experience_type already in the bundle untouched.
                if (!TextUtils.isEmpty(experienceType)) {
                    if (pendingBundle == null) {
                        pendingBundle = Bundle()
                    }
                    pendingBundle.putString("experience_type", experienceType)
                }
                fragment.setArguments(pendingBundle)
                // It is added under the type as its tag, which is how findFragmentByTag finds it
                // on later switches.
                fragmentTransaction.add(R.id.container, fragment, type)
            }
        } else {
            // No fragment is cached for this type: the previous one is hidden (and marked stale if
            // coming from the popup), and a new fragment gets the intent extras as arguments.
            val previousFragment: WriteReviewFragment? =
                fragmentManager.findFragmentByTag(this.fragmentTag) as WriteReviewFragment?
            if (!TextUtils.isEmpty(this.fragmentTag) && previousFragment != null && fromPopup) {
                previousFragment.isStale = true
            }
            if (!TextUtils.isEmpty(this.fragmentTag) && previousFragment != null) {
                fragmentTransaction.hide(previousFragment)
            }
            fragment = WriteReviewFragment()
            var bundle: Bundle? = this.intent.extras
            if (!TextUtils.isEmpty(experienceType)) {
                if (bundle == null) {
                    bundle = Bundle()
                }
                bundle.putString("experience_type", experienceType)
            }
            fragment.setArguments(bundle)
            fragmentTransaction.add(R.id.container, fragment, type)
        }

        // Reset on every switch, so the flag only lasts for a single call.
        this.hasPendingChange = false
        this.fragment = fragment
        // The toggle event is tracked only when the fragment's view model is non-null.
        val viewModel: WriteReviewViewModel? = fragment.viewModel
        if (viewModel != null) {
            // The previous identifier is taken as the other experience type: primary maps to
            // secondary, and any other value maps to primary.
            val previousIdentifier: String =
                if (experienceType.equals(WriteReviewFragment.PRIMARY_EXPERIENCE_TYPE, true))
                    WriteReviewFragment.SECONDARY_EXPERIENCE_TYPE
                else
                    WriteReviewFragment.PRIMARY_EXPERIENCE_TYPE
            val tracker: ReviewPageTrackerImpl? = ReviewPageTrackerImpl.instance
            if (tracker != null) {
                // resId here carries the session position as a string, or stays empty when there
                // is no position.
                val pos: Int? = viewModel.sessionData?.position
                if (pos != null) {
                    resId = pos.toString()
                }

                tracker.trackEvent(
                    "review_write_toggle_tap",
                    resId,
                    "write_review_page",
                    null,
                    null,
                    experienceType,
                    previousIdentifier
                )
            }
        }

        // Recorded before the commit so that the next switch hides this fragment.
        this.fragmentTag = type
        fragmentTransaction.commit()
    }

    /**
     * When the overlay's visibility is 0, its global visible rect is stored in the fragment's
     * visibleRect, and an event with action 0 outside that rect hides the overlay. The event
     * always goes on to super and is never consumed here.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val writeReviewFragment = this.fragment!!
        val overlayView: View? = writeReviewFragment.binding?.overlayView
        if (overlayView != null && overlayView.visibility == 0) {
            overlayView.getGlobalVisibleRect(writeReviewFragment.visibleRect)
            // A touch outside the visible overlay hides it
            if (!writeReviewFragment.visibleRect.contains(ev.x.toInt(), ev.y.toInt()) && ev.action == 0) {
                writeReviewFragment.hideOverlay()
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Sets the header text and shows the draft label only when a fragment exists and reports a
     * saved draft; sectionHeader and draftText must already be bound, which onCreate does.
     */
    fun updateHeader(headerText: String) {
        this.sectionHeader!!.setText(headerText)
        if (this.fragment != null && this.fragment!!.isDraftSaved()) {
            this.draftText!!.setVisibility(View.VISIBLE)
        } else {
            this.draftText!!.setVisibility(View.GONE)
        }
    }

    /**
     * Request code 6969 with data delivers a media selection to the current fragment's view model;
     * FINISH_REQUEST_CODE with result -1 closes the fragment's host.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val writeReviewFragment = this.fragment!!
        if (requestCode == 6969 && data != null) {
            val serializableExtra: Serializable? = data.getSerializableExtra("selected_media_photo_list")
            // A missing extra, an extra that is not an ArrayList, or an empty list changes
            // nothing.
            val selectedMPLists: ArrayList<*>? = serializableExtra as? ArrayList<*>
            if (selectedMPLists != null && selectedMPLists.size > 0) {
                val viewModel: WriteReviewViewModel? = writeReviewFragment.viewModel
                if (viewModel != null) {
                    // Fewer than 10 items replace the selected media, while 10 or more only post
                    // to mediaLimitExceeded; for example, 9 items are accepted and 10 are not. The
                    // selection count is tracked either way.
                    if (selectedMPLists.size < 10) {
                        viewModel.selectedMedia.setValue(selectedMPLists.asTypedList())
                        viewModel.onMediaUpdated()
                    } else {
                        viewModel.mediaLimitExceeded.setValue(null)
                    }

                    // The position defaults to 0 when there is no session data.
                    val position: Int = viewModel.sessionData?.position ?: 0

                    val tracker: ReviewPageTrackerImpl? = ReviewPageTrackerImpl.instance
                    if (tracker != null) {
                        val size: Int = selectedMPLists.size
                        val type: String? = viewModel.experienceType
                        tracker.trackEvent(
                            "ReviewPageMediaSelect",
                            position.toString(),
                            size.toString(),
                            null,
                            null,
                            if (type == null) "" else type
                        )
                    }
                }
            }
        } else if (requestCode == WriteReviewFragment.FINISH_REQUEST_CODE && resultCode == -1) {
            val activity: Activity? = writeReviewFragment.activity
            activity?.finish()
        }
    }

    /**
     * super.onBackPressed is not called here, so the current fragment decides what back does.
     */
    override fun onBackPressed() {
        this.fragment!!.handleBackPress()
    }

    /**
     * Builds the screen and wires the radio group, then shows the DEFAULT section with an empty
     * experience type before the header views are looked up.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_write_review_parent)
        if (Build.VERSION.SDK_INT >= 23) {
            this.getWindow().getDecorView().setSystemUiVisibility(8192)
            this.getWindow().setStatusBarColor(-1)
        }

        this.radioGroup = this.findViewById<View>(R.id.radio_group) as RadioGroup
        this.radioGroup!!.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Dining uses the identifier of sections[0]; the other button uses that of
                // sections[1], or of sections[0] when there is only one section.
                if (checkedId == R.id.dining) {
                    try {
                        // A suppressed change is consumed once: the flag is cleared and no switch
                        // happens, but the title below is still refreshed.
                        if (this@WriteReviewActivity.suppressCheckChange == false) {
                            this@WriteReviewActivity.selectedRadio = this@WriteReviewActivity.radioButtons[0]
                            val identifier: String =
                                (this@WriteReviewActivity.sections.get(0).data as UserRatingsData).identifier
                            this@WriteReviewActivity.switchSectionWithConfirm("DEFAULT", identifier)
                        } else {
                            this@WriteReviewActivity.suppressCheckChange = false
                        }
                    } catch (e: NullPointerException) {
                        h1.a0(e)
                    }
                } else {
                    try {
                        if (this@WriteReviewActivity.suppressCheckChange == false) {
                            this@WriteReviewActivity.selectedRadio = this@WriteReviewActivity.radioButtons[1]
                            val firstIdentifier: String =
                                (this@WriteReviewActivity.sections.get(0).data as UserRatingsData).identifier
                            val identifier: String = if (this@WriteReviewActivity.sections.size > 1)
                                (this@WriteReviewActivity.sections.get(1).data as UserRatingsData).identifier
                            else firstIdentifier

                            this@WriteReviewActivity.switchSectionWithConfirm("FORCED", identifier)
                        } else {
                            this@WriteReviewActivity.suppressCheckChange = false
                        }
                    } catch (e: NullPointerException) {
                        h1.a0(e)
                    }
                }

                val viewModel: WriteReviewViewModel? = this@WriteReviewActivity.fragment!!.viewModel
                if (viewModel != null) {
                    val sessionData: WRSessionData? = viewModel.sessionData
                    val draft: Draft? = sessionData?.draft
                    // Edit mode needs session data and a draft with a non-zero revId; for example,
                    // revId 0 gives the add-review title.
                    val editMode: Boolean = !(sessionData == null || draft == null || draft.revId == 0)
                    val title: String =
                        ResourceHelper.getString(if (editMode) R.string.edit_review else R.string.ncv_add_review)
                    viewModel.title = title
                    // Property id 524 is notified for the new title, and the title listener
                    // receives the same string.
                    viewModel.notifyPropertyChanged(524)
                    viewModel.titleListener?.onTitleChanged(viewModel.title)
                }

                this@WriteReviewActivity.hasPendingChange = false
            }
        })
        this.radioButtons[0] = this.findViewById<View>(R.id.dining) as ZRadioButton
        this.radioButtons[1] = this.findViewById<View>(R.id.delivery) as ZRadioButton
        this.selectedRadio = this.radioButtons[0]
        // With no fragment yet, this goes straight to showSectionFragment, which sets `fragment`
        // for the handlers above.
        this.switchSectionWithConfirm("DEFAULT", "")
        this.sectionHeader = this.findViewById<View>(R.id.sectionHeader) as ZTextView
        this.draftText = this.findViewById<View>(R.id.draftText) as ZTextView
        this.ratingSelectionHeader = this.findViewById<View>(R.id.rating_selection_header) as ZTextView
        this.findViewById<View>(R.id.toolbar_arrow_back).setOnClickListener(View.OnClickListener {
            this@WriteReviewActivity.onBackPressed()
        })
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0

        @JvmStatic
        fun isDraftOfOtherExperience(bundle: Bundle?, experienceType: String?): Boolean {
            if (bundle == null) {
                return false
            } else {
                return bundle.get("draft") != null && (bundle.get("draft") as Draft?) != null && (bundle.get(
                    "draft"
                ) as Draft).experience != null && !(bundle.get("draft") as Draft).experience.equals(
                    experienceType,
                    true
                )
            }
        }

        /**
         * A logged-in user gets an intent carrying the restaurant id, rating, review id and
         * trigger page; anyone else is sent to login with "ReviewPage" and no intent is started.
         */
        @JvmStatic
        fun startWriteReview(
            context: Activity,
            resId: Int,
            userRating: Double,
            userReviewId: Int,
            triggerPage: String?
        ) {
            if (AppUtils.isLoggedIn()) {
                val intent: Intent = Intent(context, WriteReviewActivity::class.java)
                intent.putExtra("res_id", resId)
                intent.putExtra("user_rating", userRating)
                intent.putExtra("user_review_id", userReviewId)
                intent.putExtra("trigger_page", triggerPage)
                context.startActivity(intent)
            } else {
                AppUtils.openLogin(false, context, "ReviewPage", null)
            }
        }

        /** Same as [startWriteReview]. */
        @JvmStatic
        fun start(context: Activity, resId: Int, userRating: Double, userReviewId: Int, triggerPage: String?) =
            startWriteReview(context, resId, userRating, userReviewId, triggerPage)

        /**
         * Opens the write-review screen for restaurant [resId] ([resName]) with [rating], no review
         * of the user's yet, from [source] (the trigger page).
         */
        @JvmStatic
        fun start(context: Activity, resId: Int, rating: Double, source: String?, resName: String?) {
            if (AppUtils.isLoggedIn()) {
                val intent = Intent(context, WriteReviewActivity::class.java)
                intent.putExtra("res_id", resId)
                intent.putExtra("user_rating", rating)
                // Review id 0 is passed, the same value startWriteReviewFromStringId uses when
                // there is no usable id.
                intent.putExtra("user_review_id", 0)
                intent.putExtra("trigger_page", source)
                intent.putExtra("res_name", resName)
                context.startActivity(intent)
            } else {
                AppUtils.openLogin(false, context, "ReviewPage", null)
            }
        }

        /**
         * Parses the string review id: null, empty and "-2147483648" give 0, and a parse error
         * goes to h1.a0 and also gives 0. For example, "123" gives 123 and "abc" gives 0.
         */
        @JvmStatic
        fun startWriteReviewFromStringId(
            context: FragmentActivity,
            resId: Int,
            userRating: Double,
            userReviewId: String?,
            triggerPage: String?
        ) {
            var id: Int
            try {
                var parsed: Int = 0
                if (userReviewId != null && userReviewId.length != 0 && !userReviewId.equals("-2147483648")) {
                    parsed = Integer.parseInt(userReviewId)
                }

                id = parsed
            } catch (e: Exception) {
                h1.a0(e)
                id = 0
            }

            startWriteReview(context, resId, userRating, id, triggerPage)
        }
    }
}

/**
 * Only the list reference is cast; the element types are not checked at this point.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> ArrayList<*>.asTypedList(): ArrayList<T> = this as ArrayList<T>
