/*
 * Names the two link roles: the carousel itself and each card in it.
 */
package com.melvetro.socialweb.reach.models.carousel;

public enum LinkAssetType {
  CAROUSEL, CAROUSEL_CARD
}
