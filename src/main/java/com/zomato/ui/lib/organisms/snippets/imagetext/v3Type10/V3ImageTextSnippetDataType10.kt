/*
 * Holds the server data for one image-text snippet: a video-based left container, a right
 * container, and styling for background, stack colour, gradient and corner radius. Gson fills each
 * field from the snake_case key named in its annotation, and the object then serves as a list item
 * through the base class and interfaces it takes on.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.organisms.snippets.models.SnippetContainerData
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType4

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * value null. bgColor, stackColor and cornerRadius are var, so they can be changed after parsing.
 */
data class V3ImageTextSnippetDataType10(
    @SerializedName("left_container") @Expose val leftContainer: VideoSnippetDataType4? = null,
    @SerializedName("right_container") @Expose val rightContainerData: SnippetContainerData? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("stack_color") @Expose var stackColor: ColorData? = null,
    @SerializedName("gradient") @Expose val gradientColorData: GradientColorData? = null,
    @SerializedName("corner_radius") @Expose var cornerRadius: Int? = null
) : BaseSnippetData(), RvItemHelper, UniversalRvData, ActionProvider, LifecycleStateListenerData
