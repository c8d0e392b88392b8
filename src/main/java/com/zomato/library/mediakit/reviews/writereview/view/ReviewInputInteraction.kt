package com.zomato.library.mediakit.reviews.writereview.view

/**
 * What the tag and text question views of a review or survey page tell the page.
 */
interface ReviewInputInteraction {

    /**
     * A tag of a question was picked ([isSelected]) or dropped. [field] and [fieldPosition] name the
     * question, [tagType] its kind of tags, [value] the tag's text and [tagPosition] its place among
     * the question's tags.
     */
    fun onTagClicked(field: String?, value: String?, fieldPosition: String?, tagType: String?, tagPosition: Int, isSelected: Boolean)

    /** The user went to a tag question below the first one of the page (the page may scroll to it). */
    fun onTagSelectionViewFocused(view: ReviewTagSelectionView)

    /** A picked tag ([tagId], [value]) was taken out of the question's picked row. */
    fun onTagRemoved(tagId: Int, field: String?, tagType: String?, value: String?)

    /** The user went to a text question below the first one of the page (the page may scroll to it). */
    fun onTextInputViewFocused(view: ReviewTextInputView)

    /** What is picked or typed on the page changed. */
    fun onSelectionChanged()
}
