/*
 * Delivers a Picasso request result to a Target callback rather than to a view: complete hands
 * over the loaded bitmap, and error reports the failure with a placeholder drawable.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

final class TargetAction extends Action<Target> {
  TargetAction(Picasso picasso, Target target, Request data, int memoryPolicy, int networkPolicy,
      Drawable errorDrawable, String key, Object tag, int errorResId) {
    super(picasso, target, data, memoryPolicy, networkPolicy, errorResId, errorDrawable, key, tag, false);
  }

  @Override void complete(Bitmap result, Picasso.LoadedFrom from) {
    if (result == null) {
      throw new AssertionError(
          String.format("Attempted to complete action with no result!\n%s", this));
    }

    Target target = getTarget();
    if (target != null) {
      target.onBitmapLoaded(result, from);
      // Checked after the callback because the bitmap is handed to the target, which must not
      // recycle it.
      if (result.isRecycled()) {
        throw new IllegalStateException("Target callback must not recycle bitmap!");
      }
    }
  }

  @Override void error(Exception e) {
    Target target = getTarget();
    if (target != null) {
      // A nonzero resource id takes precedence over errorDrawable.
      if(errorResId != 0) {
        target.onBitmapFailed(e, picasso.context.getResources().getDrawable(errorResId));
      } else {
        target.onBitmapFailed(e, errorDrawable);
      }
    }
  }
}
