package com.library.zomato.ordering.feedback.data

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData

/** A feedback section that is a step of the journey: it can expand and shows a step marker. */
interface JourneyConfigHolder {
    val journeyConfig: JourneyConfig?
    var isExpanded: Boolean
    var isExpandable: Boolean
    val leftConfigIcon: IconData?
    val journeyLeftImage: ImageData?
}
