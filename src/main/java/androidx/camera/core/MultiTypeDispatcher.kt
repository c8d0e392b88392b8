/*
 * Routes four unrelated single-method interfaces through one class, so one integer fixed at
 * construction picks which body each call runs. The mapping override turns a network Resource or
 * screen data into one derived value, most often a field of the payload on SUCCESS and null
 * otherwise. The supplier override builds a new view model. The `i` override hands its container
 * to a registrar or combines a looked-up set with a shared instance, and `invoke` calls one of two
 * methods on a listener. A kind number means something different in each override, and any kind
 * not matched falls to that override's else branch.
 */
package androidx.camera.core

import androidx.arch.core.util.Function
import androidx.core.util.Supplier
import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.application.zomato.genericHeaderFragmentComponents.data.HomeListGenericResponse
import com.application.zomato.tabbed.data.HeaderDataWrapper
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.home.TabsFontSizeData
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.google.android.exoplayer2.util.ListenerSet
import com.google.firebase.components.d
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.daldelia.quickdelivery.ui.screens.productListing.repo.AgeConsentRepo
import com.daldelia.quickdelivery.ui.screens.productListing.repo.ProductListingRepo
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.AgeConsentViewModel
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.ProductListingViewModel
import com.library.zomato.ordering.data.MasterApiResponseData
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Data
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.PlaylistData
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailPageData
import com.zomato.commons.common.Consumable
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.edition.address.models.EditionAddressResponse
import com.zomato.edition.form.basic.models.EditionFieldResponse
import com.zomato.edition.onboarding.models.EditionOnboardingResponse
import com.zomato.edition.poller.EditionPollable
import com.zomato.gamification.trivia.models.TriviaLobbyEventTimelineResponse
import com.zomato.gamification.trivia.models.TriviaModel
import com.zomato.library.editiontsp.cardtracking.EditionCardTrackingPageResponse
import com.zomato.library.editiontsp.misc.helpers.EditionListHelper
import com.zomato.library.editiontsp.misc.models.EditionDashboardErrorModel
import com.zomato.library.editiontsp.misc.models.EditionFormGetResponseModel
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.library.editiontsp.paybill.EditionPayBillResponse
import com.zomato.library.editiontsp.redeem.EditionRedeemResponse
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

import payments.zomato.paymentkit.tokenisation.AlertBoxDataResponse
import payments.zomato.paymentkit.tokenisation.CardTokenisationViewModel

/**
 * Shared implementation of several functional interfaces; [kind] selects the behaviour of each one.
 */
class MultiTypeDispatcher(
    val kind: Int
) : Function<Any?, Any?>,
    ListenerSet.Event<Any?>,
    d<Any?>,
    Supplier<Any?> {

    // The extra arguments are not used.
    constructor(
        analyticsEvent: com.google.android.exoplayer2.analytics.p.a?,
        sourceData: com.google.android.exoplayer2.source.MediaLoadData?,
        kind: Int
    ) : this(kind)

    /**
     * Casts the input to the type each kind expects, so an input of another type throws
     * ClassCastException, except in kinds 21 and 22, which use safe casts and yield null.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            // Ignores the input entirely.
            0 -> null
            1 -> {
                val resource = input as Resource<*>
                when (resource.status) {
                    // Any status other than SUCCESS yields null, even when an ERROR or LOADING
                    // resource carries data.
                    Resource.Status.SUCCESS -> (resource.data as HomeListGenericResponse?)?.bottomButton
                    else -> null
                }
            }
            // Has no status check, so a resource carrying data yields its config whatever its
            // status; the input itself must be non-null.
            2 -> ((input as Resource<*>).data as MasterApiResponseData?)?.orpConfig
            3 -> {
                // Unlike the other Resource branches, this one accepts a null input, which falls
                // through to the null result.
                val resource = input as Resource<*>?
                if (resource?.status == Resource.Status.SUCCESS) {
                    (resource.data as MasterApiResponseData?)?.navigationActions
                } else {
                    null
                }
            }
            4 -> {
                val resource = input as Resource<*>
                // Always returns a wrapper, even without data; both fonts are then null.
                TabsFontSizeData(
                    (resource.data as HomeData?)?.selectedTitleFont,
                    (resource.data as HomeData?)?.unselectedTitleFont
                )
            }
            // Wraps whatever data the resource holds, null included, regardless of status.
            5 -> Consumable((input as Resource<*>).data)
            6 -> {
                // Takes the first side-bar item; a null or empty list gives null.
                val item = (input as HeaderDataWrapper).sideBarData?.items?.let { list ->
                    if (list.isEmpty()) null else list[0]
                }
                // Falls back to an empty string, so this kind never returns null.
                item?.title?.text ?: ""
            }
            7 -> {
                // The color is resolved against the application context, and the first side-bar
                // item's icon color is passed even when it is null.
                val applicationContext = ZomatoApp.instance.applicationContext
                ViewUtils.getColorFromData(
                    applicationContext,
                    (input as HeaderDataWrapper).sideBarData?.items?.let { list ->
                        ListUtils.getItemOrNull(0, list)
                    }?.iconData?.color
                )
            }
            8 -> (input as HeaderDataWrapper).headerData?.title
            9 -> {
                // A null state equals neither value, so it gives false, as does any state other
                // than these two.
                val state = input as LoadState?
                state == LoadState.FAILED || state == LoadState.NO_CONTENT
            }
            // Passes the parent description, which is null when the input or its parent is null,
            // shown in white and capped at eight lines.
            10 -> ZTextData.Companion.create(
                13,
                (input as FullScreenVideoPlayer1Data?)?.parentData?.description,
                textColorRes = R.color.sushi_white,
                maxLines = 8
            )
            11 -> {
                val resource = input as Resource<*>
                if (resource.status == Resource.Status.SUCCESS) {
                    (resource.data as PlaylistData?)?.activeIndex
                } else {
                    null
                }
            }
            12 -> {
                val resource = input as Resource<*>
                if (resource.status == Resource.Status.SUCCESS) {
                    // On SUCCESS, builds grey text from the nested subtitle, which may be null at
                    // any step of the chain.
                    ZTextData.Companion.create(
                        23,
                        (resource.data as TvShowDetailPageData?)
                            ?.bottomSheetData
                            ?.header
                            ?.subtitle1,
                        textColorRes = R.color.sushi_grey_700
                    )
                } else {
                    // A non-success status still returns a text object built from the style number
                    // alone, so this kind never returns null.
                    ZTextData.Companion.create(13)
                }
            }
            // Passes a Boolean through unchanged; any other non-null type throws
            // ClassCastException.
            13 -> input as Boolean?
            14 -> {
                val resource = input as Resource<*>
                if (resource.status == Resource.Status.SUCCESS) {
                    // Returns the whole payload rather than a field of it.
                    resource.data as EditionAddressResponse?
                } else {
                    null
                }
            }
            15 -> {
                val resource = input as Resource<*>
                if (resource.status == Resource.Status.SUCCESS) {
                    resource.data as EditionFieldResponse?
                } else {
                    null
                }
            }
            // Returns the data without checking status, unlike the branch just above.
            16 -> (input as Resource<*>).data as EditionFormGetResponseModel?
            17 -> {
                val resource = input as Resource<*>
                if (resource.status == Resource.Status.SUCCESS) {
                    (resource.data as EditionOnboardingResponse?)?.alertDialogData
                } else {
                    null
                }
            }
            18 -> {
                val resource = input as Resource<*>
                if (resource.status == Resource.Status.SUCCESS) {
                    // The toolbar may be null, and the factory receives it as is.
                    ZEditionToolbarModel.Companion.from((resource.data as EditionOnboardingResponse?)?.toolbar)
                } else {
                    null
                }
            }
            19 -> {
                val resource = input as Resource<*>
                if (resource.status == Resource.Status.SUCCESS) {
                    // Creates a new helper on each call to parse the polled items, which may be
                    // null.
                    EditionListHelper()
                        .parseItems(data = (resource.data as EditionPollable?)?.items)
                } else {
                    null
                }
            }
            20 -> {
                val resource = input as Resource<*>
                if (resource.status == Resource.Status.SUCCESS) {
                    (resource.data as TriviaModel?)?.toolbarData
                } else {
                    null
                }
            }
            21 -> {
                val resource = input as Resource<*>
                // The safe cast means data of another type gives null instead of throwing.
                if (resource.status == Resource.Status.SUCCESS) {
                    (resource.data as? TriviaLobbyEventTimelineResponse)?.eventDuration
                } else {
                    null
                }
            }
            22 -> {
                val resource = input as Resource<*>
                if (resource.status == Resource.Status.SUCCESS) {
                    (resource.data as? EditionCardTrackingPageResponse)?.isCardActivationShortcutFlow
                } else {
                    null
                }
            }
            23 -> {
                val resource = input as Resource<*>
                // The check is inverted here: only ERROR produces a model, so SUCCESS and LOADING
                // both give null.
                if (resource.status == Resource.Status.ERROR) {
                    // A null message falls back to the generic error string resource.
                    val message = resource.message ?: ResourceHelper.getString(R.string.error_generic)
                    EditionDashboardErrorModel(title = TextData(message))
                } else {
                    null
                }
            }
            // Gives true only for LOADING and false for every other status.
            24 -> (input as Resource<*>).status == Resource.Status.LOADING
            25 -> {
                val resource = input as Resource<*>
                if (resource.status == Resource.Status.SUCCESS) {
                    (resource.data as EditionPayBillResponse?)?.bannerData
                } else {
                    null
                }
            }
            26 -> {
                val resource = input as Resource<*>
                if (resource.status == Resource.Status.SUCCESS) {
                    (resource.data as EditionRedeemResponse?)?.submitButtonData
                } else {
                    null
                }
            }
            else -> {
                // Every kind not matched above, including 27 and up and any negative value, lands
                // here and expects the payments module's own Resource type, not the commons one
                // used by the other branches.
                val resource = input as payments.zomato.network.Resource<*>
                when (resource.status) {
                    payments.zomato.network.Resource.Status.SUCCESS -> {
                        // SUCCESS with null data is reported as an Error carrying the resource
                        // message, so a missing payload never passes as success.
                        val data = resource.data as AlertBoxDataResponse?
                        data?.let {
                            CardTokenisationViewModel.AlertState.Success(it)
                        } ?: CardTokenisationViewModel.AlertState.Error(resource.message)
                    }
                    payments.zomato.network.Resource.Status.ERROR -> {
                        CardTokenisationViewModel.AlertState.Error(resource.message)
                    }
                    // The when lists one branch per status and has no else.
                    payments.zomato.network.Resource.Status.LOADING -> {
                        CardTokenisationViewModel.AlertState.Loading
                    }
                }
            }
        }
    }

    /**
     * Builds a new view model on each call. Kind 0 gives the age consent model and every other
     * kind gives the product listing one.
     */
    override fun get(): Any? {
        return when (kind) {
            0 -> AgeConsentViewModel(
                AgeConsentRepo(),
                CalvizoSnippetInteractionProvider(CalvizoInteractionSources.AGE_CONSENT_BOTTOM_SHEET),
                false
            )
            else -> ProductListingViewModel(ProductListingRepo())
        }
    }

    /**
     * Kinds 0 and 1 delegate to a registrar's static `a`, and every other kind builds its result
     * from the container's set lookup.
     */
    override fun i(container: com.google.firebase.components.p): Any? {
        return when (kind) {
            0 -> TransportRegistrar.a(container)
            1 -> FirebasePerfRegistrar.a(container)
            else -> {
                val set = container.g(com.google.firebase.platforminfo.d::class.java)
                // Double-checked lazy initialisation of a shared static. It reads once without the
                // lock, then re-reads under the class lock so that two threads cannot both create
                // and store an instance.
                var registrar = com.google.firebase.platforminfo.c.b
                if (registrar == null) {
                    synchronized(com.google.firebase.platforminfo.c::class.java) {
                        registrar = com.google.firebase.platforminfo.c.b
                        if (registrar == null) {
                            registrar = com.google.firebase.platforminfo.c()
                            com.google.firebase.platforminfo.c.b = registrar
                        }
                    }
                }
                // Builds a new result from the looked-up set on every call; only the static
                // instance is shared between calls.
                com.google.firebase.platforminfo.b(set, registrar)
            }
        }
    }

    /**
     * The listener must be of the cast type, or ClassCastException is thrown. Kind 0 calls `j` and
     * every other kind calls `k`.
     */
    override fun invoke(listener: Any) {
        when (kind) {
            0 -> (listener as com.google.android.exoplayer2.analytics.p).j()
            else -> (listener as com.google.android.exoplayer2.analytics.p).k()
        }
    }
}
