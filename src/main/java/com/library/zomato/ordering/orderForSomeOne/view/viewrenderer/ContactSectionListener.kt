/*
 * Callbacks a contact row reports to its owner: a tap on the row, a deletion of the row, and a
 * request to verify the primary number.
 */
package com.library.zomato.ordering.orderForSomeOne.view.viewrenderer

import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.data.VerifyPrimaryNumberActionData

interface ContactSectionListener {
    fun onContactClicked(contactSectionItem: ContactSectionItem)

    fun onContactDeleted(contactSectionItem: ContactSectionItem)

    fun onPrimaryNumberVerify(actionData: VerifyPrimaryNumberActionData)
}
