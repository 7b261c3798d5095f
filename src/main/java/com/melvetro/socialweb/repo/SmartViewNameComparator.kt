/*
 * Orders smart views alphabetically by name, ignoring letter case, for sorting the repo's list.
 */
package com.melvetro.socialweb.repo

import com.melvetro.socialweb.serialization.mobile.smartview.SmartViewInfo

class SmartViewNameComparator : Comparator<SmartViewInfo> {
    override fun compare(lhs: SmartViewInfo, rhs: SmartViewInfo): Int {
        return lhs.name.compareTo(rhs.name, true)
    }
}
