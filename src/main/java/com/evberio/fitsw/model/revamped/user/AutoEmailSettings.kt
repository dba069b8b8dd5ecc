/*
 * Holds optional client and trainer email settings, each a set of nullable strings, and moves them
 * through an Android Parcel. The outer writeToParcel writes a presence flag before each nested
 * object and then calls that object's writeToParcel. The outer createFromParcel reads each flag
 * and calls the nested CREATOR's createFromParcel on the same parcel. Reads must follow the exact
 * write order: client before trainer, and fields in constructor order within each.
 */
package com.evberio.fitsw.model.revamped.user

import android.os.Parcel
import android.os.Parcelable

data class AutoEmailSettings(var client: ClientSettings?, var trainer: TrainerSettings?) :
	Parcelable {
	/**
	 * Every field is written and read as a nullable string, in constructor order; reordering
	 * either side shifts values into the wrong properties.
	 */
	data class ClientSettings(
		var workout_update: String?, var nutrition_update: String?,
		var task_update: String?, var schedule_update: String?,
		var chat_message: String?
	) : Parcelable {
		companion object CREATOR : Parcelable.Creator<ClientSettings> {
			override fun createFromParcel(parcel: Parcel): ClientSettings {
				return ClientSettings(
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString()
				)
			}

			override fun newArray(size: Int): Array<ClientSettings?> {
				return arrayOfNulls(size)
			}
		}

		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(workout_update)
			parcel.writeString(nutrition_update)
			parcel.writeString(task_update)
			parcel.writeString(schedule_update)
			parcel.writeString(chat_message)
		}
	}

	data class TrainerSettings(
		var workout_complete: String?, var nutrition_complete: String?,
		var task_complete: String?,
		var chat_message: String?,
		var cc_on_emails: String?
	) : Parcelable {
		companion object CREATOR : Parcelable.Creator<TrainerSettings> {
			override fun createFromParcel(parcel: Parcel): TrainerSettings {
				return TrainerSettings(
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString()
				)
			}

			override fun newArray(size: Int): Array<TrainerSettings?> {
				return arrayOfNulls(size)
			}
		}

		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(workout_complete)
			parcel.writeString(nutrition_complete)
			parcel.writeString(task_complete)
			parcel.writeString(chat_message)
			parcel.writeString(cc_on_emails)
		}
	}

	companion object CREATOR : Parcelable.Creator<AutoEmailSettings> {
		override fun createFromParcel(parcel: Parcel): AutoEmailSettings {
			return AutoEmailSettings(
				if (parcel.readInt() != 0) ClientSettings.createFromParcel(parcel) else null,
				if (parcel.readInt() != 0) TrainerSettings.createFromParcel(parcel) else null
			)
		}

		override fun newArray(size: Int): Array<AutoEmailSettings?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		client.let {
			// A null client writes only 0 and no body, so no bytes follow for it.
			parcel.writeInt(it?.let { 1 } ?: 0)
			it?.writeToParcel(parcel, 0)
		}
		trainer.let {
			parcel.writeInt(it?.let { 1 } ?: 0)
			it?.writeToParcel(parcel, 0)
		}
	}
}
