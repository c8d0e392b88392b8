/*
 * Maps one input to one output, with the mapping chosen by the branch code fixed at construction.
 * Most apply branches cast the input to a Resource of some response type and pull out one field,
 * often only when the status is SUCCESS. Others read a SQLite database property or nested header
 * data, fill button defaults in place, or turn a payments Resource status into a wallet state.
 * invoke uses the same branch code to pick which methods it calls on a p.
 */
package androidx.camera.core

import androidx.arch.core.util.Function
import androidx.sqlite.db.SupportSQLiteDatabase
import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.application.zomato.genericHeaderFragmentComponents.data.HomeListGenericResponse
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.data.TabbedHeaderData
import com.google.android.exoplayer2.analytics.p
import com.google.android.exoplayer2.util.ListenerSet
import com.library.zomato.ordering.data.MasterApiResponseData
import com.library.zomato.ordering.feedback.data.FeedbackResponse
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailPageData
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.edition.address.models.EditionAddressPostResponse
import com.zomato.edition.faq.models.EditionFaqResponse
import com.zomato.edition.form.basic.models.EditionFormPostResponseModel
import com.zomato.gamification.trivia.lobby.TriviaLobbyResponseModel
import com.zomato.gamification.trivia.models.TriviaBaseResponseModel
import com.zomato.library.editiontsp.dashboard.models.EditionDashboardResponse
import com.zomato.library.editiontsp.misc.models.EditionFormGetResponseModel
import com.zomato.library.editiontsp.misc.models.EditionPhoneVerificationModel
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.library.editiontsp.redeem.EditionRedeemPostResponse
import com.zomato.library.editiontsp.transactions.EditionTransactionResponse
import com.zomato.library.editiontsp.upgrade.EditionCardUpgradePostResponse
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonAlignment
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import payments.zomato.paymentkit.creditlinewallet.models.CreditLineWalletData
import payments.zomato.paymentkit.creditlinewallet.viewmodel.CreditLineWalletState

/**
 * One branch value drives both interfaces. For invoke, only the difference between 0 and any other
 * value matters.
 */
class ResourceMapper(@JvmField val branch: Int) :
	Function<Any?, Any?>, ListenerSet.Event<Any?> {

	// The event time and the flag are not used.
	constructor(source: p.a, flag: Boolean, branch: Int) : this(branch)

	/**
	 * Each branch casts p0 straight to the type it expects, so callers must pass the matching type
	 * for the chosen code.
	 */
	override fun apply(p0: Any?): Any? {
		when (branch) {
			0 -> {
				return null
			}
			1 -> {
				return (p0 as SupportSQLiteDatabase).isWriteAheadLoggingEnabled
			}
			2 -> {
				return (p0 as SupportSQLiteDatabase).path
			}
			3 -> {
				val resource = p0 as Resource<HomeListGenericResponse>
				var pageConfig: Any? = null

				// Only SUCCESS with non-null data yields pageConfig. Any other status, or null
				// data, returns null.
				when (resource.status) {
					Resource.Status.SUCCESS -> {
						val model = resource.data

						if (model != null) {
							pageConfig = model.pageConfig
						}
					}
					else -> {}
				}

				return pageConfig
			}
			4 -> {
				// This cast allows null, and the safe call turns a null resource into a null
				// result.
				val resource = p0 as Resource<MasterApiResponseData>?

				if (resource?.status == Resource.Status.SUCCESS) {
					val model = resource.data

					if (model != null) {
						return model.blockerItems
					}
				}
			}
			5 -> {
				return (p0 as Resource<HomeData>).data?.searchSnippetHeaderData
			}
			6 -> {
				return (p0 as TabbedHeaderData).navigationHeaderData?.rightButtons
			}
			7 -> {
				// Takes the icon code of the first side bar item. A missing or empty list gives
				// null.
				return (p0 as TabbedHeaderData).sideBarData?.items?.firstOrNull()?.iconData?.code
			}
			8 -> {
				val headerData = p0 as TabbedHeaderData
				val context = ZomatoApp.instance.applicationContext

				// Reads the colour of the item at index 1, not index 0 as branch 7 does. A null
				// anywhere along the chain passes null to getColorFromData.
				return ViewUtils.getColorFromData(
					context,
					headerData.sideBarData?.items
						?.let { ListUtils.getItemSafely(1, it) }
						?.iconData?.color
				)
			}
			9 -> {
				// A null header, button or alignment compares as not equal, so the result is false
				// rather than null.
				return (p0 as TabbedHeaderData).headerData?.bottomButton?.buttonAlignment ==
					ButtonAlignment.CENTER
			}
			10 -> {
				return p0 as Int?
			}
			11 -> {
				return (p0 as Resource<FeedbackResponse>).data?.overlayData
			}
			12 -> {
				return true
			}
			13 -> {
				// A null input gives false, since null is not FAILED.
				return p0 as LoadState? == LoadState.FAILED
			}
			14 -> {
				// Fills in the defaults of the browse button.
				val data = p0 as ButtonData?

				if (data != null) {
					// Each field is set only when it is null, so values already present are kept.
					// The object passed in is changed in place, and a null input is returned as
					// null.
					data.text = data.text ?: "Browse "
					data.size = data.size ?: "medium"
					data.type = data.type ?: "outline"
					data.bgColor = data.bgColor ?: ColorData("white", "500")
					data.color = data.color ?: ColorData("white", "500")
					data.suffixIcon = data.suffixIcon ?: IconData("e873")
				}

				return data
			}
			15 -> {
				val resource = p0 as Resource<TvShowDetailPageData>

				// Any status other than SUCCESS gives image data created from null.
				return if (resource.status == Resource.Status.SUCCESS)
					ZImageData.Companion.create(
						resource.data?.headerData?.headerImageData,
						android.R.attr.windowBackground
					)
				else
					ZImageData.Companion.create(null)
			}
			16 -> {
				val resource = p0 as Resource<TvShowDetailPageData>

				return if (resource.status == Resource.Status.SUCCESS) {
					val subtitle3 = resource.data?.bottomSheetData
						?.header
						?.subtitle3

					ZTextData.Companion.create(
						23, subtitle3, textColor = R.color.sushi_grey_700
					)
				} else {
					ZTextData.Companion.create(24)
				}
			}
			17 -> {
				return (p0 as Resource<EditionAddressPostResponse>).data?.nextAction
			}
			18 -> {
				val resource = p0 as Resource<EditionFaqResponse>

				// Here and in branches 22, 24 and 25, a status other than SUCCESS falls through to
				// the final return null.
				if (resource.status == Resource.Status.SUCCESS) {
					return resource.data?.bgColor
				}
			}
			19 -> {
				val resource = p0 as Resource<EditionFormGetResponseModel>

				return if (resource.status == Resource.Status.SUCCESS) {
					EditionPhoneVerificationModel.Companion.from(
						resource.data?.phoneVerificationModel
					)
				} else {
					null
				}
			}
			20 -> {
				return (p0 as Resource<EditionFormGetResponseModel>).data
			}
			21 -> {
				return (p0 as Resource<EditionFormPostResponseModel>).data?.nextActionItem
			}
			22 -> {
				val resource = p0 as Resource<TriviaLobbyResponseModel>

				if (resource.status == Resource.Status.SUCCESS) {
					return resource.data?.preResultConfig?.triviaToolbarData
				}
			}
			23 -> {
				return (p0 as Resource<TriviaBaseResponseModel>).let {
					if (it.status == Resource.Status.SUCCESS) it.data else null
				}
			}
			24 -> {
				val resource = p0 as Resource<EditionDashboardResponse>

				if (resource.status == Resource.Status.SUCCESS) {
					return resource.data?.customAlert
				}
			}
			25 -> {
				val resource = p0 as Resource<EditionRedeemPostResponse>

				if (resource.status == Resource.Status.SUCCESS) {
					return resource.data?.alertDialog
				}
			}
			26 -> {
				val resource = p0 as Resource<EditionTransactionResponse>

				if (resource.status == Resource.Status.SUCCESS) {
					// Data must be non-null with a toolbarModel, otherwise the code falls through
					// to null.
					if (resource.data?.toolbarModel != null) {
						return ZEditionToolbarModel.Companion.from(
							resource.data?.toolbarModel
						)
					}
				}
			}
			27 -> {
				val resource = p0 as Resource<*>

				// The safe cast gives null when SUCCESS data is not an
				// EditionCardUpgradePostResponse.
				return if (resource.status == Resource.Status.SUCCESS) resource.data as? EditionCardUpgradePostResponse else null
			}

			else -> {
				// This uses the payments Resource type. A null status, or null data on SUCCESS,
				// throws NullPointerException through the !! operators.
				val resource = p0 as payments.zomato.network.Resource<CreditLineWalletData>

				// The when covers all three statuses, so it needs no else.
				return when (resource.status!!) {
					payments.zomato.network.Resource.Status.SUCCESS -> {
						CreditLineWalletState.Success(resource.data!!)
					}
					payments.zomato.network.Resource.Status.ERROR -> CreditLineWalletState.Error
					payments.zomato.network.Resource.Status.LOADING -> CreditLineWalletState.Loading
				}
			}
		}

		// Reached only from branches 4, 18, 22, 24, 25 and 26 when their condition fails.
		return null
	}

	override fun invoke(p1: Any) {
		// p1 must be a p or this cast throws. For any branch other than 0, m is called before V.
		val player = p1 as p

		if (branch == 0) {
			player.g0()
		} else {
			player.m()
			player.V()
		}
	}
}
