/*
 * Wraps optional trainer and client CustomWelcomeLink values for passing through a Parcel. Each is
 * written as an int presence marker followed by the link's own data, and they are read back in the
 * same trainer-then-client order.
 */
package com.evberio.fitsw.model.revamped

import android.os.Parcel
import android.os.Parcelable

data class WelcomeLinksData(
	var trainer: CustomWelcomeLink?,
	var client: CustomWelcomeLink?
): Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (trainer != null) {
			dest.writeInt(1)
			trainer!!.writeToParcel(dest, 0)
		} else {
			dest.writeInt(0)
		}

		if (client != null) {
			dest.writeInt(1)
			client!!.writeToParcel(dest, 0)
		} else {
			dest.writeInt(0)
		}
	}

	companion object CREATOR : Parcelable.Creator<WelcomeLinksData> {
		override fun createFromParcel(source: Parcel): WelcomeLinksData {
			// A marker of 0 leaves trainer null and moves straight on to the client marker,
			// because no link data was written for it.
			var trainer: CustomWelcomeLink? = null
			if (source.readInt() != 0) {
				trainer = CustomWelcomeLink.CREATOR.createFromParcel(source)
			}

			var client: CustomWelcomeLink? = null
			if (source.readInt() != 0) {
				client = CustomWelcomeLink.CREATOR.createFromParcel(source)
			}

			return WelcomeLinksData(
				trainer,
				client)
		}

		override fun newArray(size: Int): Array<WelcomeLinksData?> {
			return arrayOfNulls(size)
		}
	}
}
