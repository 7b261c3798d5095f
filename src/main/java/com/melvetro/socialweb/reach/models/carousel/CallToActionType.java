/*
 * Maps each call-to-action button type to its label string resource and looks labels up by type
 * name.
 */
package com.melvetro.socialweb.reach.models.carousel;

import com.melvetro.socialweb.R;

/**
 * Call-to-action buttons a carousel card can carry, each with its label.
 */
public enum CallToActionType {
  SHOP_NOW(R.string.call_to_action_shop_now),
  LEARN_MORE(R.string.call_to_action_learn_more),
  SIGN_UP(R.string.call_to_action_sign_up),
  BOOK_NOW(R.string.call_to_action_book_now),
  DOWNLOAD(R.string.call_to_action_download),
  CONTACT_US(R.string.call_to_action_contact_us),
  WATCH_MORE(R.string.call_to_action_watch_more);

  private final int stringResId;

  CallToActionType(int stringResId) {
    this.stringResId = stringResId;
  }

  /**
   * The label of the named type, or 0 when the name is none of these (NO_BUTTON and the like).
   */
  public static int getStringResId(String type) {
    for (CallToActionType value : values()) {
      // The match ignores case, so "shop_now" finds SHOP_NOW; a null type matches nothing and
      // yields 0.
      if (value.name().equalsIgnoreCase(type)) {
        return value.stringResId;
      }
    }
    // 0 is never a valid Android resource id, so callers can test for it before using the label.
    return 0;
  }
}
