/*
 * Lets a TextView show an image from a URL: it starts as a 1x1 placeholder, and its target, once
 * given to Picasso, receives the bitmap, sizes both drawables and makes the text lay out again.
 * draw hands off to the loaded drawable, so nothing is painted before the load succeeds.
 */
package com.melvetro.socialweb.common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class UrlDrawable(private val textView: TextView) : BitmapDrawable(textView.resources, placeholderBitmap) {

    private var drawable: Drawable? = null

    /**
     * Picasso keeps only a weak reference to a Target, so this drawable must stay reachable until
     * the load ends.
     */
    val target = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            var width: Int = bitmap.width

            // Scales only the width down to the measured text width; for example an 800-wide
            // bitmap in a 400-wide view gives width 800*400/800 = 400, with the height left as is.
            if (textView.measuredWidth < bitmap.width) {
                width = (width.toFloat() * textView.measuredWidth / bitmap.width).toInt()
            }

            // The bounds of this drawable set the space the text layout gives the image.
            setBounds(0, 0, width, bitmap.height)

            drawable = BitmapDrawable(textView.resources, bitmap)
            drawable?.let {
                (it as BitmapDrawable).setBounds(0, 0, width, bitmap.height)
            }

            // Re-set the text so the TextView lays out again with the loaded image
            textView.text = textView.text
        }

        // Failure only logs; the placeholder stays and draws nothing.
        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
            Log.e("UrlDrawable", " Failed to load drawable ${errorDrawable}")
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }

    override fun draw(canvas: Canvas) {
        drawable?.draw(canvas)
    }

    companion object {
        /**
         * Shared by all instances; ALPHA_8 keeps it at one byte.
         */
        private val placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
    }
}
