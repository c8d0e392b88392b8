package com.application.zomato.login.v2

class LoginRepositoryHolder {
    companion object {
        /**
         * Set by the first login page and dropped when its view model is cleared.
         */
        var repository: LoginRepository? = null
    }
}
