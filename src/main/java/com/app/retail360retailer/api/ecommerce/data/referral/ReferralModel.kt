/*
 * Holds a referral's two parties and its organisation id, read from JSON through the
 * SerializedName keys and passed between Android components as a Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order and the same flag scheme, or every later
 * read lands on the wrong bytes.
 */
package com.app.retail360retailer.api.ecommerce.data.referral

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ReferralModel(

  @SerializedName("referal_user")
  var referralUser: ReferralUser? = null,

  @SerializedName("reffered_user")
  var referredUser: ReferredUser? = null,

  @SerializedName("organisation_id")
  var organisationId: Long? = null

) : Parcelable {

  /**
   * For example, with referralUser null, referredUser set and organisationId 7, the parcel gets
   * int 0, then int 1, then that user's two longs, then int 1, then long 7.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Each nullable value is preceded by a presence flag
    val user = referralUser
    if (user != null) {
      parcel.writeInt(1)
      user.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
    val user1 = referredUser
    if (user1 != null) {
      parcel.writeInt(1)
      user1.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
    val id = organisationId
    if (id != null) {
      parcel.writeInt(1)
      parcel.writeLong(id)
    } else {
      parcel.writeInt(0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ReferralModel> {
    /**
     * Reads follow write order; a zero flag gives null and leaves that field's data unread,
     * because none was written.
     */
    override fun createFromParcel(parcel: Parcel): ReferralModel {
      return ReferralModel(
        if (parcel.readInt() != 0) ReferralUser.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) ReferredUser.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readLong() else null)
    }

    override fun newArray(size: Int): Array<ReferralModel?> {
      return arrayOfNulls(size)
    }
  }
}
