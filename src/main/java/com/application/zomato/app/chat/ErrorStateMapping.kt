/*
 * Declares an empty singleton object with no members or behaviour.
 */
package com.application.zomato.app.chat

object ErrorStateMapping {

}
