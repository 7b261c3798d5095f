/*
 * Names four alignment choices: left, right, both sides, or none.
 */
package com.melvetro.socialweb.utils

enum class AlignmentSide {
    LEFT, RIGHT, BOTH, NONE
}
