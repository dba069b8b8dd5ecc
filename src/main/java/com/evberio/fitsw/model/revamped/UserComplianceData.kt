/*
 * Carries a user's identifiers and four optional Compliance values through an Android Parcel.
 * writeToParcel writes the four strings first, then, for each Compliance, an int marker (1
 * present, 0 absent) followed by that object's own parcel data when present.
 * CREATOR.createFromParcel reads in exactly the same sequence, so adding, removing or reordering a
 * field means changing both methods together, or each later read picks up bytes meant for another
 * field.
 */
package com.evberio.fitsw.model.revamped

import android.os.Parcel
import android.os.Parcelable

data class UserComplianceData(
	var user_id_number: String?,
	var user_trainer_id: String?,
	var gym_id: String?,
	var chain_id: String?,
	var workout: Compliance?,
	var task: Compliance?,
	var nutrition: Compliance?,
	var simplified_nutrition: Compliance?
): Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(user_id_number)
		dest.writeString(user_trainer_id)
		dest.writeString(gym_id)
		dest.writeString(chain_id)

		// The marker lets createFromParcel tell a null workout from a present one; for example,
		// workout null and task set writes 0, then 1 and task's data.
		if (workout != null) {
			dest.writeInt(1)
			workout!!.writeToParcel(dest, 0)
		} else {
			dest.writeInt(0)
		}

		if (task != null) {
			dest.writeInt(1)
			task!!.writeToParcel(dest, 0)
		} else {
			dest.writeInt(0)
		}

		if (nutrition != null) {
			dest.writeInt(1)
			nutrition!!.writeToParcel(dest, 0)
		} else {
			dest.writeInt(0)
		}

		if (simplified_nutrition != null) {
			dest.writeInt(1)
			simplified_nutrition!!.writeToParcel(dest, 0)
		} else {
			dest.writeInt(0)
		}
	}

	companion object CREATOR : Parcelable.Creator<UserComplianceData> {
		override fun createFromParcel(source: Parcel): UserComplianceData {
			val user_id_number = source.readString()
			val user_trainer_id = source.readString()
			val gym_id = source.readString()
			val chain_id = source.readString()

			var workout: Compliance? = null
			// Any nonzero marker counts as present, which matches the 1 written for a non-null
			// value.
			if (source.readInt() != 0) {
				workout = Compliance.CREATOR.createFromParcel(source)
			}

			var task: Compliance? = null
			if (source.readInt() != 0) {
				task = Compliance.CREATOR.createFromParcel(source)
			}

			var nutrition: Compliance? = null
			if (source.readInt() != 0) {
				nutrition = Compliance.CREATOR.createFromParcel(source)
			}

			var simplified_nutrition: Compliance? = null
			if (source.readInt() != 0) {
				simplified_nutrition = Compliance.CREATOR.createFromParcel(source)
			}

			return UserComplianceData(
				user_id_number,
				user_trainer_id,
				gym_id,
				chain_id,
				workout,
				task,
				nutrition,
				simplified_nutrition)
		}

		override fun newArray(size: Int): Array<UserComplianceData?> {
			return arrayOfNulls(size)
		}
	}
}
