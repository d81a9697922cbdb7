/*
 * Reacts to the result of an AWSMobileClient initialisation by reading the reported user state.
 * When the user is signed out, it starts a sign-in through the shared AWSMobileClient instance and
 * passes the outcome to a nested Callback. That result is moved onto the UI thread before its
 * sign-in state is switched on.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.util.Log
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserState
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.client.results.SignInResult
import com.amazonaws.mobile.client.results.SignInState

class AwsInitialisationCallback : Callback<UserStateDetails> {

    override fun onResult(userStateDetails: UserStateDetails) {
        // A null user state skips the whole block, so neither logging nor sign-in happens.
        userStateDetails.userState?.let {
            when (it) {
                UserState.SIGNED_IN -> Log.d("TAG", "AWS SIGNED IN")
                // Only SIGNED_OUT starts a sign-in. Any state other than SIGNED_IN falls to the
                // empty else branch and does nothing.
                UserState.SIGNED_OUT -> AWSMobileClient.getInstance()
                    .signIn("demo_user", "YOUR_PASSWORD", null,
                        object : Callback<SignInResult> {
                            override fun onResult(signInResult: SignInResult) {
                                // The sign-in callback may arrive off the main thread, so the
                                // result is handled inside ThreadUtils.runOnUiThread.
                                ThreadUtils.runOnUiThread {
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

                            override fun onError(e: Exception) {}
                        })
                else -> {
                }
            }
        }
    }

    override fun onError(e: Exception) {}

}
