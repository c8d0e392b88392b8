package payments.zomato.upibind.flows.manage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/** A UPI page made of sections, each with its own snippets. */
class SectionisedSnippetResponseData(
    @Expose @SerializedName("results") val result: List<SectionData>? = null
) : BaseTrackingData()
