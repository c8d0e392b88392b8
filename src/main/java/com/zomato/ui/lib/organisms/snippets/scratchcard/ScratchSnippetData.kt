package com.zomato.ui.lib.organisms.snippets.scratchcard

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable
import java.lang.reflect.Type

/** The scratch card shown once scratching succeeded: [snippetData] is the card's snippet, as the page shows it. */
@JsonAdapter(ScratchSnippetData.Reader::class)
class ScratchSnippetData : Serializable {
    var snippetData: UniversalRvData? = null

    /** The server sends the card as a snippet ("type" and the data under that key). */
    class Reader : JsonDeserializer<ScratchSnippetData> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): ScratchSnippetData =
            ScratchSnippetData().apply { snippetData = context.deserialize<SnippetResponseData?>(json, SnippetResponseData::class.java)?.snippetData as? UniversalRvData }
    }
}
