/*
 * Wraps the three kinds of row in the tokenisation list in one sealed type, and each kind exposes
 * the id of its wrapped data through getId for diffing.
 */
package payments.zomato.paymentkit.tokenisation

import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData

sealed class TokenisationItem {

    abstract fun getId(): Long

    data class InfoSnippetItem(val infoSnippetData: InfoSnippetData) : TokenisationItem() {
        /**
         * Read once at construction. It is declared outside the constructor, so it takes no part
         * in the data class equals.
         */
        private val id = infoSnippetData.id
        override fun getId() = id
    }

    data class TextHeaderItem(val textHeader: TextHeaderData) : TokenisationItem() {
        private val id = textHeader.id
        override fun getId() = id
    }

    data class PaymentOptionItem(val option: PaymentOption) :
        TokenisationItem() {
        private val id = option.id
        override fun getId() = id
    }
}
