/*
 * Declares an empty class with no members; SessionHolder hands out a shared instance.
 */
package com.application.zomato.login.v2

class Session
