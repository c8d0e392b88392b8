/*
 * Builds one survey page from a serialized list of section items in the fragment arguments,
 * inflating a view for each known item type into mainContainer in list order and skipping unknown
 * types. The views report back through the input-interaction callbacks. These send analytics
 * events, or scroll the focused field into view with companion helpers that add up child offsets
 * as far as the scroll view. onSelectionChanged reads the tag and text views back from
 * mainContainer to decide whether the footer button is enabled. The footer click collects the
 * picked tags of every tag view and hands them to the host activity. The page view model is
 * created in onCreateView and must exist before any callback runs.
 */
package com.application.zomato.npsreview.view

import android.animation.ObjectAnimator
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Space
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.application.zomato.databinding.NpsReviewBinding
import com.application.zomato.npsreview.viewmodel.NpsPageItem
import com.application.zomato.npsreview.viewmodel.NpsReviewPageViewModel
import com.application.zomato.npsreview.viewmodel.NpsReviewView
import com.library.zomato.jumbo2.tables.EventTable
import com.library.zomato.ordering.utils.HomeSnippetHelper
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.library.mediakit.reviews.api.model.LabelData
import com.zomato.library.mediakit.reviews.api.model.LottieLargeImageData
import com.zomato.library.mediakit.reviews.api.model.RatingPageItemData
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.api.model.TagQuestionItemData
import com.zomato.library.mediakit.reviews.writereview.data.ReviewTagSelectionData
import com.zomato.library.mediakit.reviews.writereview.data.ReviewTextData
import com.zomato.library.mediakit.reviews.writereview.view.ReviewInputInteraction
import com.zomato.library.mediakit.reviews.writereview.view.ReviewTagSelectionView
import com.zomato.library.mediakit.reviews.writereview.view.ReviewTextChangeListener
import com.zomato.library.mediakit.reviews.writereview.view.ReviewTextInputView
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.applyTextDataDefaults

//Displays the current page's ReviewSectionItems, each section item is inflated into its own view
class NpsReviewPageItemsFragment: BaseFragment(), ReviewInputInteraction, ReviewTextChangeListener {

    /**
     * Text edits trigger nothing here; the footer state is recomputed only in onSelectionChanged.
     */
    override fun onTextChanged(text: String) {
    }

    /**
     * A selected tag is tracked as NpsTagTapped with its position, and a deselected one as
     * NpsTagcreated with its value; both events carry the survey id and page number from the view
     * model.
     */
    override fun onTagClicked(field: String?, value: String?, fieldPosition: String?, tagType: String?, tagPosition: Int, isSelected: Boolean) {
        if (isSelected) HomeSnippetHelper.trackEvent("NpsTagTapped", viewModel.surveyId, viewModel.currentPageNumber.toString(), tagType, field, tagPosition.toString())
        else HomeSnippetHelper.trackEvent("NpsTagcreated", viewModel.surveyId, viewModel.currentPageNumber.toString(), tagType, field, value)
    }

    /**
     * Scrolls the tag view's input layout, not the whole tag view, to the top of the scroll view.
     * The post runs 200 ms later on the current thread's looper, so the offsets are read from the
     * layout as it is at that moment.
     */
    override fun onTagSelectionViewFocused(view: ReviewTagSelectionView) {
        Handler().postDelayed(
                {
                view.let {
                    scrollToView(binding.scrollView, it.textInputLayout)
                }
            },
            200
        )
    }

    /**
     * Records the removed tag's id and value together with the survey id, page number, tag type
     * and field name in one event.
     */
    override fun onTagRemoved(tagId: Int, field: String?, tagType: String?, value: String?) {
        val surveyId = viewModel.surveyId
        val pageNumber = viewModel.currentPageNumber.toString()
        val eventBuilder = EventTable.AnalyticsEventBuilder()
        eventBuilder.eventName = "NpsTagRemoved"
        eventBuilder.surveyId = surveyId
        eventBuilder.pageNumber = pageNumber
        eventBuilder.tagType = tagType
        eventBuilder.fieldName = field
        eventBuilder.tagId = tagId.toString()
        eventBuilder.value = value
        eventBuilder.track()
    }

    override fun onTextInputViewFocused(view: ReviewTextInputView) {
        //Scrolling the text field to the top of the screen
        Handler().postDelayed(
                {
                view.let {
                    scrollToView(binding.scrollView, it)
                }
            },
            200
        )
    }

    companion object {
        /**
         * Walks up from descendant through each parent, adding every view's left and top, until
         * the parent reached is ancestor, so out ends as descendant's position in ancestor's
         * content coordinates. Example: a field at top 40 inside a container at top 0 that is the
         * scroll view's child gives out.y = 40 + 0 = 40. ancestor must really be above descendant;
         * otherwise the walk reaches a parent that is not a ViewGroup and the cast throws.
         */
        fun accumulateOffset(ancestor: ViewGroup, view: ViewParent, descendant: View, out: Point) {
            val vg = view as ViewGroup
            out.x += descendant.left
            out.y += descendant.top
            if (vg == ancestor) {
                return
            }
            accumulateOffset(ancestor, vg.parent, vg, out)
        }

        fun scrollToView(scrollView: ScrollView, parent: LinearLayout) {
            val childOffset = Point()
            val parentObject: ViewParent = parent.parent
            accumulateOffset(scrollView, parentObject, parent, childOffset)
            // Animating scrollY to the summed y over 300 ms brings the top of parent to the top
            // edge of the visible area, as far as the content can scroll, since ScrollView clamps
            // scrollTo.
            val objectAnimator = ObjectAnimator.ofInt(scrollView, "scrollY", childOffset.y)

            objectAnimator.duration = 300
            objectAnimator.start()
        }
    }

    lateinit var viewModel: NpsReviewPageViewModel
    lateinit var binding: NpsReviewBinding
    /**
     * While false, the next tag view built gets setFocus(false) and sets this back to true, so
     * only that one view is affected; it starts as true.
     */
    var hasFocusedTag = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.nps_review_page_items_fragment, container, false)

        val bundle = arguments

        // Everything in this block, including creating viewModel, runs only when arguments are
        // set. The footer visibility check after the block reads viewModel regardless, so the
        // fragment must be created with arguments.
        bundle?.let {
            // survey_id falls back to "consumer" when missing; page_number and
            // footer_button_enabled fall back to 0 and false through the Bundle getters.
            viewModel = NpsReviewPageViewModel(bundle.getString("survey_id") ?: "consumer",
                    bundle.getInt("page_number"),
                    bundle.getBoolean("footer_button_enabled"),
                    NpsFragmentCallbacks(this@NpsReviewPageItemsFragment))

            binding.viewModel = viewModel

            // page_items must be present, because a missing value fails this non-null cast; the
            // element type is not checked at runtime here.
            val feedbackFormSectionItems = bundle.getSerializable("page_items") as List<ReviewSectionItem>

            viewModel?.pageItems = feedbackFormSectionItems
            //Set when the page has a tag question, a space is then added at the end of the page
            var requiresSpacingView = false

            //index of the current item being inflated
            var itemIndex = 0

            feedbackFormSectionItems.forEach { item ->

                val viewToAdd = when (item?.type) {
                    "LOTTIE_IMAGE" -> {
                        val lottieData = item?.data as LottieLargeImageData?
                        LayoutInflater.from(activity).inflate(R.layout.lottie_nps_large_image, binding.mainContainer, false).apply {
                            // Width is a fraction of the screen width (0.5 if unset) and height a
                            // ratio of that width (1.0 if unset); e.g. a 1080 px screen with width
                            // 0.6 and heightRatio 0.5 gives 648 x 324 px.
                            val animatedWidth = (ViewUtils.getScreenWidth() * (lottieData?.width ?: 0.5f)).toInt()
                            val animatedHeight = (animatedWidth * (lottieData?.heightRatio ?: 1.0f)).toInt()
                            var animatedView = findViewById<ZLottieAnimationView>(R.id.animatedImage)
                            val params = animatedView.layoutParams as FrameLayout.LayoutParams
                            params.width = animatedWidth
                            params.height = animatedHeight
                            params.gravity = Gravity.CENTER_HORIZONTAL
                            animatedView.layoutParams = params
                            // Without lottieData the view keeps the default size and gets no
                            // animation file.
                            lottieData?.let { data ->
                                var filename: String = data.imageName ?: "nps_complete"
                                // A null or empty name both end as nps_complete.json, and any name
                                // without the extension gets it appended, e.g. done becomes
                                // done.json.
                                if (TextUtils.isEmpty(filename)) filename = "nps_complete.json"
                                else if (!filename.endsWith(".json")) filename += ".json"
                                animatedView.setAnimation(filename)
                                if (data.animate == true) {
                                    animatedView.repeatMode = LottieDrawable.RESTART
                                    // A repeatCount above 0 is lowered by one, e.g. 3 becomes 2,
                                    // which with Lottie's count of repeats after the first play
                                    // gives three plays in all. Zero or negative values pass
                                    // through unchanged, and a non-repeating animation plays once.
                                    if(data.repeat == true) animatedView.repeatCount = if(data.repeatCount > 0) data.repeatCount - 1 else data.repeatCount
                                    else animatedView.repeatCount = 0
                                    animatedView.playAnimation()
                                } else animatedView.pauseAnimation()
                            }
                        }
                    }

                    "RATING_SCALE" -> {
                        val data = item.data
                        val ratingData = data as RatingPageItemData
                        RatingScaleView(activity)
                        .apply {
                            setData(ratingData)
                            setInteraction(viewModel)
                            binding.mainContainer.viewTreeObserver.addOnGlobalLayoutListener(ScrollOnLayoutListener(this@NpsReviewPageItemsFragment, this))
                            // Clipping is turned off so the rating view can draw outside its own
                            // bounds and its parent's padding.
                            clipChildren = false
                            clipToPadding = false
                        }
                    }

                    "TAG_QUESTION" -> {
                        // Set before the checks below, so any TAG_QUESTION item adds the bottom
                        // spacer, even one that yields no view.
                        requiresSpacingView = true
                        if (item.items != null) {
                            // True for every item except the first in the page list, counting
                            // items of unknown type, because itemIndex rises for each item.
                            val canHaveMoreItemsToSee = itemIndex > 0
                            // Here data must be a TagQuestionItemData or null, since any other
                            // type makes this cast throw; the text branch uses a safe cast
                            // instead, and there a wrong type just yields no view.
                            val textItemViewModel = item?.data as TagQuestionItemData?

                            var list = ArrayList<ReviewTagItemData>()
                            item.items?.let { inputs ->
                                inputs.forEach {
                                    // Only children of type TAG become selectable tags; others are
                                    // dropped.
                                    if ("TAG" == it.type) {
                                        list.add(it.data as ReviewTagItemData)
                                    }
                                }
                            }

                            textItemViewModel?.let {
                                val itemData = ReviewTagSelectionData(it, list)

                                ReviewTagSelectionView(activity, canHaveMoreItemsToSee, this@NpsReviewPageItemsFragment).apply {
                                    setData(itemData)
                                    if (!hasFocusedTag) {
                                        hasFocusedTag = true
                                        setFocus(false)
                                    }
                                    // Each question view hides the keyboard as it is built.
                                    KeyboardHelper.hideKeyboard(activity)
                                }
                            }
                        } else {

                            // Items with no child list are shown as free-text questions instead of
                            // tag selectors.
                            val canHaveMoreItemsToSee = itemIndex > 0
                            val textItemViewModel = item?.data as? TagQuestionItemData

                            textItemViewModel?.let {
                                val itemData = ReviewTextData(it)
                                // Without an attached context no view is built for this item.
                                context?.let { context ->
                                    ReviewTextInputView(context, canHaveMoreItemsToSee, this@NpsReviewPageItemsFragment).apply {
                                        setData(itemData)
                                        KeyboardHelper.hideKeyboard(activity)
                                    }
                                }
                            }
                        }
                    }

                    "LABEL" -> {
                        val labelData = item?.data as LabelData?
                        LayoutInflater.from(activity).inflate(R.layout.nps_label_text, binding.mainContainer, false).apply {
                            var textView: ZTextView = findViewById(R.id.text)
                            textView.applyTextDataDefaults(labelData)
                        }
                    }

                    else -> null
                }

                // Every item starts with the loose top spacing and no other margins, and the
                // type-specific block below adjusts them; e.g. a LABEL ends with macro top spacing
                // and base left and right spacing.
                var params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

                params.apply {
                    topMargin = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
                    bottomMargin = 0
                    leftMargin = 0
                    rightMargin = 0
                }

                when (item?.type) {
                    "LOTTIE_IMAGE" -> {
                        params.bottomMargin = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_alone)
                    }
                    "RATING_SCALE" -> {
                        params.leftMargin = 0
                        params.rightMargin = 0
                    }
                    "TAG_QUESTION" -> {
                        params.topMargin = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                    }

                    "LABEL" -> {
                        params.topMargin = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                        params.leftMargin = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                        params.rightMargin = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                    }
                }

                // Items of unknown type or without usable data produce null and add nothing, but
                // they still count in itemIndex.
                viewToAdd?.let {
                    binding.mainContainer.addView(it, params)
                }

                itemIndex ++
            }

            // Adds a space of a quarter of the screen height below the items
            if (requiresSpacingView) {
                val spacerView = Space(context)
                // e.g. a 2400 px tall screen gets a 600 px space after the last item. The space is
                // added once per page, however many tag questions the page has.
                val aboveKeyboardHeight = ViewUtils.getScreenHeight() / 4
                val viewParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, aboveKeyboardHeight)
                binding.mainContainer.addView(spacerView, viewParams)

            }

            // footer_button is optional; without it the button keeps its layout defaults but still
            // gets the click handler below.
            val footerButtonData = bundle.getSerializable("footer_button") as? ButtonData
            footerButtonData?.let {
                binding.footerButton.setButtonData(it)
            }
            // Continue sends each tag question's picked tags, keyed by the question id, to the host.
            binding.footerButton.setOnClickListener {
                val tagSelection = HashMap<String, ArrayList<ReviewTagItemData>>()
                for (i in 0 until binding.mainContainer.childCount) {
                    // Only direct children of mainContainer that are tag selectors count. Text
                    // answers are not sent, views without a question id are skipped, and a
                    // repeated id keeps the tags of the last such view.
                    val view = binding.mainContainer.getChildAt(i) as? ReviewTagSelectionView ?: continue
                    view.data?.questionData?.id?.let { tagSelection[it.toString()] = view.selectedTags }
                }
                (activity as? NpsReviewView)?.submitTagSelection(tagSelection)
            }
        }

        // The button row is hidden unless nps_survey_exit reports the footer as visible.
        binding.buttonLayout.visibility = if (!viewModel.nps_survey_exit.isFooterVisible()) View.GONE else View.VISIBLE

        binding.parentLayout.setOnTouchListener(
                View.OnTouchListener { v, event ->
            when (event.action) {
                // A touch down anywhere on the page hides the keyboard. The event then goes to the
                // layout's own onTouchEvent, whose return value decides whether it is consumed.
                MotionEvent.ACTION_DOWN -> KeyboardHelper.hideKeyboard(requireActivity())
            }
            v.onTouchEvent(event)
        })

        return binding.root
    }

    /**
     * Rebuilds one NpsPageItem for each tag selector and text input in mainContainer, in child
     * order, and stores them on the view model before deciding the footer state.
     */
    override fun onSelectionChanged() {
        val pageItems = ArrayList<NpsPageItem>()

        for (i in 0 until binding.mainContainer.childCount) {
            val view = binding.mainContainer.getChildAt(i)
            if (view is ReviewTagSelectionView) {
                // Built from the view's selected-tag count and its maximumSelectedTagsCount.
                pageItems.add(NpsPageItem(view.selectedTags.size, view.maximumSelectedTagsCount, 0))
            } else if (view is ReviewTextInputView) {
                // A text view counts as 0 or 1 selection out of a maximum of 1.
                pageItems.add(NpsPageItem(if (view.textData.text == "") 0 else 1 , 1, 0))
            }
        }

        viewModel.pageItemSelections = pageItems

        // Enabled only when at least one item is answered and no item is missing selections
        var hasValidItem = false
        var hasIncompleteItem = false
        // An item counts as answered when maximumSelection is -1, when it is 0 and has any
        // selection, or when it has at least maximumSelection selections. A positive maximum not
        // yet reached marks the page incomplete and stops the scan. E.g. items (max 2, 2 picked)
        // and (max 1, 0 picked, an empty text) leave the button disabled. A lone item with max 0
        // and nothing picked is neither answered nor incomplete, so on its own it also leaves the
        // button disabled.
        for (item in pageItems) {
            if (item.maximumSelection == -1 ||
                    (item.maximumSelection == 0 && item.numberOfValidSelections > 0) ||
                    (item.maximumSelection > 0 && item.numberOfValidSelections >= item.maximumSelection)) {
                hasValidItem = true
                continue
            }
            if (item.maximumSelection > 0 && item.numberOfValidSelections < item.maximumSelection) {
                hasIncompleteItem = true
                break
            }
        }
        viewModel.isFooterButtonEnabled = hasValidItem && !hasIncompleteItem
        viewModel.notifyPropertyChanged(213)
        // Passes the same items and the computed flag on to nps_survey_exit.
        viewModel.nps_survey_exit.onPageItemsUpdated(
                pageItems,
                viewModel.isFooterButtonEnabled)
    }
}
