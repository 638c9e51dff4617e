/*
 * Builds the name and password map sent with the login verification request.
 */
package com.eldero.android.product.qcb.mvp.model

class DeveloperModel {

    fun getLoginParams(loginName: String, loginPwd: String): Map<String, String> {
        return mapOf(
            "name" to loginName,
            "password" to loginPwd
        )
    }
}
