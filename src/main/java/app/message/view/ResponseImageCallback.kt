/*
 * Attaches a full-window preview to a response image once Picasso has loaded it into the row;
 * failed loads leave the image without a click action. The preview reloads the same URL through
 * Picasso.get(), resized to a square of ImageLimits.maxDimension, center-cropped, then passed
 * through ResizeTransformation(1024, 768). A close button dismisses the dialog.
 */
package app.message.view

import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import com.melvetro.socialweb.R
import com.melvetro.socialweb.thirdparty.ResizeTransformation
import com.squareup.picasso.Picasso
import app.util.ImageLimits
import com.squareup.picasso.Callback

class ResponseImageCallback(private val imageView: ImageView, private val rootView: View,
                            private val imageUrl: String) : Callback {

    override fun onSuccess() {
        imageView.setOnClickListener { view -> showPreview(rootView, imageUrl, view) }
    }

    override fun onError(e: Exception) {
        // ignore
    }

    private fun showPreview(rootView: View, imageUrl: String, view: View) {
        val previewDialog = Dialog(rootView.context, android.R.style.Theme_Translucent)
        previewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        previewDialog.setContentView(R.layout.image_preview)
        val window = previewDialog.window
        window!!.setWindowAnimations(R.style.DialogNoAnimation)
        val imagePreview = previewDialog.findViewById<ImageView>(R.id.mediaImagePreview)
        // FIT_XY stretches the transformed bitmap to the view's bounds without preserving its
        // aspect ratio.
        imagePreview.scaleType = ImageView.ScaleType.FIT_XY
        Picasso.get()
                .load(imageUrl)
                .resize(ImageLimits.maxDimension, ImageLimits.maxDimension)
                .centerCrop()
                .transform(ResizeTransformation(1024, 768))
                .into(imagePreview)
        val mediaImagePreviewCloseButton = previewDialog.findViewById<Button>(R.id.mediaImagePreviewClose)
        mediaImagePreviewCloseButton.setOnClickListener { v -> dismissDialog(previewDialog, v) }
        previewDialog.show()
    }

    private fun dismissDialog(previewDialog: Dialog, view: View) {
        previewDialog.dismiss()
    }
}
