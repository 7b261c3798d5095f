/*
 * Each test calls ServerUrlUtils.isValidServerUrl with a Robolectric activity as context, then
 * reads the outcome back through SharedPreferenceManager. It checks both the boolean result and
 * the stored URL and SSO flag that the call leaves behind.
 */
package app.util

import com.melvetro.socialweb.session.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The company URL typed on the server URL screen: it is completed and stored, "/sso" marks an SSO
 * login, and anything that is not a web address is refused without touching the stored URL.
 */
@RunWith(RobolectricTestRunner::class)
class ServerUrlUtilsTest {
    /**
     * A real activity, built and set up by Robolectric, because both the validator and the
     * preference manager are called with it as their context.
     */
    private val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

    @Test
    fun validUrlIsCompletedAndStored() {
        // The input has no scheme and carries a path; the expected stored value shows that https
        // was added and the path dropped.
        assertTrue(ServerUrlUtils.isValidServerUrl(activity, "community.example.com/path"))
        assertEquals("https://community.example.com", SharedPreferenceManager.getServerUrlPref(activity))
        assertFalse(SharedPreferenceManager.getIsSSOLogin(activity))
    }

    @Test
    fun ssoSuffixMarksSsoLogin() {
        // The same host as above, written with a scheme and the /sso path, is stored without /sso
        // and turns the SSO flag on.
        assertTrue(ServerUrlUtils.isValidServerUrl(activity, "https://community.example.com/sso"))
        assertEquals("https://community.example.com", SharedPreferenceManager.getServerUrlPref(activity))
        assertTrue(SharedPreferenceManager.getIsSSOLogin(activity))
    }

    @Test
    fun blankOrInvalidInputIsRefused() {
        // Seeds a known URL first, so the last assertion can prove that refused input leaves it
        // unchanged; whitespace-only text and text with spaces are both refused.
        SharedPreferenceManager.setServerUrlPref(activity, "https://kept.example.com")
        assertFalse(ServerUrlUtils.isValidServerUrl(activity, "  "))
        assertFalse(ServerUrlUtils.isValidServerUrl(activity, "not a url"))
        assertEquals("https://kept.example.com", SharedPreferenceManager.getServerUrlPref(activity))
    }
}
