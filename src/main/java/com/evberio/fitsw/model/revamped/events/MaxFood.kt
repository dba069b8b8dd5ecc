/*
 * Parcels a food's id, name, five optional nutrient amounts and a list of diet strings.
 * writeToParcel and createFromParcel share one fixed order (id, name, protein, carbs, fats,
 * fruits, vegetables, diets), so any change to it must be made in both.
 */
package com.evberio.fitsw.model.revamped.events

import android.os.Parcel
import android.os.Parcelable

data class MaxFood(
	var id: String?,

	var name: String?,

	var protein: Double?,

	var carbs: Double?,

	var fats: Double?,

	var fruits: Double?,

	var vegetables: Double?,

	var diets: List<String>?
): Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(name)

		// Each nullable Double gets an int marker first, because writeDouble takes a primitive
		// double that cannot hold null. Protein 12.5 writes 1 and then 12.5, while null writes
		// only 0 and no double.
		if (protein != null) {
			dest.writeInt(1)
			dest.writeDouble(protein!!)
		} else {
			dest.writeInt(0)
		}

		if (carbs != null) {
			dest.writeInt(1)
			dest.writeDouble(carbs!!)
		} else {
			dest.writeInt(0)
		}

		if (fats != null) {
			dest.writeInt(1)
			dest.writeDouble(fats!!)
		} else {
			dest.writeInt(0)
		}

		if (fruits != null) {
			dest.writeInt(1)
			dest.writeDouble(fruits!!)
		} else {
			dest.writeInt(0)
		}

		if (vegetables != null) {
			dest.writeInt(1)
			dest.writeDouble(vegetables!!)
		} else {
			dest.writeInt(0)
		}

		dest.writeStringList(diets)
	}

	companion object CREATOR : Parcelable.Creator<MaxFood> {
		override fun createFromParcel(source: Parcel): MaxFood {
			val id = source.readString()
			val name = source.readString()

			var protein: Double? = null
			if (source.readInt() != 0) {
				protein = source.readDouble()
			}

			var carbs: Double? = null
			if (source.readInt() != 0) {
				carbs = source.readDouble()
			}

			var fats: Double? = null
			if (source.readInt() != 0) {
				fats = source.readDouble()
			}

			var fruits: Double? = null
			if (source.readInt() != 0) {
				fruits = source.readDouble()
			}

			var vegetables: Double? = null
			if (source.readInt() != 0) {
				vegetables = source.readDouble()
			}

			// Reads the list written by writeStringList and returns null when diets was null, so
			// an absent list stays absent after the round trip.
			val diets = source.createStringArrayList()

			return MaxFood(
				id,
				name,
				protein,
				carbs,
				fats,
				fruits,
				vegetables,
				diets)
		}

		override fun newArray(size: Int): Array<MaxFood?> {
			return arrayOfNulls(size)
		}
	}
}
