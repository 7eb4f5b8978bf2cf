/*
 * Holds an album's id, name, total size and modification time, and lets it travel between Android
 * components as a Parcelable. writeToParcel and CREATOR must keep the same field order.
 */
package com.melbeto.media.vault.models

import android.os.Parcel
import android.os.Parcelable

data class AlbumModel(
    var id: Long = 0L,
    var name: String = "",
    var totalSize: Long = 0,
    var timeModify: Long = 0,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        other as AlbumModel
        // The hash uses a subset of these fields, so equal albums always get equal hashes.
        return id == other.id && name == other.name && timeModify == other.timeModify &&
                totalSize == other.totalSize
    }

    // totalSize is left out of the hash
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + timeModify.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeLong(totalSize)
        parcel.writeLong(timeModify)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlbumModel> {
        override fun createFromParcel(parcel: Parcel): AlbumModel {
            // Reads the fields in the order writeToParcel wrote them: id, name, totalSize,
            // timeModify.
            return AlbumModel(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<AlbumModel?> {
            return arrayOfNulls(size)
        }
    }
}
