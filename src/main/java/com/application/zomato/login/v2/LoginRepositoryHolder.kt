package com.application.zomato.login.v2

class LoginRepositoryHolder {
    companion object {
        /**
         * Must be assigned before first read, or UninitializedPropertyAccessException is thrown.
         */
        lateinit var repository: LoginRepository
    }
}
