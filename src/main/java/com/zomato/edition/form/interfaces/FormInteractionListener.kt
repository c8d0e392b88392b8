package com.zomato.edition.form.interfaces

/**
 * The activity hosting an edition KYC form page. The page keeps its host under this type while it
 * is attached and lets go of it on detach.
 */
interface FormInteractionListener
