/*
 * Picasso transformation that scales an image so its longer side matches width for landscape
 * sources or height otherwise, keeping the aspect ratio.
 */
package com.melvetro.socialweb.thirdparty

import android.graphics.Bitmap
import com.squareup.picasso.Transformation

class ResizeTransformation(private val width: Int, private val height: Int) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        var size: Int
        val resized: Bitmap
        val ratio: Double
        if (source.width > source.height) {
            size = width
            ratio = source.height.toDouble() / source.width.toDouble()
            // For 800x400 and width 200, ratio 0.5 gives a 200x100 bitmap.
            resized = Bitmap.createScaledBitmap(source, size, (size * ratio).toInt(), false)
        } else {
            size = height
            ratio = source.width.toDouble() / source.height.toDouble()
            resized = Bitmap.createScaledBitmap(source, (size * ratio).toInt(), size, false)
        }
        if (resized != source) {
            // Picasso expects the source to be recycled whenever a different bitmap is returned.
            source.recycle()
        }
        return resized
    }

    override fun key(): String {
        return width.toString() + "x" + height
    }

}
