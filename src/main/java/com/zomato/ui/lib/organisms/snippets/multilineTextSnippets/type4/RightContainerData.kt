/*
 * Holds a row's right container as two alternative states, masked and unmasked, plus a
 * currentState string. Only currentState is a var, so it can change after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RightContainerData(
    @SerializedName("current_state") @Expose var currentState: String? = null,
    @SerializedName("masked_state") @Expose val maskedState: StateData? = null,
    @SerializedName("unmasked_state") @Expose val unMaskedState: StateData? = null,
) : Serializable
