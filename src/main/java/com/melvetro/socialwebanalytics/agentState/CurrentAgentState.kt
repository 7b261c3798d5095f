package com.melvetro.socialwebanalytics.agentState

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Process-wide singleton. Parcelling carries no field values, so a new process starts with null
 * type and label and a zero timestamp.
 */
@SuppressLint("ParcelCreator")
object CurrentAgentState: Parcelable {
    var type: AgentStateType? = null
    var label: String? = null
    var lastUpdatedTS = 0L

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1);
        // Only a marker is written; the state itself is not parcelled
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CurrentAgentState> = object : Parcelable.Creator<CurrentAgentState> {
        override fun createFromParcel(inParcel: Parcel): CurrentAgentState {
            // Reads the marker int so the parcel's read position matches what writeToParcel wrote.
            inParcel.readInt()
            // we're always going to use the same object
            return CurrentAgentState
        }

        override fun newArray(size: Int) = arrayOfNulls<CurrentAgentState>(size)
    }
}
