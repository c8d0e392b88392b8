package com.zomato.library.mediakit.reviews.writereview

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.newRestaurant.tracking.ReviewPageTrackerImpl
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.library.mediakit.ReviewTextHelper
import com.zomato.library.mediakit.model.Draft
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.api.model.TagQuestionItemData
import com.zomato.library.mediakit.reviews.api.model.UserRatingsData
import com.zomato.library.mediakit.reviews.writereview.data.ReviewTagSelectionData
import java.io.Serializable

/**
 * The state of one write-review page (one experience type of one restaurant). It reads the screen's
 * extras ("res_id", "user_rating", "user_review_id", "trigger_page", "experience_type", "draft"),
 * loads the page's tag questions for the experience ([reviewTagSelections]), keeps the picked media
 * ([selectedMedia]; more than the limit only fires [mediaLimitExceeded]) and tells whether the user
 * changed anything since the page opened ([hasUnsavedChanges]). Bound views hear [title] through
 * [notifyPropertyChanged]; the host hears it through [titleListener].
 */
class WriteReviewViewModel : ViewModel(), Observable, ReviewSectionLoader.ReviewSectionListener {

    /** Told the page title whenever the host changes it (new review / edit review). */
    interface TitleListener {
        fun onTitleChanged(title: String)
    }

    private val propertyCallbacks = PropertyChangeRegistry()

    var resId: Int = 0
        private set
    var rating: Double = 0.0
        private set
    var triggerPage: String? = null
        private set

    /** The experience this page reviews (for example dining or delivery), from the extras. */
    var experienceType: String? = null
        private set

    var sessionData: WRSessionData? = null
        private set

    /** The restaurant's name, locality and image, and the kind of rating given (0: the restaurant's), from the extras. */
    var resName: String? = null
        private set
    var resLocation: String? = null
        private set
    var resImage: String? = null
        private set
    var ratingType: Int = 0
        private set

    /** Where the page was opened from (its trigger page). */
    val source: String?
        get() = triggerPage

    /** The page the view model drives; set by the page while it is shown. */
    var interaction: WriteReviewInteraction? = null

    /** The review and restaurant of the page as the submit reads them; null before [init]. */
    val dataSource: WriteReviewDataSource?
        get() = if (sessionData != null) WriteReviewDataSource(this) else null

    /** Bound states of the page: the no-network view, and the prompt shown while there is no rating. */
    var isNoNetworkVisible: Boolean = false
    var isRatingEmpty: Boolean = false

    var title: String = ""
    var titleListener: TitleListener? = null

    /** The media picked for the review; the host replaces the whole list after the media picker. */
    val selectedMedia: MutableLiveData<ArrayList<Serializable>> = MutableLiveData()

    /** Fired (with null) when the picker returned more media than a review can carry. */
    val mediaLimitExceeded: MutableLiveData<Unit?> = MutableLiveData()

    /** The tag questions of the page, each with the tags it offers, as the tag views show them. */
    val reviewTagSelections: MutableLiveData<List<ReviewTagSelectionData>> = MutableLiveData()

    /** The page's rating sections, one per experience the screen's choices switch to (dining, delivery). */
    val userRatingSections: MutableLiveData<List<ReviewSectionItem>> = MutableLiveData()

    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val loadFailed: MutableLiveData<Boolean> = MutableLiveData()

    private var initialText: String = ""
    private var initialTags: Map<String, List<String?>> = emptyMap()
    private var mediaChanged: Boolean = false
    private var initialised: Boolean = false
    private val sectionLoader = ReviewSectionLoader(this)

    /** Reads the page's extras once; the draft, when there is one, is what the page starts from. */
    fun init(arguments: Bundle?) {
        if (initialised) return
        initialised = true
        val draftArg = arguments?.getSerializable("draft") as? Draft
        resId = arguments?.get("res_id")?.toString()?.toIntOrNull() ?: draftArg?.resid?.toIntOrNull() ?: 0
        rating = arguments?.getDouble("user_rating", draftArg?.rating ?: 0.0) ?: 0.0
        triggerPage = arguments?.getString("trigger_page")
        resName = arguments?.getString("res_name")
        resLocation = arguments?.getString("res_location")
        resImage = arguments?.getString("res_image")
        ratingType = arguments?.getInt("rating_type", 0) ?: 0
        experienceType = arguments?.getString("experience_type") ?: draftArg?.experience
        val draft = draftArg ?: Draft().apply {
            resid = resId.toString()
            revId = arguments?.get("user_review_id")?.toString()?.toIntOrNull() ?: 0
            rating = this@WriteReviewViewModel.rating
            experience = experienceType
        }
        if (draft.reviewTags == null) draft.reviewTags = HashMap()
        sessionData = WRSessionData(arguments?.getInt("position", 0) ?: 0, draft)
        initialText = draft.reviewText.orEmpty()
        initialTags = snapshot(draft.reviewTags)
        loadSections(initialText)
    }

    /** Asks for the page's questions fitted to the text written so far. */
    fun loadSections(text: String) {
        sectionLoader.loadSections(text, experienceType)
    }

    override fun onStart() {
        isLoading.postValue(true)
    }

    override fun onFailure() {
        isLoading.postValue(false)
        loadFailed.postValue(true)
    }

    override fun onSuccess(items: List<ReviewSectionItem>?) {
        isLoading.postValue(false)
        loadFailed.postValue(false)
        val selections = ArrayList<ReviewTagSelectionData>()
        items?.forEach { section ->
            val question = section.data as? TagQuestionItemData ?: return@forEach
            val tags = section.items?.mapNotNull { it.data as? ReviewTagItemData }.orEmpty()
            if (tags.isNotEmpty()) selections.add(ReviewTagSelectionData(question, tags))
        }
        reviewTagSelections.postValue(selections)
        userRatingSections.postValue(items?.filter { it.data is UserRatingsData }.orEmpty())
    }

    /** Keeps the tags picked on the page in the draft, per tag type. */
    fun updateSelectedTags(tags: HashMap<String, ArrayList<ReviewTagItemData>>) {
        val draftTags = sessionData?.draft?.reviewTags ?: return
        draftTags.putAll(tags)
    }

    /**
     * Keeps what the user wrote in the draft: the text as it is sent (its tags as tokens, [tagMap]
     * maps each shown tag to its token) and the picked tags.
     */
    fun updateReviewData(
        text: Editable,
        tagMap: Map<String, String>,
        revTagResultMap: HashMap<String, ArrayList<ReviewTagItemData>>
    ) {
        sessionData?.draft?.reviewText = ReviewTextHelper.getReviewText(SpannableStringBuilder(text), tagMap)
        updateSelectedTags(revTagResultMap)
    }

    /** The photos among the picked media; null when none were picked. */
    fun getSelectedPhotos(): ArrayList<Photo>? =
        selectedMedia.value?.filterIsInstance<Photo>()?.takeIf { it.isNotEmpty() }?.let { ArrayList(it) }

    /** The media list was replaced by the picker's result. */
    fun onMediaUpdated() {
        mediaChanged = true
        track("ReviewPageMediaUpdated", (selectedMedia.value?.size ?: 0).toString())
    }

    fun onDiscardDialogShown() {
        track("review_discard_popup_shown", experienceType.orEmpty())
    }

    /**
     * Whether leaving the page would lose something: the [text] differs from the text the page
     * opened with, the picked tags changed, or media were picked. A page of another experience
     * than [currentExperienceType] only counts once it has changes of its own.
     */
    fun hasUnsavedChanges(text: CharSequence?, currentExperienceType: String?): Boolean {
        if (currentExperienceType != null && experienceType != null &&
            !currentExperienceType.equals(experienceType, true)
        ) return sessionData?.draft?.reviewText.orEmpty().trim() != initialText.trim() ||
            snapshot(sessionData?.draft?.reviewTags) != initialTags || mediaChanged
        if ((text?.toString() ?: "").trim() != initialText.trim()) return true
        if (snapshot(sessionData?.draft?.reviewTags) != initialTags) return true
        return mediaChanged
    }

    private fun snapshot(tags: HashMap<String, ArrayList<ReviewTagItemData>>?): Map<String, List<String?>> =
        tags?.filterValues { it.isNotEmpty() }?.mapValues { entry -> entry.value.map { it.id ?: it.text } }.orEmpty()

    private fun track(event: String, value: String?) {
        ReviewPageTrackerImpl().trackEvent(event, (sessionData?.position ?: 0).toString(), resId.toString(), value)
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        propertyCallbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        propertyCallbacks.remove(callback)
    }

    /** Tells bound views that the property [fieldId] (a BR id) changed. */
    fun notifyPropertyChanged(fieldId: Int) {
        propertyCallbacks.notifyCallbacks(this, fieldId, null)
    }

    override fun onCleared() {
        sectionLoader.listener = null
        sectionLoader.call?.cancel()
        super.onCleared()
    }
}
