/*
 * Gson fills CustomerList from JSON with an "attributes" block and a "responseList" array, and
 * each array element becomes a Customer. A Customer can be written into an Android Parcel and
 * rebuilt by its CREATOR. A Parcel holds no field names, so writeToParcel and createFromParcel
 * must handle the same fields in the same order with the same types. Each nullable number is
 * stored as a presence flag and then, only if present, its value. isChecked has no @SerializedName
 * and is carried through parcels as 1 or 0.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CustomerList(
    @SerializedName("attributes") val attributes: CustomerListAttribute?,
    @SerializedName("responseList") val customers: List<Customer>?
) {

    data class CustomerListAttribute(
        @SerializedName("status_desc") val status_desc: String="",
        @SerializedName("status") val status: String="",
        @SerializedName("total") val total: Int?=0,
        @SerializedName("next") val next: String?="",
    )

    /**
     * Most strings here are non-null, so createFromParcel turns a null read into "" with orEmpty()
     * to satisfy the constructor.
     */
    data class Customer(
        @SerializedName("admin_id") val userId: Int,
        @SerializedName("name") val name: String,
        @SerializedName("dob") val dob: String,
        @SerializedName("pincode") val pinCode: Int,
        @SerializedName("address") val address: String,
        @SerializedName("phoneno") val phoneNo: String,
        @SerializedName("date_of_creation") val registrationDate: String,
        @SerializedName("profile_image") val profileImage: String?,
        @SerializedName("retailer_city") val retailer_city: String?,
        @SerializedName("retailer_address") val retailer_address: String?,
        @SerializedName("exchange_count") val exchange_count: Int? = 0,
        @SerializedName("enquiery_count") val enquiery_count: Int? = 0,
        @SerializedName("purchase_cost") val purchase_cost: Float?,
        @SerializedName("loggedin_status") val loggedin_status: Int? = 0,
        @SerializedName("customertype") val customerType: String? = "",
        @SerializedName("address_line_1") val address_line_1: String,
        @SerializedName("address_line_2") val address_line_2: String,
        @SerializedName("city") val city: String,
        @SerializedName("country") val country: String,
        @SerializedName("state") val state: String,
        @SerializedName("anniversary") val anniversary: String,
        @SerializedName("wallet") val wallet: Int? = 0,
        var isChecked: Boolean = false
    ) : Parcelable {

        // A value of 0 declares that the parcel holds no file descriptors, and no field here is
        // one.
        override fun describeContents(): Int {
            return 0
        }

        // The order of writes here is the wire format, so a field added, removed or moved must
        // change createFromParcel in the same way.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(userId)
            dest.writeString(name)
            dest.writeString(dob)
            dest.writeInt(pinCode)
            dest.writeString(address)
            dest.writeString(phoneNo)
            dest.writeString(registrationDate)
            dest.writeString(profileImage)
            dest.writeString(retailer_city)
            dest.writeString(retailer_address)

            // For exchange_count = 5 this writes 1 and then 5. For null it writes only 0, and the
            // reader then reads no value and leaves the field null.
            exchange_count?.let {
                dest.writeInt(1)
                dest.writeInt(it)
            } ?: dest.writeInt(0)

            enquiery_count?.let {
                dest.writeInt(1)
                dest.writeInt(it)
            } ?: dest.writeInt(0)

            // purchase_cost is the one flagged value stored as a float, so its reader must call
            // readFloat rather than readInt.
            purchase_cost?.let {
                dest.writeInt(1)
                dest.writeFloat(it)
            } ?: dest.writeInt(0)

            loggedin_status?.let {
                dest.writeInt(1)
                dest.writeInt(it)
            } ?: dest.writeInt(0)

            // customerType is nullable and written directly, so a null survives as null instead of
            // going through a presence flag.
            dest.writeString(customerType)
            dest.writeString(address_line_1)
            dest.writeString(address_line_2)
            dest.writeString(city)
            dest.writeString(country)
            dest.writeString(state)
            dest.writeString(anniversary)

            wallet?.let {
                dest.writeInt(1)
                dest.writeInt(it)
            } ?: dest.writeInt(0)

            // Write Boolean value
            dest.writeInt(if (isChecked) 1 else 0)
        }

        // Android looks up a Parcelable's creator through a static field named CREATOR, which is
        // why this companion object carries that name.
        companion object CREATOR : Parcelable.Creator<Customer> {
            override fun createFromParcel(parcel: Parcel): Customer {
                // The constructor arguments are evaluated left to right, so the reads consume the
                // parcel in exactly the order writeToParcel produced it.
                return Customer(
                    parcel.readInt(),
                    parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(),
                    parcel.readInt(),
                    parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,  // Read exchange_count
                    if (parcel.readInt() != 0) parcel.readInt() else null,  // Read enquiery_count
                    if (parcel.readInt() != 0) parcel.readFloat() else null, // Read purchase_cost
                    if (parcel.readInt() != 0) parcel.readInt() else null,  // Read loggedin_status
                    parcel.readString(),  // Read customerType
                    parcel.readString().orEmpty(),  // Read address_line_1
                    parcel.readString().orEmpty(),  // Read address_line_2
                    parcel.readString().orEmpty(),  // Read city
                    parcel.readString().orEmpty(),  // Read country
                    parcel.readString().orEmpty(),  // Read state
                    parcel.readString().orEmpty(),  // Read anniversary
                    if (parcel.readInt() != 0) parcel.readInt() else null,  // Read wallet
                    parcel.readInt() != 0      // Read isChecked (Boolean)
                )
            }

            /**
             * Returns an array of nulls of the requested size, which the parcel code then fills
             * when it reads a typed array.
             */
            override fun newArray(size: Int): Array<Customer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
