package com.zomato.ui.lib.organisms.snippets.planwidget.type4

/** The plan widget type 4 view, under the name the click listeners use. */
typealias PlanWidgetType4SnippetView = PlanWidgetType4View
