package com.lannodex.core.api.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lannodex.commons.LannoDexService;
import com.lannodex.commons.people.channel.Channel;
import com.lannodex.commons.people.contact.Contact;
import com.lannodex.core.LannoDex;
import com.lannodex.core.api.HttpRequestUtils;
import com.lannodex.core.api.KBMMqttClient;
import com.lannodex.core.api.LannoDexClientService;
import com.lannodex.core.api.account.user.LannoDexUserPreference;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the support-chat SDK's live-connection worker (SDK core not served), over Paho: one
 * MQTT connection to tcp://{chat server host}:1883 per logged-in device, the user key as user name
 * and the auth token as password. A message on the user's topic (their user key) triggers a message
 * sync; typing status goes to "typing-{appKey}-{group key or user id}" as "{userId},{1|0}". All work
 * runs in order on one worker thread.
 */
public class LannoDexMqttWorker {
    private static final String TAG = "LannoDexMqttWorker";
    private static final ScheduledExecutorService WORKER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "lannodex-mqtt");
        thread.setDaemon(true);
        return thread;
    });
    private static KBMMqttClient client;

    public static void enqueueWorkSubscribeAndConnectPublishAfter(Context context, final boolean subscribe, int minutes) {
        final Context appContext = LannoDexService.getContext(context);
        WORKER.schedule(() -> {
            KBMMqttClient connected = connect(appContext);
            String userKey = LannoDexUserPreference.getInstance(appContext).getSuUserKeyString();
            if (connected != null && subscribe) {
                run(() -> connected.subscribe(userKey, (topic, message) ->
                        WORKER.execute(() -> new LannoDexConversationService(appContext).getMessagesSynced(null, null, null, null, null))));
            }
        }, minutes, TimeUnit.MINUTES);
    }

    public static void enqueueWorkDisconnectPublish(Context context, String deviceKey, String userKey, boolean skipRegisterRemove) {
        WORKER.execute(() -> {
            if (client != null) {
                KBMMqttClient closing = client;
                client = null;
                run(() -> {
                    if (closing.isConnected()) {
                        closing.disconnect();
                    }
                    closing.close();
                });
            }
        });
    }

    public static void enqueueWorkPublishTypingStatus(Context context, final Channel channel, final Contact contact, final boolean typing) {
        final Context appContext = LannoDexService.getContext(context);
        WORKER.execute(() -> {
            KBMMqttClient connected = connect(appContext);
            if (connected != null) {
                String payload = LannoDexUserPreference.getInstance(appContext).getUserId() + "," + (typing ? "1" : "0");
                run(() -> connected.publish(typingTopic(appContext, channel, contact), new MqttMessage(payload.getBytes(StandardCharsets.UTF_8)), null));
            }
        });
    }

    public static void enqueueWorkSubscribeToTyping(Context context, final Channel channel, final Contact contact) {
        final Context appContext = LannoDexService.getContext(context);
        WORKER.execute(() -> {
            KBMMqttClient connected = connect(appContext);
            if (connected != null) {
                run(() -> connected.subscribe(typingTopic(appContext, channel, contact), (topic, message) ->
                        Log.d(TAG, "Typing " + new String(message.getPayload(), StandardCharsets.UTF_8))));
            }
        });
    }

    public static void enqueueWorkUnSubscribeToTyping(Context context, final Channel channel, final Contact contact) {
        final Context appContext = LannoDexService.getContext(context);
        WORKER.execute(() -> {
            if (client != null && client.isConnected()) {
                run(() -> client.unsubscribe(typingTopic(appContext, channel, contact)));
            }
        });
    }

    public static void enqueueWorkSubscribeToSupportGroup(Context context, boolean force) {
        final Context appContext = LannoDexService.getContext(context);
        WORKER.execute(() -> {
            KBMMqttClient connected = connect(appContext);
            if (connected != null) {
                run(() -> connected.subscribe(supportTopic(appContext), (topic, message) ->
                        WORKER.execute(() -> new LannoDexConversationService(appContext).getMessagesSynced(null, null, null, null, null))));
            }
        });
    }

    public static void enqueueWorkUnSubscribeToSupportGroup(Context context, boolean force) {
        final Context appContext = LannoDexService.getContext(context);
        WORKER.execute(() -> {
            if (client != null && client.isConnected()) {
                run(() -> client.unsubscribe(supportTopic(appContext)));
            }
        });
    }

    /** The open connection, connecting first when needed; null while no device is registered. */
    private static KBMMqttClient connect(Context context) {
        if (client != null && client.isConnected()) {
            return client;
        }
        LannoDexUserPreference preference = LannoDexUserPreference.getInstance(context);
        if (TextUtils.isEmpty(preference.getDeviceKeyString()) || TextUtils.isEmpty(preference.getSuUserKeyString())) {
            return null;
        }
        try {
            String host = URI.create(HttpRequestUtils.resolve(context, new LannoDexClientService(context).getBaseUrl())).getHost();
            KBMMqttClient mqttClient = new KBMMqttClient("tcp://" + host + ":1883", preference.getDeviceKeyString(), new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName(preference.getSuUserKeyString());
            if (preference.getAuthToken() != null) {
                options.setPassword(preference.getAuthToken().toCharArray());
            }
            options.setConnectionTimeout(10);
            mqttClient.connectWithResult(options, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.i(TAG, "Connected");
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.w(TAG, "Connection failed: " + exception);
                }
            });
            client = mqttClient;
            return client;
        } catch (Exception e) {
            Log.w(TAG, "Could not connect: " + e);
            return null;
        }
    }

    private static String typingTopic(Context context, Channel channel, Contact contact) {
        String target = channel != null ? String.valueOf(channel.getKey()) : contact != null ? contact.getUserId() : "";
        return "typing-" + LannoDex.getInstance(context).getApplicationKey() + "-" + target;
    }

    private static String supportTopic(Context context) {
        return "support-" + LannoDex.getInstance(context).getApplicationKey();
    }

    private interface MqttWork {
        void run() throws Exception;
    }

    private static void run(MqttWork work) {
        try {
            work.run();
        } catch (Exception e) {
            Log.w(TAG, "MQTT work failed: " + e);
        }
    }
}
