/*
 * Builds and rebinds video rescard views for a recycler list. When cacheEnabled is true,
 * createViewHolder takes the next view from V2ResCardVideoCacherType11's cache and advances its
 * index. Otherwise it inflates a PlayerView, wraps it in a DefaultToroPlayerImplementation and
 * builds a V2ResCardVideoView around it. rebindView then applies partial-update payloads for
 * selection toggles, full visibility, lifecycle states and sound changes. Each payload is applied
 * only when the holder's itemView is a V2ResCardVideoView.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.application.zomato.R
import com.google.android.exoplayer2.ui.PlayerView
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.data.togglebutton.ToggleButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.SoundChangedPayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.databinding.LayoutVideoBaseBinding
import com.zomato.ui.lib.organisms.snippets.helper.OptInViewModel
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.t

class V2ResCardVideoRenderer(
    val interaction: V2ResCardVideoView.Interaction?,
    val cacheEnabled: Boolean? = false
) : BaseViewRenderer<
    ZV2ResCardVideoData11,
    BaseViewHolder<ZV2ResCardVideoData11>
    >(
    ZV2ResCardVideoData11::class.java
) {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<ZV2ResCardVideoData11> {
        val context = parent.context
        // The ref is filled by whichever path produces the view, cached or freshly built, so the
        // holder is created from one place.
        val ref = Ref.ObjectRef<V2ResCardVideoView?>()
        // Reuse a pre-inflated view from the cache when caching is enabled
        val view: V2ResCardVideoView? = if (cacheEnabled == true) {
            val cachedView = try {
                // The index is read through the type rather than this renderer, so every renderer
                // shares it. It only advances on a hit. For example, with two cached views the
                // third call gets null here and falls through to inflation.
                if (V2ResCardVideoCacherType11.index < V2ResCardVideoCacherType11.cache.size) {
                    ListUtils.getItemAt(V2ResCardVideoCacherType11.index, V2ResCardVideoCacherType11.cache)
                        ?.also { _ ->
                            V2ResCardVideoCacherType11.index++
                        }
                } else null
            } catch (e: ArrayIndexOutOfBoundsException) {
                // An out-of-bounds failure is logged and treated as a cache miss, so a fresh view
                // is inflated instead.
                t.h?.logError(e)
                null
            }

            cachedView?.apply {
                // A reused view gets this renderer's interaction before it is handed out.
                setInteraction(interaction)
            }
        } else null

        ref.element = view
        if (view == null) {
            // Inflating with a null root means the parent applies no layout params to the player
            // view.
            val playerView = LayoutInflater.from(context).inflate(R.layout.layout_video_base, null) as PlayerView
            // One observer serves as the player's lifecycle observer, the view's audioManager and
            // the binding's player observer, so all three share its state.
            val observer = EditionKycListObserver()
            val player = DefaultToroPlayerImplementation(
                view = playerView,
                lifecycleObserver = observer
            )
            val binding = LayoutVideoBaseBinding.bind(playerView)
            val vView = V2ResCardVideoView(
                context = parent.context,
                player = player,
                basePlayerView = playerView,
                audioManager = observer,
                interaction = interaction
            )
            // The minimum height is 60% of the default screen width; for example, a width of 1080
            // px gives 648.
            vView.minimumHeight = (ViewUtils2.getDefaultScreenWidth() * 0.6).toInt()
            RecyclerViewUtils.attachToRecycler(vView)
            ref.element = vView
            binding.setPlayerObserver(observer)
        }
        return EditionKycSnippetClickListener(ref)
    }

    override fun rebindView(
        item: ZV2ResCardVideoData11,
        holder: BaseViewHolder<ZV2ResCardVideoData11>?,
        payloads: List<Any>
    ) {
        // The base rebind runs first, and the loop below handles only the payload types it knows.
        // Any other payload is ignored.
        super.rebindView(item, holder, payloads)
        for (payload in payloads) {
            when (payload) {
                is ToggleButtonData -> {
                    (holder?.itemView as? V2ResCardVideoView)?.apply {
                        OptInViewModel.updateTopRightLottie(
                            snippetData=resCardData ?: return@apply,
                            lottie=topRightLottie,
                            isSelected=payload.selected
                        )
                    }
                }
                is CompletelyVisiblePayload -> {
                    (holder?.itemView as? V2ResCardVideoView)?.apply {
                        if (payload.visible) {
                            if (subtitle3Container != null) {
                                if (resCardData?.subtitle3Data?.animationData?.animate == true) {
                                    // Clearing the flag before playing means the subtitle lottie
                                    // plays once per data item, even when visibility payloads
                                    // repeat.
                                    resCardData?.subtitle3Data?.animationData?.animate = false
                                    subtitle3Container.lottie.playAnimation()
                                }
                            }
                            // Playback follows full visibility: it plays when the view is
                            // completely visible and pauses otherwise.
                            player.play()
                        } else {
                            player.pause()
                        }
                    }
                }
                is Lifecycle.State -> {
                    (holder?.itemView as? V2ResCardVideoView)?.apply {
                        // RESUMED is checked before STARTED because a resumed state is also at
                        // least STARTED. States below STARTED trigger nothing.
                        if (payload.isAtLeast(Lifecycle.State.RESUMED)) {
                            videoVm?.onResumed()
                        } else if (payload.isAtLeast(Lifecycle.State.STARTED)) {
                            videoVm?.onStarted()
                        }
                    }
                }
                is SoundChangedPayload -> {
                    (holder?.itemView as? V2ResCardVideoView)?.setSoundState(payload.isSoundEnabled())
                }
            }
        }
    }
}
