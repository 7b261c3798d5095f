/*
 * Orders strings by delegating to StringUtils2.compare with its flag set to true.
 */
package com.melvetro.socialweb.repo

import java.util.Comparator
import app.util.StringUtils2

class CaseInsensitiveStringComparator : Comparator<String> {
    override fun compare(lhs: String, rhs: String): Int {
        return StringUtils2.compare(lhs, rhs, true)
    }
}
