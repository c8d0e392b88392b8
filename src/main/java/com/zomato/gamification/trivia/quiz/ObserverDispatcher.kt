/*
 * Implements a single LiveData Observer that the fixed branch number routes to one screen, view or
 * view model. On each emission, onChanged casts the stored target and the value to the types that
 * branch expects, then updates views, adapters, view-model fields or further LiveData. Both target
 * and branch are set at construction, so an instance handles one route for its whole life and
 * keeps no other state. The caller must pair each branch with a target and value of matching
 * types, because a mismatch throws at the cast. Every branch number outside 0 to 23 falls to the
 * polling-fragment arm.
 */
package com.zomato.gamification.trivia.quiz

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.feed.model.action.IconFontUtils
import com.library.zomato.ordering.menucart.views.ViewActionRunnable
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.gamification.trivia.models.TriviaQuizActionData
import com.zomato.library.editiontsp.cardactivation.EditionCardActivationFragment
import com.zomato.library.editiontsp.cardsettings.EditionCardSettingsFragment
import com.zomato.library.editiontsp.cardtracking.EditionCardTrackingFragment
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.models.EditionAPIData
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.library.editiontsp.misc.views.EditionGenericBottomSheet
import com.zomato.library.editiontsp.redeem.EditionRedeemBottomSheet
import com.zomato.library.editiontsp.reward.EditionRewardFragment
import com.zomato.library.editiontsp.transactions.EditionTransactionsFragment
import com.zomato.library.editiontsp.upgrade.EditionCardUpgradeFragment
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.LocationAudioView
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6.MultiLineTextSnippetType6ClickListener
import com.zomato.zimageloader.ZImageLoader
import payments.zomato.TextBindingUtils
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.WarningBanner
import payments.zomato.paymentkit.paymentmethodsv2.PaymentMethodsViewModel
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.promoforward.views.MultipleEligibleFragment
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetCallback
import payments.zomato.paymentkit.nativeotp.viewmodel.NativeOtpViewModel
import payments.zomato.paymentkit.nativeotp.viewmodel.OtpViewState
import payments.zomato.paymentkit.tokenisation.CardTokenisationFragment
import payments.zomato.paymentkit.tokenisation.CardTokenisationViewModel
import payments.zomato.paymentkit.tokenisation.HeaderData
import payments.zomato.paymentkit.tokenisation.TokenisationOptInBottomSheetFragment
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.verification.view.BankTransferVerificationActivity
import payments.zomato.paymentkit.wallets.ZWalletWrapper
import payments.zomato.upibind.flows.manage.fragments.form.UpiGenericFormFragment
import payments.zomato.upibind.flows.search.UpiSearchActivity
import payments.zomato.upibind.generic.qrscreen.activity.QrCaptureActivity
import payments.zomato.upibind.generic.qrscreen.data.ZQrScanPageData
import payments.zomato.upibind.sushi.data.ChatEventTracker
import payments.zomato.wallet.autopay.ZWalletAutoPayFragment
import payments.zomato.wallet.commons.utils.ZWalletUtil
import payments.zomato.wallet.rechargeCart.domainComponents.ZWalletBaseCartVMImpl
import payments.zomato.wallet.userdetails.view.ZWalletPollingFragment
import payments.zomato.ui.android.utils.BackgroundBinder
import payments.zomato.ui.android.utils.ColorParser
import payments.zomato.upibind.generic.qrscreen.activity.ExpandSheetClickListener
import payments.zomato.upibind.generic.qrscreen.activity.RegexTextWatcher

/** Observer that forwards each LiveData update to the screen or view model selected by [branch]. */
class ObserverDispatcher(val target: Any, val branch: Int) : Observer<Any?> {
    /**
     * Runs synchronously for every emission. Casts written as "as X?" let null through to the
     * branch's own null handling, while the non-null casts in branches 9 and 13 to 17 throw if the
     * value is null.
     */
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                val quizFragment = target as TriviaQuizFragment
                // A null action is ignored, so the quiz fragment only sees real actions, with null
                // passed as the second argument.
                val data = value as TriviaQuizActionData?
                if (data != null) {
                    quizFragment.handleActionData(data, null)
                }
            }
            1 -> {
                val activationFragment = target as EditionCardActivationFragment
                val data = value as ZEditionToolbarModel?
                if (data != null) {
                    // The listener may be unset; the safe call then drops the toolbar model
                    // without error.
                    val it = activationFragment.interactionListener;
                    it?.onToolbarModel(data)
                }
            }
            2 -> {
                val settingsFragment = target as EditionCardSettingsFragment
                // Unlike most branches, null is not filtered here and is handed straight to the
                // overlay helper.
                val data = value as NitroOverlayData?
                EditionTSPUtils.showOverlayFullSize(settingsFragment.overlay, data)
            }
            3 -> {
                val trackingFragment = target as EditionCardTrackingFragment
                val data = value as TextData?
                data?.let { val it = trackingFragment.listener; while (it != null) { it.onTextUpdated(data); break } }
            }
            4 -> {
                val bottomSheet = target as EditionGenericBottomSheet
                val data = value as EditionAPIData?
                data?.let { bottomSheet.getViewModel().submitAPIData = data }
            }
            5 -> {
                val redeemSheet = target as EditionRedeemBottomSheet
                val data = value as TextData?
                val fragment = if (redeemSheet.isAdded) redeemSheet else null
                if (fragment != null) {
                    val activity = fragment.activity
                    // Only touch the views while the hosting activity is still alive
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val text = data?.text
                        // Markdown is chosen only when isMarkdown equals exactly 1; a null or any
                        // other number, for example 0, takes the plain-text path.
                        var isMarkdown = false
                        if (data != null) {
                            val markdown = data.isMarkdown
                            if (markdown != null && markdown == 1) {
                                isMarkdown = true
                            }
                        }
                        // Both conditions are needed, so markdown flagged with null text still
                        // falls back to plain binding.
                        if (isMarkdown && text != null) {
                            val parsedText = MarkdownParser.parse(text, true, fragment.activity)
                            // The style copy carries only colour and font, because the parsed text
                            // is supplied separately to ZTextData.create.
                            val styleData = TextData(null, data?.color, data?.font)
                            val textData = ZTextData.create(13, styleData, null, null, null, null, parsedText)
                            redeemSheet.titleView?.let { ViewUtils2.applyZTextDataDefaults(it, textData) }
                            // LinkMovementMethod lets links produced by the markdown parser
                            // respond to taps in the title.
                            redeemSheet.titleView?.movementMethod = LinkMovementMethod.getInstance()
                            redeemSheet.titleView?.isClickable
                        } else {
                            redeemSheet.titleView?.let { ViewUtils2.applyZTextDataDefaults(it, ZTextData.create(13, data)) }
                            // Clearing the movement method stops a reused title view from keeping
                            // the link handling left by an earlier markdown emission.
                            redeemSheet.titleView?.movementMethod = null
                        }
                    }
                }
            }
            6 -> {
                val rewardFragment = target as EditionRewardFragment
                val data = value as ButtonData?
                if (data != null) {
                    // The button data is forwarded to the host listener only when non-null; a
                    // missing listener skips the call.
                    rewardFragment.interactionListener?.handleButtonActions(data)
                    ChatEventTracker.map(rewardFragment.viewModel.dataSource.liveData, androidx.room.b(25)).removeObservers(rewardFragment.getViewLifecycleOwner())
                }
            }
            7 -> {
                val transactionsFragment = target as EditionTransactionsFragment
                val data = value as List<Nothing>?
                if (data != null) {
                    // Clearing before adding replaces the list instead of appending, so an empty
                    // list empties the screen while null leaves it unchanged.
                    transactionsFragment.adapter.clear()
                    UniversalRvAdapter.addItems(transactionsFragment.adapter, data)
                }
            }
            8 -> {
                val upgradeFragment = target as EditionCardUpgradeFragment
                val data = value as List<Nothing>?
                if (data != null) {
                    upgradeFragment.adapter.clear()
                    // Items go through the view model's modifyCuration before reaching the
                    // adapter, so the adapter shows the curated list rather than the raw one.
                    UniversalRvAdapter.addItems(upgradeFragment.adapter, upgradeFragment.viewModel.modifyCuration(data))
                }
            }
            9 -> {
                val writeReviewFragment = target as WriteReviewFragment
                // The pair's second component is the photo index to remove; the first component is
                // not read.
                val data = value as Pair<*, *>
                val binding = writeReviewFragment.binding
                if (binding != null) {
                    val photoRow = binding.photoRow
                    if (photoRow != null) {
                        val index = (data.second as Number).toInt()
                        // The bounds check ignores stale indexes: with 3 photos, index 3 or -1
                        // does nothing, while index 1 removes the second photo.
                        if (index >= 0 && index < photoRow.photoData.photos.size) {
                            // The list is changed before notifyItemRemoved so the adapter's count
                            // already matches when it animates that single removal.
                            photoRow.photoData.photos.removeAt(index)
                            photoRow.adapter.notifyItemRemoved(index)
                        }
                    }
                }
            }
            10 -> {
                val audioView = target as LocationAudioView
                val data = value as Int?
                val iconView = audioView.playPauseIcon
                if (iconView != null) {
                    // Only the value 1 selects the pause glyph; null, 0 or any other number shows
                    // the play glyph.
                    iconView.text = if (data == null || data != 1) {
                        audioView.resources.getString(R.string.icon_font_play)
                    } else {
                        audioView.resources.getString(R.string.icon_font_mer_pause)
                    }
                }
                val labelView = audioView.playPauseLabel
                if (labelView != null) {
                    // The label follows the same rule as the icon, so both always show the same
                    // state.
                    labelView.text = if (data == null || data != 1) {
                        audioView.resources.getString(R.string.play)
                    } else {
                        audioView.resources.getString(R.string.pause)
                    }
                }
            }
            11 -> {
                val vm = target as NativeOtpViewModel
                // The emitted value is ignored; every emission ends loading and moves the OTP
                // screen to a retry state.
                val data = value as Unit?
                run { vm.loading.value = false; vm.viewState.value = OtpViewState.RetryState(4)
                }
            }
            12 -> {
                val activity = target as PaymentOptionsActivity
                val data = value as WarningBanner?
                if (data != null) {
                    activity.bannerContainer?.visibility = View.VISIBLE
                    val backgroundColor = data.backgroundColor
                    // The background is only reapplied when a colour is given, with the corner
                    // radius read from a dimension resource.
                    if (backgroundColor != null) {
                        val container = activity.bannerContainer
                        if (container != null) {
                            val color = ColorParser.parse(backgroundColor)
                            BackgroundBinder.applyBackground(activity.resources.getDimension(R.dimen.sushi_corner_radius), color, container)
                        }
                    }
                    val body = data.body
                    // A missing body hides the body view; a present body without a text colour
                    // falls back to the yellow colour resource.
                    if (body != null) {
                        activity.bannerBody?.visibility = View.VISIBLE
                        activity.bannerBody?.text = body
                        val textColor = data.textColor
                        if (textColor != null) {
                            activity.bannerBody?.setTextColor(ColorParser.parse(textColor))
                        } else {
                            activity.bannerBody?.setTextColor(activity.resources.getColor(R.color.sushi_yellow_800))
                        }
                    } else {
                        activity.bannerBody?.visibility = View.GONE
                    }
                    val iconCode = data.iconCode
                    // The icon follows the same pattern as the body: hidden without a code,
                    // coloured from iconColor or the same yellow fallback.
                    if (iconCode != null) {
                        activity.bannerIcon?.visibility = View.VISIBLE
                        val iconColor = data.iconColor
                        val iconView = activity.bannerIcon
                        if (iconColor != null && iconView != null) {
                            iconView.setTextColor(ColorParser.parse(iconColor))
                        } else {
                            activity.bannerIcon?.setTextColor(activity.resources.getColor(R.color.sushi_yellow_800))
                        }
                        // The icon code is turned into a font glyph by IconFontUtils before being
                        // set as text.
                        activity.bannerIcon?.text = IconFontUtils.getIconFont(iconCode)
                    } else {
                        activity.bannerIcon?.visibility = View.GONE
                    }
                } else {
                    activity.bannerContainer?.visibility = View.GONE
                }
            }
            13 -> {
                val vm = target as PaymentMethodsViewModel
                // Every status needs rawOptions to hold a value; if it is null, nothing is
                // rebuilt.
                val res = value as Resource<*>
                run { val resource = res;
                when(resource.status){
                        Resource.Status.LOADING->{
                            // Loading and error both rebuild plain options, differing only in the
                            // boolean flag, true for loading and false for error.
                            vm.rawOptions.value?.let { vm.optionsLiveData.value = vm.optionsMapper.buildOptions(it, true) }
                        }
                        Resource.Status.SUCCESS->{
                            // Success rebuilds with the wallet container taken from the resource
                            // data, which may be null.
                            vm.rawOptions.value?.let { vm.optionsLiveData.value = vm.optionsMapper.buildOptionsWithContainer(it, resource.data as ZWalletWrapper.Container?) }
                        }
                        Resource.Status.ERROR->{
                            vm.rawOptions.value?.let { vm.optionsLiveData.value = vm.optionsMapper.buildOptions(it, false) }
                        }
                    else -> {}
                    }
                }
            }
            14 -> {
                val eligibleFragment = target as MultipleEligibleFragment
                val data = value as Boolean
                // True shows the loading state; false switches the same view to its error state.
                if (data) {
                    eligibleFragment.noContentView.showLoading()
                } else {
                    val view = eligibleFragment.noContentView
                    view.setErrorState(view.context)
                }
            }
            15 -> {
                val tokenisationFragment = target as CardTokenisationFragment
                val data = value as HeaderData
                val title = tokenisationFragment.title
                val subtitle = tokenisationFragment.subtitle
                val image = tokenisationFragment.image
                // Title and subtitle are bound through the shared text helper with no extra
                // styling.
                TextBindingUtils.setText(title, data.title, null)
                TextBindingUtils.setText(subtitle, data.subtitle, null)
                val bgImageUrl = data.bgImageUrl
                // The header image is loaded only when a URL is present; without one the image
                // view is hidden.
                if (bgImageUrl != null) {
                    ZImageLoader.loadImage(bgImageUrl, image)
                } else {
                    image.visibility = View.GONE
                }
            }
            16 -> {
                val optInSheet = target as TokenisationOptInBottomSheetFragment
                val data = value as payments.zomato.paymentkit.tokenisation.OptInViewModel.ViewState
                // The whole opt-in state is handed to the sheet, which decides what to render.
                optInSheet.handleOptInState(data)
            }
            17 -> {
                val topUpActivity = target as TopUpWalletActivity
                val data = value as PaymentInstrument
                // The instrument is only stored on the activity; nothing is redrawn here.
                topUpActivity.paymentInstrument = data
            }
            18 -> {
                val verificationActivity = target as BankTransferVerificationActivity
                val data = value as Boolean?
                val instructionsLayoutContainer = (verificationActivity.findViewById<FrameLayout>(R.id.renamedtransfer_instruction_fragment_container))
                // Only true shows the instructions; false and null both hide them.
                run { instructionsLayoutContainer?.setVisibility(if (data == true) View.VISIBLE else View.GONE);
                }
            }
            19 -> {
                val formFragment = target as UpiGenericFormFragment
                val data = value as ButtonData?
                data?.setType("solid")
                // The button is enabled only for non-null data whose isActionDisabled() is 0; for
                // example a value of 1, or null data, leaves it disabled.
                formFragment.bottomButton?.setButtonEnabled(data != null && data.isActionDisabled() == 0)
                formFragment.bottomButton?.let { ZButtonWithLoader.bindButtonData(it, data) }
                // A click listener is installed only when data is non-null.
                data?.let { (formFragment.bottomButton)?.setOnClickListener(MultiLineTextSnippetType6ClickListener(data, 7, formFragment)) }
            }
            20 -> {
                val searchActivity = target as UpiSearchActivity
                val data = value as Boolean?
                searchActivity.runOnUiThread(ViewActionRunnable(searchActivity, 19, data))
            }
            21 -> {
                val qrActivity = target as QrCaptureActivity
                val data = value as ZQrScanPageData?
                if (data != null) {
                    // Camera permission is checked and the preview started before any header or
                    // sheet text is bound.
                    qrActivity.checkCameraPermission()
                    qrActivity.startPreview()
                    ViewUtils2.applyZTextDataDefaults(qrActivity.pageTitle, data.headerTitle)
                    val headerButtonData = data.headerButtonData
                    // This flag records whether a right button was really wired, so every failure
                    // path below leads to one hiding step.
                    var buttonBound = false
                    if (headerButtonData != null) {
                        // Only the first header button is used; an empty list gives null here and
                        // the button stays unbound.
                        val firstButton = ListUtils.getItemAtOrNull(0, headerButtonData)
                        if (firstButton != null) {
                            qrActivity.rightButton?.setButtonData(firstButton)
                            val button = qrActivity.rightButton
                            if (button != null) {
                                button.setOnClickListener(PaymentSnippetCallback(firstButton, 3))
                                buttonBound = true
                            }
                        }
                    }
                    if (!buttonBound) {
                        // INVISIBLE rather than GONE keeps the button's space in the layout.
                        qrActivity.rightButton?.visibility = View.INVISIBLE
                    }
                    ViewUtils2.applyZTextDataDefaults(qrActivity.collapsedSheetTitle, data.sheetCollapsedTitle)
                    (qrActivity.collapsedSheetEditView)?.hint = data.sheetCollapsedTextField?.placeholder?.text
                    ViewUtils2.applyZTextDataDefaults(qrActivity.expandedSheetTitle, data.sheetExpandedTitle)
                    ViewUtils2.loadImageOrHide(qrActivity.collapsedFooterImage, data.sheetCollapsedBottomImage, null)
                    qrActivity.expandedSheetButton?.let { ZButtonWithLoader.bindButtonData(it, data.sheetExpandedButtonData) }
                    (qrActivity.expandedSheetButton)?.setOnClickListener(ExpandSheetClickListener(qrActivity, 2))
                    // The expanded-sheet button is enabled here and may be disabled again by the
                    // empty-input check at the end.
                    qrActivity.expandedSheetButton?.setButtonEnabled(true)
                    (qrActivity.expandedSheetEditView)?.hint = data.sheetExpandedTextField?.placeholder?.text
                    ViewUtils2.loadImageOrHide(qrActivity.expandedFooterImage, data.sheetExpandedBottomImage, null)
                    val sheetExpandedTextField = data.sheetExpandedTextField
                    if (sheetExpandedTextField != null) {
                        val inputField = qrActivity.expandedSheetEditView
                        val validationRegex = sheetExpandedTextField.validationRegex
                        // A regex watcher is attached only when both a pattern and the input field
                        // exist, so input is validated against the server pattern as the user
                        // types.
                        if (validationRegex != null && inputField != null) {
                            inputField.editText?.addTextChangedListener(RegexTextWatcher(qrActivity, validationRegex))
                        }
                    }
                    val inputText = qrActivity.expandedSheetEditView?.inputText
                    // Prefixing an empty string makes the check work on a String; when the
                    // expanded input shows no text, the button is disabled until the watcher
                    // reacts.
                    if (("" + ListUtils.toDisplayString(inputText)).isEmpty()) {
                        qrActivity.expandedSheetButton?.setButtonEnabled(false)
                    }
                }
            }
            22 -> {
                val autoPayFragment = target as ZWalletAutoPayFragment
                val data = value as ActionItemData?
                if (data != null) {
                    // Same guard as the redeem sheet: the action is handled only while the
                    // fragment is added and its activity is neither finishing nor destroyed.
                    val fragment = if (autoPayFragment.isAdded) autoPayFragment else null
                    if (fragment != null) {
                        val activity = fragment.activity
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            ZWalletUtil.handleAction(activity, data)
                        }
                    }
                }
            }
            23 -> {
                val vm = target as ZWalletBaseCartVMImpl
                val data = value as String?
                if (data != null) {
                    // An empty string counts as no message, so only non-empty text is posted.
                    val message = if (data.length > 0) data else null
                    if (message != null) {
                        (vm.messageLiveData as MutableLiveData<String>).postValue(message)
                    }
                }
                // These lines run on every emission, null and empty included, so the error overlay
                // is always posted even when no message is.
                vm.overlayData.setOverlayType(1); vm.overlayData.setNoContentViewData(ZWalletUtil.getErrorNoContentViewData());
                vm.overlayLiveData.postValue(vm.overlayData)
            }
            else -> {
                val pollingFragment = target as ZWalletPollingFragment
                val data = value as NitroOverlayData?
                pollingFragment.overlay?.setItem(data)
            }
        }
    }
}
