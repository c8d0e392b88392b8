package payments.zomato.upibind.flows.onboarding.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.timelineprogressstepper.TimelineProgressStepperData
import payments.zomato.upibind.generic.commondata.UpiFooterData
import java.io.Serializable

/**
 * What every screen of UPI onboarding answers with besides its own content: the call's [status], the
 * [header] shown in the toolbar, the progress stepper of the flow and the footer (buttons, image, labels).
 * [status] and [header] can be replaced, when a saved screen is shown again after a newer answer.
 */
open class BaseOnboardingScreenResponse : Serializable {
    @Expose @SerializedName("status")
    var status: String? = null

    @Expose @SerializedName("header")
    var header: String? = null

    @Expose @SerializedName("timeline_stepper")
    var timelineStepper: TimelineProgressStepperData? = null

    @Expose @SerializedName("footer")
    var footerData: UpiFooterData? = null
}
