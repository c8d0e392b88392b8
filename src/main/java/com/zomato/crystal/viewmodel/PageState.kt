package com.zomato.crystal.viewmodel

/** The state of a crystal page the view model keeps between responses. */
class PageState
