/*
 * An abstract snippet-data base that joins BaseSnippetData with the click-action and
 * state-animator contracts. Each subclass must supply its primary and secondary click actions, and
 * the state-list-animator removal flag starts as false.
 */
package com.zomato.ui.atomiclib.snippets

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.interfaces.StateAnimatorConfig

abstract class InteractiveBaseSnippetData :
    BaseSnippetData(), ClickActionProvider, InteractiveSnippetData, StateAnimatorConfig {

    override var shouldRemoveStateListAnimator: Boolean = false

    abstract override val clickAction: ActionItemData?
    abstract override val secondaryClickActions: List<ActionItemData?>?
}
