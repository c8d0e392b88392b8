package com.zomato.library.editiontsp.misc.interfaces

import com.zomato.library.editiontsp.misc.models.EditionToolbarModel
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.TimelineProgressStepperData

/** What every edition page response carries: its status, message and the page chrome. */
interface EditionBaseResponse {
    val status: String?
    val message: String?
    val pageTitle: TextData?
    val toolbarButton: ButtonData?
    val toolbarModel: EditionToolbarModel?
    val timelineProgressStepperData: TimelineProgressStepperData?
}
