/*
 * Classifies locale strings as CJK or not, and shows or hides the soft keyboard for an EditText
 * through the InputMethodManager.
 */
package app.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText


class LocaleUtils {
  companion object {

    /**
     * Matching is exact and case-sensitive, so zh-Hant, zh or ja-jp all count as non-CJK.
     */
    private val cjkLocales = listOf("ja-JP", "ko-KR", "zh-Hans", "ja", "ko")

    /**
     * Returns true if the given locale is null, empty or not one of the CJK locales.
     */
    fun isNonCjkLocale(locale: String?): Boolean {
      return locale == null || locale.isEmpty() || !cjkLocales.contains(locale)
    }

    fun showKeyboard(input: EditText?) {
      if (input == null) return
      // Focus comes first because the soft keyboard is shown for the focused view.
      input.requestFocus()
      (input.context.getSystemService(
          Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
          input, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(input: EditText?) {
      // A null input is ignored, as in showKeyboard.
      if (input == null) return
      (input.context.getSystemService(
          Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
          input.windowToken, 0)
    }
  }
}
