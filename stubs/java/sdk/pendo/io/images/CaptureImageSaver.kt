package sdk.pendo.io.images

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import sdk.pendo.io.PendoInternal
import snapshot.ViewTreeSnapshot

/**
 * Stand-in for the Pendo SDK's capture saver (vendor-only SDK): writes the captured screen as a PNG,
 * and its view-tree description beside it, into the app's cache folder "pendo". Without a set-up
 * application nothing is written.
 */
object CaptureImageSaver {
    @JvmStatic
    fun saveImage(snapshot: ViewTreeSnapshot?, bitmap: Bitmap): File? {
        val context = PendoInternal.application ?: return null
        val dir = File(context.cacheDir, "pendo").apply { mkdirs() }
        val name = "capture_${System.currentTimeMillis()}"
        val image = File(dir, "$name.png")
        FileOutputStream(image).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        snapshot?.let { File(dir, "$name.txt").writeText(it.nodes.joinToString("\n")) }
        return image
    }
}
