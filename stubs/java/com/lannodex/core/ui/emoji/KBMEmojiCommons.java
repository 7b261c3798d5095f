package com.lannodex.core.ui.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lannodex.core.ui.R;

/**
 * Stand-in for the support-chat SDK's emoji page base (SDK core not served): inflates the page
 * holding the emoji grid.
 */
public class KBMEmojiCommons {
    protected final View rootView;

    public KBMEmojiCommons(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.kbm_emoji_grid, null);
    }

    public View getRootView() {
        return rootView;
    }
}
