/*
 * Holds one interpretation text with a list of dream IDs, a date kept as a Long and a model name.
 * The class is Parcelable so it can be passed through Android bundles and intents; the Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package org.pelvolix.dreamjournalai.dream_tools.domain.model

import android.os.Parcel
import android.os.Parcelable

data class MassInterpretation(
    val interpretation: String,
    val listOfDreamIDs: List<String>,
    val date: Long,
    val model: String,
    val id: String?
) : Parcelable {
    // No-argument constructor with empty defaults
    constructor() : this("", listOf(), 0, "", null)

    /**
     * Reads the fields in the exact order writeToParcel writes them. A missing string or list
     * falls back to an empty one, while id alone may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.createStringArrayList() ?: listOf(),
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString()
    )

    /**
     * The order here must match the Parcel constructor; if one side is changed without the other,
     * every later field is read as the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(interpretation)
        parcel.writeStringList(listOfDreamIDs)
        parcel.writeLong(date)
        parcel.writeString(model)
        parcel.writeString(id)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MassInterpretation> {
        override fun createFromParcel(parcel: Parcel): MassInterpretation {
            return MassInterpretation(parcel)
        }

        override fun newArray(size: Int): Array<MassInterpretation?> {
            return arrayOfNulls(size)
        }
    }
}
