/*
 * Holds a network's id and name with a mutable selected flag.
 */
package com.melvetro.socialweb.common

data class Network(val id: Int, val networkName: String, var selected: Boolean)
