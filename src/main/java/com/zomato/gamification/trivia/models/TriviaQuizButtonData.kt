package com.zomato.gamification.trivia.models

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * One answer option of a quiz question as its button shows it: the option's [id] and title, the
 * colours of its unselected, selected and disabled looks, and whether it is selected and can still
 * be tapped ([isEnabled]). [isDisabled] is the option's own flag from the server.
 */
class TriviaQuizButtonData(
    val id: String?,
    val titleData: TextData?,
    val isDisabled: Boolean?,
    val selectedColorConfig: TriviaQuizColorConfig?,
    val unselectedColorConfig: TriviaQuizColorConfig?,
    val disabledColorConfig: TriviaQuizColorConfig?,
    var isSelected: Boolean,
    var isEnabled: Boolean
) : BaseTrackingData()
