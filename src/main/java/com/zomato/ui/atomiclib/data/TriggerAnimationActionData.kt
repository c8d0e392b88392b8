package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.image.AnimationData

/** An action that plays an animation on the snippets it names, moving them to [state]. */
data class TriggerAnimationActionData(
    @SerializedName("state") @Expose
    val state: String? = null,
    @SerializedName("snippet_ids") @Expose
    val snippetIds: List<String>? = null,
    @SerializedName("should_perform_haptic_feedback") @Expose
    val shouldPerformHapticFeedback: Boolean? = null,
    /** The lottie animation played over the screen for this action. */
    @SerializedName("animation_data") @Expose
    val animationData: AnimationData? = null,
    /** Screen x of the point the animation starts from, set by the view that was tapped. */
    @Transient
    var x: Int? = null,
    /** Screen y of the point the animation starts from, set by the view that was tapped. */
    @Transient
    var y: Int? = null
) : ActionData
