package com.zomato.ui.lib.organisms.snippets.planwidget.type4

/** The plan widget type 4 view, under the name the home screen uses. */
typealias PlanWidgetType4 = PlanWidgetType4View
