/*
 * Reacts to the AWS mobile client's startup state: a signed-in user is only logged, a signed-out
 * user is signed in with fixed credentials, and the sign-in result goes to SignInStateRunnable on
 * the UI thread; other states and both error handlers do nothing.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.util.Log
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserState
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.client.results.SignInResult

class HandleAwsInitialisationCallback : Callback<UserStateDetails> {

    override fun onResult(userStateDetails: UserStateDetails) {
        when (userStateDetails.userState) {
            UserState.SIGNED_IN -> Log.d("TAG", "AWS STATUS IS-> SIGNED IN")
            UserState.SIGNED_OUT -> AWSMobileClient.getInstance().signIn(
                "demo_user", "YOUR_PASSWORD", null,
                object : Callback<SignInResult> {
                    override fun onResult(signInResult: SignInResult) {
                        // The sign-in callback may run off the main thread, so the result is
                        // posted to the UI thread.
                        ThreadUtils.runOnUiThread(SignInStateRunnable(signInResult))
                    }

                    override fun onError(e: Exception) {

                    }
                })
            else -> {
            }
        }
    }

    override fun onError(e: Exception) {
    }
}
