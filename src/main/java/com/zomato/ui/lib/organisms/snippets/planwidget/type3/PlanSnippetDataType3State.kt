package com.zomato.ui.lib.organisms.snippets.planwidget.type3

/** Whether a plan card is the chosen plan. */
enum class PlanSnippetDataType3State {
    SELECTED,
    UNSELECTED
}
