/*
 * Holds the Gson-mapped data for one image-and-text snippet: each annotated field takes the JSON
 * key named in its SerializedName and stays null when that key is absent. As a UniversalRvData it
 * can sit in a recycler list, where the renderer in this document picks it out by this class and
 * binds it to a V3ImageTextSnippetView.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type30

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * Only secondaryClickActions has no default value and no annotations, so a Kotlin constructor call
 * must pass it, even as null. isInactive is a nullable Boolean, so null stays distinct from false.
 */
data class V3ImageTextSnippetDataType30(
    @field:Expose
    @field:SerializedName("left_container")
    val leftContainerData: LeftContainerData? = null,
    @field:Expose
    @field:SerializedName("image")
    val imageData: ImageData? = null,
    @field:Expose
    @field:SerializedName("rating_snippet")
    val ratingData: RatingSnippetItemData? = null,
    @field:Expose
    @field:SerializedName("title")
    override var titleData: TextData? = null,
    @field:Expose
    @field:SerializedName("subtitle1")
    val subtitle1Data: TextData? = null,
    @field:Expose
    @field:SerializedName("subtitle2")
    val subtitle2Data: TextData? = null,
    @field:Expose
    @field:SerializedName("subtitle3")
    val subtitle3Data: TextData? = null,
    @field:Expose
    @field:SerializedName("stepper")
    val stepperData: StepperData? = null,
    @field:Expose
    @field:SerializedName("separator")
    val separatorData: SnippetConfigSeparator? = null,
    @field:Expose
    @field:SerializedName("click_action")
    override val clickAction: ActionItemData? = null,
    @field:Expose
    @field:SerializedName("is_inactive")
    val isInactive: Boolean? = null,
    override val secondaryClickActions: List<ActionItemData>?

) : InteractiveBaseSnippetData(), UniversalRvData, HasTagData, RvItemHelper
