/*
 * Maps one input to one output for many unrelated callers, with the integer kind fixed at
 * construction choosing the branch in each of the three interface methods. In apply, most branches
 * cast the input to a Resource of some screen's data and pull out one field, often only when the
 * status is SUCCESS, or turn a header wrapper into layout values. invoke and create use the same
 * kind to pick between two listener calls and two component factories. Instances hold no state
 * beyond kind, so one instance can be reused, but the input's runtime type must match the branch
 * its kind picks or the cast throws.
 */
package androidx.camera.core

import android.view.View
import androidx.arch.core.util.Function
import androidx.camera.core.impl.g
import com.application.zomato.R
import com.application.zomato.tabbed.data.HeaderDataWrapper
import com.application.zomato.tabbed.data.HomeData
import com.google.android.exoplayer2.analytics.p
import com.google.android.exoplayer2.util.ListenerSet
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.library.zomato.ordering.data.MasterApiResponseData
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressViewModel
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1PageVM
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.PlaylistData
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailPageData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.edition.form.additional.models.EditionFormAdditionalPostResponse
import com.zomato.edition.form.additional.viewmodels.EditionFormAdditionalViewModel
import com.zomato.edition.form.basic.models.EditionFormBasicPollerModel
import com.zomato.edition.form.basic.viewmodels.EditionFormBasicViewModel
import com.zomato.edition.onboarding.models.EditionOnboardingResponse
import com.zomato.edition.options.EditionKYCOptionsViewModel
import com.zomato.library.editiontsp.misc.helpers.EditionListHelper
import com.zomato.library.editiontsp.misc.models.EditionGenericListResponse
import com.zomato.library.editiontsp.paybill.EditionPayBillPollerResponse
import com.zomato.library.editiontsp.paybill.EditionPayBillResponse
import com.zomato.library.editiontsp.paybill.EditionPayBillViewModel
import com.zomato.library.editiontsp.redeem.EditionRedeemPostResponse
import com.zomato.library.editiontsp.redeem.EditionRedeemViewModel
import com.zomato.ui.atomiclib.data.button.ButtonAlignment
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * Shared implementation of several callbacks; [kind] selects which one runs.
 * The bare reads of static members only make sure the owning class is initialized.
 */
class g0(@JvmField val kind: Int) : Function<Any?, Any?>, ListenerSet.Event<Any?>, ComponentFactory<Any?> {

    /**
     * Only kind is kept; the event and flag arguments are accepted and dropped, so instances built
     * this way behave the same as ones built from kind alone.
     */
    constructor(event: p.a?, flag: Boolean, kind: Int) : this(kind)

    /**
     * Kind 1 has no branch here, so it falls to the final else branch, as does any other unlisted
     * value.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        0 -> {
            input as g?
            ImageCapture.DEFAULT_CONFIG
            null
        }

        // Returns the count of rows the statement updated or deleted, as reported by the SQLite
        // statement.
        2 -> (input as androidx.sqlite.db.SupportSQLiteStatement).executeUpdateDelete()

        // A null resource or any status other than SUCCESS gives null; for example a LOADING
        // resource yields no tab metadata.
        3 -> (input as Resource<MasterApiResponseData?>?)?.let {
            if (it.status == Resource.Status.SUCCESS)
                it.data?.tabsMetadata
            else
                null
        }

        // The cast is to a non-null Resource, so a null input throws here, while a null data only
        // yields null.
        4 -> (input as Resource<HomeData?>).data?.bottomBarData

        // Only a bottom button aligned CENTER picks the first spacing set; a missing header,
        // button or alignment falls to the else set.
        5 -> if ((input as HeaderDataWrapper).headerData?.bottomButton?.buttonAlignment == ButtonAlignment.CENTER) {
            LayoutConfigData(
                R.dimen.sushi_spacing_extra,
                R.dimen.sushi_spacing_micro,
                R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_page_side
            )
        } else {
            LayoutConfigData(
                R.dimen.sushi_spacing_macro,
                R.dimen.zerodp,
                R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_page_side
            )
        }

        // VISIBLE needs a non-null first side bar item, so an empty list, a null list or a null
        // first entry all give GONE.
        6 -> (input as HeaderDataWrapper).sideBarContainer?.sideBarItems?.let {
            it.firstOrNull()
        }?.let {
            View.VISIBLE
        } ?: View.GONE


        7 -> (input as HeaderDataWrapper).headerData?.image


        // Only the presence of button text matters, not its content: any non-null text, even
        // blank, selects size_90, otherwise size_70.
        8 -> (input as HeaderDataWrapper).headerData?.bottomButton?.text?.let {
            ResourceHelper.getDimen(R.dimen.size_90)
        } ?: ResourceHelper.getDimen(R.dimen.size_70)

        9 -> {
            // The result is true for every input, including null.
            input as Resource<*>?
            CartFragmentViewModel.DEFAULT_REQUEST_CODE
            true
        }

        10 -> {
            // The Long passes through unchanged, null included.
            val value = input as Long?
            CartFragmentViewModel.DEFAULT_REQUEST_CODE
            value
        }

        // for AddressViewModel
        11 -> {
            // A null Boolean becomes false, so callers always get a non-null value.
            val value = input as Boolean?
            AddressViewModel.UNSET_VALUE
            value ?: false
        }

        // Only an explicit true gives true; null and false both give false.
        12 -> (input as Boolean?) == true

        13 -> {
            // A Void value can only be null, so this branch always returns null.
            val value = input as Void?
            FullScreenVideoPlayer1PageVM.DEFAULT_VALUE
            value
        }

        14 -> (input as Resource<PlaylistData?>).let { res ->
            if (res.status == Resource.Status.SUCCESS)
                // Builds text of type 25 in black from the playlist title; a null title still
                // yields a text object, while a non-success status yields null.
                ZTextData.Companion.create(
                    25,
                    res.data?.title,
                    textColor = R.color.sushi_black
                )
            else null
        }

        // TV show detail page
        15 -> {
            // shows play only when the header asks for it; true until the data has loaded
            (input as Resource<TvShowDetailPageData?>).let {
                if (it.status == Resource.Status.SUCCESS) {
                    (it.data?.headerData?.showPlay == 1)
                } else
                    true
            }
        }

        // Gives the next action only on SUCCESS; loading or error resources give null.
        16 -> (input as Resource<EditionFormAdditionalPostResponse?>).let {
            EditionFormAdditionalViewModel.DEFAULT_STATE
            if (it.status == Resource.Status.SUCCESS) it.data?.nextAction else null
        }

        // Unlike the branches around it, status is not checked, so data attached to a loading or
        // error resource is still read.
        17 -> (input as Resource<EditionFormBasicPollerModel?>).let {
            EditionFormBasicViewModel.initialCount
            it.data?.nextActionItem
        }

        18 -> (input as Resource<EditionOnboardingResponse?>).let {
            if (it.status == Resource.Status.SUCCESS) it.data?.floatingButton else null
        }

        // The safe cast means data of any other type yields null instead of throwing.
        19 -> (input as Resource<*>?)?.data.let {
            EditionKYCOptionsViewModel.Companion
            (it as? EditionGenericListResponse)
        }?.locationModel

        20 -> {
            val resource = input as Resource<EditionPayBillResponse?>
            EditionPayBillViewModel.DEFAULT_FLAG
            if (resource.status == Resource.Status.SUCCESS)
                EditionListHelper().mapItems(resource.data?.items)
            else null
        }

        // The cast here is unchecked by status alone: on SUCCESS, data of a type other than the
        // poller response throws a ClassCastException.
        21 -> {
            val resource = input as Resource<*>
            EditionPayBillViewModel.DEFAULT_FLAG
            if (resource.status == Resource.Status.SUCCESS) resource.data as EditionPayBillPollerResponse? else null
        }

        else -> {
            val resource = input as Resource<EditionRedeemPostResponse?>
            EditionRedeemViewModel.DEFAULT_INDEX
            // Only ERROR gives a message, preferring the resource message, then the response's own
            // message, then the generic fallback string.
            if (resource.status == Resource.Status.ERROR) {
                resource.message ?: resource.data?.message
                ?: ResourceHelper.getString(R.string.something_went_wrong_generic)
            } else null
        }
    }

    override fun invoke(listener: Any) {
        when (kind) {
            // Kind 0 calls Q on the listener; every other kind calls i.
            0 -> (listener as p).Q()
            else -> (listener as p).i()
        }
    }

    override fun create(container: ComponentContainer): Any? {
        return when (kind) {
            // Kind 0 returns the value held by ExecutorsRegistrar.b and ignores the container;
            // every other kind passes the container to FirebaseInstallationsRegistrar.a.
            0 -> ExecutorsRegistrar.b.get()
            else -> FirebaseInstallationsRegistrar.a(container)
        }
    }
}
