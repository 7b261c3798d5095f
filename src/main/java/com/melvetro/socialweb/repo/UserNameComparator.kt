/*
 * Orders User objects by their name fields, delegating to StringUtils2.compare with its flag set
 * to true.
 */
package com.melvetro.socialweb.repo

import com.melvetro.socialweb.serialization.mobile.session.User
import java.util.Comparator
import app.util.StringUtils2

class UserNameComparator : Comparator<User> {
    override fun compare(lhs: User, rhs: User): Int {
        return StringUtils2.compare(lhs.name, rhs.name, true)
    }
}
