/*
 * A single Observer type feeds a MediatorLiveData from many kinds of source, with the integer kind
 * chosen at construction picking the conversion. Each branch casts the incoming value to the type
 * its source emits and writes the result to the target. Pairing a kind with the wrong source
 * throws ClassCastException. Branches that set value directly must run on the main thread; the
 * others use postValue.
 */
package com.daldelia.quickdelivery.common.helpers

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationRuleSet
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPageModel
import com.library.zomato.ordering.menucart.rv.data.SharePayload
import com.library.zomato.ordering.searchv14.goldtoggle.TabFloatingViewData
import com.daldelia.quickdelivery.ui.widgets.common.models.CartButtonState
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.network.Resource
import com.zomato.edition.onboarding.models.EditionOnboardingResponse
import com.zomato.gamification.trivia.models.TriviaLobbyEventTimelineResponse
import com.zomato.library.editiontsp.reward.EditionRewardRequestModel
import com.zomato.library.editiontsp.reward.EditionRewardsResponse

class LiveDataDispatcher(
    target: MediatorLiveData<*>,
    val kind: Int
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    val target = target as MediatorLiveData<Any?>

    override fun onChanged(src: Any?) {
        when (kind) {

            0 -> {
                // The first flag becomes whether the rule set has any rules. The other two are
                // carried over from the current target state, or false when the target is still
                // null.
                val rules = (src as InformationRuleSet?)?.ruleSet?.isNotEmpty() == true
                val enabled = (target.value as CartButtonState?)?.isCartVisible == true
                val loading = (target.value as CartButtonState?)?.isFullWidth == true
                target.value = CartButtonState(rules, enabled, loading)
            }

            1 -> target.postValue(src as DineSuborderCartPageModel?)

            2 -> target.value = src as TabFloatingViewData?

            3 -> target.value =
                (src as Resource<*>?)?.status == Resource.Status.LOADING

            // A null resource or a null status emits nothing. Otherwise the status is wrapped in a
            // ConsumableEvent.
            4 -> (src as Resource<*>?)?.status?.let { target.value = ConsumableEvent(it) }

            5 -> target.value = src as SharePayload?

            6 -> target.value = src as String?

            7 -> {
                // Kinds 7, 8, 9 and the default use a non-null cast, so a null source throws. A
                // status other than success leaves the target unchanged.
                val resource = src as Resource<*>
                if (resource.status == Resource.Status.SUCCESS) {
                    val response = resource.data as EditionOnboardingResponse?
                    target.postValue(response?.buttonAccept)
                }
            }

            8 -> {
                val resource = src as Resource<*>
                if (resource.status == Resource.Status.SUCCESS) {
                    // The safe cast turns data of any other type into null, and that null is
                    // posted.
                    val response = resource.data as? TriviaLobbyEventTimelineResponse
                    target.postValue(response?.videoConfig?.videoData)
                }
            }

            9 -> {
                // This works like kind 3, a flag that is true only while loading, but is posted
                // and so can run off the main thread.
                target.postValue((src as Resource<*>).status == Resource.Status.LOADING)
            }

            else -> {
                val resource = src as Resource<*>
                if (resource.status == Resource.Status.SUCCESS) {
                    // Any kind not listed above lands here. A null response still posts a request,
                    // with both fields null.
                    val request = EditionRewardRequestModel()
                    (resource.data as EditionRewardsResponse?).let { response ->
                        request.dateIdentifier = response?.dateIdentifier
                        request.transactionType = response?.transactionType
                    }
                    target.postValue(request)
                }
            }
        }
    }
}
