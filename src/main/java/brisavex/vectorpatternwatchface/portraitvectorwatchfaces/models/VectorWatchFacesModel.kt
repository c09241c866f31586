/*
 * Holds a named watch face with its URL and an optional list of Dir entries, each a URL and a file
 * name. Both classes are Parcelable, so they can be passed in Intents or Bundles. Each class reads
 * its fields in its Parcel constructor in the same order that writeToParcel writes them.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VectorWatchFacesModel(
    val dir: List<Dir>?,
    val url: String,
    val name: String
) : Parcelable {
    @Keep
    data class Dir(
        val url: String,
        val file: String
    ) : Parcelable {
        /**
         * Reads url and then file, matching writeToParcel; because of toString(), a null string is
         * read back as the text "null".
         */
        constructor(parcel: Parcel) : this(
            parcel.readString().toString(),
            parcel.readString().toString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeString(file)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Dir> {
            override fun createFromParcel(parcel: Parcel): Dir {
                return Dir(parcel)
            }

            override fun newArray(size: Int): Array<Dir?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * createTypedArrayList returns null when writeTypedList was given a null dir, so a null dir
     * stays null; url and name follow in the order they were written.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Dir),
        parcel.readString().toString(),
        parcel.readString().toString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(dir)
        parcel.writeString(url)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object must be named CREATOR so Android can rebuild the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<VectorWatchFacesModel> {
        override fun createFromParcel(parcel: Parcel): VectorWatchFacesModel {
            return VectorWatchFacesModel(parcel)
        }

        override fun newArray(size: Int): Array<VectorWatchFacesModel?> {
            return arrayOfNulls(size)
        }
    }
}
