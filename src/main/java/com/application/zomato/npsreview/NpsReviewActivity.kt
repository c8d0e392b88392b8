/*
 * Runs a paged survey screen whose pages are driven by NpsReviewViewModel, which onCreate builds
 * from the survey_id and page intent extras. The view model calls back into the activity to swap
 * in a NpsReviewPageItemsFragment for each page, animate the progress bar and hide the loader.
 * Fragment callbacks such as setPageItems, submitTagSelection and markPageReady are passed on to
 * the view model. The cross button and the back key both end in closePage(null), and only the quit
 * dialog path also shows a thank-you aerobar.
 */
package com.application.zomato.npsreview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.application.zomato.databinding.ActivityNpsReviewBinding
import com.application.zomato.npsreview.view.NpsReviewPageItemsFragment
import com.application.zomato.npsreview.view.QuitDialog
import com.application.zomato.npsreview.viewmodel.NpsPageItem
import com.application.zomato.npsreview.viewmodel.NpsReviewView
import com.application.zomato.npsreview.viewmodel.NpsReviewViewModel
import com.library.zomato.ordering.utils.HomeSnippetHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.ui.android.aerobar.AeroBarClickListener
import com.zomato.ui.android.aerobar.AeroBarConstants
import com.zomato.ui.android.aerobar.AeroBarData
import com.zomato.ui.android.aerobar.AerobarManager
import com.zomato.ui.android.baseClasses.BaseAppActivity
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

class NpsReviewActivity :
    BaseAppActivity(),
    NpsReviewViewModel.NpsReviewCallbacks,
    NpsReviewView,
    QuitDialog.QuitDialogListener {

    lateinit var binding: ActivityNpsReviewBinding
    lateinit var viewModel: NpsReviewViewModel
    /**
     * Created on the thread that builds the activity, and used only to delay and cancel
     * hideLoaderRunnable.
     */
    private val handler = Handler()
    private val hideLoaderRunnable = Runnable { binding.loader.setVisibility(View.GONE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_nps_review)
        // The page extra is a string parsed with toInt, so it must hold a plain integer; when the
        // extra is absent the survey starts at page 0.
        viewModel = NpsReviewViewModel(
            this,
            intent.getStringExtra("survey_id"),
            intent.getStringExtra("page")?.toInt() ?: 0
        )
        binding.setViewModel(viewModel)

        binding.closeButton.setOnClickListener { onCrossTapped() }
    }

    /**
     * Logs the tap, then closes without a dialog, so no thank-you aerobar is shown and the
     * activity finishes at once.
     */
    fun onCrossTapped() {
        HomeSnippetHelper.trackJumboEvent(
            "NpsCrossTapped",
            viewModel.getSurveyId(),
            viewModel.getCurrentPage().toString()
        )

        closePage(null)
    }

    /**
     * Back takes the same path as the cross button rather than popping fragments, since pages are
     * swapped by replace without a back stack.
     */
    override fun onBackPressed() {
        onCrossTapped()
    }

    override fun canNavigateBack(): Boolean {
        return viewModel.canGoBack()
    }

    override fun onBottomLeftClick() {
        viewModel.handleBottomLeftClick()
        // Logged after the view model handles the click, so the recorded page reflects any change
        // that handling made synchronously.
        HomeSnippetHelper.trackJumboEvent(
            "NpsBottomLeftButtonTapped",
            viewModel.getSurveyId(),
            viewModel.getCurrentPage().toString()
        )
    }

    override fun onPageReset() {}

    /**
     * NpsPageClosed is logged on every call. A non-null quitDialog marks an explicit quit, which
     * also dismisses the dialog, logs the quit and queues the aerobar before finishing.
     */
    override fun closePage(quitDialog: QuitDialog?) {

        HomeSnippetHelper.trackJumboEvent(
            "NpsPageClosed",
            viewModel.getSurveyId(),
            viewModel.getCurrentPage().toString()
        )

        if (quitDialog != null) {
            quitDialog.dismiss()
            HomeSnippetHelper.trackJumboEvent(
                "NpsQuitTapd",
                viewModel.getSurveyId(),
                viewModel.getCurrentPage().toString()
            )
            // Thank-you aerobar shown after the user quits the survey
            val data = AeroBarData(6)
            data.setTitle(ResourceHelper.getString(R.string.thank_you))
            data.setSubtitle(ResourceHelper.getString(R.string.received_ur_feedback))
            data.setShowProgress(false)
            data.setId("42378")
            data.setShowRightIconAction(true)
            data.setImageResourceId(R.drawable.ic_thumb_nps)
            data.setShowLeftIconAction(false)
            data.setRightActionText(AeroBarConstants.getRightActionText())
            data.setAeroBarClickListener(AeroBarClickListener())
            AerobarManager.addAerobar(data, false, true)
        }

        finish()
    }

    override fun closeActivity() {
        finish()
    }

    override fun showPage(pageItems: List<ReviewSectionItem>?, footerData: ButtonData?, surveyId: String?, pageNumber: Int, isFooterEnabled: Boolean) {

        val bundle = Bundle()
        // The cast succeeds only when the runtime list implements Serializable, as ArrayList does;
        // a null list is stored as null.
        bundle.putSerializable("page_items", pageItems as Serializable?)
        bundle.putSerializable("footer_button", footerData)
        bundle.putBoolean("footer_button_enabled", isFooterEnabled)
        bundle.putString("survey_id", surveyId)
        bundle.putInt("page_number", pageNumber)

        val fragment: Fragment = NpsReviewPageItemsFragment()
        fragment.arguments = bundle
        val ft = supportFragmentManager.beginTransaction()
        // New pages slide in from the right while the old one slides out to the left; the zeroes
        // give no pop animations, and nothing is added to the back stack.
        ft.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            0,
            0
        )
        ft.replace(R.id.fragment_container, fragment, null)
        // Lets a page change that arrives after the activity saved its state go through instead of
        // throwing IllegalStateException, though that change is lost if state is restored.
        ft.commitAllowingStateLoss()
    }

    /**
     * The bar counts 100 units per page. With totalPageCount 4 the max is 400, and a
     * percentageIndicator of 1.5 becomes 150, which fills 37.5% of the bar; toInt truncates
     * anything below a hundredth.
     */
    override fun animateProgress(
        percentageIndicator: Float,
        totalPageCount: Int
    ) {
        binding.progressBar.setMax(totalPageCount * 100)
        val percentageIndicatorRatio = (percentageIndicator * 100).toInt()

        val currentPosition = binding.progressBar.getProgress()
        // Starts from the bar's current value, so moving back to an earlier page runs the bar
        // backwards over the same 500 ms.
        val progressAnimator = ObjectAnimator.ofInt(binding.progressBar, "progress", currentPosition, percentageIndicatorRatio)
        progressAnimator.setDuration(500)
        progressAnimator.start()
        progressAnimator.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    binding.progressBar.setProgress(percentageIndicatorRatio)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            }
        )
    }

    override fun hideLoader() {
        // Cancels any pending delayed hide before hiding the loader right away.
        handler.removeCallbacks(hideLoaderRunnable)
        binding.loader.setVisibility(View.GONE)
    }

    override fun scheduleHideLoader() {
        // Hides the loader 400 ms later unless hideLoader runs first; each call posts another
        // delayed hide.
        handler.postDelayed(hideLoaderRunnable, 400)
    }

    override fun setPageItems(
        pageItems: List<NpsPageItem>,
        isFooterEnabled: Boolean
    ) {
        viewModel.updatePageItems(pageItems, isFooterEnabled)
    }

    /**
     * Hands the tag selections, grouped under string keys, to the view model, then logs the tap
     * with the page as it stands after that handling.
     */
    override fun submitTagSelection(tagSelection: HashMap<String, ArrayList<ReviewTagItemData>>) {
        viewModel.handleTagSelection(tagSelection)

        HomeSnippetHelper.trackJumboEvent(
            "NpsBottomRightButtonTapped",
            viewModel.getSurveyId(),
            viewModel.getCurrentPage().toString()
        )
    }

    override fun markPageReady() {
        viewModel.isPageReady = true
    }

    override fun showErrorToast() {
        Toast.makeText(this, R.string.error_try_again, Toast.LENGTH_SHORT).show()
    }

    /**
     * Dismisses only the dialog and leaves the survey open, whereas closePage with a dialog also
     * finishes the activity.
     */
    override fun onQuitDialogDismissed(quitDialog: QuitDialog) {
        quitDialog.dismiss()

        HomeSnippetHelper.trackJumboEvent(
            "",
            viewModel.getSurveyId(),
            viewModel.getCurrentPage().toString()
        )
    }

    companion object {}
}
