package com.melvetro.socialweb.serialization.mobile.favorites;

/**
 * Interface to support a context of favoriting
 */
public interface IsFavorite {
    Long getId();

    /**
     * Implementers can receive null here, not only true or false.
     */
    void setIsFavorite(Boolean isFavorite);
}
