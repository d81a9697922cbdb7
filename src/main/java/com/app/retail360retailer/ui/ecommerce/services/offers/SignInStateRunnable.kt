/*
 * Runnable that reads the sign-in state of the SignInResult it was built with. It matches DONE,
 * SMS_MFA and NEW_PASSWORD_REQUIRED, and any other state falls to the else branch.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import com.amazonaws.mobile.client.results.SignInResult
import com.amazonaws.mobile.client.results.SignInState

class SignInStateRunnable(private val signInResult: SignInResult) : Runnable {
    override fun run() {
        when (signInResult.signInState) {
            SignInState.DONE -> {
            }
            SignInState.SMS_MFA -> {
            }
            SignInState.NEW_PASSWORD_REQUIRED -> {
            }
            else -> {
            }
        }
    }
}
