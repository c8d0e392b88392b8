package com.zomato.library.editiontsp

/**
 * The Retrofit service of the edition card screens, made by RetrofitHelper.createService. The repositories
 * that call its endpoints (dashboard, rewards, redeem, card tracking, generic lists) are not part of this
 * build yet, so it declares no endpoint of its own.
 */
interface EditionApiService
