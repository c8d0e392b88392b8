package com.zomato.ui.android.tour.models

import android.view.View
import java.lang.ref.WeakReference

/** One step of a tour: the view to highlight and the text shown about it. */
class TourData(view: View, val title: String, val subtitle: String) {
    val target: WeakReference<View> = WeakReference(view)
}
