/*
 * The two visibility values an asset can have, public or private.
 */
package com.melvetro.socialweb.reach.models;

public enum AssetVisibility {
    PUBLIC, PRIVATE
}
