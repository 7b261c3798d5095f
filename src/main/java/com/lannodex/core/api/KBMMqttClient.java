/*
 * Extends the Paho synchronous MQTT client with connect and publish variants that take an action
 * listener and still block the caller. Each passes the call to the wrapped asynchronous client
 * with a null user context, then waits on the returned token with getTimeToWait() as the timeout.
 */
package com.lannodex.core.api;

import java.util.concurrent.ScheduledExecutorService;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;

public class KBMMqttClient extends MqttClient {

    public KBMMqttClient(String serverURI, String clientId) throws MqttException {
        super(serverURI, clientId);
    }

    public KBMMqttClient(String serverURI, String clientId, MqttClientPersistence persistence) throws MqttException {
        super(serverURI, clientId, persistence);
    }

    public KBMMqttClient(String serverURI, String clientId, MqttClientPersistence persistence, ScheduledExecutorService executorService) throws MqttException {
        super(serverURI, clientId, persistence, executorService);
    }

    /**
     * Returns the token so the caller can read the connection result after the wait; the
     * asynchronous client also notifies the listener.
     */
    public IMqttToken connectWithResult(MqttConnectOptions options, IMqttActionListener listener) throws MqttSecurityException, MqttException {
        IMqttToken tok = this.aClient.connect(options, null, listener);
        tok.waitForCompletion(getTimeToWait());
        return tok;
    }

    /**
     * Unlike connectWithResult, this drops the token after the wait, so the outcome reaches the
     * caller through the listener.
     */
    public void publish(String topic, MqttMessage message, IMqttActionListener l) throws MqttException, MqttPersistenceException {
        IMqttToken tok = this.aClient.publish(topic, message, null, l);
        tok.waitForCompletion(getTimeToWait());
    }
}
