/*
 * Bundles unrelated deferred jobs behind one Runnable, so any of them can be passed wherever a
 * Runnable is accepted, carrying up to three untyped arguments. run dispatches on taskType, and
 * each branch casts target, firstArg and secondArg to the types that branch expects. A taskType
 * that doesn't match its arguments therefore fails with ClassCastException only when run executes,
 * not at construction. No state is kept between runs, and every branch reads only the constructor
 * values and the objects they reference.
 */
package com.application.zomato.newRestaurant.view

import android.graphics.Point
import android.view.View
import com.application.zomato.R
import com.application.zomato.tabbed.fragment.CustomBehavior
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.library.zomato.jumbo2.JsonHelper
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.zStories.ZStoryFragmentType4
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipV2Config
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaChildVisibility
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.CrystalOffersData
import com.zomato.crystal.view.CrystalOffersRunnable
import com.zomato.crystal.view.CrystalTopFragmentV2
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.NudgeInfoData
import org.json.JSONObject
import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred tasks; [taskType] selects the task and how
 * [target], [firstArg] and [secondArg] are interpreted.
 */
class MultiTaskRunnable(
    val target: Any?,
    val taskType: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Runnable {

    /**
     * Branches 0 to 10 each expect fixed argument types; any other taskType, including negative
     * ones, goes to the retrofit failure branch at the end.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                val activity = target as ResMenuCartActivity
                val nudgeInfoData = firstArg as NudgeInfoData
                val rootView = secondArg as View
                // Shows the tooltip only when the activity is neither finishing nor destroyed and
                // the cart fragment is on screen; otherwise the job does nothing.
                val activityRef = if (!activity.isFinishing && !activity.isDestroyed) activity else null
                if (activityRef != null && activity.isCartFragmentShowing()) {
                    val tooltipHelper = activity.tooltipHelper.value
                    // The tooltip sits 12dp-dimension to the side and one baseSpacing upward
                    // (negative yOffset), is at most 80% of the available width, and closes on an
                    // outside touch.
                    val config = NitroTooltipV2Config(
                        rootView = rootView,
                        title = ZTextData.Companion.create(11, nudgeInfoData.titleData),
                        primaryButtonData = nudgeInfoData.primaryButtonData,
                        secondaryButtonData = nudgeInfoData.secondaryButtonData,
                        primaryAction = TooltipPrimaryAction(activity, nudgeInfoData),
                        secondaryAction = TooltipSecondaryAction(activity, nudgeInfoData),
                        xOffset = ResourceHelper.getDimensionPixelSize(R.dimen.dimen_12),
                        yOffset = -activity.baseSpacing.toFloat(),
                        dismissOnTouchOutside = true,
                        maxWidthRatio = 0.8f,
                        showArrow = true,
                        gravity = 80,
                        animationStyle = R.style.NitroTooltipAnimStyle
                    )
                    tooltipHelper.showTooltipWithConfig(activityRef, config)
                }
            }
            1 -> {
                CustomBehavior.updateChildPosition(
                    target as CustomBehavior,
                    firstArg as IntArray,
                    secondArg as View
                )
            }
            // The result is stored in the ObjectRef before the latch counts down, so a thread
            // waiting on that latch reads the finished value once it is released.
            2 -> {
                (target as Ref.ObjectRef<Any?>).element = (firstArg as Function0<*>).invoke()
                (secondArg as java.util.concurrent.CountDownLatch).countDown()
            }
            3 -> {
                val eventInfo = target as com.google.android.exoplayer2.drm.b.a
                (firstArg as com.google.android.exoplayer2.drm.b).B(eventInfo.a, eventInfo.b, secondArg as Exception)
            }
            4 -> {
                val eventInfo = target as com.google.android.exoplayer2.source.a0.a
                (firstArg as com.google.android.exoplayer2.source.a0).s(
                    eventInfo.a,
                    eventInfo.b,
                    secondArg as com.google.android.exoplayer2.source.v
                )
            }
            5 -> {
                val executorWrapper = target as com.google.firebase.concurrent.e
                executorWrapper.a.execute(
                    androidx.appcompat.app.v(firstArg as Runnable, secondArg as com.google.firebase.concurrent.f.b)
                )
            }
            6 -> {
                val transport = target as com.google.firebase.perf.transport.d
                // Both the metric and the process state may be null here; they are passed on
                // unchanged.
                val networkRequestMetric = firstArg as NetworkRequestMetric?
                val applicationProcessState = secondArg as ApplicationProcessState?
                val builder = com.google.firebase.perf.v1.g.R()
                builder.A()
                com.google.firebase.perf.v1.g.O(builder.b_3, networkRequestMetric)
                transport.d(builder, applicationProcessState)
            }
            7 -> {
                // Every key must be a String or null; any other key throws ClassCastException,
                // which the catch below logs, and then no event is tracked.
                val map = target as Map<*, *>
                val eventCategory = firstArg as String?
                val eventName = secondArg as String?
                try {
                    val json = JSONObject()
                    for ((key, value) in map) {
                        // Values go through Kotlin's Any?.toString, so a null value is stored as
                        // the text "null" rather than being skipped.
                        JsonHelper.put(key as String?, value.toString(), json)
                    }
                    JumboTracker.trackEvent(eventCategory, eventName, json)
                } catch (it: Throwable) {
                    JumboTracker.logError(it)
                }
            }
            8 -> {
                // binding is force-unwrapped, so this job must run while the fragment's binding is
                // set, or it throws NullPointerException.
                val zStoryFragmentType4 = target as ZStoryFragmentType4
                val box = firstArg as ZTextView
                val bgColor = secondArg as ColorData?
                zStoryFragmentType4.binding!!.let { binding ->
                    ViewUtils2.setWidth(
                        binding.flAnimationContainer,
                        box.width.toFloat() + ResourceHelper.getDimension(R.dimen.size_38) + ResourceHelper.getDimension(R.dimen.dimen_10)
                    )
                    binding.animationMessage.visibility = View.INVISIBLE
                    // The container is size_38 wider than this offset: with a 200px box, width is
                    // 200 + size_38 + dimen_10 and the offset is 200 + dimen_10.
                    zStoryFragmentType4.animationStartOffset = ResourceHelper.getDimension(R.dimen.dimen_10) + box.width.toFloat()
                    binding.flAnimationContainer.visibility = View.VISIBLE
                    ViewUtils2.setBackgroundColor(
                        binding.bookmarkContainer,
                        ResourceHelper.getColor(zStoryFragmentType4.requireContext(), R.color.sushi_black),
                        null,
                        null
                    )
                    val dummyAnimationView = binding.dummyAnimationView
                    // The rounded background uses the resolved bgColor only when bgColor, the
                    // context and the resolved color are all non-null; every other case falls back
                    // to sushi_black for both colors.
                    if (bgColor != null) {
                        zStoryFragmentType4.getContext()?.let { context ->
                            ViewUtils2.resolveColor(context, bgColor)
                        }?.let { color ->
                            ViewUtils.applyRoundedBackground(
                                ResourceHelper.getDimension(R.dimen.size_38),
                                color.toInt(),
                                color.toInt(),
                                dummyAnimationView
                            )
                        } ?: ViewUtils.applyRoundedBackground(
                            ResourceHelper.getDimension(R.dimen.size_38),
                            ResourceHelper.getColor(zStoryFragmentType4.requireContext(), R.color.sushi_black),
                            ResourceHelper.getColor(zStoryFragmentType4.requireContext(), R.color.sushi_black),
                            dummyAnimationView
                        )
                    } else {
                        ViewUtils.applyRoundedBackground(
                            ResourceHelper.getDimension(R.dimen.size_38),
                            ResourceHelper.getColor(zStoryFragmentType4.requireContext(), R.color.sushi_black),
                            ResourceHelper.getColor(zStoryFragmentType4.requireContext(), R.color.sushi_black),
                            dummyAnimationView
                        )
                    }
                }
            }
            9 -> {
                val chatWindow = target as ChatWindow
                val internalMessageId = firstArg as String
                val visibility = secondArg as ZiaChildVisibility
                // pair.first is used as the adapter position to notify and pair.second as the
                // bubble data; a null pair means no bubble has this id, and nothing happens.
                val pair = chatWindow.getBubbleDataWithPosition(internalMessageId)
                if (pair != null) {
                    val options = (pair.second as? ZiaBaseChatBubbleData)?.interactiveChildOptions
                    if (options != null) {
                        // The flag becomes true only for VISIBLE; every other ZiaChildVisibility
                        // value sets it to false.
                        options.visibility = visibility == ZiaChildVisibility.VISIBLE
                    }
                    // The visibility is passed as the change payload, and the notify happens even
                    // when the bubble has no interactive options; a null adapter makes it a no-op.
                    chatWindow.chatAdapter?.notifyItemChanged(pair.first, visibility)
                }
            }
            10 -> {
                val crystalTopFragmentV2 = target as CrystalTopFragmentV2
                // Only the offer at index 2 is animated; snippetData ends up null when
                // crystalOffersData is null or that item isn't a CrystalOfferSnippetData.
                val crystalOffersData = firstArg as CrystalOffersData?
                val recyclerViewVisibleRect = secondArg as Point?
                val snippetResponseData = ListUtils.getSafe(
                    2,
                    crystalOffersData?.offers
                ) as SnippetResponseData?
                val snippetData = snippetResponseData?.snippetData as? CrystalOfferSnippetData
                // The offsets scale with screen and toolbar size: a 1080px-wide screen gives -486
                // and a 200px toolbar gives -28, and the second offset is 0 when the view model or
                // its toolbar height is missing.
                crystalTopFragmentV2.showOfferSnippetAnimation(
                    snippetData,
                    recyclerViewVisibleRect,
                    ViewUtils2.getScreenWidth() * -0.45f,
                    (crystalTopFragmentV2.viewModel?.getToolbarHeight()?.value?.let { it.toFloat() * -0.14f } ?: 0.0f)
                )
                // Posts the follow-up offers job with type 1 after offersAnimationDelay, so it
                // runs after the animation started above.
                crystalTopFragmentV2.handler.postDelayed(
                    CrystalOffersRunnable(crystalTopFragmentV2, crystalOffersData, 1),
                    crystalTopFragmentV2.offersAnimationDelay
                )
            }
            else -> {
                // Reports the error to the callback as a failure, passing the wrapper's this$0 as
                // the first argument.
                val wrappedCallback = target as retrofit2.g.b.a
                (firstArg as retrofit2.Callback<Any?>).onFailure(wrappedCallback.`this$0`, secondArg as Throwable)
            }
        }
    }
}
