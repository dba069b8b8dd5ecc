/*
 * Carries a tag's id, name and color across an Android Parcel; writeToParcel and createFromParcel
 * must keep the same field order.
 */
package com.evberio.fitsw.model.revamped.user

import android.os.Parcel
import android.os.Parcelable

data class AccountTag(var id: Int?, var name: String?, var color: String?) : Parcelable {
	companion object CREATOR : Parcelable.Creator<AccountTag> {
		override fun createFromParcel(parcel: Parcel): AccountTag {
			return AccountTag(
				if (parcel.readInt() != 0) parcel.readInt() else null,
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<AccountTag?> {
			return arrayOfNulls(size)
		}
	}

	override fun toString(): String {
		return name ?: "Tag($id)"
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		id.let {
			// Flag 1 precedes the id, while a null id writes only 0, which createFromParcel reads
			// back as null.
			parcel.writeInt(it?.let { 1 } ?: 0)
			if (it != null) {
				parcel.writeInt(it)
			}
		}
		parcel.writeString(name)
		parcel.writeString(color)
	}
}
