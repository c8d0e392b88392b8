/*
 * Routes one View click to one of several unrelated handlers, chosen by an integer code fixed at
 * construction. Each branch casts the stored target and payload to the types its code expects.
 * Codes 0 to 3 forward to interactor callbacks, code 4 starts a card tokenisation opt-in request,
 * and any other code goes to PopularBankView.action. A target or payload of the wrong type fails
 * with a cast exception at click time, not at construction.
 */
package com.zomato.ui.lib.organisms.snippets.timeline

import android.view.View
import com.zomato.crystal.data.CrystalUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineType1Container
import com.zomato.ui.lib.utils.rv.viewrenderer.TextSnippetType2Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TextViewHolder
import okhttp3.FormBody
import payments.zomato.network.Resource
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderV2
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder
import payments.zomato.paymentkit.tokenisation.ClickAction
import payments.zomato.paymentkit.tokenisation.FullPageOptInData
import payments.zomato.paymentkit.tokenisation.TokenisationOptInBottomSheetFragment
import payments.zomato.paymentkit.tokenisation.TokenisationResponseCallback
import payments.zomato.upibind.flows.onboarding.fragments.select_bank.views.PopularBankView
import payments.zomato.upibind.upiui.popularbankview.PopularBankViewData

/**
 * Shared click listener; [identifier] selects which handler gets the click,
 * [target] is the receiving object and [payload] the clicked data.
 */
class TimelineClickListener(
  private val target: Any?,
  private val identifier: Int,
  private val payload: Any?,
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (identifier) {
      // The target is cast as nullable, so a null listener makes the click a no-op, but the
      // payload must be a non-null ButtonData.
      0 -> {
        val listener = target as TimelineType1Container.ContainerClickListener?
        val data = payload as ButtonData
        listener?.onTimelineContainerButtonClicked(data)
      }

      1 -> {
        (target as TextSnippetType2Renderer.TextSnippetType2Interactor).onTextSnippetType2Clicked(payload as ActionItemData)
      }

      // The handler and its header data both come from the view holder itself; the payload is the
      // clicked text view rather than data.
      2 -> {
        with(target as TextViewHolder) {
          val textView = payload as ZTextView
          dataInteractor?.onTextClicked(textView, dataContainingHeaderText)
        }
      }

      3 -> {
        val interactor = target as TextHeaderViewHolder.TextHeaderInteractor?
        val item = payload as TextHeaderV2
        interactor?.onTextHeaderClicked(item)
      }

      4 -> {
        with(target as TokenisationOptInBottomSheetFragment) {
          val fullPageOptInData = payload as FullPageOptInData
          // Logs the tap before any request is built, using the fragment's initData order id and
          // source, either of which may be null.
          CrystalUtils.trackEvent("SDKSecureMyCardTapped", this.initData?.orderId, source = this.initData?.source)
          // Without a view model, nothing beyond the tracking event happens.
          viewModel?.apply {
            val clickAction: ClickAction? = fullPageOptInData.bottomButton1.clickAction
            val trackId = clickAction?.cardTokenisationData?.trackId
            val cardId = fullPageOptInData.bottomButton1.clickAction?.cardTokenisationData?.cardId
            val formBuilder = FormBody.Builder()
            // Only ids that are present are added, so the form is empty when the first bottom
            // button has no click action or tokenisation data.
            if (trackId != null) {
              formBuilder.add("track_id", trackId)
            }
            if (cardId != null) {
              formBuilder.add("card_id", cardId)
            }
            val requestBody = formBuilder.build()
            // The opt-in state is set to loading before the asynchronous call, and the response
            // callback is handed the same repository.
            repository.optInLiveData.value = Resource.loading()
            ApiClient.getApiService().optIn(requestBody).enqueue(TokenisationResponseCallback(repository))
          }
        }
      }

      else -> {
        // Every code other than 0 to 4 lands here, and both target and payload may be null.
        PopularBankView.action(target as PopularBankView?, payload as PopularBankViewData?)
      }
    }
  }
}
