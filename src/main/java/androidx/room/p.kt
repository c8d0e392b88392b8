/*
 * Packs many unrelated deferred actions into one Runnable: a_5 picks the action, and b_3, c_3 and
 * d are cast to the types that action needs. The actions include removing a saved-cart aerobar,
 * finishing a custom-tab login, handing work to another executor, and forwarding a network
 * failure. Others apply a blocker config, reveal offer snippets on a map, fetch a payment token,
 * start snippet animations, size an image, or run a manage-view-model action. An instance keeps no
 * state beyond its constructor arguments, so each run repeats the same action.
 */
package androidx.room

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.View
import com.application.zomato.R
import com.application.zomato.app.orderkit.SavedCartAerobarProviderImpl
import com.facebook.FacebookException
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.google.android.play.core.assetpacks.h1
import com.google.firebase.messaging.f0
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.StringUtils
import com.library.zomato.ordering.utils.UiKitProviderHolder
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.retrofit.CallbackWrapper
import com.zomato.crystal.data.CrystalOffersData
import com.zomato.crystal.util.BlockerHandler
import com.zomato.crystal.util.IntroAnimInteraction
import com.zomato.crystal.view.CrystalTopFragmentV2
import com.zomato.library.paymentskit.utils.PaymentTokenHelper
import com.zomato.ui.android.aerobar.AeroBarData
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimationHelper
import com.zomato.ui.lib.data.action.BlockerConfigData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.ZV2ImageTextSnippetType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type31.ZV3ImageTextSnippetType31
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardBlockerDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardIntroAnimViewData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import payments.zomato.upibind.flows.manage.viewmodel.ManageViewModelImpl
import retrofit2.Call

/**
 * The types of b_3, c_3 and d must match the case that a_5 selects. A mismatch shows up as a
 * ClassCastException only when run is called.
 */
class p(
    @JvmField val b_3: Any?,
    @JvmField val a_5: Int,
    @JvmField val c_3: Any?,
    @JvmField val d: Any?
) : Runnable {

    override fun run() {
        // Each value from 0 to 9 has its own branch, and any other value, negative or larger, runs
        // the last branch.
        when (a_5) {
            0 -> {
                val database = b_3 as q
                val query = c_3 as androidx.sqlite.db.SupportSQLiteQuery
                val program = d as r?

                query.sql
                throw NullPointerException()
            }
            1 -> {
                val provider = b_3 as SavedCartAerobarProviderImpl
                val aerobarData = c_3 as AeroBarData
                val identifier = d as SavedCartIdentifier

                // The aerobar is removed first, then the stored config key is cleared, and
                // updateSavedCart runs last.
                provider.aerobar.removeAerobar(aerobarData)

                // A failure while reading or removing the preference goes to h1.a0 and is
                // swallowed, so the cart update below still happens.
                try {
                    if (SharedPrefsHelper.getString("o2_saved_cart_config_for_aerobar", null) != null) {
                        SharedPrefsHelper.remove("o2_saved_cart_config_for_aerobar")
                    }
                } catch (e: Throwable) {
                    h1.a0(e)
                }

                provider.updateSavedCart(identifier)
            }
            2 -> {
                val handler = b_3 as CustomTabLoginMethodHandler
                val request = c_3 as LoginClient.Request
                val values = d as Bundle

                // On success n gets values and a null error. If i or n throws FacebookException, n
                // is called again with null values and that exception.
                try {
                    handler.i(values, request)
                    handler.n(request, values, null)
                } catch (e: FacebookException) {
                    handler.n(request, null, e)
                }
            }
            3 -> {
                val executor = b_3 as com.google.firebase.concurrent.e
                val target = c_3 as Runnable
                val completer = d as com.google.firebase.concurrent.f.b
                // target is not run here; it is wrapped together with completer and handed to the
                // executor's a.
                executor.a.execute(androidx.camera.camera2.internal.h(target, 29, completer))
            }
            4 -> {
                val wrapper = b_3 as CallbackWrapper
                val call = c_3 as Call<Any>
                val t = d as Throwable
                // Passes the stored failure to the wrapped callback on whatever thread runs this
                // Runnable.
                wrapper.callback.onFailure(call, t)
            }
            5 -> {
                val config = b_3 as BlockerConfigData
                val handler = c_3 as BlockerHandler
                val blockerItem = d as BlockerItemData

                // The id is recorded before the type is checked, so it is stored whichever branch
                // runs next.
                val blockerId = StringUtils.nonNull(config.getId())
                if (blockerId.isNotEmpty()) {
                    SharedPrefsHelper.putInt(1, blockerId)
                }

                val type = config.getType()
                // A null or unknown type falls through to proceed().
                when (type) {
                    "scratch_card_type_1" -> {
                        val blockerHelper = handler.scratchCardHelper
                        val data = blockerItem.blockerData
                        blockerHelper.blockerDataType1 = data as? ScratchCardBlockerDataType1
                        blockerHelper.blockerConfig = blockerItem.blockerConfig
                        blockerHelper.introAnimView = blockerHelper.helperCallbacks.getIntroAnimView()

                        val v2Data = blockerHelper.getImageTextSnippetData()
                        // The intro animation starts only when snippet data and the intro view
                        // both exist and the state is 4. Otherwise the helper is reset and the
                        // snippet is redrawn directly.
                        if (v2Data != null && blockerHelper.introAnimView != null && blockerHelper.helperCallbacks.getState() == 4) {
                            blockerHelper.introAnimView?.setInteraction(IntroAnimInteraction(blockerHelper))

                            val context: Context = ResourceHelper.getContext()
                            val blockerData = blockerHelper.blockerDataType1
                            val image = blockerData?.getImage()
                            val width = context.resources.getDimensionPixelOffset(R.dimen.size_51)
                            // Falls back to a fixed aspect ratio when the image has none
                            val height = (width.toFloat() / (image?.aspectRatio ?: 0.83f)).toInt()
                            val translation = context.resources.getDimension(R.dimen.size_100)
                            // The expanded size is 2.5 times the base, so 100 by 120 becomes 250
                            // by 300. The translation is passed once positive and once negated.
                            val animData = ScratchCardIntroAnimViewData(
                                image,
                                blockerData?.getBgAnimationData()?.url,
                                width,
                                height,
                                (width * 2.5f).toInt(),
                                (height * 2.5f).toInt(),
                                350L,
                                800L,
                                450L,
                                translation,
                                -translation,
                                0.4f
                            )

                            blockerHelper.introAnimView?.setData(animData)

                            UiKitProviderHolder.provider?.getTracker()?.trackImpression(blockerHelper.blockerDataType1)
                            // Returning here skips the reset and the snippet update below.
                            return
                        }

                        val snippetResponseData = blockerHelper.blockerDataType1?.getSnippetResponseData()
                        blockerHelper.reset()
                        if (v2Data != null) {
                            // Alpha is set back to fully opaque before the snippet is updated with
                            // false as its last argument.
                            v2Data.imageAlpha = 1.0f
                            blockerHelper.helperCallbacks.updateSnippet(snippetResponseData, blockerHelper.blockerDataType1?.getSnippetId(), false)
                        }
                    }
                    "click_action" -> {
                        val actionHandler = handler.callback
                        val data = blockerItem.blockerData
                        // Blocker data that is not an ActionItemData is passed on as null.
                        actionHandler.handleClickAction(data as? ActionItemData)
                    }
                    else -> {
                        handler.proceed()
                    }
                }
            }
            6 -> {
                val fragment = b_3 as CrystalTopFragmentV2
                val crystalOffersData = c_3 as CrystalOffersData
                val point = d as Ref.ObjectRef<Point?>

                val mapView = fragment.mapView
                mapView?.setDirectionButtonVisibility(true)
                // The pill id is the id of the first item in the first timeline snippet's list. It
                // is null when any level is missing or has a different type.
                mapView?.setupOfferPill(
                    crystalOffersData.timelineDataV2?.orderStatusTimelineData?.let {
                        (ListUtils.getOrNull(0, it) as? SnippetResponseData)?.getSnippetData() as? SnippetItemListResponse<*>
                    }?.itemList?.let {
                        (ListUtils.getOrNull(0, it) as? V2ImageTextSnippetType79Data)?.id
                    },
                    f0(fragment, 21),
                    crystalOffersData.offerPillButton
                )

                // Alpha is set to zero before the view is shown, so the 150 ms fade-in starts from
                // transparent.
                fragment.offersOverlay?.alpha = 0.0f
                fragment.offersOverlay?.visibility = View.VISIBLE
                val overlayView = fragment.offersOverlay!!

                val animation = AnimationHelper.getFadeInAnimator(overlayView, 150L)
                animation.start()

                val offerList = fragment.offerSnippetViews
                // Existing offer views are reset to full scale, made visible and faded in over 50
                // ms. New snippets are placed only when none exist.
                if (!offerList.isNullOrEmpty()) {
                    offerList.forEach { view ->
                        view.scaleX = 1.0f
                        view.scaleY = 1.0f
                        view.visibility = View.VISIBLE
                        val restoreAnim = AnimationHelper.getFadeInAnimator(view, 50L)
                        restoreAnim.start()
                    }
                } else {
                    // Without marker data or a marker point, the method returns before any snippet
                    // is shown and before onOffersShown is called.
                    val markerData = crystalOffersData.markerData ?: return
                    val markerPoint = fragment.mapView?.getMarkerPoint(markerData) ?: return
                    point.element = markerPoint

                    // When the offer list has fewer than three entries, or an entry has another
                    // type, that slot gets null, which is still passed to showOfferSnippet.
                    val offer0 = (ListUtils.getOrNull(0, crystalOffersData.offers) as? SnippetResponseData)?.getSnippetData() as? CrystalOfferSnippetData
                    // Offsets are fractions of the screen width and of the bottom offset. On a
                    // 1080 px screen with an offset of 200, the three snippets get x values of 54,
                    // -270 and -486 and y values of -60, -80 and -28. A missing bottom offset
                    // gives a y of 0.
                    fragment.showOfferSnippet(offer0, point.element, ViewUtils2.getScreenWidth() * 0.05f, fragment.viewModel?.getBottomOffset()?.getValue()?.let { (it * -0.3).toFloat() } ?: 0f)

                    val offer1 = (ListUtils.getOrNull(1, crystalOffersData.offers) as? SnippetResponseData)?.getSnippetData() as? CrystalOfferSnippetData
                    fragment.showOfferSnippet(offer1, point.element, ViewUtils2.getScreenWidth() * -0.25f, fragment.viewModel?.getBottomOffset()?.getValue()?.let { it * -0.4f } ?: 0f)

                    val offer2 = (ListUtils.getOrNull(2, crystalOffersData.offers) as? SnippetResponseData)?.getSnippetData() as? CrystalOfferSnippetData
                    fragment.showOfferSnippet(offer2, point.element, ViewUtils2.getScreenWidth() * -0.45f, fragment.viewModel?.getBottomOffset()?.getValue()?.let { it * -0.14f } ?: 0f)

                    fragment.viewModel?.onOffersShown()
                }
            }
            7 -> {
                // Argument order differs from field order: b_3 and d are the two strings, and c_3
                // is the context reference.
                PaymentTokenHelper.fetchToken(b_3 as String, d as String, c_3 as WeakReference<Context>)
            }
            8 -> {
                val snippet = b_3 as ZV2ImageTextSnippetType44
                val shakeAnimator = c_3 as ObjectAnimator
                val firstBounceAnimator = d as ObjectAnimator

                // Checked at run time, so neither animator starts once the animated view is
                // missing or detached from the window.
                if (snippet.animatedView != null && snippet.animatedView?.isAttachedToWindow() == true) {
                    shakeAnimator.start()
                    firstBounceAnimator.start()
                }
            }
            9 -> {
                val data = b_3 as ImageData
                val snippetView = c_3 as ZV3ImageTextSnippetType31
                val imageView = d as ZRoundedImageView

                val imageHeight = data.height
                // An explicit height in dp takes priority. Otherwise height is measured width
                // divided by aspect ratio, which defaults to 1, so 600 px wide at ratio 1.5 gives
                // 400 px.
                val targetHeight = if (imageHeight != null) {
                    ViewUtils2.dpToPx(imageHeight)
                } else {
                    (snippetView.getMeasuredWidth().toFloat() / (data.aspectRatio ?: 1f)).toInt()
                }

                imageView.layoutParams.apply {
                    height = targetHeight
                    // Width always follows the snippet's measured width. Before layout that width
                    // is 0, which also makes the fallback height 0.
                    width = snippetView.getMeasuredWidth()
                }
                ViewUtils2.setImage(imageView, data, null)
            }
            else -> {
                val vm = b_3 as ManageViewModelImpl
                val commandString = c_3 as String
                val label = d as String
                // Hands the view model and both strings to the static handler unchanged.
                ManageViewModelImpl.handleManageAction(vm, commandString, label)
            }
        }
    }
}
