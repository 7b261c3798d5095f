package com.melvetro.socialweb.mobile.common;

import android.view.View;

/**
 * Handles click and toggle events on views at a given position.
 */

public interface IInteractionHandler {

  /**
   * Both methods receive the view acted on and its position.
   */
  public void toggle(View view, int position);
  public void click(View view, int position);

}
