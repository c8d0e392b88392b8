package com.application.zomato.newRestaurant.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The row of the restaurant page that shows a photo or review upload of the user in progress. */
class UploadProgressData : UniversalRvData
