package payments.zomato.paymentkit.recyclerviewcomponents.textheader

/** A text header row of a payments list, under the name its tap listeners receive it by. */
typealias TextHeaderItem = TextHeaderData
