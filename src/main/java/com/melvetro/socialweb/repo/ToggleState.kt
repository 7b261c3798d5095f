/*
 * Immutable holder exposing only the enabled flag passed at construction.
 */
package com.melvetro.socialweb.repo

class ToggleState(val enabled: Boolean, fingerPrint: Boolean)
