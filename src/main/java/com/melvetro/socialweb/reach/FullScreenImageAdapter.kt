/*
 * Pager adapter that gives each image URL its own full-screen page. Each page is inflated on
 * demand, added to the pager and used as its own key object, so isViewFromObject compares by
 * identity and destroyItem removes that same view. Picasso resizes each image to width 1050, with
 * height 0 keeping its aspect ratio. The shared progress bar is hidden after a successful load.
 */
package com.melvetro.socialweb.reach

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.melvetro.socialweb.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Callback

class FullScreenImageAdapter(
        // Declare Variables
        private val activity: Activity,
        private val imagePaths: List<String>,
        private val progressBar : ProgressBar?,
        private val picasso: Picasso
) : PagerAdapter() {

    private var inflater: LayoutInflater? = null

    override fun getCount(): Int {
        return this.imagePaths.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The inflated page root must be a RelativeLayout, since both this check and destroyItem
        // cast to it.
        return view === obj as RelativeLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        inflater = activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The container is passed only for layout params; attachment is left to the explicit
        // addView below.
        val itemView = inflater!!.inflate(R.layout.asset_preview_fullscreen, container, false)

        // find the image view for the single item.
        var imageView = itemView.findViewById<View>(R.id.image_preview_fullscreen_view) as ImageView

        // Load image into ImageView
        picasso.load(this.imagePaths[position])
                .resize(1050, 0)
                .into(imageView, object: Callback {
                    // Any page that loads hides the shared bar, while a failed load leaves it
                    // showing.
                    override fun onSuccess() {
                        progressBar?.visibility = View.GONE
                    }

                    override fun onError(e: Exception) {
                    }
                })

        (container as ViewPager).addView(itemView)

        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as ViewPager).removeView(obj as RelativeLayout)
    }
}
