/*
 * Treats valid URLs containing "instagram" anywhere as Instagram links.
 */
package app.util

class InstagramLinkChecker {
    fun isInstagramUrl(input: String): Boolean {
        return UrlValidator.isValid(input) && input.contains("instagram")
    }
}
