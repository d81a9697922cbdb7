/*
 * Drives the OTP login of EcommerceViewModel against the server from BackendRule. One test sends
 * an OTP, is refused a wrong code, accepts the right one, registers and lists categories. The
 * other shows that registration is refused without a verified OTP.
 */
package com.app.retail360retailer.api.ecommerce

import com.app.retail360retailer.api.ecommerce.data.CheckOTPRequest
import com.app.retail360retailer.api.ecommerce.data.DoRegisterRequest
import com.app.retail360retailer.api.ecommerce.data.OTPRequest
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Log in by OTP through EcommerceViewModel against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginByOtpTest {
    @get:Rule val server = BackendRule()
    private val phone = "9876543210"

    private fun register(vm: EcommerceViewModel) = vm.doRegister(DoRegisterRequest().apply {
        phoneno = phone
        email = "owner@shop.example"
        registrationType = 4
        is_head_office_login = 1
        deviceToken = ""
    })

    @Test
    fun sendVerifyAndRegister() {
        val vm = EcommerceViewModel()
        vm.sendOTP(OTPRequest(phone))
        await(vm.sendOtpResponse)
        // The code is the last word of the newest console line that starts with OTP for this
        // phone.
        val otp = server.console.last { it.startsWith("OTP for $phone") }.substringAfterLast(' ')

        // Picks a code that can't equal the real one: 1001 when the OTP is 1000, otherwise 1000.
        vm.verifyOTP(CheckOTPRequest(phone, if (otp == "1000") "1001" else "1000"))
        assertEquals("failure", await(vm.verifyOtprepos)!!.attributes.status)

        vm.verifyOTP(CheckOTPRequest(phone, otp))
        // The condition makes the wait hold out for a success reply instead of returning the
        // failure left by the wrong code.
        assertEquals("success", await(vm.verifyOtprepos) { it?.attributes?.status == "success" }!!.attributes.status)

        register(vm)
        val login = await(vm.doRegisterrepos)!!
        assertEquals("success", login.attributes.status)
        assertNotNull(login.responseList.organisationId)
        assertEquals(1, login.responseList.is_head_office_login)

        vm.getCategories(login.responseList.organisationId.toString())
        // A newly registered organisation has no categories yet, so the list is empty.
        assertEquals(emptyList<Any>(), await(vm.getCategoryListResponse)!!.categories)
    }

    @Test
    fun registerWithoutVerifiedOtpIsRefused() {
        val vm = EcommerceViewModel()
        register(vm)
        assertEquals("failure", await(vm.doRegisterrepos)!!.attributes.status)
    }
}
