/*
 * Provides a media control bar that places itself at the bottom of an anchor ViewGroup and drives
 * playback through a LannoDexMediaPlayerControl. setAnchorView inflates the bar's layout and wires
 * its buttons, seek bar and time labels. setMediaPlayer supplies the control, and show attaches
 * the bar, starts a once-per-second progress refresh and schedules an automatic hide. The private
 * MessageHandler runs both the refresh loop and the hide, and reads the shared showing and
 * videoBeingDragged flags to decide when the loop stops. A raw MediaPlayer, if one is set, is used
 * only for precise seeking on API 26 and later.
 */
package com.lannodex.core.ui.uikit.video.widget.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lannodex.core.ui.R;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

public class LannoDexVideoController extends MediaController {

    /**
     * Message codes for MessageHandler: FADE_OUT hides the bar, and SHOW_PROGRESS refreshes the
     * seek bar and time labels.
     */
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    /**
     * Default auto-hide delay in milliseconds; each button press, touch or key that calls show
     * with it restarts this 3 second countdown.
     */
    private static final int MEDIA_PLAYER_CONTROL_SHOW_TIMEOUT = 3000;

    /**
     * Optional; only the seek bar listener reads it, to seek with SEEK_CLOSEST on API 26+, while
     * all other playback goes through lannoDexMediaPlayerControl.
     */
    private MediaPlayer mediaPlayer;
    private ImageButton pauseButton;
    private ImageButton fullscreenButton;
    private ImageButton nextButton;
    private ImageButton previousButton;
    private ProgressBar videoProgressBar;
    private TextView videoEndTime, videoCurrentTime;
    private LannoDexMediaPlayerControl lannoDexMediaPlayerControl;
    /**
     * True while the bar is attached to the anchor; show sets it and hide clears it, and the
     * progress loop keeps rescheduling only while it is true.
     */
    private boolean showing;
    /**
     * True from the start to the end of a seek bar drag; while it is set, setProgress returns
     * early and the progress loop stops, so the refresh does not move the thumb under the finger.
     */
    private boolean videoBeingDragged;
    private ViewGroup anchor;
    private View root;
    /**
     * Whether the fast-forward and rewind buttons are shown; it is applied only when the layout is
     * built in code rather than from XML.
     */
    private final boolean useFastForward;
    private ImageButton forwardButton;
    private ImageButton rewindButton;
    private View.OnClickListener nextListener;
    private final Context context;
    /**
     * Set by the XML constructor; when true, initControllerView leaves the visibility of the skip
     * and next/previous buttons to the layout.
     */
    private boolean isLayoutFromXml = false;
    /**
     * Set once setPrevNextListeners runs, so a later initControllerView keeps the next/previous
     * buttons visible instead of hiding them.
     */
    private boolean areListenersSet = false;
    private View.OnClickListener previousListener;

    /**
     * Created in initControllerView; timeFormatter writes into timeFormatBuilder, which
     * getTimeString empties before each use so results do not pile up.
     */
    StringBuilder timeFormatBuilder;
    Formatter timeFormatter;

    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates the controller; MessageHandler holds the controller weakly, so queued messages do
     * not keep it reachable.
     */
    private final Handler handler = new MessageHandler(this);

    public LannoDexVideoController(Context context) {
        this(context, true);
    }

    /**
     * Used when inflated from XML: the fast-forward buttons default to on, and the layout's own
     * visibility settings are kept.
     */
    public LannoDexVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        useFastForward = true;
        isLayoutFromXml = true;
    }

    /**
     * Programmatic constructor; the one-argument form passes true, so the skip buttons are visible
     * unless false is given.
     */
    public LannoDexVideoController(Context context, boolean useFastForward) {
        super(context);
        this.context = context;
        this.useFastForward = useFastForward;
    }

    /**
     * Overload taking a raw MediaPlayer, separate from the MediaPlayerControl override below; it
     * only enables the precise-seek path in onProgressChanged.
     */
    public void setMediaPlayer(MediaPlayer mediaPlayer){
        this.mediaPlayer = mediaPlayer;
    }

    private static class MessageHandler extends Handler {
        private final WeakReference<LannoDexVideoController> mView;

        MessageHandler(LannoDexVideoController view) {
            mView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            LannoDexVideoController view = mView.get();
            // Drops the message when the controller has been collected or no player control is
            // attached yet.
            if (view == null || view.lannoDexMediaPlayerControl == null) {
                return;
            }

            switch (msg.what) {
                case FADE_OUT:
                    view.hide();
                    break;
                case SHOW_PROGRESS:
                    int pos = view.setProgress();
                    // The loop continues only while the bar is shown, playing and not being
                    // dragged; any other state ends it until show or onStopTrackingTouch sends a
                    // new SHOW_PROGRESS.
                    if (!view.videoBeingDragged && view.showing && view.lannoDexMediaPlayerControl.isPlaying()) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        // Waits until the next whole second of playback: at position 12345 ms the
                        // delay is 1000 - 345 = 655 ms, so the next tick lands at 13000.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                    }
                    break;
            }
        }
    }

    private final View.OnClickListener mPauseListener = new View.OnClickListener() {
        public void onClick(View v) {
            togglePausePlay();
            // Showing again after the toggle restarts the hide countdown.
            show(MEDIA_PLAYER_CONTROL_SHOW_TIMEOUT);
        }
    };

    private final View.OnClickListener mFullscreenListener = new View.OnClickListener() {
        public void onClick(View v) {
            toggleFullscreen();
            show(MEDIA_PLAYER_CONTROL_SHOW_TIMEOUT);
        }
    };

    /**
     * Extends the platform MediaPlayerControl with fullscreen state, so the fullscreen button can
     * toggle it and pick its icon; setMediaPlayer requires the control to implement this
     * interface.
     */
    public interface LannoDexMediaPlayerControl extends MediaPlayerControl {
        void toggleFullScreen();

        boolean isFullScreen();
    }

    private final View.OnClickListener rewindListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (lannoDexMediaPlayerControl == null) {
                return;
            }
            int pos = lannoDexMediaPlayerControl.getCurrentPosition();
            // Steps back 5 seconds, so from 12000 ms the seek target is 7000 ms; setProgress then
            // redraws the bar at once instead of waiting for the next tick.
            pos -= 5000;
            lannoDexMediaPlayerControl.seekTo(pos);
            setProgress();
            show(MEDIA_PLAYER_CONTROL_SHOW_TIMEOUT);
        }
    };

    private final View.OnClickListener forwardListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (lannoDexMediaPlayerControl == null) {
                return;
            }

            int pos = lannoDexMediaPlayerControl.getCurrentPosition();
            // Steps forward 15 seconds, so from 12000 ms the target is 27000 ms.
            pos += 15000;
            lannoDexMediaPlayerControl.seekTo(pos);
            setProgress();
            show(MEDIA_PLAYER_CONTROL_SHOW_TIMEOUT);
        }
    };

    /**
     * Only disables: buttons for actions the control reports it cannot do are greyed out.
     * Re-enabling is left to setEnabled, which calls this afterwards so that unsupported actions
     * stay off.
     */
    private void disableUnsupportedButtons() {
        try {
            if (lannoDexMediaPlayerControl == null) {
                return;
            }

            if (pauseButton != null && !lannoDexMediaPlayerControl.canPause()) {
                pauseButton.setEnabled(false);
            }
            if (rewindButton != null && !lannoDexMediaPlayerControl.canSeekBackward()) {
                rewindButton.setEnabled(false);
            }
            if (forwardButton != null && !lannoDexMediaPlayerControl.canSeekForward()) {
                forwardButton.setEnabled(false);
            }

        } catch (IncompatibleClassChangeError ex) {
            // An IncompatibleClassChangeError from the capability calls is printed, and the
            // remaining checks are skipped.
            ex.printStackTrace();
        }
    }

    private final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            // 3600000 ms is one hour, long enough that the bar does not fade mid-drag;
            // onStopTrackingTouch restores the normal timeout.
            show(3600000);
            videoBeingDragged = true;

            // Stops the refresh loop so it cannot move the thumb during the drag.
            handler.removeMessages(SHOW_PROGRESS);
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (lannoDexMediaPlayerControl == null) {
                return;
            }

            // Changes made by setProgress are not from the user and are ignored here, so redrawing
            // the bar does not trigger a seek.
            if (!fromuser) {
                return;
            }

            // Maps the 0..1000 bar to milliseconds: with a 200000 ms duration, progress 250 gives
            // 50000 ms. The long multiply keeps durations over 2147483 ms (about 35 minutes) from
            // overflowing int.
            long newposition = ((long) lannoDexMediaPlayerControl.getDuration() * progress) / 1000L;
            // With a raw MediaPlayer on API 26+, seeks to the closest frame instead of using the
            // control's own seekTo.
            if (mediaPlayer != null && android.os.Build.VERSION.SDK_INT >= 26) {
                mediaPlayer.seekTo((int) newposition, MediaPlayer.SEEK_CLOSEST);
            } else {
                lannoDexMediaPlayerControl.seekTo((int) newposition);
            }
            if (videoCurrentTime != null) {
                // Only the current-time label follows the drag, because setProgress does nothing
                // while videoBeingDragged is set.
                videoCurrentTime.setText(getTimeString((int) newposition));
            }
        }

        public void onStopTrackingTouch(SeekBar bar) {
            // Clearing the flag first lets setProgress run again; the SHOW_PROGRESS below restarts
            // the loop that was stopped in onStartTrackingTouch.
            videoBeingDragged = false;
            setProgress();
            updatePausePlay();
            show(MEDIA_PLAYER_CONTROL_SHOW_TIMEOUT);

            handler.sendEmptyMessage(SHOW_PROGRESS);
        }
    };

    /**
     * Formats milliseconds as H:MM:SS when at least one hour, otherwise as MM:SS: 3725000 gives
     * 1:02:05 and 65000 gives 01:05. It needs the formatter that initControllerView creates.
     */
    private String getTimeString(int millis) {
        int seconds = (millis / 1000) % 60;
        int minutes = ((millis / 1000) / 60) % 60;
        int hours = (millis / 1000) / 3600;
        timeFormatBuilder.setLength(0);
        if (hours > 0) {
            return timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return timeFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Looks up each control by id; an id missing from the layout leaves its field null, and every
     * later use checks for null. Runs on each setAnchorView, replacing the previous views and
     * formatter.
     */
    private void initControllerView(View v) {
        pauseButton = v.findViewById(R.id.media_controller_pause);
        if (pauseButton != null) {
            pauseButton.requestFocus();
            pauseButton.setOnClickListener(mPauseListener);
        }

        fullscreenButton = v.findViewById(R.id.fullscreen);
        if (fullscreenButton != null) {
            fullscreenButton.requestFocus();
            fullscreenButton.setOnClickListener(mFullscreenListener);
        }

        forwardButton = v.findViewById(R.id.media_controller_ffwd);
        if (forwardButton != null) {
            forwardButton.setOnClickListener(forwardListener);
            // Layouts built in code show or hide the skip buttons according to useFastForward; XML
            // layouts keep their own visibility.
            if (!isLayoutFromXml) {
                forwardButton.setVisibility(useFastForward ? View.VISIBLE : View.GONE);
            }
        }

        rewindButton = v.findViewById(R.id.media_controller_rew);
        if (rewindButton != null) {
            rewindButton.setOnClickListener(rewindListener);
            if (!isLayoutFromXml) {
                rewindButton.setVisibility(useFastForward ? View.VISIBLE : View.GONE);
            }
        }

        nextButton = v.findViewById(R.id.media_controller_next);
        // In layouts built in code, next and previous stay hidden until setPrevNextListeners has
        // been called.
        if (nextButton != null && !isLayoutFromXml && !areListenersSet) {
            nextButton.setVisibility(View.GONE);
        }

        previousButton = v.findViewById(R.id.media_controller_prev);
        if (previousButton != null && !isLayoutFromXml && !areListenersSet) {
            previousButton.setVisibility(View.GONE);
        }

        videoProgressBar = v.findViewById(R.id.media_controller_progress);
        // The view under this id must be a SeekBar, because it is cast to one below.
        if (videoProgressBar != null) {
            ((SeekBar) videoProgressBar).setOnSeekBarChangeListener(seekListener);
            // The bar runs on a 0..1000 scale, the same scale that setProgress and
            // onProgressChanged convert to and from milliseconds.
            videoProgressBar.setMax(1000);
        }
        videoEndTime = v.findViewById(R.id.media_controller_time);
        videoCurrentTime = v.findViewById(R.id.media_controller_time_current);
        timeFormatBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeFormatBuilder, Locale.getDefault());

        // Applies any listeners stored by an earlier setPrevNextListeners to the new buttons.
        initPrevNextListeners();
    }

    /**
     * A button with no listener is disabled rather than hidden.
     */
    private void initPrevNextListeners() {
        if (nextButton != null) {
            nextButton.setOnClickListener(nextListener);
            nextButton.setEnabled(nextListener != null);
        }

        if (previousButton != null) {
            previousButton.setOnClickListener(previousListener);
            previousButton.setEnabled(previousListener != null);
        }
    }

    /**
     * Returns the current position in ms for the handler's timing. It returns 0 when no control is
     * attached or a drag is in progress, and then redraws nothing.
     */
    private int setProgress() {
        if (lannoDexMediaPlayerControl == null || videoBeingDragged) {
            return 0;
        }
        int position = lannoDexMediaPlayerControl.getCurrentPosition();
        int duration = lannoDexMediaPlayerControl.getDuration();
        if (videoProgressBar != null) {
            // A zero or negative duration leaves the primary progress as it was; otherwise 30000
            // ms into a 120000 ms video gives 250.
            if (duration > 0) {
                long pos = 1000L * position / duration;
                videoProgressBar.setProgress((int) pos);
            }
            int percent = lannoDexMediaPlayerControl.getBufferPercentage();
            // The buffer percentage is scaled to the 0..1000 bar, so 40 percent becomes 400.
            videoProgressBar.setSecondaryProgress(percent * 10);
        }
        if (videoEndTime != null) {
            videoEndTime.setText(getTimeString(duration));
        }
        if (videoCurrentTime != null) {
            videoCurrentTime.setText(getTimeString(position));
        }

        return position;
    }

    //Full Screen Start
    private void toggleFullscreen() {
        if (lannoDexMediaPlayerControl == null) {
            return;
        }
        lannoDexMediaPlayerControl.toggleFullScreen();
    }
    //Full Screen End

    private void togglePausePlay() {
        if (lannoDexMediaPlayerControl == null) {
            return;
        }
        if (lannoDexMediaPlayerControl.isPlaying()) {
            lannoDexMediaPlayerControl.pause();
        } else {
            lannoDexMediaPlayerControl.start();
        }
        // Updates the button icon to match the new state.
        updatePausePlay();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With no control attached, every key is consumed and ignored.
        if (lannoDexMediaPlayerControl == null) {
            return true;
        }

        int keyCode = event.getKeyCode();
        // Acts only on the first press, so held keys and key-up events do not toggle repeatedly.
        final boolean uniqueDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                togglePausePlay();
                show(MEDIA_PLAYER_CONTROL_SHOW_TIMEOUT);
                if (pauseButton != null) {
                    pauseButton.requestFocus();
                }
            }
            // Play/pause keys are consumed even when nothing is done, for example on key-up.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            // Play only starts playback when it is paused, and stop/pause below only pause when it
            // is playing, so these keys do not toggle the state.
            if (uniqueDown && !lannoDexMediaPlayerControl.isPlaying()) {
                lannoDexMediaPlayerControl.start();
                updatePausePlay();
                show(MEDIA_PLAYER_CONTROL_SHOW_TIMEOUT);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (uniqueDown && lannoDexMediaPlayerControl.isPlaying()) {
                lannoDexMediaPlayerControl.pause();
                updatePausePlay();
                show(MEDIA_PLAYER_CONTROL_SHOW_TIMEOUT);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            // Volume keys go to default handling without restarting the hide timer.
            return super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            // Back and menu hide the bar and are always consumed.
            if (uniqueDown) {
                hide();
            }
            return true;
        }

        // Any other key keeps the bar up for another 3 seconds before default dispatch.
        show(MEDIA_PLAYER_CONTROL_SHOW_TIMEOUT);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void hide() {
        // Does nothing before setAnchorView.
        if (anchor == null) {
            return;
        }

        // If removeView throws IllegalArgumentException, it is printed and the SHOW_PROGRESS
        // removal is skipped; showing is still cleared, so the loop stops itself on its next tick.
        try {
            anchor.removeView(this);
            handler.removeMessages(SHOW_PROGRESS);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        showing = false;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    /**
     * Inflates the bar's layout with no parent and stores it in root, which updatePausePlay,
     * updateFullScreen and setPrevNextListeners take as the sign that the views exist.
     */
    protected View makeMediaControlView() {
        root = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.kbm_video_media_controller, null);

        initControllerView(root);

        return root;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // root is set only by makeMediaControlView, so this re-wires an already built layout and
        // does nothing when no layout has been made yet.
        if (root != null) {
            initControllerView(root);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch on the bar keeps it visible and is consumed, so it does not reach the views
        // beneath.
        show(MEDIA_PLAYER_CONTROL_SHOW_TIMEOUT);
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(MEDIA_PLAYER_CONTROL_SHOW_TIMEOUT);
        // Trackball events restart the timer but return false, which leaves them unhandled.
        return false;
    }

    @Override
    public void setAnchorView(View view) {
        // The anchor must be a ViewGroup, because show and hide add the bar to it and remove it.
        anchor = (ViewGroup) view;
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // Replaces any earlier content with a newly inflated layout that fills this controller.
        removeAllViews();
        View v = makeMediaControlView();
        addView(v, frameParams);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
        }
        if (forwardButton != null) {
            forwardButton.setEnabled(enabled);
        }
        if (rewindButton != null) {
            rewindButton.setEnabled(enabled);
        }
        if (nextButton != null) {
            // Next and previous can only be enabled when a listener exists.
            nextButton.setEnabled(enabled && nextListener != null);
        }
        if (previousButton != null) {
            previousButton.setEnabled(enabled && previousListener != null);
        }
        if (videoProgressBar != null) {
            videoProgressBar.setEnabled(enabled);
        }
        // Runs after the steps above, so enabling does not switch on actions the control cannot
        // perform.
        disableUnsupportedButtons();
        super.setEnabled(enabled);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        // The control must implement LannoDexMediaPlayerControl, or this cast throws
        // ClassCastException.
        this.lannoDexMediaPlayerControl = (LannoDexMediaPlayerControl) player;
        // Both refreshes do nothing until setAnchorView has built the views.
        updatePausePlay();
        updateFullScreen();
    }

    @Override
    public void setPrevNextListeners(OnClickListener next, OnClickListener prev) {
        nextListener = next;
        previousListener = prev;
        areListenersSet = true;

        // Before the layout exists, the listeners are only stored, and initControllerView applies
        // them when it runs.
        if (root != null) {
            initPrevNextListeners();
            if (nextButton != null && !isLayoutFromXml) {
                nextButton.setVisibility(View.VISIBLE);
            }
            if (previousButton != null && !isLayoutFromXml) {
                previousButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void show() {
        show(MEDIA_PLAYER_CONTROL_SHOW_TIMEOUT);
    }

    @Override
    public void show(int timeout) {
        // The first show after a hide attaches the bar to the bottom of the anchor at content
        // height, removing it from any other parent first; later calls while it is shown skip this
        // step.
        if (!showing && anchor != null) {
            setProgress();
            if (pauseButton != null) {
                pauseButton.requestFocus();
            }
            disableUnsupportedButtons();

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
            );

            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            anchor.addView(this, layoutParams);
            showing = true;
        }
        // Every call refreshes the icons and sends a SHOW_PROGRESS to run or restart the refresh
        // loop.
        updatePausePlay();
        updateFullScreen();

        handler.sendEmptyMessage(SHOW_PROGRESS);

        Message msg = handler.obtainMessage(FADE_OUT);
        // A timeout of 0 schedules no hide, so the bar stays until hide is called; otherwise any
        // pending hide is replaced, so each call restarts the countdown.
        if (timeout != 0) {
            handler.removeMessages(FADE_OUT);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    /**
     * Picks the shrink icon while fullscreen and the stretch icon otherwise; does nothing until
     * both the layout and the control exist.
     */
    public void updateFullScreen() {
        if (root == null || fullscreenButton == null || lannoDexMediaPlayerControl == null) {
            return;
        }

        if (lannoDexMediaPlayerControl.isFullScreen()) {
            fullscreenButton.setImageResource(R.drawable.kbm_video_media_fullscreen_shrink);
        } else {
            fullscreenButton.setImageResource(R.drawable.kbm_media_fullscreen_stretch);
        }
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise.
     */
    public void updatePausePlay() {
        if (root == null || pauseButton == null || lannoDexMediaPlayerControl == null) {
            return;
        }

        if (lannoDexMediaPlayerControl.isPlaying()) {
            pauseButton.setImageResource(R.drawable.kbm_media_pause);
        } else {
            pauseButton.setImageResource(R.drawable.kbm_media_play);
        }
    }

}
