/*
 * Passes taps on type 35 image-text snippets to the fragment's view model as their click action. A
 * null snippet sends a null action.
 */
package com.library.zomato.ordering.instructions.view

import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35

class ImageTextSnippetClickListener(private val fragment: InstructionsFragment) : ImageTextInteraction {
    override fun onImageTextType35Click(data: ImageTextSnippetDataType35?) {
        fragment.viewModel?.performClickAction(data?.clickAction)
    }

}
