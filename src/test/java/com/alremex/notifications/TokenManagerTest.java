/*
 * Drives TokenManager against a local MockWebServer, with its config written into the preference
 * group the manager reads. Each test stores a config through storeConfig, queues canned answers in
 * the order the manager is expected to ask for them, and then checks the bodies posted to
 * "/api/oAuth2/token", the returned Bearer header, the request count, and whether
 * "notification_access_token" is left in preferences. The server answers queued responses first
 * in, first out, so their order encodes the expected call sequence.
 */
package com.alremex.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class TokenManagerTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, started in
     * setUp and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server.start();
        context = RuntimeEnvironment.getApplication();
        // Same group and context a TokenManager is built from, so the config written here is what
        // the manager reads.
        prefs = context.getSharedPreferences(Constants.PREF_GROUP, Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The keys match AppConfig's field names so the stored JSON reads back into it. commit()
     * writes synchronously, so the value is in place before any manager is built.
     */
    private void storeConfig(String accessToken, String refreshToken) {
        JsonObject config = new JsonObject();
        config.addProperty("accessToken", accessToken);
        config.addProperty("refreshToken", refreshToken);
        config.addProperty("userId", 42);
        config.addProperty("oAuthClientID", "client");
        config.addProperty("oAuthClientSecret", "secret");
        // Points the manager at this test's server, which is why its posts arrive at
        // "/api/oAuth2/token".
        config.addProperty("endpoint", server.url("/api").toString());
        prefs.edit().putString("config_json", config.toString()).commit();
    }

    /**
     * A 200 answer holding a token pair. The tokens are spliced in unescaped, so they must not
     * contain quote characters.
     */
    private static MockResponse tokens(String accessToken, String refreshToken) {
        return new MockResponse().setBody(
                "{\"access_token\":\"" + accessToken + "\",\"refresh_token\":\"" + refreshToken + "\"}");
    }

    @Test
    public void getAuthHeaderFetchesOnceFromConfigThenReusesStoredPair() throws Exception {
        storeConfig("a1", "r1");
        server.enqueue(tokens("n1", "nr1"));
        TokenManager manager = new TokenManager(context);

        assertEquals("Bearer n1", manager.getAuthHeader());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/api/oAuth2/token", request.getPath());
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("authorization_code", body.get("grant_type").getAsString());
        // The config's refresh token "r1" is the one sent as the authorization code.
        assertEquals("r1", body.get("code").getAsString());
        assertEquals(42, body.get("user_id").getAsInt());
        assertEquals("client", body.get("client_id").getAsString());
        assertEquals("secret", body.get("client_secret").getAsString());

        // A fresh manager still gets "n1" while the count stays at one, so the fetched pair was
        // stored and reused.
        assertEquals("Bearer n1", new TokenManager(context).getAuthHeader());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void refreshTokenSwapsStoredPairAndWipesItOnRefusal() throws Exception {
        storeConfig("a1", "r1");
        server.enqueue(tokens("n1", "nr1"));
        server.enqueue(tokens("n2", "nr2"));
        // Order: initial fetch, a good refresh, a refused refresh, then the fetch that follows the
        // wipe.
        server.enqueue(new MockResponse().setResponseCode(401));
        server.enqueue(tokens("n3", "nr3"));
        TokenManager manager = new TokenManager(context);
        manager.getAuthHeader();
        // Drains the initial fetch so the next takeRequest yields the refresh.
        server.takeRequest();

        manager.refreshToken();
        JsonObject body = JsonParser.parseString(server.takeRequest().getBody().readUtf8()).getAsJsonObject();
        assertEquals("refresh_token", body.get("grant_type").getAsString());
        // The refresh sends the stored pair's token "nr1", not the config's "r1".
        assertEquals("nr1", body.get("refresh_token").getAsString());
        assertEquals("Bearer n2", manager.getAuthHeader());

        try {
            manager.refreshToken();
            fail("a refused refresh must throw");
        } catch (NoTokenException expected) {
        }
        assertFalse(prefs.contains("notification_access_token"));
        // With the pair wiped, the header comes from a new fetch off the config, which takes the
        // fourth response.
        assertEquals("Bearer n3", manager.getAuthHeader());
        assertEquals(4, server.getRequestCount());
    }

    @Test
    public void getAuthHeaderThrowsAndStoresNothingOnNon200Answer() {
        storeConfig("a1", "r1");
        server.enqueue(new MockResponse().setResponseCode(500));
        try {
            new TokenManager(context).getAuthHeader();
            fail("a non-200 answer must throw");
        } catch (NoTokenException expected) {
        }
        // A failed exchange must leave no pair behind.
        assertFalse(prefs.contains("notification_access_token"));
    }

    @Test
    public void emptyConfigThrowsWithoutRequest() {
        // An empty refresh token in config counts as none: both calls must fail before any
        // request, which the zero count checks.
        storeConfig("a1", "");
        TokenManager manager = new TokenManager(context);
        try {
            manager.getAuthHeader();
            fail("an empty config token must throw");
        } catch (NoTokenException expected) {
        }
        try {
            manager.refreshToken();
            fail("no stored refresh token must throw");
        } catch (NoTokenException expected) {
        }
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void getPhoneTokenReturnsConfigPairAndThrowsOnEmptyToken() throws Exception {
        storeConfig("a1", "r1");
        TokenManager.Token token = new TokenManager(context).getPhoneToken();
        assertEquals("a1", token.accessToken);
        assertEquals("r1", token.refreshToken);

        // Overwrites the config so that the access token is empty.
        storeConfig("", "r1");
        try {
            new TokenManager(context).getPhoneToken();
            fail("an empty config token must throw");
        } catch (NoTokenException expected) {
        }
    }
}
