package com.zomato.gamification.trivia.lobby

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.zomato.gamification.trivia.models.TriviaWinnerOverlayData
import kotlin.jvm.internal.Ref

/*
 * The callbacks the winner overlay (TriviaLobbyObserver) hands to its listeners. The overlay's
 * trophy flies into the list's own trophy image when the overlay is dismissed; that image is found
 * once the list has laid out and kept in the shared [Ref] slot.
 */

/** Gives the list's trophy image the overlay's trophy flies to (the slot [overlayView] holds). */
internal fun winnerImageCallback(overlayView: Ref.ObjectRef<ImageView>): () -> ImageView = { overlayView.element }

/** Takes the winner overlay (tagged "overlay_winner") off the lobby's overlay container. */
internal fun winnerCloseCallback(fragment: TriviaLobbyFragment): () -> Unit = {
    fragment.overlayContainer?.let { container ->
        container.findViewWithTag<View>(OVERLAY_WINNER_TAG)?.let { container.removeView(it) }
    }
}

/**
 * Once the list has laid out: finds the image in the list tagged with the overlay's animation id
 * (the row that shows the trophy after the game) and keeps it in [overlayView], hidden until the
 * overlay's trophy lands on it.
 */
internal fun winnerOverlayTouchCallback(
    fragment: TriviaLobbyFragment,
    data: TriviaWinnerOverlayData,
    overlayView: Ref.ObjectRef<ImageView>
): () -> Unit = {
    val animationId = data.imageConfigData?.animationID
    val list: ViewGroup? = fragment.recyclerView
    if (animationId != null && list != null) {
        (list.findViewWithTag<View>(animationId) as? ImageView)?.let { image ->
            image.visibility = View.INVISIBLE
            overlayView.element = image
        }
    }
}

private const val OVERLAY_WINNER_TAG = "overlay_winner"
