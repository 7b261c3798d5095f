/*
 * Shows full-screen previews of assets passed in the starting intent: a swipeable image pager for
 * images, or a video played on a surface view. For video, the player is created in onCreate or
 * onResume. surfaceCreated then configures it and starts a background task that prepares it, and
 * onPrepared sizes the surface, shows the media controller and starts playback. The activity
 * itself is the controller's MediaPlayerControl and forwards each call to the current player.
 * onPause releases the player and cancels the task, and onResume builds new ones.
 */
package com.melvetro.socialweb.reach

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.MediaController
import android.widget.ProgressBar
import androidx.viewpager.widget.ViewPager
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.MediaType2
import com.melvetro.socialweb.di.BaseInjectionActivity
import com.melvetro.socialweb.repo.AgentStateRepository
import com.squareup.picasso.Picasso
import javax.inject.Inject

class AssetPreviewActivity : BaseInjectionActivity(), SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, MediaController.MediaPlayerControl {

    /**
     * URLs of every asset; the image pager pages through them, and the video task receives the
     * whole list.
     */
    private var assetUrls: List<String>? = null
    private var assetIndex: Int = 0
    private var mediaType: MediaType2? = null
    private var videoSurfaceView: SurfaceView? = null
    private var imagePreviewPager : ViewPager? = null

    private var mediaPlayer: MediaPlayer? = null
    private var mediaController: MediaController? = null
    private var surfaceHolder: SurfaceHolder? = null
    private var prepareMediaPlayerAsyncTask: PrepareMediaPlayerAsyncTask? = null

    private var progressBar: ProgressBar? = null
    @Inject lateinit var picasso: Picasso
    private var fullScreenImageAdapter: FullScreenImageAdapter? = null

    override fun agentStateDurationUpdateEventResponse(event: AgentStateRepository.AgentStateOtherEvent) {
    }

    override fun agentStateGetEventResponse(event: AgentStateRepository.AgentStateFetchEvent) {
    }

    override fun agentStateUpdateEventResponse(event: AgentStateRepository.AgentStateUpdateEvent) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        (application as LSWApplication).appComponent?.injectAssetPreviewActivity(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.asset_preview_layout)

        // The extra is copied into a new ArrayList, which the image branch relies on when it casts
        // assetUrls back to ArrayList.
        assetUrls = ArrayList(intent.getStringArrayListExtra("assetUrls"))
        assetIndex = intent.getIntExtra("assetIndex", 0)
        mediaType = MediaType2.fromLabel(intent.getStringExtra("mediaType") ?: "")

        // init
        videoSurfaceView = findViewById<SurfaceView>(R.id.video_preview_surface_view)
        imagePreviewPager = findViewById<ViewPager>(R.id.image_preview_slider_pager)
        progressBar = findViewById<ProgressBar>(R.id.loadingAssetsProgressBar)

        // A media type other than IMAGE or VIDEO skips both branches, so no preview view is made
        // visible.
        if (mediaType == MediaType2.IMAGE) {

            progressBar?.visibility = View.VISIBLE
            imagePreviewPager?.visibility = View.VISIBLE

            // The progress bar shown above stays visible until the adapter hides it after an image
            // loads.
            fullScreenImageAdapter = FullScreenImageAdapter(this, assetUrls as ArrayList<String>, progressBar, picasso)
            imagePreviewPager?.adapter = fullScreenImageAdapter

            // show the image selected.
            imagePreviewPager?.currentItem = this.assetIndex

        } else if (mediaType == MediaType2.VIDEO) {

            videoSurfaceView?.visibility = View.VISIBLE
            var holder = videoSurfaceView!!.holder
            surfaceHolder = holder
            // Registering this activity as the callback makes surfaceCreated run once the surface
            // is ready; that is where the player gets its display and preparation starts.
            surfaceHolder?.addCallback(this)

            mediaPlayer = MediaPlayer()

            // pass in the assetUrls array list.
            prepareMediaPlayerAsyncTask = PrepareMediaPlayerAsyncTask(this.assetUrls, progressBar, mediaPlayer)
        }
    }

    override fun onPause() {
        super.onPause()
        // clean up the media player.
        if(mediaPlayer != null){
            // Stopping a player that was never started or prepared throws IllegalStateException,
            // which is swallowed so that release still runs.
            try { mediaPlayer?.stop() } catch (e: IllegalStateException) { }
            mediaPlayer?.release()
        }

        // cancel the asyncTask.
        if(prepareMediaPlayerAsyncTask != null){
            prepareMediaPlayerAsyncTask?.cancel(true)
        }
        // Clearing these fields lets onResume see a null player and rebuild the whole video chain.
        prepareMediaPlayerAsyncTask = null
        mediaPlayer = null
        mediaController = null
        videoSurfaceView = null
        surfaceHolder = null
    }

    override fun onResume() {
        super.onResume()
        // On the first resume after onCreate the player already exists, so this runs only after
        // onPause. The callback from onCreate stays on the same holder. If the surface is still
        // valid, surfaceCreated will not fire again and is called directly; otherwise the callback
        // calls it when the surface returns.
        if (mediaType == MediaType2.VIDEO && mediaPlayer == null) {
            videoSurfaceView = findViewById<SurfaceView>(R.id.video_preview_surface_view)
            surfaceHolder = videoSurfaceView!!.holder
            mediaPlayer = MediaPlayer()
            prepareMediaPlayerAsyncTask = PrepareMediaPlayerAsyncTask(this.assetUrls, progressBar, mediaPlayer)
            progressBar?.visibility = View.VISIBLE
            if (surfaceHolder?.surface?.isValid == true) surfaceCreated(surfaceHolder!!)
        }
    }

    /**
     * reset returns the player to its idle state before its display, listener and stream type are
     * set. The prepare task is started last, and onPrepared is called once the player reports it
     * is prepared.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        mediaPlayer?.reset()
        mediaController = MediaController(this)
        mediaPlayer?.setDisplay(surfaceHolder)
        mediaPlayer?.setOnPreparedListener(this)
        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)

        prepareMediaPlayerAsyncTask?.execute()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    /**
     * Scales the surface to the screen width while keeping the video's aspect ratio. For example,
     * a 1920 by 1080 video on a screen 1080 pixels wide gets height 1080 / 1920 × 1080 = 607.5,
     * truncated to 607.
     */
    override fun onPrepared(mp: MediaPlayer) {

        // get the dimensions of the video
        val videoWidth = this.mediaPlayer?.videoWidth ?: 0
        val videoHeight = this.mediaPlayer?.videoHeight ?: 0

        // get the width of the screen
        val screenWidth = windowManager.defaultDisplay.width

        val lp = videoSurfaceView?.layoutParams

        // set the width of the video surface to be the same width as the screen.
        lp?.width = screenWidth

        // set the height of the surface by multiplying the scaleFactor of the video against the screenWidth
        lp?.height = (videoHeight.toFloat() / videoWidth * screenWidth).toInt()

        // commit the layout params changes to the videoSurfaceView
        videoSurfaceView!!.layoutParams = lp

        // hide the progress bar.
        progressBar?.visibility = View.GONE

        // update the view that the media controller should be attached too.
        mediaController?.setMediaPlayer(this)
        mediaController?.setAnchorView(videoSurfaceView)
        mediaController?.isEnabled = true
        mediaController?.show()

        // start playing the video
        mediaPlayer?.start()
    }


    /**
     * While a video is shown, taps toggle the media controller. In image mode, or before the
     * controller exists, the touch is simply consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (mediaType == MediaType2.IMAGE) {
            return true
        }
        if(mediaController != null){
            if(mediaController!!.isShowing){
                mediaController!!.hide()
            } else {
                mediaController!!.show()
            }
            return true
        }
        return true
    }


    /**
     * These MediaPlayerControl methods forward to the current player, and return false or 0 once
     * onPause has released and cleared it.
     */
    override fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying ?: false
    }

    override fun getBufferPercentage(): Int {
        // Indicates how much of the content has been buffered.
        return 0
    }

    override fun canSeekForward(): Boolean {
        return true
    }

    override fun pause() {
        mediaPlayer?.pause()
    }

    override fun getDuration(): Int {
        return mediaPlayer?.duration ?: 0
    }

    override fun seekTo(i: Int) {
        mediaPlayer?.seekTo(i)
    }

    override fun getCurrentPosition(): Int {
        return mediaPlayer?.currentPosition ?: 0
    }

    override fun canSeekBackward(): Boolean {
        return true
    }

    override fun start() {
        mediaPlayer?.start()
    }

    override fun getAudioSessionId(): Int {
        return 0
    }

    override fun canPause(): Boolean {
        return true
    }
}
