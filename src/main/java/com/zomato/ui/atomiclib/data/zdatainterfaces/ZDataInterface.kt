package com.zomato.ui.atomiclib.data.zdatainterfaces

import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData

/** Data of a container made of an image and a title, ready to be shown. */
interface ZDataInterface {
    var zImageData: ZImageData?
    var zTitleData: ZTextData?
}
