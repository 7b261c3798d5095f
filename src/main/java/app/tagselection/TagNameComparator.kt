package app.tagselection

import com.melvetro.socialweb.serialization.api.v2.conversation.Tag

/**
 * Compare the name of two topic tag resources.
 * Provides alphabetical comparison of the names, ignoring case.
 */
internal class TagNameComparator : Comparator<Tag> {
	/**
	 * Names that differ only by case compare as equal (0).
	 */
	override fun compare(lhs: Tag, rhs: Tag): Int =
		lhs.name.compareTo(rhs.name, ignoreCase = true)
}
