/*
 * Prepares a MediaPlayer off the main thread, showing the progress bar before the work starts and
 * hiding it afterwards. Only the first asset URL is used as the data source, and prepare runs
 * synchronously in the background step.
 */
package com.melvetro.socialweb.reach

import android.media.MediaPlayer
import android.os.AsyncTask
import android.view.View
import android.widget.ProgressBar

class PrepareMediaPlayerAsyncTask(
    var assetUrls: List<String>?,
    var progressBar: ProgressBar?,
    var mediaPlayer: MediaPlayer?
) : AsyncTask<String?, Int?, Int>() {

  override fun onPreExecute() {
    if (progressBar != null) {
      progressBar!!.visibility = View.VISIBLE
    }
  }

  override fun doInBackground(vararg params: String?): Int {
    try {
      if (mediaPlayer != null) {
        // A null or empty assetUrls throws here, and the catch below takes it.
        mediaPlayer!!.setDataSource(assetUrls!![0])
      }
      mediaPlayer?.prepare()
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return 0
  }

  override fun onPostExecute(result: Int?) {
    super.onPostExecute(result)
    if (progressBar != null) {
      progressBar!!.visibility = View.GONE
    }
  }
}
