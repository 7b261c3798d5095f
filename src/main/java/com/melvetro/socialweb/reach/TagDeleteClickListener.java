/*
 * Callback that receives the item whose delete control was clicked.
 */
package com.melvetro.socialweb.reach;

public interface TagDeleteClickListener<T> {

    void onDeleteClicked(T object);
}
