/*
 * Holds a referral user's loyalty amount and type, read from JSON keys and parcelled as two longs.
 * No presence flags are needed because both fields are non-null.
 */
package com.app.retail360retailer.api.ecommerce.data.referral

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReferralUser(

  @SerializedName("loyality_amount")
  var loyaltyAmount: Long,

  @SerializedName("loyality_type")
  var loyaltyType: Long

) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(loyaltyAmount)
    parcel.writeLong(loyaltyType)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ReferralUser> {
    override fun createFromParcel(parcel: Parcel): ReferralUser {
      // Kotlin evaluates arguments left to right, so the first long read becomes loyaltyAmount,
      // matching the write order.
      return ReferralUser(parcel.readLong(), parcel.readLong())
    }

    override fun newArray(size: Int): Array<ReferralUser?> {
      return arrayOfNulls(size)
    }
  }
}
