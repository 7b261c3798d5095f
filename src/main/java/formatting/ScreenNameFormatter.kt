/*
 * replacePlaceholder swaps a screen name at the start of the text for the placeholder and returns
 * any other text as it was.
 */
package formatting

/**
 * Turns the screen name that leads a reply back into a placeholder, so a saved draft can be filled
 * in again with whatever screen name applies when it is reopened.
 */
class ScreenNameFormatter(private val screenName: String) {
    fun replacePlaceholder(text: String, placeholder: String): String {
        // With screenName "@ann" and placeholder "{0}", "@ann thanks" becomes "{0} thanks". An
        // empty screenName would match every text, which the guard prevents. The match is
        // case-sensitive and only at the start.
        return if (screenName.isNotEmpty() && text.startsWith(screenName)) {
            placeholder + text.substring(screenName.length)
        } else {
            text
        }
    }
}
