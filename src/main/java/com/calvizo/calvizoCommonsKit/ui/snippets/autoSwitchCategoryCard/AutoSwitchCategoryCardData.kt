/*
 * Carries a category card's title, optional image and pull direction as a Serializable value.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchCategoryCard

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class AutoSwitchCategoryCardData(
    val title: TextData,
    val imageData: ImageData?,
    val direction: PullDirection
) : Serializable
