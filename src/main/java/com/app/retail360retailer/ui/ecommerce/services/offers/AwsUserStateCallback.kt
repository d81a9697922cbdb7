/*
 * Reacts to a UserStateDetails result from AWSMobileClient. A signed-in state is logged at debug
 * level, and a signed-out state starts a sign-in on the shared client instance with a nested
 * SignInResult callback. That callback hands its result to the UI thread through ThreadUtils
 * before it examines the sign-in state. Other states and errors have no effect.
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

internal class AwsUserStateCallback : Callback<UserStateDetails> {
    override fun onResult(details: UserStateDetails) {

        when (details.userState) {
            UserState.SIGNED_IN -> printUserState("AWS SIGNED IN")

            UserState.SIGNED_OUT -> {

                // Sign-in is started only from the SIGNED_OUT branch, so a user who is already
                // signed in is not signed in again.
                AWSMobileClient.getInstance().signIn("example_user", "<AWS_PASSWORD>", null,
                        object : Callback<SignInResult> {
                            override fun onResult(signInResult: SignInResult) {
                                ThreadUtils.runOnUiThread(Runnable {
                                    when (signInResult.signInState) {
                                        SignInState.DONE -> {
                                        }
                                        else -> {
                                        }
                                    }
                                })
                            }

                            override fun onError(e: Exception) {
                            }
                        })
            }

            else -> {
            }
        }
    }

    private fun printUserState(text: String) {
        Log.d("TAG", text)
    }

    override fun onError(e: Exception) {
    }
}
