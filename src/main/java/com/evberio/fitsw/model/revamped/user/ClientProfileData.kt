/*
 * Carries a client's profile fields as one Parcelable value so it can be passed between Android
 * components. writeToParcel flattens the fields in declaration order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Both sides must change together, or
 * every later field is read from the wrong position. Strings are written directly because Parcel
 * stores null strings itself, while the two nullable numbers are each preceded by an int presence
 * flag.
 */
package com.evberio.fitsw.model.revamped.user

import android.os.Parcel
import android.os.Parcelable

data class ClientProfileData (

    var user_email: String?,
    var user_name: String?,
    var user_id: String?,
    var user_trainer_id: String?,
    var phone: String?,
    var measurement_system: String?,
    var goals: String?,
    var likes: String?,
    var dislikes: String?,
    var injuries: String?,
    var height: String?,
    var height_units: Float?,
    var sex_id: Int?,
    var birthdate: String?,
    var par_q: String?,
    var contract: String?,
    var profile_pic: String?

) : Parcelable {
    companion object CREATOR: Parcelable.Creator<ClientProfileData> {
        override fun createFromParcel(parcel: Parcel): ClientProfileData {
            return ClientProfileData(parcel)
        }

        override fun newArray(size: Int): Array<ClientProfileData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in exactly the order writeToParcel wrote. For height_units and sex_id, a leading 0
     * means null and no value follows. For example, with a null height_units the stream holds only
     * 0 there, so the next int read is sex_id's flag.
     */
    constructor(parcel: Parcel): this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(user_email)
        parcel.writeString(user_name)
        parcel.writeString(user_id)
        parcel.writeString(user_trainer_id)
        parcel.writeString(phone)
        parcel.writeString(measurement_system)
        parcel.writeString(goals)
        parcel.writeString(likes)
        parcel.writeString(dislikes)
        parcel.writeString(injuries)
        parcel.writeString(height)
        // Writes 1 and then the float, or only 0, because Parcel has no nullable float. The
        // constructor relies on this flag to know whether a value follows.
        if (height_units != null) {
            parcel.writeInt(1)
            parcel.writeFloat(height_units!!)
        } else {
            parcel.writeInt(0)
        }
        if (sex_id != null) {
            parcel.writeInt(1)
            parcel.writeInt(sex_id!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(birthdate)
        parcel.writeString(par_q)
        parcel.writeString(contract)
        parcel.writeString(profile_pic)
    }

    override fun describeContents(): Int {
        return 0
    }
}
