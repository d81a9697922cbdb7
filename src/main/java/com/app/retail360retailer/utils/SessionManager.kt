/*
 * Keeps the user's profile, store and feature settings in one named preference store, reading and
 * writing each value through the getPrefs, putPrefs and clearPreference Context extensions. Each
 * setter writes one key, and each getter reads it back with a fixed default of 0, false, "" or 0L
 * when nothing is stored. Several keys are public so other code can write organization, store,
 * logo, address and city values directly; these have getters here but no setters. createProfile
 * writes five profile keys together, and clear hands the whole store to clearPreference.
 */
package com.app.retail360retailer.utils

import android.content.Context
import com.app.retail360retailer.ext.clearPreference
import com.app.retail360retailer.ext.getPrefs
import com.app.retail360retailer.ext.putPrefs
import java.util.Date

/**
 * Holds no values of its own beyond key names, so every read goes to the preference store.
 */
object SessionManager {
    private const val PREF_KEY_PROFILE_PERCENTAGE = "prefProfilePercentage"
    private const val PREF_KEY_PROFILE_DONE_KEY = "prefKeyProfileDoneKey"
    /**
     * The stored key strings are what identify saved values, so changing a string such as this one
     * leaves values written under the old string unread.
     */
    private const val PREF_IS_DISTRIBUTOR = "prefKeyIsDistributer"
    private const val PREF_CALL_DISTRIBUTOR_API = "prefKeyCallIsDistributerAPI"
    private const val PREF_KEY_FULL_NAME = "prefKeyPersonName"
    private const val PREF_KEY_EMAIL = "prefKeyEmailAddress"
    private const val PREF_KEY_RETAILERCODE = "prefKeyRetode"
    private const val PREF_KEY_USERID = "prefKeyUserID"
    private const val PREF_KEY_PANIC_MODE_ENABLED = "prefKeyIsPanicModeEnabled"
    private const val PREF_KEY_PANIC_MOBILE_1 = "prefKeyIsPanicMobile1"
    private const val PREF_KEY_PANIC_MOBILE_2 = "prefKeyIsPanicMobile2"
    private const val PREF_KEY_LAST_SMS_BACKUP_DATE = "prefKeyLastSmsBackupDate"
    private const val PREF_KEY_LAST_BACKUP_SMS_SIZE = "prefKeyLastSmsBackupSize"

    private const val IS_REFERRAL_ACTIVE_OR_DEACTIVE = "prefKeyIsReferralActiveOrDeactive"

    /**
     * Public so that code elsewhere can use the same key with putPrefs and getPrefs.
     */
    const val PREF_KEY_APP_LINK = "prefKeyAppLink"

    const val PREF_KEY_IS_HEAD_OFFICE_LOGIN = "prefIs_head_office_login"
    const val PREF_KEY_IS_RETAIL_STORE = "prefIs_retail_store"

    const val PREF_KEY_RETAIL_STOREID = "prefretail_storeid"
    const val PREF_KEY_RETAIL_STORENAME = "prefretail_storename"
    const val PREF_KEY_RETAIL_STOREADDRESS = "prefretail_storeaddress"
    const val PREF_KEY_ORGANIZATIONID = "prefKeyOrganizationId"
    const val PREF_KEY_ORGANIZATIONNAME = "prefKeyOrganizationName"
    const val PREF_KEY_ORGANIZATIONURL = "prefKeyOrganizationUrl"

    const val PREF_KEY_FULL_ADDRESS = "prefKeyFullAddress"
    const val PREF_KEY_LOGO = "prefKeyLogo"
    const val PREF_KEY_MOBILE = "prefKeyHasMobileNumber"
    const val PREF_KEY_CITYID = "prefKeyCityId"


    /**
     * The store name passed to every call in this object, so all keys here share one store.
     */
    const val PREFERENCE = "prefs:session"

    fun setReferralSettings(status: Int,context: Context){
        context.putPrefs(PREFERENCE, IS_REFERRAL_ACTIVE_OR_DEACTIVE, status)
    }

    fun getReferralSettings(context: Context):Int{
        // Returns 0 when the setting has never been written.
        return context.getPrefs(PREFERENCE, IS_REFERRAL_ACTIVE_OR_DEACTIVE, 0)
    }

    fun setProfilePercentage(context: Context, percent: Int) {
        context.putPrefs(PREFERENCE, PREF_KEY_PROFILE_PERCENTAGE, percent)
    }

    fun getProfilePercentage(context: Context): Int {
        return context.getPrefs(PREFERENCE, PREF_KEY_PROFILE_PERCENTAGE, 0)
    }

    fun setProfileDoneKey(context: Context, key: String) {
        context.putPrefs(PREFERENCE, PREF_KEY_PROFILE_DONE_KEY, key)
    }

    fun setAppLink(context: Context, link: String) {
        context.putPrefs(PREFERENCE, PREF_KEY_APP_LINK, link)
    }

    fun getAppLink(context: Context): String {
        return context.getPrefs(PREFERENCE, PREF_KEY_APP_LINK, "")
    }

    fun getProfileDoneKey(context: Context): String {
        return context.getPrefs(PREFERENCE, PREF_KEY_PROFILE_DONE_KEY, "")
    }

    fun getLogo(context: Context): String {
        return context.getPrefs(PREFERENCE, PREF_KEY_LOGO, "")
    }

    fun getFullAddress(context: Context): String {
        return context.getPrefs(PREFERENCE, PREF_KEY_FULL_ADDRESS, "")
    }


    fun isDistributor(context: Context): Boolean {
        // Returns false until setIsDistributor has stored a value.
        return context.getPrefs(PREFERENCE, PREF_IS_DISTRIBUTOR, false)
    }
    fun setIsDistributor(isDistributor: Boolean,context: Context) {
       context. putPrefs(PREFERENCE, PREF_IS_DISTRIBUTOR, isDistributor)
    }

    fun haveCalledDistributorAPI(context: Context): Boolean {
        return context.getPrefs(PREFERENCE, PREF_CALL_DISTRIBUTOR_API, false)
    }

    fun getOrganizationId(context: Context): String {
        return context.getPrefs(PREFERENCE, PREF_KEY_ORGANIZATIONID, "")
    }


    /**
     * Reads the same key as getOrganizationId but with default "0" before toInt. A stored "42"
     * gives 42 and an unset key gives 0, while a stored "" or other non-numeric text makes toInt
     * throw NumberFormatException.
     */
    fun getOrganizationIdInt(context: Context): Int {
        return context.getPrefs(PREFERENCE, PREF_KEY_ORGANIZATIONID, "0").toInt()
    }

    /**
     * Read with an Int default of 0, unlike the organization id, which is read as a String.
     */
    fun getretail_storeId(context: Context): Int {
        return context.getPrefs(PREFERENCE, PREF_KEY_RETAIL_STOREID, 0)
    }

    /**
     * Returned as a String with default "", not as a Boolean, so callers compare text.
     */
    fun getIs_head_office_login(context: Context): String {
        return context.getPrefs(PREFERENCE, PREF_KEY_IS_HEAD_OFFICE_LOGIN, "")
    }
    fun getIs_retail_store(context: Context): String {
        return context.getPrefs(PREFERENCE, PREF_KEY_IS_RETAIL_STORE, "")
    }

    fun getretail_storename(context: Context): String {
        return context.getPrefs(PREFERENCE, PREF_KEY_RETAIL_STORENAME, "")
    }

    fun getretail_storeaddress(context: Context): String {
        return context.getPrefs(PREFERENCE, PREF_KEY_RETAIL_STOREADDRESS, "")

    }

    fun getCityId(context: Context): Int {
        return context.getPrefs(PREFERENCE, PREF_KEY_CITYID, 0)
    }

    fun getOrganizationName(context: Context): String {
        return context.getPrefs(PREFERENCE, PREF_KEY_ORGANIZATIONNAME, "")
    }

    fun getOrganizationUrl(context: Context): String {
        return context.getPrefs(PREFERENCE, PREF_KEY_ORGANIZATIONURL, "")
    }

    /**
     * Writes all five keys on every call. Because retcode and channel_userId default to "", a call
     * that leaves them out overwrites any earlier values with empty strings.
     */
    fun createProfile(context: Context,
                      fullName: String, mobileNumber: String, email: String,retcode:String="",channel_userId:String="") {
        context.putPrefs(PREFERENCE, PREF_KEY_FULL_NAME, fullName)
        context.putPrefs(PREFERENCE, PREF_KEY_MOBILE, mobileNumber)
        context.putPrefs(PREFERENCE, PREF_KEY_EMAIL, email)
        // Read back by getRetailerCode.
        context.putPrefs(PREFERENCE, PREF_KEY_RETAILERCODE, retcode)
        // Read back by getChannelUserId.
        context.putPrefs(PREFERENCE, PREF_KEY_USERID, channel_userId)
    }
    fun getChannelUserId(context: Context): String{
        return context.getPrefs(PREFERENCE, PREF_KEY_USERID, "")
    }
    fun getRetailerCode(context: Context): String{
        return context.getPrefs(PREFERENCE, PREF_KEY_RETAILERCODE, "")
    }

    fun getEmail(context: Context): String {
        return context.getPrefs(PREFERENCE, PREF_KEY_EMAIL, "")
    }

    fun getMobileNumber(context: Context): String {
        return context.getPrefs(PREFERENCE, PREF_KEY_MOBILE, "")
    }

    fun getPersonName(context: Context): String {
        return context.getPrefs(PREFERENCE, PREF_KEY_FULL_NAME, "")
    }

    fun setSmsBackupDetail(context: Context, noOfSmsBackedUp: Int) {
        // Stores the count and the time as two separate writes under different keys.
        context.apply {
            putPrefs(PREFERENCE, PREF_KEY_LAST_BACKUP_SMS_SIZE, noOfSmsBackedUp)
            // Date().time is milliseconds since the epoch as a Long, which getBackedUpSmsDate
            // reads with a 0L default.
            putPrefs(PREFERENCE, PREF_KEY_LAST_SMS_BACKUP_DATE, Date().time)
        }
    }

    fun getBackedUpSmsSize(context: Context): Int {
        return context.getPrefs(PREFERENCE, PREF_KEY_LAST_BACKUP_SMS_SIZE, 0)
    }

    fun isPanicModeEnabled(context: Context): Boolean {
        return context.getPrefs(PREFERENCE, PREF_KEY_PANIC_MODE_ENABLED, false)
    }

    /**
     * Passing false turns panic mode off, because the flag lives under a single key.
     */
    fun enablePanicMode(context: Context, isEnabled: Boolean) {
        context.putPrefs(PREFERENCE, PREF_KEY_PANIC_MODE_ENABLED, isEnabled)
    }

    fun setPanicMobile1(context: Context, mobileNumber: String) {
        context.putPrefs(PREFERENCE, PREF_KEY_PANIC_MOBILE_1, mobileNumber)
    }

    fun setPanicMobile2(context: Context, mobileNumber: String) {
        context.putPrefs(PREFERENCE, PREF_KEY_PANIC_MOBILE_2, mobileNumber)
    }

    /**
     * Returns "" when no number has been set.
     */
    fun getPanicMobile1(context: Context): String {
        return context.getPrefs(PREFERENCE, PREF_KEY_PANIC_MOBILE_1, "")
    }

    fun getPanicMobile2(context: Context): String {
        return context.getPrefs(PREFERENCE, PREF_KEY_PANIC_MOBILE_2, "")
    }

    // A stored time of 0 means no backup has been made yet
    fun getBackedUpSmsDate(context: Context): Date? {
        // The default must be a Long (0L) to match the Long written by setSmsBackupDetail.
        val longValue = context.getPrefs(PREFERENCE, PREF_KEY_LAST_SMS_BACKUP_DATE, 0L)
        // Only positive values become a Date, so a stored 1500 gives Date(1500) and the unset
        // default of 0 gives null.
        return if (longValue > 0) Date(longValue) else null
    }

    fun clear(context: Context) {
        // Because every key shares PREFERENCE, this also covers the panic-mode settings and the
        // SMS backup count and time, not only the profile keys.
        context.clearPreference(PREFERENCE)
    }
}
