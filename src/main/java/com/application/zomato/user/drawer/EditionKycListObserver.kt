package com.application.zomato.user.drawer

/**
 * The drawer's view model as the drawer header sees it: the one object that holds the header's
 * data and takes its clicks (see [DrawerActions]).
 */
interface EditionKycListObserver
