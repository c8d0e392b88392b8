/*
 * Hosts the gold unlock screen: createViewModel builds an UnlockPageRepository from the intent
 * extras and gives it to GoldUnlockViewModel, with this activity as its Communicator. The
 * Communicator methods overridden here let that view model open screens, show dialogs, copy or
 * share text and drive the unlock progress UI inside unlockContainer. initViews binds the view
 * model, adds the lazily inflated bottom sheet and registers an AppBarScrollListener of type 0.
 * onUnlockSuccess and hideLoading hide the unlock container and restore full content alpha.
 * Screenshots are blocked with FLAG_SECURE in onCreate outside the pre-unlock state and again
 * after a successful unlock, unless ActivityRouter allows them.
 */
package com.application.zomato.red.nitro.unlockflow.view

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.application.zomato.R
import com.application.zomato.app.AppUtils
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.databinding.ActivityGoldUnlockBinding
import com.application.zomato.databinding.RedUnlockBottomSheetBinding
import com.application.zomato.gold.membership.GoldManageMembershipActivity
import com.application.zomato.gold.membership.GoldMembershipDetailsItem
import com.application.zomato.gold.membership.GoldNotesData
import com.application.zomato.red.nitro.unlockflow.UnlockPageRepository
import com.application.zomato.red.nitro.unlockflow.phoneverification.GoldPersonalDetailsActivity
import com.application.zomato.red.nitro.unlockflow.viewModel.GoldUnlockViewModel
import com.application.zomato.red.nitro.unlockflow.viewModel.UnlockBottomSheetViewModel
import com.library.zomato.ordering.menucart.utils.PromoCodeTextUtils
import com.library.zomato.ordering.utils.CartUtils
import com.library.zomato.ordering.utils.EventKeys
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.restaurantkit.newRestaurant.data.RedData
import com.zomato.ui.android.animations.ProgressBarAnimation
import com.zomato.ui.android.chat.ChatDeeplinkUtils
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelBaseActivity
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
import com.zomato.zdatakit.utils.ActivityRouter

class GoldUnlockActivity : ViewModelBaseActivity<ViewDataBinding, ViewModel>(), GoldUnlockViewModel.Communicator {
    /**
     * Cached by inflateBottomSheet, so the sheet is inflated at most once and later calls return
     * the same view.
     */
    var bottomSheetView: View? = null
    /**
     * Set in createViewModel and read by onCreate and startUnlockAnimation; it stays null until
     * createViewModel has run.
     */
    private var pageData: UnlockPageRepository? = null
    private val visibleAlpha = 1.0f
    private val dimmedAlpha = 0.3f
    /**
     * Public flag that startUnlockAnimation resets to false at the start of each unlock animation.
     */
    var unlockStarted = false

    /**
     * The cast needs the view model built in createViewModel to also be an
     * UnlockBottomSheetViewModel.
     */
    override fun inflateBottomSheet(): View? {
        if (bottomSheetView == null) {
            val context = this
            val bindingNew = binding as ActivityGoldUnlockBinding
            // Inflated with bottomSheetHouse as the parent for layout params but not attached;
            // initViews adds it to the house.
            bottomSheetView = RedUnlockBottomSheetBinding.inflate(LayoutInflater.from(context), bindingNew.bottomSheetHouse, false).apply {
                this.viewModel = this@GoldUnlockActivity.viewModel as UnlockBottomSheetViewModel
            }.root
        }
        return bottomSheetView
    }

    override fun createBinding(): ViewDataBinding? {
        // The layout is set as the content view here, so the binding root becomes the whole
        // screen.
        val binding = DataBindingUtil.inflate<ActivityGoldUnlockBinding>(layoutInflater, R.layout.activity_gold_unlock, findViewById<ViewGroup>(R.id.bottom_sheet_house), false, null)
        setContentView(binding.root)
        return binding
    }

    override fun createViewModel(bundle: Bundle?): ViewModel? {
        val repository = UnlockPageRepository(intent?.extras)
        pageData = repository
        return GoldUnlockViewModel(repository, this)
    }

    /**
     * Request code 100 matches openPersonalDetails; a result with no extras is treated as an
     * error, and the result must carry a user_phone string because the value is asserted non-null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            val extras = data.extras
            if (extras == null) {
                AppUtils.handleError(this)
                return
            }
            val userPhone = extras.getString("user_phone")
            (viewModel as GoldUnlockViewModel).repository.updateUserPhone(userPhone!!)
        }
    }

    /**
     * The order matters: the view model is bound first, then the bottom sheet is added, then the
     * toolbar is set up and made transparent.
     */
    override fun initViews() {
        (binding as ActivityGoldUnlockBinding).setViewModel(viewModel as GoldUnlockViewModel)
        (binding as ActivityGoldUnlockBinding).bottomSheetHouse.addView(inflateBottomSheet())
        setupToolbar((binding as ActivityGoldUnlockBinding).toolbar, "", true)

        // The toolbar starts fully transparent with white text and icons so the header shows
        // through, and it does not take clicks.
        getToolbar()?.apply {
            setCustomBackgroundColor(ResourceHelper.getColor(R.color.color_transparent))
            setLeftIconAlpha(visibleAlpha)
            setSecondActionAlpha(visibleAlpha)
            setFirstActionAlpha(visibleAlpha)
            setBackgroundAlpha(0f)
            setBackgroundColor(ResourceHelper.getColor(R.color.color_transparent))
            setToolbarTextColor(ResourceHelper.getColor(R.color.color_white))
            setToolbarIconsColor(ResourceHelper.getColor(R.color.color_white))
            isClickable = false
        }

        // The status bar is made transparent; the listener registered next uses type 0, so each
        // offset change makes the view model notify property 441.
        ViewUtils.setStatusBarColorRes(this, R.color.color_transparent)
        (binding as ActivityGoldUnlockBinding).appBar.addOnOffsetChangedListener(AppBarScrollListener(this, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing is secured here unless createViewModel has already filled pageData by this
        // point.
        pageData?.let {
            if (!it.isPreUnlock && !ActivityRouter.isScreenshotAllowed(this)) {
                window.setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                )
            }
        }
    }

    override fun postAnalyticsEvent() {
        // Posts GOLD_UNLOCK_EVENT with a null payload.
        EventBus.instance.post(CommonsEvent(EventKeys.GOLD_UNLOCK_EVENT, null))
    }

    override fun shareContent(text: String?) {
        CartUtils.shareText(this, text)
    }

    override fun copyToClipboard(code: String?) {
        // Does nothing once the activity is finishing or destroyed.
        if (!isFinishing() and !isDestroyed()) {
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).let {
                // The code serves as both the clip label and its text.
                it.setPrimaryClip(ClipData.newPlainText(code, code))
            }
            // PromoCodeTextUtils chooses between the promo code and coupon code toast strings.
            Toast.makeText(this, PromoCodeTextUtils.getText(R.string.toast_copy_promocode,
                R.string.toast_copy_couponcode), Toast.LENGTH_SHORT).show()
        }
    }

    override fun openDeeplink(deeplink: String) {
        ActivityRouter.openDeeplink(this, deeplink, null)
    }

    override fun openPersonalDetails(userName: String?, countryCode: String?, countryId: String?) {
        val intent = Intent(this, GoldPersonalDetailsActivity::class.java)
        val bundle = Bundle()
        bundle.putString("user_name", userName)
        // The phone is always sent empty, and request code 100 routes the result to
        // onActivityResult.
        bundle.putString("user_phone", "")
        bundle.putString("country_id", countryId)
        bundle.putString("country_code", countryCode)

        intent.putExtras(bundle)
        startActivityForResult(intent, 100)
    }

    override fun openRedInfo() {
        ActivityRouter.openDeeplink(this, ChatDeeplinkUtils.getDeeplink("red"), null)
    }

    override fun showDialog(title: String, message: String) {
        val dialog = ZCustomDialog.AtomicConfirmationDialog(this)
        dialog.titleText = title
        dialog.messageText = message
        dialog.setPositiveButtonText(R.string.ok)
        dialog.dialogListener = DialogListener()
        dialog.show()
    }

    override fun openManageMembership(subTitle: String?, membershipDetailsData: ArrayList<GoldMembershipDetailsItem>?) {
        val intent = Intent(this, GoldManageMembershipActivity::class.java)
        // Sent under the "init_model" key with a fixed third argument of 0.
        intent.putExtra("init_model", GoldNotesData(membershipDetailsData, subTitle, 0))
        startActivity(intent)
    }

    override fun showErrorScreen() {
        AppUtils.handleError(this)
    }

    override fun startUnlockAnimation(progressTime: Int) {
        // A missing progress view leaves progressVal null, and then no animation is posted.
        val progressVal = (binding as ActivityGoldUnlockBinding).unlockContainer.findViewById<View>(R.id.progress) as? ProgressBar
        (binding as ActivityGoldUnlockBinding).unlockContainer.visibility = View.INVISIBLE
        ((binding as ActivityGoldUnlockBinding).unlockContainer.findViewById<View>(R.id.title) as? TextView)?.let {
            // Falls back to an empty title when pageData, its unlockPageData or unlockingText is
            // null or empty.
            it.text = pageData?.let {
                it.unlockPageData?.let {
                    if (TextUtils.isEmpty(it.unlockingText)) {
                        ""
                    } else {
                        it.unlockingText
                    }
                }
            } ?: ""
        }

        val button = (binding as ActivityGoldUnlockBinding).unlockContainer.findViewById<View>(R.id.button) as? ZButton
        // The button becomes a Cancel button for the duration of the unlock.
        button?.text = ResourceHelper.getString(R.string.cancel)
        button?.visibility = View.VISIBLE
        unlockStarted = false
        // The button listener gets progressTime and the progress bar so it can act while the
        // animation runs.
        button?.setOnClickListener(UnlockButtonClickListener(this, button, progressVal, progressTime))

        progressVal?.let {
            val layout = (binding as ActivityGoldUnlockBinding).unlockContainer
            // Fills the bar from 0 to 1 over 3000 ms with an accelerate-decelerate curve, and the
            // start is posted 70 ms later on the container.
            val animation = ProgressBarAnimation(progressVal, 0.0f, 1.0f)
            animation.duration = 3000L
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.setAnimationListener(UnlockAnimationListener(this, button, progressTime))
            layout.postDelayed(UnlockAnimationStarter(this, progressTime, progressVal, animation), 70L)
        }
    }

    override fun showLoading() {
        // Uses progressView, a different view from the progress bar the unlock animation fills.
        val progressVal = ((binding as ActivityGoldUnlockBinding)).unlockContainer.findViewById<View>(R.id.progressView) as? ProgressBar
        (((binding as ActivityGoldUnlockBinding)).unlockContainer.findViewById<View>(R.id.button) as? ZButton)?.visibility = View.INVISIBLE
        progressVal?.visibility = View.VISIBLE
    }

    override fun onUnlockSuccess() {
        (binding as ActivityGoldUnlockBinding).unlockContainer.visibility = View.GONE
        (binding as ActivityGoldUnlockBinding).contentContainer.alpha = visibleAlpha
        // Secures the window after unlock even when onCreate skipped it in the pre-unlock state.
        if (!ActivityRouter.isScreenshotAllowed(this)) {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    override fun handleActionItem(actionItem: ActionItemData?) {
        // A null action item is ignored.
        actionItem?.let { resolveActionItem(this, it, null) }
    }

    override fun hideLoading() {
        (((binding as ActivityGoldUnlockBinding)).unlockContainer.findViewById<View>(R.id.progressView) as? ProgressBar)?.visibility = View.INVISIBLE
        ((binding as ActivityGoldUnlockBinding)).unlockContainer.visibility = View.GONE
        (binding as ActivityGoldUnlockBinding).contentContainer.alpha = visibleAlpha
    }

    override fun getStatusBarHeight(): Int {
        return ViewUtils.getStatusBarHeight()
    }

    companion object {
        /**
         * cityId and resID go in as Serializable extras under "cityId" and "resID".
         */
        fun start(cityId: Int, activity: Activity, resID: Int) {
            val intent = Intent(activity, GoldUnlockActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("cityId", cityId)
            bundle.putSerializable("resID", resID)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }

        fun startWithRedData(activity: Activity, redData: RedData, bundle: Bundle?) {
            // Nothing starts unless the user is red enabled.
            if (redData.isUserRedEnabled) {
                val intent = Intent(activity, GoldUnlockActivity::class.java)
                val extras = Bundle()
                extras.putSerializable("red_data", redData)
                // The caller's bundle is merged after red_data, so a "red_data" key in it replaces
                // the given RedData.
                bundle?.let { extras.putAll(it) }
                intent.putExtras(extras)
                activity.startActivity(intent)
            }
        }
    }
}
