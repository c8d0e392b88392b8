package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInputValidator
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerController
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioRecorderController
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.LiveDataObserverBinder
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.InstructionsV2Snippet
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.LocationAudioView

/**
 * Renders the cart's delivery instructions (v2) rows: the instructions header with its bottom button, and
 * under it the voice instruction recorder/player. The recorder and player are driven by [recorder] and
 * [player], [inputValidator] says whether recording may start, and the live instruction text and state
 * come through [observerBinder] for [lifecycleOwner]. The audio view's events and a tap on the bottom
 * button reach [interaction] when it is a [LocationAudioView.AudioViewCallback] or an
 * [InstructionsV2Snippet.Interaction].
 */
class CrystalSnippetsViewRenderer(
    private val recorder: AudioRecorderController?,
    private val player: AudioPlayerController?,
    private val lifecycleOwner: LifecycleOwner?,
    private val inputValidator: AudioInputValidator?,
    private val interaction: Any?,
    private val observerBinder: LiveDataObserverBinder?
) : UniversalViewRenderer<DeliveryInstructionsV2Data, CrystalSnippetsViewRenderer.ViewHolder>(
    DeliveryInstructionsV2Data::class.java
) {

    class ViewHolder(val root: LinearLayout, val snippet: InstructionsV2Snippet, val audioView: LocationAudioView) :
        RecyclerView.ViewHolder(root)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        val snippet = InstructionsV2Snippet(context, interaction = interaction as? InstructionsV2Snippet.Interaction)
        val audioView = LocationAudioView(
            context,
            playerActions = player,
            recorderActions = recorder,
            interaction = inputValidator,
            callback = interaction as? LocationAudioView.AudioViewCallback,
            lifecycleOwner = lifecycleOwner,
            extraActions = observerBinder
        )
        root.addView(snippet, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        root.addView(audioView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        audioView.onStateChanged(LocationAudioView.UNSET_STATE)
        return ViewHolder(root, snippet, audioView)
    }

    override fun bindView(item: DeliveryInstructionsV2Data, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder?.snippet?.setData(item)
    }
}
