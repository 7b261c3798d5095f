/*
 * Swaps the fragment in a container and records the swap on the back stack, so Back restores the
 * previous fragment.
 */
package app.util

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun AppCompatActivity.replaceFragment(fragment: Fragment, containerViewId: Int, tag: String? = null) {
    // The tag names the back stack entry and may be null.
    supportFragmentManager.beginTransaction()
            .replace(containerViewId, fragment)
            // 4097 is the fragment "open" transition
            .setTransition(4097)
            .addToBackStack(tag)
            .commit()
}
