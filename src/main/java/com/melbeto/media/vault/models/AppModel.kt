/*
 * Describes an app by id, display name, package name and lock flag. It is parcelled field by
 * field, and CREATOR reads the fields back in the order they were written.
 */
package com.melbeto.media.vault.models

import android.os.Parcel
import android.os.Parcelable

data class AppModel(
    val id: Long = 0L,
    val appName: String,
    val packageName: String,
    var isLock: Boolean = false
) : Parcelable {

    // Apps are equal by package name and lock state only
    override fun equals(other: Any?): Boolean {
        other as AppModel
        // Two entries with the same package and lock flag match even if their id or appName
        // differ, and the hash mirrors this.
        return packageName == other.packageName && isLock == other.isLock
    }

    override fun hashCode(): Int = 31 * packageName.hashCode() + isLock.hashCode()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(appName)
        parcel.writeString(packageName)
        // The Boolean goes out as 1 or 0, and createFromParcel treats any nonzero int as locked.
        parcel.writeInt(if (isLock) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppModel> {
        override fun createFromParcel(parcel: Parcel): AppModel {
            return AppModel(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AppModel?> {
            return arrayOfNulls(size)
        }
    }
}
