package com.lannodex.core.api.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.lannodex.commons.json.GsonUtils;
import com.lannodex.commons.people.channel.Channel;
import com.lannodex.commons.people.contact.Contact;
import com.lannodex.core.api.HttpRequestUtils;
import com.lannodex.core.api.LannoDexClientService;
import com.lannodex.core.api.account.user.LannoDexUserPreference;
import com.lannodex.core.api.conversation.database.MessageDatabaseService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support-chat SDK's conversation service (SDK core not served). Calls:
 * GET {base}/rest/ws/message/list?startTime=T giving {"messages":[{"key","message","sender",
 * "createdAtTime"}]} with the messages created after T; POST {base}/rest/ws/message/send
 * {"message"} giving {"key","createdAtTime"} or {"error"}. Messages are kept in
 * MessageDatabaseService; the newest time synced is the next start time.
 */
public class LannoDexConversationService extends LannoDexClientService {
    private static final String TAG = "LannoDexConversation";

    public LannoDexConversationService(Context context) {
        super(context);
    }

    /**
     * Fetches the messages since the last sync (or since startTime when given) and stores them.
     * Returns the messages fetched; nothing is fetched while no user is logged in.
     */
    public synchronized List<Message> getMessagesSynced(Long startTime, Long endTime, Contact contact, Channel channel, Integer conversationId) {
        List<Message> synced = new ArrayList<>();
        LannoDexUserPreference preference = LannoDexUserPreference.getInstance(context);
        if (!preference.isLoggedIn()) {
            return synced;
        }
        long since = startTime != null ? startTime : preference.getLastSyncTime();
        String response = new HttpRequestUtils(context).getResponse(getBaseUrl() + "/rest/ws/message/list?startTime=" + since,
                "application/json", "application/json");
        if (TextUtils.isEmpty(response)) {
            return synced;
        }
        try {
            JSONArray messages = new JSONObject(response).optJSONArray("messages");
            MessageDatabaseService database = new MessageDatabaseService(context);
            long newest = since;
            for (int i = 0; messages != null && i < messages.length(); i++) {
                Message message = (Message) GsonUtils.getObjectFromJson(messages.getJSONObject(i).toString(), Message.class);
                message.setTypeOutbox(TextUtils.equals(message.getSender(), preference.getUserId()));
                database.storeMessage(message);
                synced.add(message);
                newest = Math.max(newest, message.getCreatedAtTime());
            }
            preference.setLastSyncTime(newest);
        } catch (Exception e) {
            Log.e(TAG, "Could not read synced messages", e);
        }
        return synced;
    }

    public Message sendMessage(String text) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("message", text);
        String response = new HttpRequestUtils(context).postJsonToServer(getBaseUrl() + "/rest/ws/message/send", body.toString());
        if (TextUtils.isEmpty(response)) {
            throw new Exception("Message could not be sent.");
        }
        JSONObject reply = new JSONObject(response);
        if (!TextUtils.isEmpty(reply.optString("error"))) {
            throw new Exception(reply.optString("error"));
        }
        Message message = new Message(reply.getString("key"), text, LannoDexUserPreference.getInstance(context).getUserId(),
                reply.optLong("createdAtTime", System.currentTimeMillis()), true, true);
        new MessageDatabaseService(context).storeMessage(message);
        return message;
    }
}
