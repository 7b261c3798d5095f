/*
 * Stores GIPHY analytics metadata on a Media object as string entries in its userDictionary under
 * short fixed keys, and reads them back with type conversions.
 */
package app.giphy.media

import com.giphy.sdk.analytics.models.enums.EventType
import com.giphy.sdk.core.models.Media

//region Media UDS map getters
fun Media.getEventType(): EventType? {
    // The stored ordinal indexes EventType.values(); non-numeric text makes toInt throw, and an
    // out-of-range ordinal throws on indexing.
    return userDictionary?.get("etk")?.toInt()
        ?.let { EventType.values()[it] }
}

fun Media.getPosition(): Int? {
    return userDictionary?.get("pk")?.toInt()
}

fun Media.getResponseId(): String? {
    return userDictionary?.get("rk")
}

fun Media.isEmoji(): Boolean? {
    // Any stored value other than "true", ignoring case, reads as false, and a missing key reads
    // as null.
    return userDictionary?.get("iek")?.toBoolean()
}

fun Media.isText(): Boolean? {
    return userDictionary?.get("itk")?.toBoolean()
}
//endregion


//region Media UDS map setters
fun Media.setEventType(type: EventType?) {
    // The map is created on the first write, and a null argument leaves any existing entry
    // untouched rather than removing it.
    userDictionary = userDictionary ?: HashMap()
    type?.let { userDictionary?.put("etk", type.ordinal.toString()) }
}

fun Media.setPosition(position: Int?) {
    userDictionary = userDictionary ?: HashMap()
    position?.let { userDictionary?.put("pk", it.toString()) }
}

fun Media.setResponseId(responseId: String?) {
    userDictionary = userDictionary ?: HashMap()
    responseId?.let { userDictionary?.put("rk", it) }
}

fun Media.setIsEmoji(value: Boolean?) {
    userDictionary = userDictionary ?: HashMap()
    value?.let { userDictionary?.put("iek", it.toString()) }
}

fun Media.setIsText(value: Boolean?) {
    userDictionary = userDictionary ?: HashMap()
    value?.let { userDictionary?.put("itk", it.toString()) }
}
//endregion
