/*
 * Reacts to the user state reported by the AWSMobileClient. A signed-in user is only logged. A
 * signed-out user triggers a sign-in with fixed credentials, and its result is handed to the UI
 * thread. The outer callback receives the state details, and the inner anonymous callback receives
 * the sign-in outcome. Neither callback acts on errors.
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

class AwsUserStateCallback : Callback<UserStateDetails> {
    override fun onResult(userStateDetails: UserStateDetails) {
        // Only SIGNED_IN and SIGNED_OUT get handling; every other state falls through to the empty
        // else branch.
        when (userStateDetails.userState) {
            UserState.SIGNED_IN -> {
                Log.d("TAG", "AWS SIGNED IN")
            }
            UserState.SIGNED_OUT -> {
                // Sign-in is asynchronous, so its outcome arrives only through the nested
                // callback, not as a return value.
                AWSMobileClient.getInstance().signIn("demo_user",
                    "YOUR_PASSWORD",
                    null,
                    object : Callback<SignInResult> {
                        override fun onResult(signInResult: SignInResult) {
                            // The switch below runs on the UI thread rather than on whichever
                            // thread delivered the result.
                            ThreadUtils.runOnUiThread {
                                // sign-in states are not acted upon
                                when (signInResult.signInState) {
                                    SignInState.DONE -> {
                                    }
                                    SignInState.SMS_MFA -> {
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }

                        override fun onError(e: Exception) {
                            // sign-in errors are ignored
                        }
                    })
            }
            else -> {}
        }
    }

    override fun onError(e: Exception) {
        // initialisation errors are ignored
    }
}
