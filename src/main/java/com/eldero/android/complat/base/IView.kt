/*
 * Contract a screen implements so a presenter can drive its feedback.
 */
package com.eldero.android.complat.base

interface IView {
	fun setPresenter()
	fun showEmptyView()
	fun toastMessage(message: String)
}
