package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.Feedback
import com.zomato.chatsdk.chatcorekit.network.response.FeedbackRating
import com.zomato.chatsdk.chatcorekit.network.response.Questionnaire
import com.zomato.chatsdk.chatcorekit.network.response.QuestionsAndTags
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSAT
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSATResponse
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.FeedbackActivityRepo
import kotlinx.coroutines.launch

/**
 * State of the feedback screen: the form (kept on the repo, so picks and answers live on it), the
 * picked rating, and the loading and submitting of the form. The conversation is the one the chat
 * last opened unless [conversationId] is set.
 */
class FeedbackActivityViewModel(val repo: FeedbackActivityRepo) : ViewModel() {

    class Factory(private val repo: FeedbackActivityRepo) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = FeedbackActivityViewModel(repo) as T
    }

    /** The same repo, under the name some screens use. */
    val repository: FeedbackActivityRepo
        get() = repo

    var conversationId: String? = ChatSdk.conversationId
    var feedbackId: String? = null

    /** Set whenever the answers change, so the screen checks whether the form can be submitted. */
    val updateSubmitStateLiveData = MutableLiveData<Boolean>()

    /** The question whose options were just changed. */
    val selectedQuestionLiveData = MutableLiveData<QuestionsAndTags?>()

    val submitResponseLiveData = MutableLiveData<ChatCoreBaseResponse<SubmitCSATResponse>>()

    /** The loaded form (kept by the repo, which loads it). */
    val feedbackLiveData: MutableLiveData<Feedback?>
        get() = repo.feedbackLiveData

    /** Progress of loading the form. */
    val feedbackResponseLiveData: MutableLiveData<ChatCoreBaseResponse<Feedback>>
        get() = repo.feedbackResponseLiveData

    init {
        // Loads started by the repo run in this view model's scope and end with it.
        repo.attachScope(viewModelScope)
    }

    /** The rating picked on the form, or null. */
    fun getSelectedRating(): FeedbackRating? = repo.feedback?.selectedFeedbackRating

    /** Same as [getSelectedRating]. */
    val ratingState: FeedbackRating?
        get() = getSelectedRating()

    /**
     * Picks the rating of the form with these ids (its id and its feedbackRatingId); ids matching
     * no rating leave the current pick.
     */
    fun selectRating(ids: Pair<Int?, Int?>) {
        val feedback = repo.feedback ?: return
        feedback.questionnaire
            ?.firstOrNull { it.id == ids.first && it.feedbackRatingId == ids.second }
            ?.let { feedback.selectedFeedbackRating = it }
    }

    /** Loads the form, unless it is already held (a recreated screen keeps its answers). */
    fun fetchFeedback() {
        repo.feedback?.let {
            feedbackResponseLiveData.value = ChatCoreBaseResponse(ChatCoreApiStatus.SUCCESS, it)
            feedbackLiveData.value = it
            return
        }
        repo.fetchFeedback(feedbackId, conversationId)
    }

    fun retryFeedback() = fetchFeedback()

    /** Sends the picked rating with the answers: the options picked, or the text typed. */
    fun submitFeedback() {
        val rating = getSelectedRating() ?: return
        val answers = rating.questions?.map { question ->
            Questionnaire(
                question.questionID,
                question.options?.filter { it.selected }?.mapNotNull { it.id }?.let { ArrayList(it) },
                question.textAnswer
            )
        }
        val request = SubmitCSAT(conversationId, feedbackId, rating.id, rating.feedbackRatingId, answers)
        submitResponseLiveData.value = ChatCoreBaseResponse.loading()
        viewModelScope.launch {
            submitResponseLiveData.value = repo.submitFeedback(request)
        }
    }
}
