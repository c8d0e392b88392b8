package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A paragraph of text in a section of the restaurant page. */
class ParagraphVRData : UniversalRvData
