/*
 * Declares an empty class whose companion object has no members.
 */
package com.zomato.edition

class EditionCompanionHolder {

    companion object {

    }
}
