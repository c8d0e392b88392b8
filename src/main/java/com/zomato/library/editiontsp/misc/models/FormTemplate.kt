/*
 * Maps the form_id, fields and children JSON keys onto an id, an ordered entry list and a
 * string-keyed child map, typed with EditionFormDeserializer.TypeData; every property is nullable
 * for absent keys.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.helpers.EditionFormDeserializer
import java.io.Serializable
import java.util.HashMap

data class FormTemplate(
    @SerializedName("form_id")
    @Expose
    val formID: String?,
    
    @SerializedName("fields")
    @Expose
    val formFieldList: List<EditionFormDeserializer.TypeData>?,
    
    @SerializedName("children")
    @Expose
    val mapChildrenSnippets: HashMap<String, EditionFormDeserializer.TypeData>?
):Serializable
