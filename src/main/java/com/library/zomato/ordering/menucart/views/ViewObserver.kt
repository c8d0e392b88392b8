/*
 * Reacts to LiveData emissions for many unrelated screens and view models through one Observer
 * type, choosing the reaction from an integer case id fixed when the observer is built. Each
 * emission enters onChanged, which casts the stored target and the emitted value to the types that
 * case expects, then updates views, view-model state or navigation on that target. Cases 24 to 28
 * and the fallback hand off to private helpers that follow the same cast-then-act pattern. The
 * observer keeps no state beyond the target and case id. Callers must pair each case id with a
 * target and a LiveData of matching types, because a mismatch throws a ClassCastException on the
 * first emission.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Intent
import android.net.ConnectivityManager
import android.text.InputType
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.commonskit.phoneverification.model.BaseVerificationResponse
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItem
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartClickListener
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.newpromos.view.adapter.PromoAdapter
import com.library.zomato.ordering.newpromos.view.model.PromoVHData
import com.library.zomato.ordering.nitro.cart.recyclerview.SpecialInstructionsBottomSheet
import com.library.zomato.ordering.offerwall.data.PromoDataInterface
import com.library.zomato.ordering.order.CheckPhoneVerificationFragment
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressViewModelImpl
import com.library.zomato.ordering.order.history.OrderHistoryViewModel
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity
import com.library.zomato.ordering.personaldetails.PersonalDetailsFragment
import com.library.zomato.ordering.preferences.view.UserPreferenceBottomSheetFragment
import com.library.zomato.ordering.referralScratchCard.domain.DetailedScratchCardViewModel
import com.library.zomato.ordering.referralScratchCard.view.DetailedScratchCardActivity
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Fragment
import com.library.zomato.ordering.searchv14.SearchAccessibilityDelegate
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.CartUtils
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.FullScreenVideoPlayer2Activity
import com.library.zomato.ordering.zStories.ZStoriesParentFragment
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceFragment
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardClaimFragment
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardDoneActionListener
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardEditorActionListener
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardKeyListener
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardPinDoneActionListener
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardTextWatcher
import com.library.zomato.ordering.zomatoGiftCards.giftCardClaimFragmentData.GiftCardClaimResponseData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardCustomisationFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardOrderHistoryFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardOrderSummaryFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.GiftCartViewModelImpl
import com.zomato.chatsdk.activities.CallbackActivity
import com.zomato.chatsdk.activities.FeedbackActivity
import com.zomato.chatsdk.activities.NewTicketActivity
import com.zomato.chatsdk.activities.fragments.ItemSelectionV2Fragment
import com.zomato.chatsdk.activities.fragments.base.ChatSDKDialogFragment
import com.zomato.chatsdk.chatcorekit.mqtt.MqttEvent
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.MediaFileUploadData
import com.zomato.chatsdk.chatcorekit.network.response.UploadStatus
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHolder
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.viewmodels.ChatSDKMainActivityVM
import com.zomato.chatsdk.viewmodels.NewTicketActivityVM
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.RefreshCrystalPageData
import com.zomato.crystal.util.RVType
import com.zomato.crystal.view.CrystalSupportPageFragment
import com.zomato.crystal.viewmodel.AudioPlayerViewModel
import com.zomato.edition.address.views.EditionAddressFragment
import com.zomato.ui.android.activities.phoneverification.PhoneVerificationHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ScaleType
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.BlockerType
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerController
import payments.zomato.upibind.sushi.data.ChatEventTracker

/**
 * Shared observer whose reaction is chosen by [caseId]; [target] is the screen or view model it acts on.
 */
@Suppress("UNCHECKED_CAST")
class ViewObserver(@JvmField val target: Any, @JvmField val caseId: Int) : Observer<Any?> {

    /**
     * Closes the ticket screen using the emitted Int as its result code. The emission must be a
     * non-null Int, since the cast throws on null. An Intent with no extras is passed, so the
     * caller gets a result without data.
     */
    private fun onTicketResult(value: Any?) {
        val activity = target as NewTicketActivity
        val resultCode = value as Int
        activity.setResult(resultCode, Intent())
        activity.finish()
    }

    /**
     * Shows the emitted text as a toast tied to the item-selection fragment. A null value is
     * passed through unchanged.
     */
    private fun onItemSelectionMessage(value: Any?) {
        ActivityHelper.showFragmentToast(target as ItemSelectionV2Fragment, value as String?)
    }

    /**
     * Tracks the chat MQTT connection from CommonsEvent emissions, ignoring events whose payload
     * is not an MqttEvent. Connected resets the retry counter and marks the shared connection
     * state as up. ConnectFailed counts failures and gives up only past the configured limit. A
     * status change updates the shared state only when its first flag is set. A disconnect request
     * decides between keeping a loader up and tearing messaging down.
     */
    private fun onMqttEvent(value: Any?) {
        val viewModel = target as ChatSDKMainActivityVM
        val event = value as CommonsEvent
        val mqttEvent = event.payload as? MqttEvent
        if (mqttEvent != null) {
            if (mqttEvent is MqttEvent.Connected) {
                viewModel.retryCount = 0
                ChatCoreHolder.setConnectionState(true)
            } else if (mqttEvent is MqttEvent.ConnectFailed) {
                // The pre-increment counts the failure before the check. With maxRetryCount 3,
                // failures one to three only raise the counter, and the fourth calls
                // handleConnectionFailure. The counter returns to 0 only on a Connected event.
                if (++viewModel.retryCount > ChatConfig.maxRetryCount) {
                    viewModel.handleConnectionFailure()
                }
            } else if (mqttEvent is MqttEvent.ConnectionStatusChanged) {
                // secondFlag is the new connection state, applied only when firstFlag is set.
                // Otherwise the shared connection state stays as it was.
                if (mqttEvent.firstFlag) {
                    ChatCoreHolder.setConnectionState(mqttEvent.secondFlag)
                }
            } else if (mqttEvent is MqttEvent.DisconnectRequested) {
                viewModel.isMqttDisabled = false
                // If the view model still reports a live connection, the loader is posted only
                // when auto-reconnect is on and the app is not in the background. If there is no
                // live connection, it is treated as a failure at once.
                if (viewModel.isMqttConnected()) {
                    if (ChatConfig.autoReconnectEnabled && !viewModel.isBackgrounded) {
                        viewModel.isLoadingLiveData.postValue(true)
                    }
                    // Starts as not connected, so an exception from the service lookup falls
                    // through to the disconnect path. "connectivity" is the value of
                    // Context.CONNECTIVITY_SERVICE.
                    var connected = false
                    try {
                        val systemService = ChatSdk.getApplicationContext().getSystemService("connectivity")
                        val manager = systemService as? ConnectivityManager
                        val activeNetworkInfo = manager?.activeNetworkInfo
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                            connected = true
                        }
                    } catch (e: Exception) {
                        ChatEventTracker.instance.logException(e, true)
                    }
                    // Messaging is torn down unless the device has an active network and
                    // auto-reconnect is enabled. When both hold, the method returns with the
                    // loader posted above still showing.
                    if (!connected || !ChatConfig.autoReconnectEnabled) {
                        viewModel.onMessagingDisconnected()
                    }
                } else {
                    viewModel.handleConnectionFailure()
                }
            }
        }
    }

    /**
     * Applies a media upload update, emitted as a Pair of attachment id and upload data, to the
     * ticket view model. The file with the matching fileId is updated in place with status,
     * uploaded data and URI. If the attachment, its file list or the file is missing, nothing is
     * copied, but the refresh calls below still run.
     */
    private fun onFileUploadUpdate(value: Any?) {
        val viewModel = target as NewTicketActivityVM
        val pair = value as Pair<*, *>
        val id = pair.component1() as String
        val mediaFileUploadData = pair.component2() as MediaFileUploadData
        val attachmentData = viewModel.findAttachmentData(id)
        if (attachmentData != null) {
            val selectedFiles = attachmentData.selectedFiles
            if (selectedFiles != null) {
                val file = selectedFiles.firstOrNull { it.fileId == mediaFileUploadData.fileId }
                if (file != null) {
                    file.status = mediaFileUploadData.status
                    file.uploadedData = mediaFileUploadData.uploadedData
                    file.uriString = mediaFileUploadData.uriString
                }
            }
        }
        // These run even when no file matched, so every update makes the view model re-read its
        // attachment list.
        viewModel.updateUploadedFile(id)
        viewModel.refreshFiles()
        // Any status other than UPLOADING, whether success or failure, is treated as the end of
        // this file's upload.
        if (mediaFileUploadData.status != UploadStatus.UPLOADING) {
            viewModel.onUploadComplete()
        }
    }

    /**
     * Handles a Crystal page refresh event. If the payload carries alternate actions, each one
     * runs through the page data source for the Crystal support page list, and the loader is left
     * alone. An empty but non-null list still counts as handled. Otherwise the loader is shown,
     * defaulting to visible when there is no RefreshCrystalPageData payload or it has no
     * shouldShowLoader value.
     */
    private fun onCrystalRefreshEvent(value: Any?) {
        val fragment = target as CrystalSupportPageFragment
        val event = value as CommonsEvent
        val data = event.payload as? RefreshCrystalPageData
        var actionsHandled = false
        if (data != null) {
            val alternateActions = data.alternateActions
            if (alternateActions != null) {
                for (action in alternateActions) {
                    // dataSource is nullable. When it is absent, the actions are skipped, yet the
                    // event still counts as handled and the loader is not touched.
                    fragment.dataSource?.handleRvAction(action, null, RVType.CRYSTAL_SUPPORT_PAGE_RV, null)
                }
                actionsHandled = true
            }
        }
        if (!actionsHandled) {
            fragment.showLoader(data?.shouldShowLoader ?: true)
        }
    }

    /**
     * Fallback for every case id without its own branch: replaces the address list with the
     * emitted items. A null list leaves the adapter as it is instead of clearing it.
     */
    private fun onAddressesLoaded(value: Any?) {
        val fragment = target as EditionAddressFragment
        val list = value as List<UniversalRvData>?
        if (list != null) {
            // Clearing first makes each emission a full replacement, so items from an earlier
            // emission never stay next to the new ones.
            fragment.adapter.clear()
            UniversalRvAdapter.addItems(fragment.adapter, list)
        }
    }

    /**
     * Dispatches on caseId. Each branch casts target and value without checks, so the observer
     * must be attached with the target type and value type its case expects. Ids with no branch of
     * their own, including any id above 28, fall to onAddressesLoaded.
     */
    override fun onChanged(value: Any?) {
        when (caseId) {
            0 -> {
                val fragment = target as MenuCustomizationFragment
                // A null emission counts as not loading, so the progress view is hidden.
                val isLoading = (value as Boolean?) ?: false
                fragment.progressView.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
            1 -> {
                val fragment = target as MenuSearchFragment
                // Needs a non-null Boolean. Only true asks the menu cart contract to refresh, and
                // a missing contract skips the refresh.
                val status = value as Boolean
                if (status) {
                    fragment.menuCartContract?.refreshCart()
                }
            }
            2 -> {
                val activity = target as PromoActivity
                val promoData = value as PromoDataInterface?
                if (promoData != null && promoData.voucher != null) {
                    val data = promoData as PromoVHData
                    val adapter = activity.recyclerView.adapter
                    if (adapter is PromoAdapter) {
                        val index = adapter.getItems().indexOf(data)
                        if (index != -1) {
                            activity.recyclerView.adapter?.notifyItemChanged(index, data)
                        }
                    }
                }
            }
            3 -> {
                val bottomSheet = target as SpecialInstructionsBottomSheet
                // Stores whether the keyboard should be toggled when the sheet is dismissed. A
                // null emission becomes false.
                bottomSheet.toggleKeyboardOnDismiss = (value as Boolean?) ?: false
            }
            4 -> {
                val fragment = target as CheckPhoneVerificationFragment
                // Phone verification code check. A null Resource is treated like an error and
                // shows the generic retry message. On ERROR, the server message is shown if it is
                // non-empty, otherwise the generic one. On SUCCESS, a response status of 1 passes
                // the number and country code to the host activity as verified. Any other status
                // retries by call only when the verification type equals "call" (case ignored),
                // and otherwise does nothing.
                val resource = value as Resource<*>?
                if (resource != null) {
                    val response = resource.data as BaseVerificationResponse?
                    when (resource.status) {
                        Resource.Status.LOADING -> fragment.isLoading = true
                        Resource.Status.ERROR -> {
                            fragment.isLoading = false
                            val message = if (response != null && !TextUtils.isEmpty(response.message)) {
                                response.message
                            } else {
                                ResourceHelper.getString(R.string.error_try_again)
                            }
                            Toast.makeText(fragment.hostActivity, message, Toast.LENGTH_SHORT).show()
                        }
                        Resource.Status.SUCCESS -> {
                            fragment.isLoading = false
                            if (response != null) {
                                // The host activity is cast to PersonalDetailsActivity, so a
                                // status of 1 requires the fragment to be hosted there.
                                if (response.status == 1) {
                                    (fragment.hostActivity as PersonalDetailsActivity)
                                        .onPhoneVerified(fragment.phoneNumber, fragment.countryCode)
                                } else if ("call".equals(fragment.verificationType, ignoreCase = true)) {
                                    fragment.callVerification(fragment.phoneNumber, fragment.countryCode)
                                }
                            }
                        }
                        else -> {}
                    }
                } else {
                    fragment.isLoading = false
                    val message = ResourceHelper.getString(R.string.error_try_again)
                    Toast.makeText(fragment.hostActivity, message, Toast.LENGTH_SHORT).show()
                }
            }
            5 -> {
                // The cast goes through the AudioPlayerController interface. The emission must be
                // a non-null String path.
                val audioPlayerViewModel: AudioPlayerController = target as AudioPlayerViewModel
                audioPlayerViewModel.setAudioFilePath(value as String)
            }
            6 -> {
                val viewModel = target as AddressViewModelImpl
                // Maps the repository load state to the progress flag. Only LOADING shows
                // progress; LOADED, other states and null all hide it. On LOADED, the address
                // result is published before the progress flag is set.
                var isLoading = false
                when (value as LoadState?) {
                    LoadState.LOADING -> isLoading = true
                    LoadState.LOADED -> viewModel.addressResultEvent.setValue(viewModel.repo.getAddressResult())
                    else -> {}
                }
                viewModel.progressLive.setValue(isLoading)
            }
            7 -> {
                val viewModel = target as OrderHistoryViewModel
                // The emitted value is not read. Any emission refreshes the orders through the
                // view model's listener.
                viewModel.listener.refreshOrders()
            }
            8 -> {
                val fragment = target as OrderScheduleSelectorFragment
                // While true, the shimmer is shown and animated. While false, it is hidden and
                // stopped. A null emission leaves it unchanged.
                val isLoading = value as Boolean?
                if (isLoading != null) {
                    val shimmerView = fragment.shimmerView
                    if (isLoading) {
                        shimmerView.visibility = View.VISIBLE
                        shimmerView.startShimmer()
                    } else {
                        shimmerView.visibility = View.GONE
                        shimmerView.stopShimmer()
                    }
                }
            }
            9 -> {
                val fragment = target as PersonalDetailsFragment
                // Sends the phone number for verification. LOADING shows progress on the action
                // button. ERROR and a null Resource stop the progress and toast the server message
                // if there is one, otherwise the generic retry text. On SUCCESS, a status of 1
                // completes verification; any other status opens the code entry fragment.
                val resource = value as Resource<*>?
                if (resource != null) {
                    when (resource.status) {
                        Resource.Status.LOADING -> fragment.viewsHolder.actionButton.showProgress(true)
                        Resource.Status.ERROR -> {
                            val viewsHolder = fragment.viewsHolder
                            if (viewsHolder != null) {
                                viewsHolder.actionButton.showProgress(false)
                            }
                            var message: String? = ResourceHelper.getString(R.string.error_try_again)
                            val response = resource.data as BaseVerificationResponse?
                            if (response != null && !TextUtils.isEmpty(response.message)) {
                                message = response.message
                            }
                            // Failure handling runs only when CartUtils does not ask to skip it
                            // and the response has failureType 1. The toast is shown in every
                            // case.
                            if (!CartUtils.shouldSkipFailureHandling() && response != null && response.failureType == 1) {
                                fragment.handleVerificationFailure()
                            }
                            Toast.makeText(fragment.hostActivity, message, Toast.LENGTH_SHORT).show()
                        }
                        Resource.Status.SUCCESS -> {
                            val viewsHolder = fragment.viewsHolder
                            if (viewsHolder != null) {
                                viewsHolder.actionButton.showProgress(false)
                            }
                            val response = resource.data as BaseVerificationResponse?
                            if (response != null) {
                                // For status 1, the toast uses the server message or the default
                                // phone-verified text. The keyboard is then hidden using the
                                // input's window token ("input_method" is
                                // Context.INPUT_METHOD_SERVICE). Finally, the typed number and
                                // selected country id go to the host activity, which must be a
                                // PersonalDetailsActivity.
                                if (response.status == 1) {
                                    val message = if (!TextUtils.isEmpty(response.message)) {
                                        response.message
                                    } else {
                                        ResourceHelper.getString(R.string.phone_verified)
                                    }
                                    Toast.makeText(fragment.hostActivity, message, Toast.LENGTH_LONG).show()
                                    (fragment.hostActivity.getSystemService("input_method") as InputMethodManager)
                                        .hideSoftInputFromWindow(fragment.viewsHolder.input.rootView.windowToken, 0)
                                    (fragment.hostActivity as PersonalDetailsActivity)
                                        .onPhoneVerified(fragment.viewsHolder.input.text, fragment.countryInfo.countryId.toString())
                                } else {
                                    // The request id, code, typed number, country id and IVR flag
                                    // are written into the fragment's own bundle. That same bundle
                                    // object then becomes the arguments of the new
                                    // CheckPhoneVerificationFragment.
                                    fragment.bundle.putInt("verification_request_id", response.requestId)
                                    fragment.bundle.putString("verification_code", response.code)
                                    fragment.bundle.putString("verfication_phone", fragment.viewsHolder.input.text)
                                    fragment.bundle.putString("verification_country_id", fragment.countryInfo.countryId.toString())
                                    fragment.bundle.putBoolean("ivr_verification_flag", fragment.countryInfo.ivrFlag)
                                    PhoneVerificationHelper.onCodeSent(fragment.activity, null)
                                    val checkPhoneVerificationFragment: Fragment = CheckPhoneVerificationFragment()
                                    checkPhoneVerificationFragment.arguments = fragment.bundle
                                    // The transaction replaces the container content and is added
                                    // to the back stack under "PersonalDetailsFragment", so Back
                                    // returns to this form. If the fragment has no activity, no
                                    // navigation happens.
                                    if (fragment.activity != null) {
                                        fragment.activity!!.supportFragmentManager.beginTransaction()
                                            .replace(R.id.frame_layout_container, checkPhoneVerificationFragment, null)
                                            .addToBackStack("PersonalDetailsFragment")
                                            .commit()
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
                } else {
                    val viewsHolder = fragment.viewsHolder
                    if (viewsHolder != null) {
                        viewsHolder.actionButton.showProgress(false)
                    }
                    val message = ResourceHelper.getString(R.string.error_try_again)
                    Toast.makeText(fragment.hostActivity, message, Toast.LENGTH_SHORT).show()
                }
            }
            10 -> {
                val fragment = target as UserPreferenceBottomSheetFragment
                // Any emission closes the preferences sheet. The value is not read.
                fragment.dismiss()
            }
            // Hands the Resource, null included, to a handler on the scratch card view model.
            11 -> DetailedScratchCardViewModel.handleBottomContainerResource(
                target as DetailedScratchCardViewModel,
                value as Resource<*>?
            )
            12 -> {
                val activity = target as DetailedScratchCardActivity
                // Any emission fetches the loyalty reward, and the value is not read. The init
                // model id is converted with toInt and passed along with its source. Nothing is
                // fetched if the id or the view contract is missing.
                val id = activity.initModel?.id
                if (id != null) {
                    val intValue = id.toInt()
                    val viewContract = activity.viewContract
                    if (viewContract != null) {
                        viewContract.fetchLoyaltyReward(intValue, activity.initModel?.src)
                    }
                }
            }
            13 -> {
                val fragment = target as AutoSuggestionV14Fragment
                val resource = value as Resource<*>?
                val text = fragment.searchView?.getSearchBar()?.text
                // The query is read from the search bar when the emission arrives. Results that
                // land after the bar was emptied are therefore dropped.
                val hasValidQuery = text != null && !AutoSuggestionV14Fragment.isEmptyQuery(text)
                when (resource?.status) {
                    Resource.Status.SUCCESS -> {
                        fragment.resetState()
                        // Items are shown only for a non-empty query. The list gets the fall-up
                        // layout animation and a search accessibility delegate, the adapter takes
                        // the items, and the first item, if there is one, goes to showFirstItem.
                        // resetState runs first, even when the items are then discarded.
                        val data = resource!!.data as List<UniversalRvData>?
                        if (data != null) {
                            val items = if (hasValidQuery) data else null
                            if (items != null) {
                                val controller = AnimationUtils.loadLayoutAnimation(
                                    fragment.context,
                                    R.anim.layout_animation_fall_up
                                )
                                fragment.searchRecyclerView.setLayoutAnimation(controller)
                                fragment.searchRecyclerView.setAccessibilityDelegate(SearchAccessibilityDelegate())
                                fragment.adapter?.setItems(items)
                                if (items.size > 0) {
                                    fragment.showFirstItem(items[0])
                                }
                            }
                        }
                    }
                    Resource.Status.ERROR -> {
                        // The no-results view appears only when the error carries no data and the
                        // query is still valid.
                        if (resource!!.data == null && hasValidQuery) {
                            fragment.showNoResults()
                        }
                    }
                    Resource.Status.LOADING -> {
                        if (hasValidQuery) {
                            fragment.resetState()
                            fragment.showShimmer(true)
                        }
                    }
                    else -> {}
                }
            }
            14 -> {
                val activity = target as FullScreenVideoPlayer2Activity
                val textData = value as ZTextData?
                ViewUtils2.applyZTextDataDefaults(activity.pageTitle, textData)
                // The emitted text styles the page title. The share button is visible only when
                // the share data has non-blank sharable text; for example, "  " hides it.
                val sharableText = activity.viewModel?.getShareData()?.sharableText
                activity.shareButton.visibility =
                    if (sharableText != null && !sharableText.isBlank()) View.VISIBLE else View.GONE
            }
            15 -> {
                val fragment = target as ZStoriesParentFragment
                // The stories Resource is passed to the fragment unchanged, null included.
                fragment.handleStoriesResource(value as Resource<*>?)
            }
            16 -> {
                // Any emission closes the host activity, but only while the fragment is added and
                // the activity is neither finishing nor destroyed. A late emission therefore does
                // nothing.
                val fragment = (target as GiftCardBalanceFragment).takeIf { it.isAdded }
                if (fragment != null) {
                    val activity = fragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        fragment.activity?.finish()
                    }
                }
            }
            17 -> {
                // Builds the gift card claim form from the response. The progress view is hidden
                // and the response is stored on the init model even when it is null. Everything
                // after that runs only for non-null data.
                val fragment = target as GiftCardClaimFragment
                val data = value as GiftCardClaimResponseData?
                fragment.progressView?.visibility = View.GONE
                fragment.initModel?.data = data
                if (data != null) {
                    val headerTitle = data.headerTitle
                    if (headerTitle != null) {
                        fragment.listener?.updateHeaderTitle(headerTitle)
                    }
                    ViewUtils2.loadImageOrHide(fragment.imageView, data.imageData, 2.0f)
                    // FIT_XY and CENTER_INSIDE map directly. Any other scale type, or a missing
                    // image or scale type, falls back to CENTER_CROP.
                    if (data.imageData?.scaleType != null) {
                        val imageView = fragment.imageView
                        if (imageView != null) {
                            imageView.scaleType = when (data.imageData?.scaleType) {
                                ScaleType.FIT_XY -> ImageView.ScaleType.FIT_XY
                                ScaleType.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
                                else -> ImageView.ScaleType.CENTER_CROP
                            }
                        }
                    } else {
                        fragment.imageView?.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    fragment.infoSnippet?.setData(data.infoViewData)

                    // Card number fields: one input per 'X' in the format, a separator per '-'
                    val textField = data.textField
                    // In the card number format, each 'X' becomes one digit input and each '-'
                    // becomes a separator; other characters are skipped. For "XXXX-XXXX", this
                    // gives eight inputs with one separator between the groups. The first pass
                    // only counts the inputs, because their width depends on the total.
                    if (textField != null) {
                        val format = textField.format
                        if (format != null) {
                            val prefilledText = data.textField?.text?.text
                            for (i in 0 until format.length) {
                                if (format[i] == 'X') {
                                    fragment.fieldCount++
                                }
                            }
                            // Splits the device width across the inputs with a 1.2 factor. For
                            // example, a 1080-pixel screen with 16 inputs gives 1080 / 19.2 =
                            // 56.25, truncated to 56.
                            fragment.fieldWidth = (ViewUtils.getDeviceWidth() / (fragment.fieldCount * 1.2)).toInt()
                            format.forEachIndexed { index, char ->
                                if (char == 'X') {
                                    // When prefilled text exists, its characters are used in order
                                    // through prefilledCharIndex, one per input.
                                    val prefilledChar = if (prefilledText != null) prefilledText[fragment.prefilledCharIndex++] else null
                                    val field = fragment.createInputField(index, fragment.fieldWidth, prefilledChar)
                                    if (field != null) {
                                        fragment.inputFields.add(field)
                                    }
                                    fragment.inputFieldContainer?.addView(field)
                                } else if (char == '-') {
                                    fragment.inputFieldContainer?.addView(fragment.createSeparator())
                                }
                            }
                            // Each input gets its own text watcher, key listener and editor-action
                            // listener. All of them share the full input list, and each one's
                            // position is set to the input's index. The watcher also receives the
                            // total input count and false as its last flag, while the PIN loop
                            // below passes true.
                            fragment.inputFields.forEachIndexed { index, field ->
                                val fields = fragment.inputFields
                                val textWatcher = GiftCardTextWatcher(fragment, fields, fragment.fieldCount, false)
                                val keyListener = GiftCardKeyListener(fragment, fields)
                                val editorActionListener = GiftCardEditorActionListener(fragment, fields)
                                textWatcher.position = index
                                keyListener.position = index
                                editorActionListener.position = index
                                field.setTextWatcher(textWatcher)
                                field.editText.setOnKeyListener(keyListener)
                                field.editText.setOnEditorActionListener(editorActionListener)
                                field.editText.inputType = InputType.TYPE_CLASS_NUMBER
                                // Only the last input gets a Done key, and only if the form can
                                // already be submitted when it is built. All other inputs get
                                // Next.
                                field.editText.imeOptions =
                                    if (index == fragment.fieldCount - 1 && fragment.canSubmit()) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
                                field.editText.setOnEditorActionListener(GiftCardDoneActionListener(fragment))
                            }
                        }
                    }

                    // PIN fields, shown masked
                    var pinFieldsShown = false
                    // PIN inputs follow the same format rules as card inputs, with three
                    // differences: they reuse the card inputs' width, start empty, and mask their
                    // text with a password transformation.
                    val pinField = data.pinField
                    if (pinField != null) {
                        val format = pinField.format
                        if (format != null) {
                            format.forEachIndexed { index, char ->
                                if (char == 'X') {
                                    fragment.pinFieldCount++
                                    val field = fragment.createInputField(index, fragment.fieldWidth, null)
                                    if (field != null) {
                                        fragment.pinFields.add(field)
                                    }
                                    fragment.pinFieldContainer?.addView(field)
                                } else if (char == '-') {
                                    fragment.pinFieldContainer?.addView(fragment.createSeparator())
                                }
                            }
                            fragment.pinFields.forEachIndexed { index, field ->
                                val fields = fragment.pinFields
                                val textWatcher = GiftCardTextWatcher(fragment, fields, fragment.pinFieldCount, true)
                                val keyListener = GiftCardKeyListener(fragment, fields)
                                val editorActionListener = GiftCardEditorActionListener(fragment, fields)
                                editorActionListener.position = index
                                textWatcher.position = index
                                keyListener.position = index
                                field.editText.setOnKeyListener(keyListener)
                                field.setTextWatcher(textWatcher)
                                field.editText.setOnEditorActionListener(editorActionListener)
                                field.editText.inputType = InputType.TYPE_CLASS_NUMBER
                                field.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                                field.editText.imeOptions =
                                    if (index == fragment.pinFieldCount - 1 && fragment.canSubmit()) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
                                field.editText.setOnEditorActionListener(GiftCardPinDoneActionListener(fragment, 0))
                            }
                            // The close icon is styled and given a click listener only when a PIN
                            // format exists. pinFieldsShown then keeps it visible; in every other
                            // case it is hidden below.
                            val closeIcon = fragment.closeIcon
                            if (closeIcon != null) {
                                ViewUtils2.applyIconDataDefaults(
                                    closeIcon,
                                    ZIconData.create(IconData(code = "e843", color = ColorData("red", "500")))
                                )
                            }
                            val clickableCloseIcon = fragment.closeIcon
                            if (clickableCloseIcon != null) {
                                clickableCloseIcon.setOnClickListener(CartClickListener(fragment, 20))
                                pinFieldsShown = true
                            }
                        }
                    }
                    if (!pinFieldsShown) {
                        fragment.closeIcon?.visibility = View.GONE
                    }

                    // A clickable blocker runs its click action as soon as the form is built, as
                    // long as the fragment is attached to an activity. Other blocker types do
                    // nothing here.
                    val blockerData = data.blockerData
                    if (blockerData != null) {
                        if (blockerData.type == BlockerType.CLICKABLE) {
                            val activity = fragment.activity
                            if (activity != null) {
                                resolveActionItem(blockerData.clickAction, activity, null, null)
                            }
                        }
                    }
                    fragment.footer?.visibility = View.VISIBLE
                    fragment.expandedButton?.setButtonData(data.expandedButton, R.dimen.dimen_0)
                    // Titles are built with ZTextData.create from the response text. A missing
                    // title is passed through as null.
                    val expandedTitle = fragment.expandedTitle
                    if (expandedTitle != null) {
                        ViewUtils2.applyMarkdownTextDefaults(expandedTitle, ZTextData.create(33, data.expandedTitle))
                    }
                    val textFieldTitle = fragment.textFieldTitle
                    if (textFieldTitle != null) {
                        ViewUtils2.applyMarkdownTextDefaults(textFieldTitle, ZTextData.create(22, data.textField?.title))
                    }
                    val pinFieldTitle = fragment.pinFieldTitle
                    if (pinFieldTitle != null) {
                        ViewUtils2.applyMarkdownTextDefaults(pinFieldTitle, ZTextData.create(22, data.pinField?.title))
                    }
                    fragment.expandedButton?.setOnClickListener(ViewClickListener(fragment, 11))
                    val bottomTextView = fragment.bottomText
                    if (bottomTextView != null) {
                        val bottomTextData = ZTextData.create(22, data.bottomText)
                        // The bottom text is clickable only when the response says so; a missing
                        // bottom text counts as not clickable.
                        val isClickable = data.bottomText?.isClickable ?: false
                        ViewUtils2.applyMarkdownTextDefaults(
                            bottomTextView,
                            bottomTextData,
                            isClickable = isClickable,
                            markdownVersion = data.bottomText?.markDownVersion
                        )
                    }
                    // The expanded button starts grey and not clickable. This must come after the
                    // click listener is attached above, because attaching a listener to a View
                    // makes it clickable.
                    fragment.expandedButton?.setButtonColor(ResourceHelper.getColor(R.color.sushi_grey_400))
                    fragment.expandedButton?.isClickable = false
                    // Records an impression for the claim response.
                    UiKitTracker.trackEvent(data, "impression", null, null, null)
                    // Clears focus on every card and PIN input after the form is built.
                    for (field in fragment.inputFields) {
                        field.clearFocus()
                    }
                    for (field in fragment.pinFields) {
                        field.clearFocus()
                    }
                }
            }
            18 -> {
                val fragment = target as GiftCardCustomisationFragment
                val data = value as ButtonData?
                fragment.button?.setButtonData(data, R.dimen.dimen_0)
                fragment.button?.setOnClickListener(ClickActionDispatcher(fragment, 13, data))
            }
            19 -> {
                val fragment = target as GiftCardOrderHistoryFragment
                val type = value as Int?
                fragment.noContentView?.visibility = if (type != null) View.VISIBLE else View.GONE
                if (type != null) {
                    fragment.noContentView?.setNoContentViewType(type)
                }
            }
            20 -> {
                val fragment = target as GiftCardOrderSummaryFragment
                val type = value as Int?
                fragment.noContentView?.visibility = if (type != null) View.VISIBLE else View.GONE
                // Unlike order history, the type is applied even when the view is hidden, with -1
                // used for null.
                fragment.noContentView?.setNoContentViewType(type ?: -1)
            }
            // Any emission runs the gift cart view model's cart update handler. The value is not
            // read.
            21 -> GiftCartViewModelImpl.handleCartUpdate(target as GiftCartViewModelImpl)
            22 -> {
                val activity = target as CallbackActivity
                // Callback request status; the value must be non-null. LOADING shows the loading
                // dialog. SUCCESS dismisses it and goes back. ERROR toasts the backend product
                // message, or the chat SDK retry text if there is none, then dismisses the dialog.
                // LOGOUT_USER_ERROR finishes the activity with result 1.
                val response = value as ChatCoreBaseResponse<*>
                when (response.status) {
                    ChatCoreApiStatus.LOADING -> ChatSDKDialogFragment.showLoadingDialog(activity)
                    ChatCoreApiStatus.SUCCESS -> {
                        ChatSDKDialogFragment.dismissAfterSuccess(activity)
                        activity.onBackPressed()
                    }
                    ChatCoreApiStatus.ERROR -> {
                        val productMessage = response.error?.backendErrorResponse?.errorObject?.productMessage
                            ?: ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_retry_toast)
                        ActivityHelper.showToast(activity, productMessage)
                        ChatSDKDialogFragment.dismissAfterError(activity)
                    }
                    ChatCoreApiStatus.LOGOUT_USER_ERROR -> activity.finishWithResult(1)
                    else -> {}
                }
            }
            23 -> {
                val activity = target as FeedbackActivity
                val submitButton = activity.submitButton
                if (submitButton != null) {
                    // Submit stays disabled unless a rating is selected and every mandatory
                    // question is answered. Only "multiselect", "singleSelect" and "text"
                    // questions are checked. A question counts as mandatory only when mandatory is
                    // true, so null means optional. For example, a mandatory singleSelect question
                    // with no option selected disables the button.
                    var isEnabled = false
                    val viewModel = activity.viewModel
                    if (viewModel != null) {
                        // Enabled only when a rating is picked and every mandatory question is answered
                        if (viewModel.repository.feedback?.selectedFeedbackRating != null) {
                            var hasUnansweredMandatory = false
                            val questions = viewModel.repository.feedback?.selectedFeedbackRating?.questions
                            if (questions != null) {
                                for (question in questions) {
                                    when (question.questionType) {
                                        "multiselect", "singleSelect" -> {
                                            val selectedOptions = question.options?.filter { it.selected }
                                            if (selectedOptions.isNullOrEmpty() && question.mandatory == true) {
                                                hasUnansweredMandatory = true
                                                // Exits the question loop at the first unanswered
                                                // mandatory question, since one is enough to disable
                                                // the button.
                                                break
                                            }
                                        }
                                        "text" -> {
                                            if (question.textAnswer.isNullOrEmpty() && question.mandatory == true) {
                                                hasUnansweredMandatory = true
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                            isEnabled = !hasUnansweredMandatory
                        }
                    }
                    submitButton.isEnabled = isEnabled
                }
            }
            24 -> onTicketResult(value)
            25 -> onItemSelectionMessage(value)
            26 -> onMqttEvent(value)
            27 -> onFileUploadUpdate(value)
            28 -> onCrystalRefreshEvent(value)
            else -> onAddressesLoaded(value)
        }
    }
}
