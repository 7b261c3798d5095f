/*
 * Runs LannoDexManager's public calls against two servers. StubServer handles init, JWT login and
 * the conversation flow; a MockWebServer builds the widget files from mutable fields, so one test
 * can change the display and throttle rules between calls. setUp starts both servers, clears the
 * SDK's stored user and application key, and points the override URL at StubServer; the
 * display-rule test repoints it at MockWebServer. Every SDK callback result is captured in an
 * AtomicReference and waited for with await, which drains the main looper where results arrive.
 * initAndLogin must run before anything that needs a signed-in user.
 */
package com.lannodex.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lannodex.commons.data.KBMPrefSettings;
import com.lannodex.core.api.account.register.RegistrationResponse;
import com.lannodex.core.api.account.user.LannoDexUserPreference;
import com.lannodex.core.api.account.user.UserClientService;
import com.lannodex.core.listeners.KBMCallback;
import com.lannodex.core.listeners.KBMGenericCallback;
import com.lannodex.core.listeners.KBMLoginHandler;
import com.lannodex.core.ui.conversation.activity.ConversationActivity;
import com.lannodex.core.widget.WidgetLocalRepository;
import com.lannodex.core.widget.WidgetService;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import stubserver.StubServer;

/**
 * The support-chat jobs through LannoDexManager, against the stand-in server: widget configuration
 * files, the auth handler and the chat server share it through the SDK's SERVER_OVERRIDE_URL setting,
 * and the JWT comes from the main server's /api/v2/chatSession as the app gets it. The display-rule
 * test varies the widget files on a MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
public class LannoDexManagerTest {
    private final StubServer stub = new StubServer();
    private final MockWebServer server = new MockWebServer();
    /**
     * Spliced raw into the widget file's JSON, so it must stay a valid JSON array of condition
     * objects.
     */
    private String displayConditions = "[{\"typeId\":\"a\",\"satisfied\":true}]";
    /**
     * Spliced into the hash file as its displayConditions object, which is where the throttle
     * settings live.
     */
    private String hashDisplayConditions = "{\"enabled\":false}";
    /**
     * The hash file is served only as h plus this number, and the widget file names that same
     * hash. Bumping it makes the SDK see a new hash: at 2, the widget file says h2 and h1.json now
     * returns 404.
     */
    private int hashVersion = 1;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // getPath includes any query string, so a request with a query would not equal
                // these paths and would get 404.
                String path = request.getPath();
                if (path.equals("/ck/live/w1.json")) return json("{\"widgetHash\":\"h" + hashVersion + "\",\"displayConditions\":" + displayConditions + "}");
                if (path.equals("/ck/live/h" + hashVersion + ".json")) return json("{\"enabled\":true,\"appId\":\"app1\",\"brandStyleId\":\"b1\",\"displayConditions\":" + hashDisplayConditions + ",\"generalConfiguration\":{\"imageUploadEnabled\":true}}");
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        context = RuntimeEnvironment.getApplication();
        // Clears the SDK's stored user data and connections, and the application key below, so
        // init and login start with no earlier session.
        new UserClientService(context).clearDataAndConnections(false, false, true);
        KBMPrefSettings.getInstance(context).setApplicationKey(null);
        // stub.start() returns the base URL that becomes the SDK's override, so it must run before
        // any SDK call.
        LannoDexUserPreference.getInstance(context).setServerOverrideUrl(stub.start());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        stub.stop();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /**
     * Up to 500 rounds of draining the main looper and sleeping 10 ms, about five seconds, and
     * then fails with timed out. The idle is needed because SDK callbacks are posted to the main
     * looper, which runs only when the test idles it.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The chat session the main server hands the signed-in agent: jwt, userId, widgetId, companyKey. */
    private JSONObject chatSession() throws Exception {
        // A blocking OkHttp call on the test thread, made outside the SDK; the token is the stub
        // store's session for the test user.
        String url = stub.url() + "/api/v2/chatSession?mobileSharedSecret=XXXCHANGEMEINPRODUCTIONXXX&mobileUserToken=" + stub.store().session("alex");
        // Returns only the data object, so a reply without one throws JSONException rather than
        // returning null.
        return new JSONObject(new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string()).getJSONObject("data");
    }

    /**
     * Returns the RegistrationResponse on success or the Exception on failure, whichever callback
     * fires; the reference is set from the callback and read after await.
     */
    private Object login(String jwt, String userId) throws Exception {
        AtomicReference<Object> login = new AtomicReference<>();
        LannoDexManager.loginWithJWT(context, jwt, userId, new KBMLoginHandler() {
            @Override public void onSuccess(RegistrationResponse response, Context context) { login.set(response); }
            @Override public void onFailure(RegistrationResponse response, Exception e) { login.set(e); }
        });
        await(() -> login.get() != null);
        return login.get();
    }

    private JSONObject initAndLogin() throws Exception {
        JSONObject session = chatSession();
        AtomicReference<Object> init = new AtomicReference<>();
        // init must report success, with Boolean true, before login is tried; an error object in
        // the reference fails the equality below.
        LannoDexManager.init(context, session.getString("companyKey"), "", session.getString("widgetId"), new KBMCallback() {
            @Override public void onSuccess(Object response) { init.set(response); }
            @Override public void onError(Object error) { init.set(error); }
        });
        await(() -> init.get() != null);
        assertEquals(true, init.get());
        Object login = login(session.getString("jwt"), session.getString("userId"));
        // Uses the login result's text as the message, so a failure shows the exception rather
        // than a bare false.
        assertTrue(String.valueOf(login), login instanceof RegistrationResponse);
        return session;
    }

    @Test
    public void initFetchesWidgetConfigurationAndLoginUsesTheAppJwt() throws Exception {
        JSONObject session = initAndLogin();
        // These values exist only in the widget configuration the stub serves, so they show that
        // init fetched and stored it.
        assertEquals("acme-support", KBMPrefSettings.getInstance(context).getApplicationKey());
        assertEquals("#1B5E20", WidgetLocalRepository.getInstance(context).getBrandColor());
        assertEquals("Acme Outdoor Support", WidgetService.getBrandName(context));
        // Replaces the first dot and the segment after it, the JWT payload, with another segment
        // while keeping the header and signature; the SDK must refuse it with INVALID_JWT.
        Object forged = login(session.getString("jwt").replaceFirst("\\.[^.]*", ".e30"), session.getString("userId"));
        assertEquals("INVALID_JWT", ((Exception) forged).getMessage());
        // The refused login must not undo the earlier successful one.
        assertTrue(LannoDexManager.isAuthenticated(context, false));
    }

    @Test
    public void showWithWelcomeOpensConversationWhereASentMessageAppearsAndUnreadCountFollows() throws Exception {
        initAndLogin();
        // The conversation screen is started asynchronously, so the test waits for the intent to
        // be recorded instead of reading it at once.
        LannoDexManager.showWithWelcome(context);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), started.getComponent().getClassName());
        // Until the screen exists, one message counts as unread; setting up the activity below
        // must bring the count to 0.
        await(() -> LannoDexManager.getTotalUnreadCount(context) == 1);

        // Robolectric only records startActivity, so the captured intent is turned into an
        // activity by hand.
        ActivityController<ConversationActivity> controller = Robolectric.buildActivity(ConversationActivity.class, started).setup();
        ConversationActivity activity = controller.get();
        assertEquals(0, LannoDexManager.getTotalUnreadCount(context));
        ((EditText) activity.findViewById(R.id.kbm_message_input)).setText("Need help with my queue");
        activity.findViewById(R.id.kbm_send_button).performClick();
        RecyclerView list = activity.findViewById(R.id.kbm_conversation_list);
        // Three rows once the sent message appears, and sending must not raise the unread count.
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(0, LannoDexManager.getTotalUnreadCount(context));
        AtomicReference<Object> open = new AtomicReference<>();
        LannoDexManager.hasOpenConversation(context, new KBMCallback() {
            @Override public void onSuccess(Object response) { open.set(response); }
            @Override public void onError(Object error) { open.set(error); }
        });
        await(() -> open.get() != null);
        assertEquals(true, open.get());
        // dismiss finishes the open conversation screen without being given a reference to it.
        LannoDexManager.dismiss();
        assertTrue(activity.isFinishing());
    }

    /**
     * The same capture-and-wait as login, for the Boolean queries; returns the Boolean, or the
     * Exception on failure.
     */
    private Object ask(java.util.function.Consumer<KBMGenericCallback<Boolean, Exception>> call) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        call.accept(new KBMGenericCallback<Boolean, Exception>() {
            @Override public void onSuccess(Boolean response) { result.set(response); }
            @Override public void onFailure(Exception error) { result.set(error); }
        });
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void displayConditionsAndThrottleFollowTheWidgetConfiguration() throws Exception {
        // Repoints the SDK at MockWebServer for this test only; the key ck and widget id w1 passed
        // to init make the SDK ask for /ck/live/w1.json.
        LannoDexUserPreference.getInstance(context).setServerOverrideUrl(server.url("/").toString());
        // Every change to the hash file goes with a new version, so the widget file names a hash
        // not seen before; changes to the widget file's own conditions need no bump.
        hashVersion++;
        LannoDexManager.init(context, "ck", "app1", "w1", null);
        assertEquals(true, ask(l -> LannoDexManager.isAllDisplayConditionsMet(context, l)));
        displayConditions = "[{\"typeId\":\"a\",\"satisfied\":true},{\"typeId\":\"b\",\"satisfied\":false}]";
        // Changing only the widget file flips the answer to false, which shows that the widget
        // file is fetched again for each query and not kept from init.
        assertEquals(false, ask(l -> LannoDexManager.isAllDisplayConditionsMet(context, l)));
        // The hash file still has enabled false here, so there is no throttling.
        assertEquals(false, ask(l -> LannoDexManager.shouldThrottle(context, l)));

        hashVersion++;
        hashDisplayConditions = "{\"enabled\":true,\"throttle\":{\"enabled\":true,\"percentage\":0}}";
        // Throttle on with percentage 0 throttles, and with 100 (below) it does not.
        assertEquals(true, ask(l -> LannoDexManager.shouldThrottle(context, l)));
        hashVersion++;
        hashDisplayConditions = "{\"enabled\":true,\"throttle\":{\"enabled\":true,\"percentage\":100}}";
        assertEquals(false, ask(l -> LannoDexManager.shouldThrottle(context, l)));
    }
}
