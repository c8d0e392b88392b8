/*
 * Serializable Gson model that pairs a title with an icon and forms one entry of the icon-subtitle
 * list in TextSnippetType14Data; its title overrides the HasTagData member.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class IconSubtitleData (

    @SerializedName("title")
    @Expose
    override val titleData: TextData?,
    @SerializedName("icon")
    @Expose
    val iconData: IconData?

) : Serializable, HasTagData
