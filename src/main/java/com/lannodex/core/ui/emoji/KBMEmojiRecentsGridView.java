/*
 * Shows recent emojis in a nine-column grid inside the view that KBMEmojiCommons sets up, using a
 * KBMEmojiAdapter in recents mode. reloadData saves a newly used emoji and then refreshes the grid
 * from storage.
 */
package com.lannodex.core.ui.emoji;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannodex.core.ui.R;

public class KBMEmojiRecentsGridView extends KBMEmojiCommons {

    RecyclerView gridView;
    KBMEmojiAdapter emojiAdapter;


    public KBMEmojiRecentsGridView(Context context, KBMEmojiClickListener listener) {
        super(context);


        // Passing a null list puts the adapter in recents mode.
        emojiAdapter = new KBMEmojiAdapter(rootView.getContext(), null, listener);
        gridView = (RecyclerView) rootView.findViewById(R.id.emoji_list);
        gridView.setLayoutManager(new GridLayoutManager(context, 9));
        gridView.setAdapter(emojiAdapter);

    }




    /**
     * The emoji is saved before the adapter reloads, so the refreshed grid includes it.
     */
    public void reloadData(CharSequence charSequence) {
        KBMEmojiRecentsManager.getInstance(rootView.getContext()).addEmojiToRecents(charSequence.toString());
        emojiAdapter.reloadData();
    }
}
