/*
 * Shows a list of emoji strings in a RecyclerView and passes taps to a click listener. If it is
 * built with a null list, it shows the recent emojis read from KBMEmojiRecentsManager. reloadData
 * drops the held list, so the next count or bind reads the recents again. Each bind waits for
 * EmojiCompat to finish loading before setting the processed text.
 */
package com.lannodex.core.ui.emoji;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannodex.core.ui.R;

import java.util.List;

import androidx.emoji2.text.EmojiCompat;

public class KBMEmojiAdapter extends RecyclerView.Adapter<KBMEmojiAdapter.EmojiHolder> {
    /**
     * Null means the recents must be read again; reloadData sets it to null and onBindViewHolder
     * refills it.
     */
    List<String> emojis;
    KBMEmojiClickListener KBMEmojiClickListener;
    Context context;


    /**
     * A null emoji list selects recents mode and loads the recents stored at construction time.
     */
    public KBMEmojiAdapter(Context context, List<String> emoji, KBMEmojiClickListener listener) {
        if (emoji == null) {
            emojis = KBMEmojiRecentsManager.getInstance(context).getAllRecentEmojisInList();
        } else {
            emojis = emoji;
        }
        this.context = context;
        this.KBMEmojiClickListener = listener;
    }

    @Override
    public EmojiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmojiHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.kbm_emoji_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final EmojiHolder holder, int position) {

        if (emojis == null) {
            emojis = KBMEmojiRecentsManager.getInstance(context).getAllRecentEmojisInList();
        }
        // The emoji text is processed once the emoji library has finished initializing
        EmojiCompat.get().registerInitCallback(new EmojiCompat.InitCallback() {
            @Override
            public void onInitialized() {
                super.onInitialized();
                // The position is read when the callback runs, not at bind time; Html.fromHtml
                // turns HTML entities in the stored string into characters before EmojiCompat
                // replaces emoji with spans.
                CharSequence charSequence = EmojiCompat.get().process(Html.fromHtml(emojis.get(holder.getAdapterPosition())));
                holder.emojiTextView.setText(charSequence);
            }

            @Override
            public void onFailed(Throwable throwable) {
                super.onFailed(throwable);
            }
        });

    }


    @Override
    public int getItemCount() {
        // While the list is null, each count reads the recents straight from preferences, so it
        // matches what the next bind will load.
        if (emojis == null) {
            return KBMEmojiRecentsManager.getInstance(context).getAllRecentEmojisInList().size();
        } else {
            return emojis.size();
        }

    }

    public class EmojiHolder extends RecyclerView.ViewHolder {
        TextView emojiTextView;

        public EmojiHolder(View itemView) {
            super(itemView);

            emojiTextView = (TextView) itemView.findViewById(R.id.emojiTextView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The emoji is looked up by the holder's position at the moment of the tap.
                    KBMEmojiClickListener.onEmojiClicked(emojis.get(getAdapterPosition()));
                }
            });
        }
    }

    /**
     * Setting the list to null makes getItemCount and the next bind read the recents again;
     * notifyDataSetChanged then rebinds every row.
     */
    public void reloadData() {
        emojis = null;
        notifyDataSetChanged();
    }

}
