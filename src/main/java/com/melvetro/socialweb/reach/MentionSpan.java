/*
 * A background-colour span that can also carry the MentionEntity it highlights, so the mention can
 * be read back from text that contains the span.
 */
package com.melvetro.socialweb.reach;

import android.os.Parcel;
import android.text.style.BackgroundColorSpan;

import com.melvetro.socialweb.reach.models.MentionEntity;

public class MentionSpan extends BackgroundColorSpan {


    public MentionEntity mention;

    public MentionSpan(int color) {
        super(color);
    }

    public MentionSpan(int color, MentionEntity mention) {
        super(color);
        this.mention = mention;
    }

    /**
     * Only the colour is restored from the parcel; mention is not read back here, so it stays
     * null.
     */
    public MentionSpan(Parcel src) {
        super(src);
    }
}
