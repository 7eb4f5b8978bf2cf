/*
 * Describes one hidden media file: its source, encrypted and thumbnail paths, album, timestamps,
 * size, selection state and TypeFile. It is Parcelable, so writeToParcel and createFromParcel must
 * list all thirteen fields in the same order with matching read and write types. A mismatch shifts
 * every later field.
 */
package com.melbeto.media.vault.models

import android.os.Parcel
import android.os.Parcelable
import com.melbeto.media.vault.domain.entity.TypeFile

data class HiddenFileModel(
    var id: Long = 0L,
    var idAlbum: Long = 0,
    var originalPath: String = "",
    var encryptPath: String = "",
    var thumbPath: String = "",
    val icon: Int = 0,
    var name: String = "",
    var createdTime: Long = 0,
    var addedTime: Long = 0,
    var duration: Int = 0,
    var size: Long = 0L,
    var isSelected: Boolean = false,
    var typeFile: TypeFile = TypeFile.TYPE_PHOTO
) : Parcelable {

    // icon, duration, size and typeFile are not compared
    override fun equals(other: Any?): Boolean {
        other as HiddenFileModel
        // Because isSelected takes part, toggling selection on an instance held as a HashSet
        // element or HashMap key changes its equality and hash while it sits there.
        return id == other.id && idAlbum == other.idAlbum && originalPath == other.originalPath &&
                encryptPath == other.encryptPath && thumbPath == other.thumbPath && name == other.name &&
                createdTime == other.createdTime && addedTime == other.addedTime &&
                isSelected == other.isSelected
    }

    override fun hashCode(): Int {
        // List.hashCode combines the same nine fields that equals compares, in order, so equal
        // files hash alike. For example, files differing only in size are equal and share a hash.
        return listOf(id, idAlbum, originalPath, encryptPath, thumbPath, name, createdTime, addedTime, isSelected).hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(idAlbum)
        parcel.writeString(originalPath)
        parcel.writeString(encryptPath)
        parcel.writeString(thumbPath)
        parcel.writeInt(icon)
        parcel.writeString(name)
        parcel.writeLong(createdTime)
        parcel.writeLong(addedTime)
        parcel.writeInt(duration)
        parcel.writeLong(size)
        parcel.writeInt(if (isSelected) 1 else 0)
        // TypeFile travels as its constant name and is rebuilt with valueOf, so a name with no
        // matching constant makes reading throw.
        parcel.writeString(typeFile.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HiddenFileModel> {
        override fun createFromParcel(parcel: Parcel): HiddenFileModel {
            return HiddenFileModel(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt() != 0,
                TypeFile.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<HiddenFileModel?> {
            return arrayOfNulls(size)
        }
    }
}
