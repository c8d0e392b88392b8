/*
 * Handles a tap on one trivia answer option: it marks the option chosen, locks the other option
 * buttons in the same layout, and sends the answer to the server. It reads the question ID from
 * the page and looks up that question's stored config in the view model's dataSource. It writes
 * the chosen answer ID back into that config and builds the submit request the view model keeps.
 * The repository's submitResult gets a loading value before the request is queued, and the
 * response goes to a TriviaQuizSubmitCallback built on the same repository.
 */
package com.zomato.gamification.trivia.quiz

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.play.core.assetpacks.h1
import com.zomato.commons.network.Resource
import com.zomato.gamification.TriviaConstants
import com.zomato.gamification.trivia.TriviaException
import com.zomato.gamification.trivia.models.TriviaQuizButtonData
import com.zomato.gamification.trivia.models.TriviaQuizOptionSubmitRequestData
import com.zomato.gamification.trivia.models.TriviaQuizPageType1

class TriviaOptionClickListener(
    private val layout: ConstraintLayout,
    private val fragment: TriviaQuizFragment,
    private val pageType: TriviaQuizPageType1,
    private val buttonData: TriviaQuizButtonData
): TriviaQuizButton.OnButtonClickListener {
    override fun onButtonClick(
        view: View?,
        data: TriviaQuizButtonData?
    ) {
        // An already selected option returns here, so repeated taps on it never send a second
        // submit.
        if(data == null || data.isSelected)
            return
        data.isSelected = true

        // Toggle the selected state of the layout children
        val clickedIndex = layout.indexOfChild(view)
        val count = layout.childCount
        for(i in 0 until count) {
            val childView = layout.getChildAt(i)
            if(childView is TriviaQuizButton) {
                if(i == clickedIndex) {
                    childView.isEnabled = true
                    childView.isSelected = true
                } else {
                    childView.isEnabled = false
                    childView.isSelected = false
                }
                childView.invalidate()
            }
        }
        // Handle submit option here
        val viewModel = fragment.viewModel
        val questionID = pageType.optionsData?.questionID
        if(questionID != null) {
            val configAnswerModel = viewModel.dataSource[questionID]
            // The answer comes from the buttonData given at construction, not from the tapped
            // data.
            val answerID = buttonData.id
            configAnswerModel?.answerID = answerID
            val questionType = configAnswerModel?.questionType
            val gameID = configAnswerModel?.gameID

            // Validate the data needed for the submit request
            if(answerID == null || questionType == null || gameID == null) {
                h1.a0(TriviaException("trivia_option_lobby_to_quiz_unavailable: Click"))
                return
            }

            // Create submit request model
            viewModel.optionSubmitRequestData = TriviaQuizOptionSubmitRequestData(
                answerValue = answerID,
                questionID = questionID,
                questionType = questionType,
                gameID = gameID
            )

            val triviaData = viewModel.optionSubmitRequestData
            if(triviaData == null) {
                h1.a0(TriviaException("trivia data unavailable"))
                return
            }

            // Submit the selected option
            val dataSource = viewModel.repository
            dataSource.submitResult.postValue(Resource.loading())

            val apiService = dataSource.apiService
            val config = dataSource.config
            // The config's submit URL is used when present; a missing config or a missing URL
            // falls back to the default.
            val submitURL = if (config != null) {
                config.apiSubmitURL ?: TriviaConstants.defaultSubmitUrl
            } else
                TriviaConstants.defaultSubmitUrl
            apiService.submitOption(
                url = submitURL,
                body = triviaData
            ).enqueue(TriviaQuizSubmitCallback(dataSource))
        }
        else {
            h1.a0(TriviaException("trivia_question_id_unavailable: Click"))
            return
        }
    }
}
