/*
 * Routes many LiveData emissions through one Observer class, with an integer branch code choosing
 * the reaction. Each branch casts target, argument and the emitted value to the types it expects,
 * then updates view models, LiveData or views, or hands off to a static handler on another class.
 * No state is kept beyond the three constructor values. The creator must pair each branch number
 * with matching target and argument objects; a mismatch fails with a ClassCastException when the
 * first value arrives.
 */
package com.application.zomato.bookmarks.views.actionsheets

import com.library.zomato.ordering.zomatoGiftCards.balancePage.data.GiftCardBalanceApiData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.View
import android.webkit.MimeTypeMap
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.bookmarks.BookmarkUtils
import com.application.zomato.bookmarks.data.CreateUserCollectionResponse
import com.application.zomato.bookmarks.data.KeyValuePair
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionSelectionSnippetData
import com.application.zomato.feedingindia.cartPage.domain.FeedingIndiaCartViewModelImpl
import com.application.zomato.tabbed.bottomnavigationbar.TabHighlightData
import com.application.zomato.tabbed.home.HomeViewModel
import com.daldelia.quickdelivery.ui.screens.print.CalvizoPrintActivity
import com.daldelia.quickdelivery.ui.screens.print.PrintConstants
import com.daldelia.quickdelivery.ui.screens.print.views.CalvizoPrintLandingPageFragment
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.EventTable
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.feedback.FeedbackVM
import com.library.zomato.ordering.feedback.data.FeedbackResponse
import com.library.zomato.ordering.gifting.GiftingViewModel
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableCategoryHeaderData
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuCartCustomisationViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuTabFragmentViewModelImpl
import com.library.zomato.ordering.orderscheduling.viewmodel.SchedulingSelectorViewModelImpl
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.EventKeys
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.NonNullMutableLiveData
import com.library.zomato.ordering.zomatoAwards.data.VoteApiData
import com.library.zomato.ordering.zomatoAwards.viewModel.ZomatoAwardsViewModelImpl
import com.library.zomato.ordering.zomatoGiftCards.balancePage.viewModel.GiftCardBalanceVMImpl
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.GiftCartViewModelImpl
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.PurchaseGiftVMImpl
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.library.editiontsp.dashboard.EditionDashboardViewModel
import com.zomato.library.editiontsp.dashboard.models.EditionDashboardResponse
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingDataProvider
import com.zomato.ui.lib.snippets.GenericCartButton
import java.util.Locale
import java.util.SortedSet
import payments.zomato.network.Resource as PaymentResource
import payments.zomato.paymentkit.verification.view.VerificationBaseFragment
import payments.zomato.ui.android.dialogs.ZCustomDialog
import payments.zomato.wallet.rechargeCart.domainComponents.WalletCartViewModel
import payments.zomato.wallet.rechargeCart.domainComponents.ZWalletBaseCartVMImpl
import payments.zomato.wallet.rechargeCart.view.ZWalletCartFragment

/**
 * Shared observer whose behaviour is selected by [branch]; [target] and [argument]
 * carry the objects the selected branch works on.
 */
class ObserverDispatcher(
	val target: Any?,
	val branch: Int,
	val argument: Any?,
) : Observer<Any?> {
	/**
	 * The suppression is needed because generic casts such as MediatorLiveData<Any?> cannot be
	 * checked at runtime; only the raw class is verified.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun onChanged(value: Any?) {
		// Codes 0 to 17 have their own branches, and any other code, including negative ones,
		// falls through to the wallet cart button handler at the end.
		when (branch) {
			0 -> {
				val viewModel = target as CollectionActionSheetViewModel
				val actionData = argument as ActionItemData
				// LOADING only shows the loader; SUCCESS reconciles the sheet; every other status,
				// including a null status, is handled as an error.
				val resource = value as Resource<*>?
				when (resource?.status) {
					Resource.Status.LOADING -> viewModel.showLoader()
					Resource.Status.SUCCESS -> {
						// The snippets are reconciled against the initial selection map using the
						// first postback pair of each snippet. The key looked up is the opposite
						// of the current state: unselectedKey when selected, selectedKey when not.
						// For example, a selected snippet whose pair has unselectedKey "u" and
						// value 5 is toggled only if initialMap["u"] contains 5.
						val items = viewModel.rvItems.value as List<*>?
						val initialMap: Map<*, *> = viewModel.selectionData.initialMap
						if (items != null) {
							for (item in items) {
								// Items that are not collection selection snippets are skipped
								// without stopping the loop.
								val snippetData = item as? BookmarkCollectionSelectionSnippetData ?: continue
								val selectionKey = if (snippetData.isSelected) {
									(snippetData.postbackParams?.let { ListUtils.getItemOrNull(0, it) } as KeyValuePair?)?.unselectedKey
								} else {
									(snippetData.postbackParams?.let { ListUtils.getItemOrNull(0, it) } as KeyValuePair?)?.selectedKey
								}
								val paramValue =
									(snippetData.postbackParams?.let { ListUtils.getItemOrNull(0, it) } as KeyValuePair?)?.value
								// A missing key, a missing set, or a value absent from the set
								// leaves the snippet unchanged.
								val initialValues = initialMap[selectionKey] as SortedSet<*>?
								if (initialValues != null && initialValues.contains(paramValue)) {
									BookmarkUtils.toggleSelection(snippetData)
								}
							}
						}
						// The toast and action item are published before pending state and the
						// loader are cleared. The COLLECTION_UPDATED event is then broadcast on
						// the EventBus, so other subscribers learn of the change.
						viewModel.toastEvent.value = (resource?.data as CreateUserCollectionResponse?)?.toastSnippet
						viewModel.actionItemEvent.value = actionData
						viewModel.pendingCollection.value = null
						viewModel.loadingLiveData.value = false
						EventBus.instance.post(CommonsEvent(EventKeys.COLLECTION_UPDATED, null))
					}
					else -> {
						viewModel.loadingLiveData.value = false
						// This is reached only for non-loading, non-success statuses. A null or
						// blank message is replaced by the generic error string.
						val message = resource!!.message
						viewModel.errorMessageEvent.value =
							if (message.isNullOrBlank()) ResourceHelper.getString(R.string.something_went_wrong_generic) else message
					}
				}
			}
			1 -> FeedingIndiaCartViewModelImpl.refreshCart(
				target as FeedingIndiaCartViewModelImpl,
				argument as MediatorLiveData<*>
			)
			2 -> {
				// The emitted value is the tab position to clear. Assigning the same array back to
				// tabItems re-emits it, so observers see whatever clearTabHighlight changed.
				val tabItems = target as MediatorLiveData<Array<TabHighlightData>>
				val viewModel = argument as HomeViewModel
				val tabPosition = value as Int?
				if (tabPosition != null) {
					val tabs = tabItems.value
					if (tabs != null) {
						viewModel.clearTabHighlight(tabPosition, tabs)
						tabItems.value = tabs
					}
				}
			}
			3 -> {
				val intent = target as Intent?
				val fragment = argument as CalvizoPrintLandingPageFragment
				// The shared file is processed only once loading has finished. Loading must be
				// exactly false, not null, and the launching intent must be ACTION_SEND.
				val isLoading = value as Boolean?
				if (isLoading == false && intent?.action == Intent.ACTION_SEND) {
					val printActivity = fragment.activity as? CalvizoPrintActivity
					// isSharedFileHandled is set only after a file passes every check. Later
					// emissions therefore skip a file already accepted, but they retry after an
					// error state.
					if (printActivity != null && !printActivity.isSharedFileHandled) {
						val uri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
						if (uri != null) {
							// The extension comes from the content resolver's MIME type. An
							// unknown type gives a null extension, which fails the
							// supported-extensions check and leads to the invalid-file message.
							val extension = MimeTypeMap.getSingleton()
								.getExtensionFromMimeType(fragment.activity?.contentResolver?.getType(uri))
							if (extension in PrintConstants.SUPPORTED_FILE_EXTENSIONS) {
								// The descriptor is opened read-only just to read statSize and is
								// closed immediately. A null descriptor shows the general error
								// state.
								val descriptor = fragment.activity?.contentResolver?.openFileDescriptor(uri, "r")
								if (descriptor != null) {
									// Shared files above 10 MB are rejected
									val fileSize = descriptor.statSize
									descriptor.close()
									// The limit is 10,000,000 bytes in decimal. A 10,485,760-byte
									// (10 MiB) file is rejected, while a 9,999,999-byte file
									// passes.
									if (fileSize <= 10000000L) {
										(fragment.activity as? CalvizoPrintActivity)?.isSharedFileHandled = true
										// The file type is computed the same way as the extension
										// above. Posting the uri hands the accepted file to the
										// landing page view model.
										val fileType = MimeTypeMap.getSingleton()
											.getExtensionFromMimeType(fragment.activity?.contentResolver?.getType(uri))
										fragment.printLandingPageViewModel.fileType = fileType
										fragment.printLandingPageViewModel.fileUriObserver.postValue(uri)
									} else {
										fragment.showErrorState(
											R.drawable.qd_ic_uploading_error,
											true,
											ResourceHelper.getString(R.string.file_size_too_large_title),
											ResourceHelper.getString(R.string.file_size_too_large_subtitle)
										)
									}
								} else {
									fragment.showErrorState(
										R.drawable.qd_ic_uploading_error,
										true,
										ResourceHelper.getString(R.string.general_error_title),
										ResourceHelper.getString(R.string.general_error_subtitle)
									)
								}
							} else {
								val title = ResourceHelper.getString(R.string.invalid_file_title)
								val subtitleStart = ResourceHelper.getString(R.string.invalid_file_subtitle_beginning)
								val upperExtension = extension?.uppercase(Locale.getDefault())
								fragment.showErrorState(
									R.drawable.qd_ic_uploading_error,
									true,
									title,
									subtitleStart + upperExtension + ResourceHelper.getString(R.string.invalid_file_subtitle_end)
								)
							}
						}
					}
				}
			}
			4 -> {
				val viewModel = target as FeedbackVM
				val liveData = argument as MediatorLiveData<Any?>
				val resource = value as Resource<*>
				when (resource.status) {
					// On success with page items, resId and tabId are stored and a page_success
					// event is tracked with var5 set to the tracking id, or "" when it is null.
					// Submit is enabled only when the stored rating is above zero; a null rating
					// counts as 0.
					Resource.Status.SUCCESS -> {
						val pageItems = (resource.data as FeedbackResponse?)?.pageItems
						if (pageItems != null) {
							val response = resource.data as FeedbackResponse?
							viewModel.resId = response?.resId
							viewModel.tabId = response?.tabId
							val data = resource.data
							val trackingId = viewModel.repository.getTrackingId()
							val map = LinkedHashMap<String, Any>()
							map["var5"] = trackingId ?: ""
							(data as? TrackingDataProvider)?.let {
								UiKitTracker.provider.trackEvent(it, "page_success", map)
							}
							viewModel.submitEnabled.value = (viewModel.repository.getRatingData().rating ?: 0) > 0
							// A response with a page title replaces the whole list with freshly
							// curated items. Without a title, only the positions returned by
							// getUpdatedItems are patched into a copy of the current list. Indices
							// past the end are ignored, and nothing is posted when there is no
							// current list.
							if ((resource.data as FeedbackResponse?)?.pageTitle != null) {
								liveData.postValue(viewModel.curator.curate(pageItems))
							} else {
								val updates = viewModel.curator.getUpdatedItems(liveData.value as List<*>?, pageItems)
								val currentItems = liveData.value as List<*>?
								if (currentItems != null) {
									val list = currentItems.toMutableList()
									for ((index, item) in updates) {
										if (index < list.size) {
											list[index] = item
										}
									}
									liveData.postValue(list)
								}
							}
						}
						(resource.data as FeedbackResponse?)?.pageLoadAction?.let {
							viewModel.pageLoadAction.postValue(it)
						}
					}
					Resource.Status.ERROR -> {
						// Errors send only a Jumbo event carrying the tracking id in var1 and
						// leave the list untouched.
						val trackingId = viewModel.repository.getTrackingId()
						val builder = EventTable.Builder()
						builder.eventName = "feedback_page_open_failed"
						builder.var1 = trackingId
						JumboTracker.sendEvent(builder.build())
					}
					else -> Unit
				}
			}
			5 -> GiftingViewModel.onGiftingResourceChanged(
				target as GiftingViewModel,
				argument as MediatorLiveData<*>,
				value as Resource<*>
			)
			6 -> {
				val liveData = target as MediatorLiveData<Boolean>
				val viewModel = argument as CartFragmentViewModel
				val resource = value as Resource<*>?
				liveData.value = viewModel.isInitialLoadComplete && resource?.status != Resource.Status.LOADING
			}
			7 -> {
				val actionText = target as MediatorLiveData<Any?>
				val viewModel = argument as MenuCartCustomisationViewModel
				// The emitted value is ignored; every emission recomputes the action text from the
				// view model.
				actionText.value = viewModel.getActionText()
			}
			8 -> {
				val viewModel = target as MenuTabFragmentViewModelImpl
				val keepSelectedLiveData = argument as MediatorLiveData<Any?>
				val item = value as ZMenuCategory?
				if (item != null) {
					val menuCategoryId = item.menuId
					if (menuCategoryId != null) {
						// The header must match both menuId and id. For headers A (menu 1, id a)
						// and B (menu 1, id b), item (menu 1, b) gives position 1. No match gives
						// -1, getOrNull(-1) returns null, and the id is instead posted as a
						// one-shot event.
						val categoryPosition = viewModel.rvItems.value?.indexOfFirst { currentItem ->
							val header = currentItem as? MenuExpandableCategoryHeaderData
							header?.menuId == menuCategoryId && header?.id == item.id
						}
						val categoryHeader = viewModel.rvItems.value
							?.getOrNull(categoryPosition ?: -1) as? MenuExpandableCategoryHeaderData

						if (categoryPosition != null && categoryHeader != null) {
							// The matching header is expanded at its position before the category
							// is recorded as selected.
							viewModel.expandOrCollapseMenuCategoryHeader(
								categoryHeader.id,
								menuCategoryId,
								true,
								categoryPosition
							)

							viewModel.selectedCategory = item
						} else {
							keepSelectedLiveData.postValue(ConsumableEvent(item.id))
						}
					}
				}
			}
			9 -> SchedulingSelectorViewModelImpl.onSchedulingStatusChanged(
				target as SchedulingSelectorViewModelImpl,
				argument as MediatorLiveData<*>,
				value as Resource<*>
			)
			// Here target is the callback passed on to the NonNullMutableLiveData handler.
			10 -> NonNullMutableLiveData.onSourceChanged(
				target as (Any?) -> Unit,
				argument as NonNullMutableLiveData<*>,
				value
			)
			11 -> {
				val viewModel = target as ZomatoAwardsViewModelImpl
				val liveData = argument as MediatorLiveData<Any?>
				val resource = value as Resource<*>
				when (resource.status) {
					Resource.Status.SUCCESS -> {
						val tagHelper = (resource.data as VoteApiData?)?.response?.tagHelper
						// Vote results are tracked per award, keyed by the award id's string form;
						// a null id becomes the key "null". A missing entry is seeded with 0.0.
						val awardKey = tagHelper?.awardId.toString()
						if (viewModel.voteTimestamps[awardKey] == null) {
							viewModel.voteTimestamps[awardKey] = 0.0
						}
						val lastTimestamp = viewModel.voteTimestamps[awardKey] ?: 0.0
						val timestamp = tagHelper?.timeStamp ?: 0.0
						// Only newer vote results replace the published value
						if (lastTimestamp < timestamp) {
							(viewModel.voteTimestamps as HashMap<String, Double?>)[awardKey] = tagHelper?.timeStamp
							liveData.value = resource.data
						}
					}
					// Errors are always published with their data, whatever their timestamp.
					Resource.Status.ERROR -> liveData.value = resource.data
					else -> Unit
				}
			}
			12 -> GiftCardBalanceVMImpl.handleBalanceResponse(
				target as MediatorLiveData<ArrayList<UniversalRvData>>,
				argument as GiftCardBalanceVMImpl,
				value as Resource<GiftCardBalanceApiData>
			)
			// Any emission ends the payment-in-progress state and posts null to reset the paired
			// LiveData.
			13 -> {
				(target as GiftCartViewModelImpl).isPaymentInProgress = false
				(argument as MediatorLiveData<Any?>).postValue(null)
			}
			// The handler takes the LiveData first, so argument is passed ahead of target here.
			14 -> PurchaseGiftVMImpl.onPaymentStatusChanged(
				argument as MediatorLiveData<*>,
				target as PurchaseGiftVMImpl,
				value as Resource<*>
			)
			15 -> {
				val liveData = target as MediatorLiveData<Any?>
				val resource = value as Resource<*>
				// Only successful responses are mapped to a dashboard model and posted; loading
				// and error emissions are ignored.
				if (resource.status == Resource.Status.SUCCESS) {
					liveData.postValue(EditionDashboardViewModel.toDashboardModel(resource.data as EditionDashboardResponse?))
				}
			}
			16 -> {
				val zCustomDialog = target as ZCustomDialog
				val fragment = argument as VerificationBaseFragment
				val resource = value as PaymentResource<*>
				when (resource.status) {
					// LOADING only shows the dialog's progress bar. SUCCESS and ERROR are handled
					// alike: notify the verification view model, hide the progress bar, dismiss
					// the dialog and finish verification, in that order.
					PaymentResource.Status.LOADING -> zCustomDialog.binding.progressBar.visibility = View.VISIBLE
					PaymentResource.Status.SUCCESS, PaymentResource.Status.ERROR -> {
						fragment.verificationViewModel.onStatusUpdated()
						zCustomDialog.binding.progressBar.visibility = View.GONE
						zCustomDialog.dismiss()
						fragment.finishVerification()
					}
					else -> Unit
				}
			}
			// The wallet cart counterpart of branch 13: clear the in-progress flag and post null
			// on any emission.
			17 -> {
				(target as ZWalletBaseCartVMImpl).isPaymentInProgress = false
				(argument as MediatorLiveData<Any?>).postValue(null)
			}
			else -> ZWalletCartFragment.onCartButtonDataChanged(
				target as ZWalletCartFragment,
				argument as WalletCartViewModel,
				value as GenericCartButton.CartButtonData?
			)
		}
	}
}
