package com.zomato.ui.lib.organisms.snippets.formfieldtype2

import com.zomato.ui.lib.utils.rv.viewrenderer.FormFieldType2VR

/** The type 2 form field snippet (a titled form of text inputs), drawn by [FormFieldType2VR]. */
object FormFieldSnippetType2 {
    /** Hears the snippet's focus changes and field interactions, as [FormFieldType2VR] reports them. */
    interface Interaction : FormFieldType2VR.Interaction
}
