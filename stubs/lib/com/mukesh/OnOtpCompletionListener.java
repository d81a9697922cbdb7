// Stand-in for OtpView (com.github.mukeshsolanki:android-otpview-pinview), which the registry does
// not serve: the completion callback the app sets on its OTP field (OTPActivity), written for it.
package com.mukesh;

/** Called with the whole code once every digit of an OtpView has been entered. */
public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
