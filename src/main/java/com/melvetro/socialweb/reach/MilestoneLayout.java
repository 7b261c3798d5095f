/*
 * Custom RelativeLayout that shows three milestone markers joined by two progress connectors, with
 * labels read from XML attributes. The constructor inflates the layout, reads the labels and then
 * calls onFinishInflate, which finds the children and resets the display to the first stage.
 * setMilestoneProgress matches a string against the labels to pick a stage. Every marker and label
 * up to that stage is enabled and bold, and the connectors before it take the theme color.
 */
package com.melvetro.socialweb.reach;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.socialweb.R;


import app.util.StringUtils2;

/**
 * A view that represents a set of milestones for example in status indicators
 */
public class MilestoneLayout extends RelativeLayout {

    private View milestone1;
    private View milestone2;
    private View milestone3;
    private View milestoneProgress1;
    private View milestoneProgress2;

    private TextView milestoneLabel1;
    private TextView milestoneLabel2;
    private TextView milestoneLabel3;

    /**
     * Indices into labels, also used as the stage values in setMilestoneProgress.
     */
    private final int START = 0;
    private final int MID = 1;
    private final int END = 2;

    private final String[] labels = new String[3];


    public MilestoneLayout(Context context) {
        this(context, null);
    }


    public MilestoneLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MilestoneLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.milestone_layout, this, true);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MilestoneLayout);

        // The styleable indices are read in reverse, so the highest index labels the first
        // milestone and index 0 labels the last.
        labels[START] = a.getString(2);
        labels[MID] = a.getString(1);
        labels[END] = a.getString(0);

        // The TypedArray is recycled once the labels are copied, before the children are looked
        // up.
        a.recycle();
        // A view made in code is never inflated, so its children are looked up here too.
        onFinishInflate();
    }


    /**
     * Matches by exact string equality against the labels. Empty text or text matching no label
     * returns -1, which setMilestoneProgress treats as the start stage; if two labels are equal,
     * the earlier stage wins.
     */
    private int getProgressIndex(String progress) {
        if (StringUtils2.isEmpty(progress)) {
            return -1;
        } else if (progress.equals(labels[START])) {
            return START;
        } else if (progress.equals(labels[MID])) {
            return MID;
        } else if (progress.equals(labels[END])) {
            return END;
        } else {
            return -1;
        }
    }


    /**
     * Relies on labels having been read already, which the constructor does before it calls
     * onFinishInflate.
     */
    private void initViews() {
        milestoneLabel1.setText(labels[START]);
        milestoneLabel2.setText(labels[MID]);
        milestoneLabel3.setText(labels[END]);

        setProgressToStart();
    }


    /**
     * Middle stage: the first two markers are enabled and bold, the first connector takes the
     * theme color, and the second connector and third marker stay disabled.
     */
    private void setProgressToMid() {
        milestone1.setBackgroundResource(R.drawable.milestone_enabled);
        milestoneLabel1.setTypeface(null, Typeface.BOLD);
        milestoneProgress1.setBackgroundResource(R.color.milestone_main_theme_color);

        milestone2.setBackgroundResource(R.drawable.milestone_enabled);
        milestoneLabel2.setTypeface(null, Typeface.BOLD);
        milestoneProgress2.setBackgroundResource(R.color.milestone_disabled_border);

        milestone3.setBackgroundResource(R.drawable.milestone_disabled);
        milestoneLabel3.setTypeface(null, Typeface.NORMAL);
    }


    /**
     * First stage: only the first marker is enabled and bold, and both connectors use the disabled
     * color.
     */
    private void setProgressToStart() {
        milestone1.setBackgroundResource(R.drawable.milestone_enabled);
        milestoneLabel1.setTypeface(null, Typeface.BOLD);
        milestoneProgress1.setBackgroundResource(R.color.milestone_disabled_border);

        milestone2.setBackgroundResource(R.drawable.milestone_disabled);
        milestoneLabel2.setTypeface(null, Typeface.NORMAL);
        milestoneProgress2.setBackgroundResource(R.color.milestone_disabled_border);

        milestone3.setBackgroundResource(R.drawable.milestone_disabled);
        milestoneLabel3.setTypeface(null, Typeface.NORMAL);
    }


    /**
     * Final stage: all three markers are enabled and bold, and both connectors take the theme
     * color.
     */
    private void setProgresstoEnd() {
        milestone1.setBackgroundResource(R.drawable.milestone_enabled);
        milestoneLabel1.setTypeface(null, Typeface.BOLD);
        milestoneProgress1.setBackgroundResource(R.color.milestone_main_theme_color);

        milestone2.setBackgroundResource(R.drawable.milestone_enabled);
        milestoneLabel2.setTypeface(null, Typeface.BOLD);
        milestoneProgress2.setBackgroundResource(R.color.milestone_main_theme_color);

        milestone3.setBackgroundResource(R.drawable.milestone_enabled);
        milestoneLabel3.setTypeface(null, Typeface.BOLD);
    }


    /**
     * Child views are looked up here. The constructor calls this as well, and inflation from a
     * layout calls it again, which looks up the same children.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        milestone1 = findViewById(R.id.milestone1);
        milestone2 = findViewById(R.id.milestone2);
        milestone3 = findViewById(R.id.milestone3);
        milestoneProgress1 = findViewById(R.id.milestone_progress1);
        milestoneProgress2 = findViewById(R.id.milestone_progress2);

        milestoneLabel1 = (TextView) findViewById(R.id.milestoneLabel1);
        milestoneLabel2 = (TextView) findViewById(R.id.milestoneLabel2);
        milestoneLabel3 = (TextView) findViewById(R.id.milestoneLabel3);

        initViews();
    }


    /**
     * For example, passing the middle label gives index 1 and the middle stage, while null or an
     * unknown string falls through to the first stage.
     */
    public void setMilestoneProgress(String progress) {
        int progressIndex = getProgressIndex(progress);

        switch (progressIndex) {
            case MID:
                setProgressToMid();
                break;
            case END:
                setProgresstoEnd();
                break;
            case START:
            default:
                setProgressToStart();
                break;
        }
    }
}
