package com.zomato.library.mediakit.reviews.api.model

import com.zomato.ui.atomiclib.data.text.TextData

/** The text of a LABEL section of a survey page, shown as it comes (text, colour, font, alignment). */
class LabelData : TextData()
