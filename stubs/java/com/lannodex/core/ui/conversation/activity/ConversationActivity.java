package com.lannodex.core.ui.conversation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannodex.commons.task.KBMAsyncTask;
import com.lannodex.commons.task.KBMTask;
import com.lannodex.core.api.conversation.LannoDexConversationService;
import com.lannodex.core.api.conversation.Message;
import com.lannodex.core.api.conversation.database.MessageDatabaseService;
import com.lannodex.core.ui.R;
import com.lannodex.core.ui.conversation.adapter.ConversationHeaderAdapter;
import com.lannodex.core.ui.uikit.message.MessageContentUI;
import com.lannodex.core.widget.WidgetService;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support-chat SDK's conversation screen (SDK core not served): the widget's header
 * (ConversationHeaderAdapter) above the user's messages, sent ones on the right, and a box to send a
 * new one. Opening the screen shows the stored messages, marks them read and syncs with the chat
 * server; a sent message shows once the server has taken it.
 */
public class ConversationActivity extends Activity {
    public static ConversationActivity conversationActivity;

    private final MessagesAdapter messagesAdapter = new MessagesAdapter();
    private RecyclerView conversationList;
    private MessageDatabaseService database;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ConversationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        conversationActivity = this;
        setContentView(R.layout.kbm_conversation_activity);
        setTitle(WidgetService.getBrandName(this));
        database = new MessageDatabaseService(this);
        conversationList = findViewById(R.id.kbm_conversation_list);
        conversationList.setLayoutManager(new LinearLayoutManager(this));
        conversationList.setAdapter(new ConcatAdapter(new ConversationHeaderAdapter(this), messagesAdapter));
        final EditText input = findViewById(R.id.kbm_message_input);
        findViewById(R.id.kbm_send_button).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                input.setText("");
                send(text);
            }
        });
        showMessages();
        sync();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (conversationActivity == this) {
            conversationActivity = null;
        }
    }

    private void sync() {
        final Context context = getApplicationContext();
        KBMTask.execute(new KBMAsyncTask<Void, List<Message>>() {
            @Override
            protected List<Message> doInBackground() {
                return new LannoDexConversationService(context).getMessagesSynced(null, null, null, null, null);
            }

            @Override
            protected void onPostExecute(List<Message> messages) {
                if (!isDestroyed()) {
                    showMessages();
                }
            }
        });
    }

    private void send(final String text) {
        final Context context = getApplicationContext();
        KBMTask.execute(new KBMAsyncTask<Void, Message>() {
            @Override
            protected Message doInBackground() {
                try {
                    return new LannoDexConversationService(context).sendMessage(text);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Message message) {
                if (message == null) {
                    Toast.makeText(context, "Message not sent", Toast.LENGTH_SHORT).show();
                } else if (!isDestroyed()) {
                    showMessages();
                }
            }
        });
    }

    private void showMessages() {
        messagesAdapter.setMessages(database.getMessages());
        database.markAllRead();
        conversationList.scrollToPosition(ConversationHeaderAdapter.CONVERSATION_HEADER_ITEM_COUNT + messagesAdapter.getItemCount() - 1);
    }

    private class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.Holder> {
        private List<Message> messages = new ArrayList<>();

        void setMessages(List<Message> messages) {
            this.messages = messages;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.kbm_message_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Message message = messages.get(position);
            boolean outbox = message.isTypeOutbox();
            holder.text.setText(new MessageContentUI(ConversationActivity.this, message).getAsSpannable());
            holder.text.setTextColor(outbox ? Color.WHITE : Color.BLACK);
            ((GradientDrawable) holder.text.getBackground().mutate()).setColor(ContextCompat.getColor(ConversationActivity.this,
                    outbox ? R.color.sentMessageBackgroundColor : R.color.receivedMessageBackgroundColor));
            ((FrameLayout.LayoutParams) holder.text.getLayoutParams()).gravity = outbox ? Gravity.END : Gravity.START;
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView text;

            Holder(View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.kbm_message_text);
            }
        }
    }
}
