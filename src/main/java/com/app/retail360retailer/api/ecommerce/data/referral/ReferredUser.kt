/*
 * Holds the referred user's loyalty amount and type, using the same JSON keys and Parcel layout as
 * ReferralUser: two longs, with the amount first.
 */
package com.app.retail360retailer.api.ecommerce.data.referral

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReferredUser(

  @SerializedName("loyality_amount")
  var loyaltyAmount: Long,

  @SerializedName("loyality_type")
  var loyaltyType: Long
): Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(loyaltyAmount)
    parcel.writeLong(loyaltyType)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ReferredUser> {
    override fun createFromParcel(parcel: Parcel): ReferredUser {
      // Reads must stay in write order; because both values are longs, swapping them would
      // exchange amount and type without any error.
      return ReferredUser(parcel.readLong(), parcel.readLong())
    }

    override fun newArray(size: Int): Array<ReferredUser?> {
      return arrayOfNulls(size)
    }
  }
}
