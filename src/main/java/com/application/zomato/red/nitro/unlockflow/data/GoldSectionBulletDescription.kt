/*
 * Builds a bullet text item from the given text, passing fixed numbers to ItemBulletTextData.
 */
package com.application.zomato.red.nitro.unlockflow.data

import com.application.zomato.newRestaurant.models.merchantPost.ItemBulletTextData

class GoldSectionBulletDescription(text: CharSequence) :
    ItemBulletTextData(text, 13, 1, 0, 0, 0)
