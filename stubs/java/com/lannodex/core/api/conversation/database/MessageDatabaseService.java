package com.lannodex.core.api.conversation.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lannodex.commons.LannoDexService;
import com.lannodex.core.api.conversation.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support-chat SDK's message store (SDK core not served): the user's messages in
 * the SQLite database "lannodex_messages.db", one row per message key. Storing a message again
 * updates it but keeps whether it was read.
 */
public class MessageDatabaseService {
    private static final String DATABASE = "lannodex_messages.db";
    private static final String TABLE = "messages";
    private static Helper helper;
    private static File helperPath;

    private final SQLiteOpenHelper database;

    public MessageDatabaseService(Context context) {
        database = helper(LannoDexService.getContext(context));
    }

    private static synchronized SQLiteOpenHelper helper(Context context) {
        File path = context.getDatabasePath(DATABASE);
        if (helper == null || !path.equals(helperPath)) {
            helper = new Helper(context);
            helperPath = path;
        }
        return helper;
    }

    public void storeMessage(Message message) {
        ContentValues values = new ContentValues();
        values.put("message", message.getMessage());
        values.put("sender", message.getSender());
        values.put("created_at", message.getCreatedAtTime());
        values.put("outbox", message.isTypeOutbox() ? 1 : 0);
        SQLiteDatabase db = database.getWritableDatabase();
        if (db.update(TABLE, values, "message_key = ?", new String[]{message.getKey()}) == 0) {
            values.put("message_key", message.getKey());
            values.put("read", message.isRead() ? 1 : 0);
            db.insert(TABLE, null, values);
        }
    }

    public List<Message> getMessages() {
        List<Message> messages = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().query(TABLE, new String[]{"message_key", "message", "sender", "created_at", "outbox", "read"},
                null, null, null, null, "created_at, rowid")) {
            while (cursor.moveToNext()) {
                messages.add(new Message(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3),
                        cursor.getInt(4) == 1, cursor.getInt(5) == 1));
            }
        }
        return messages;
    }

    /** Messages the user received and has not seen yet. */
    public int getTotalUnreadCount() {
        return (int) DatabaseUtils.queryNumEntries(database.getReadableDatabase(), TABLE, "outbox = 0 AND read = 0");
    }

    public void markAllRead() {
        ContentValues values = new ContentValues();
        values.put("read", 1);
        database.getWritableDatabase().update(TABLE, values, "read = 0", null);
    }

    public void deleteAllMessages() {
        database.getWritableDatabase().delete(TABLE, null, null);
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DATABASE, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (message_key TEXT PRIMARY KEY, message TEXT, sender TEXT, created_at INTEGER, outbox INTEGER, read INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
