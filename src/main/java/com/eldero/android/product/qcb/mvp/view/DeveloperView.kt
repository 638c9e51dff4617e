/*
 * Receives the login verification outcome and the message to show.
 */
package com.eldero.android.product.qcb.mvp.view

import com.eldero.android.complat.base.IView

interface DeveloperView : IView {

    fun showLoginResult(isLoginSuccess: Boolean, message: String)
}
