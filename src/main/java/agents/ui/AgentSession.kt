/*
 * Keeps one process-wide agent status, its timestamp and status message, and lets that singleton
 * travel through a Parcel.
 */
package agents.ui

import android.os.Parcel
import android.os.Parcelable
import com.melvetro.socialweb.agentState.AgentStatus

/**
 * Singleton which holds the current agent status, its timestamp and its status message
 */
object AgentSession : Parcelable {

    var agentState: AgentStatus? = null
    var timestamp: Long = 0L
    var statusMessage: String? = null

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only a marker int is written; none of the three fields are stored in the parcel.
        out.writeInt(1)
    }

    override fun describeContents() = 0

    @JvmField
    val CREATOR: Parcelable.Creator<AgentSession> =
        AgentSessionCreator()

    class AgentSessionCreator : Parcelable.Creator<AgentSession> {

        override fun createFromParcel(parcel: Parcel): AgentSession {
            parcel.readInt()
            // Reads the marker back and returns the singleton itself, so the fields seen
            // afterwards are this process's current values.
            return AgentSession
        }

        override fun newArray(size: Int): Array<AgentSession?> {
            return Array<AgentSession?>(size) { null }
        }
    }
}
