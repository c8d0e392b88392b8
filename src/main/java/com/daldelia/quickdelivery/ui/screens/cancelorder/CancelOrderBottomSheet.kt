/*
 * Shows a sheet that lists cancellation reasons parsed from a remote config JSON string and sends
 * a cancel request for orderId. setupViews sizes the sheet and renders a fixed header plus one
 * snippet holding every reason. It passes reason picks to the activity-scoped view model through
 * CancelOrderSnippetHandler. The cancel button makes the view model post the request and logs an
 * analytics event with the picked reason's text. Both steps resolve the stored index against a
 * fresh parse of the same config list. Responses come back through responseLiveData, which is
 * observed for the sheet's lifecycle.
 */
package com.daldelia.quickdelivery.ui.screens.cancelorder

import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.DispatchingObserver
import android.content.Context
import android.graphics.Point
import android.text.TextUtils
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.TrackingDataProvider
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.ViewModelFactory
import com.calvizo.calvizoCommonsKit.models.SnippetModel
import com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrder.CancelOrderSnippetHandler
import com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrder.ImageTextSnippetDataTypeCancelOrder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer
import com.daldelia.blinkitanalytics.events.core.AnalyticsCoreEvent
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.base.tracking.AnalyticsDefaultValue
import com.daldelia.quickdelivery.common.CancelOrderItemListType
import com.daldelia.quickdelivery.common.helpers.AppConfigHelper
import com.daldelia.quickdelivery.databinding.QdCancelOrderBottomsheetBinding
import com.daldelia.quickdelivery.ui.widgets.SnippetListWrapper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.utils.rv.viewrenderer.PlaceholderRenderer
import java.lang.reflect.Type

class CancelOrderBottomSheet(
  var orderId: String?
) : ViewBindingBottomSheetFragment<QdCancelOrderBottomsheetBinding>(),
  TrackingDataProvider {
  /**
   * Set in setupViews and read by CancelOrderReasonItemProvider for span lookups, so it is null
   * before the views are set up.
   */
  var adapter: UniversalAdapter? = null
  /**
   * Scoped to the activity, so the picked reason index outlives this sheet and is shared with any
   * other user of the same view model in that activity. Being lazy, it must not be read before the
   * fragment is attached.
   */
  private val viewModel: CancelOrderViewModel by lazy {
    ViewModelProvider(
      requireActivity(),
      ViewModelFactory<CancelOrderViewModel>(
        CancelOrderViewModel::class.java
      ) { CancelOrderViewModel(CancelOrderApiFetcher()) }
    )[CancelOrderViewModel::class.java]
  }

  companion object {
    const val DEFAULT_ZERO = 0
    /**
     * Re-reads and re-parses the config on each call; an empty string gives null, and malformed
     * JSON makes Gson throw. The sheet and the view model both index into this list, so its order
     * decides which reason a picked position means.
     */
    fun getCancellationReasons(): List<CancelOrderResponse.OrderCancelReason>? {
      val listJSONString =
        AppConfigHelper.getRemoteConfig().remoteConfig.getString("order_cancellation_reason_list")
      val type: Type = CancelOrderItemListType().type
      return if (TextUtils.isEmpty(listJSONString)) null else Gson().fromJson(
        listJSONString,
        type
      )
    }
  }

  override fun getBindingInflater() =
    CancelOrderBottomSheetBindingInflater
  /**
   * Returns null, so the lazily made viewModel is not given to the base class.
   */
  override fun getViewModelBase(): BaseViewModel? = null
  override fun getTheme() = R.style.QDCustomBottomSheetDialogTheme

  override fun setupViews() {
    binding.cancelDialog.apply {
      // Drops only the top padding; the other sides keep their current values.
      setPadding(paddingStart, 0, paddingEnd, paddingBottom)
    }
    adapter =
      UniversalAdapter(listOf(PlaceholderRenderer(null), CancelOrderSnippetHandler(viewModel)))
    binding.cancelDialog.adapter = adapter
    val manager: LinearLayoutManager = SpanLayoutConfigGridLayoutManager(
      context,
      spanItemSource = CancelOrderReasonItemProvider(this)
    )
    manager.recycleChildrenOnDetach = true
    binding.cancelDialog.layoutManager = manager
    val windowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display: Display = windowManager.defaultDisplay
    val point = Point()
    display.getRealSize(point)
    binding.closeButtonContainer.root?.apply {
      visibility = View.VISIBLE
      setOnClickListener {
        onCloseButtonClick()
      }
    }
    binding.cancelButton.apply {
      setCornerRadius(R.dimen.radius_8dp)
    }
    binding.cancelButton.setOnClickListener(View.OnClickListener { onCancelClicked() })
    val sheetDialog = dialog
    if (sheetDialog is BottomSheetDialog) {
      val sheet: BottomSheetBehavior<FrameLayout?>? = sheetDialog.behavior
      if (sheet != null) {
        sheet.setHideable(true)
        // Peeks at 80% of the real screen height, so 2400 px gives 1920 px. The collapsed state
        // opens the sheet at that height, and it can be swiped away.
        sheet.setPeekHeight((point.y * 0.8).toInt())
        sheet.setState(BottomSheetBehavior.STATE_COLLAPSED)
      }
    }
    val cancelOrdersReasons = getCancellationReasons()

    val list: MutableList<UniversalRvData> = ArrayList()
    /**
     * Header
     */
    list.add(
      V2ImageTextSnippetDataType10(
        TextData(
          "Why do you want to cancel?",
          ColorData("grey", "900"),
          TextSizeData("bold", "500")
        ),
        TextData(
          "Let us know so we can improve",
          textSizeData = TextSizeData("regular", "200")
        ),
        null, null, null, null, null, null, null, null, null, null, null, null, null,
        LayoutConfigData(
          paddingLeft = R.dimen.qd_padding_12,
          paddingRight = R.dimen.qd_padding_12,
          paddingTop = R.dimen.qd_padding_12
        ),
        LayoutConfigData(
          paddingLeft = R.dimen.sushi_spacing_micro,
          paddingRight = R.dimen.sushi_spacing_micro,
          paddingTop = R.dimen.sushi_spacing_mini
        )
      )
    )

    /**
     * Reasons
     */
    val reasons = mutableListOf<TextData>()
    // With no reasons the snippet below is still added, just with no rows.
    if (!cancelOrdersReasons.isNullOrEmpty()) {
      // Reasons keep config order with none skipped, so a picked position matches the same index
      // in getCancellationReasons.
      for (cancelOrderReason in cancelOrdersReasons) {
        reasons.add(
          TextData(cancelOrderReason.message)
        )
      }
    }
    list.add(ImageTextSnippetDataTypeCancelOrder(reasons, null, null, null, null, null, null, null))
    val wrapper = SnippetListWrapper(list)
    adapter?.setItems(wrapper.items)
    // Posted responses reach DispatchingObserver only while this sheet's lifecycle is active; the
    // observer is removed when the sheet is destroyed.
    viewModel.responseLiveData.observe(this, DispatchingObserver(this, 2))
  }

  private fun onCloseButtonClick() {
    dismiss()
  }

  /**
   * The request runs asynchronously in the view model, so the event is logged at once whatever the
   * outcome. A failure while tracking is logged and not rethrown.
   */
  fun onCancelClicked() {
    viewModel.getCancelOrderResponseData(orderId)
    val analyticsMap = hashMapOf<String, Any>(
      "event_name" to "Cancel Order Clicked",
      "reason" to getSelectedReasonText()
    )
    try {
      val eventName = analyticsMap["event_name"]
      if (eventName != null) {
        AnalyticsManager.trackEvent(AnalyticsCoreEvent(eventName as String, analyticsMap))
      }
    } catch (e: Exception) {
      AnalyticsInitializer.logger?.logAndPrintException(e)
    }
  }

  /**
   * No picked index, or a reason with a null message, gives the default analytics string.
   */
  fun getSelectedReasonText(): String {
    val index = viewModel.selectedReasonIndex
    return if (index == null) AnalyticsDefaultValue.STRING.value else {
      val cancelOrderReasons = getCancellationReasons()
      val cancelOrderReason: CancelOrderResponse.OrderCancelReason? = cancelOrderReasons?.get(index)
      cancelOrderReason?.message ?: AnalyticsDefaultValue.STRING.value
    }
  }

  override fun getAnalyticsMap(): HashMap<String, Any>? = null
  override fun getSnippetModel(): SnippetModel? = null


  override fun getScreenType(): ScreenType = ScreenType.CancelOrderSheet

  override fun getScreenEventName(): String = ScreenEventName.CancelOrderBottomSheet.event
  override fun getScreenVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.AUTO
}
