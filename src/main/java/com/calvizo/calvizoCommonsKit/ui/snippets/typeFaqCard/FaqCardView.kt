/*
 * Shows an FAQ card: a title and a list of question rows, each with an expandable answer. The init
 * block inflates and binds the card layout once. setData clears the content container and inflates
 * one row per question-and-answer item, so a recycled view has its rows replaced, not appended to.
 * Each answer's click goes to a RatingActionClickListener, which is given the row's
 * expand/collapse button and the question text.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeFaqCard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.views.RatingActionClickListener
import com.calvizo.calvizoCommonsKit.databinding.ModeSwitchBinding
import com.calvizo.calvizoCommonsKit.ui.customviews.expandableTextView.CalvizoExpandableTextView
import com.library.zomato.ordering.feed.model.action.ViewBindingUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class FaqCardView @JvmOverloads constructor(
    ctx: Context,
    attr: AttributeSet? = null,
    defStyle: Int = DEFAULT_VALUE
) : ConstraintLayout(ctx, attr, defStyle), DataBindable<FaqCardData> {

    private val binding: ModeSwitchBinding

    init {
        val view = LayoutInflater.from(ctx).inflate(R.layout.qd_faq_card, this, false)
        addView(view)
        // bind throws if the layout lacks a required view, so a bad layout fails here, not in
        // setData.
        binding = bind(view)
    }

    // Looks up the inflated layout's child views, failing on the first one that is missing.
    private fun bind(view: View): ModeSwitchBinding {
        // missingId records the lookup in progress so the thrown message names the first view not
        // found.
        var missingId = R.id.faq_feature
        val featureLayout = ViewBindingUtils.findChildViewById(R.id.faq_feature, view) as LinearLayout?
        if (featureLayout != null) {
            missingId = com.appsflyer.R.id.title
            val titleView = ViewBindingUtils.findChildViewById(com.appsflyer.R.id.title, view) as ZTextView?
            if (titleView != null) {
                // setData later reads textView and contentView from the binding built here.
                return ModeSwitchBinding(view as LinearLayout, featureLayout, titleView, 0)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setData(data: FaqCardData?) {
        ViewUtils2.applyZTextDataDefaults(binding.textView, data?.title)
        val inflater = LayoutInflater.from(context)
        with(binding) {
            (contentView as LinearLayout).removeAllViews()
            // A null data or a null qna list leaves the container empty.
            data?.qna?.forEach {
                // The row is inflated against contentView for its layout params but not attached.
                // addView below attaches it once it is filled.
                val view = inflater.inflate(R.layout.qd_faq_question, contentView as LinearLayout, false)
                val question: ZTextView = view.findViewById(R.id.faq_question)
                val answer: CalvizoExpandableTextView = view.findViewById(R.id.expand_text_view)
                val expandCollapseButton: ImageButton =
                    view.findViewById(R.id.expand_collapse)
                // The question text is read as a plain string for the click listener. It is null
                // when the question or its text is null.
                val questionText = it.question?.text
                ViewUtils2.applyZTextDataDefaults(question, it.question)
                answer.setOnClickListener(
                    RatingActionClickListener(
                        expandCollapseButton,
                        14,
                        questionText
                    )
                )
                // A null answer text becomes an empty string, and every answer gets a trailing
                // space and newline. For example, "Yes" is shown as "Yes \n".
                answer.text = (it.answer?.text ?: "") + " \n"
                (contentView as LinearLayout).addView(view)
            }
        }
    }

    companion object {
        /**
         * Default style value passed to the ConstraintLayout constructor when none is given.
         */
        private const val DEFAULT_VALUE = 0
    }
}
