/*
 * Maps the form_id, fields and children JSON keys through Gson onto an id, an ordered entry list
 * and a string-keyed child map, each typed as EditionGenericListDeserializer.TypeData; all
 * properties are nullable for absent keys.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.helpers.EditionGenericListDeserializer
import java.io.Serializable
import java.util.HashMap

data class FormModel(
    @SerializedName("form_id")
    @Expose
    val formID: String?,
    
    @SerializedName("fields")
    @Expose
    val formFieldList: List<EditionGenericListDeserializer.TypeData>?,
    
    @SerializedName("children")
    @Expose
    val mapChildrenSnippets: HashMap<String, EditionGenericListDeserializer.TypeData>?
): Serializable
