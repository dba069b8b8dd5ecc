/*
 * Parcels one day's date string with an optional list of AnonEvent entries, using the layout date,
 * presence marker, count, then each event in order.
 */
package com.evberio.fitsw.model.revamped.events

import android.os.Parcel
import android.os.Parcelable

data class DayData(
	var date: String?,
	var events: MutableList<AnonEvent>?
): Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(date)

		if (events != null) {
			dest.writeInt(1)
			// The count tells createFromParcel how large to make its list and how many events to
			// read; an empty list writes 1 and then 0.
			dest.writeInt(events!!.size)

			for (i in events!!.indices) {
				dest.writeParcelable(events!![i], flags)
			}
		} else {
			dest.writeInt(0)
		}
	}

	companion object CREATOR : Parcelable.Creator<DayData> {
		override fun createFromParcel(source: Parcel): DayData {
			val date = source.readString()

			var events: ArrayList<AnonEvent>? = null
			if (source.readInt() != 0) {
				val numEvents = source.readInt()
				events = ArrayList<AnonEvent>(numEvents)

				for (i in 0 until numEvents) {
					events.add(source.readParcelable(DayData::class.java.classLoader))
				}
			}

			return DayData(
				date,
				events)
		}

		override fun newArray(size: Int): Array<DayData?> {
			return arrayOfNulls(size)
		}
	}
}
