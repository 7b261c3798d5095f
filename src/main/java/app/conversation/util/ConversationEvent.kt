/*
 * Lists conversation event kinds with integer codes; the codes have gaps, so an event's ordinal is
 * not its code.
 */
package app.conversation.util

enum class ConversationEvent(var code: Int) {
    CLAIMED(0), ASSIGNED(1), UNCLAIMED(2), CLOSED(3), RESPONDED(5), WORKGROUPCHANGED(7), NOTEADDED(
        8
    ),
    DOCUMENTADDED(11), SNOOZEEXPIRED(16), RESPONSEACCEPTED(26), RESPONSEREJECTED(27),
    RESPONSEACCEPTED_WITH_EDITS(29), RESPONSESUBMITTED(30), REQUESTHELP(37);

    companion object

}
