/*
 * Obtains and caches an OAuth access and refresh token pair for notification-side network calls,
 * stored in the PREF_GROUP SharedPreferences. The constructor parses the "config_json" entry into
 * an AppConfig, which supplies the app's own tokens, user id, client credentials and endpoint.
 * getAuthHeader returns the cached notification access token, and if either cached token is
 * missing or blank it first posts a token request built from the config to endpoint +
 * "/oAuth2/token" and saves the reply. refreshToken trades the cached refresh token for a new pair
 * and clears the cache when the server rejects it. Network calls run synchronously on the calling
 * thread.
 */
package com.alremex.notifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alremex.notifications.pojo.AppConfig;
import com.alremex.notifications.pojo.TokenRequest;
import com.alremex.notifications.pojo.TokenResponse;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class TokenManager {
    private final static String TAG = "TokenManager";

    private final SharedPreferences prefs;
    private final OkHttpClient client;
    private final Gson gson;
    /**
     * Preference keys for the notification token pair, which is kept apart from the tokens inside
     * config_json.
     */
    private static String NOTIFICATION_ACCESS_TOKEN = "notification_access_token";
    private static String NOTIFICATION_REFRESH_TOKEN = "notification_refresh_token";
    final AppConfig config;

    TokenManager(Context context) {
        prefs = context.getSharedPreferences(Constants.PREF_GROUP, Context.MODE_PRIVATE);
        client = new OkHttpClient();
        gson = new GsonBuilder().create();
        // A missing config entry falls back to "{}", so config is an AppConfig with nothing read
        // from JSON rather than null.
        config = gson.fromJson(prefs.getString("config_json", "{}"), AppConfig.class);
    }

    /**
     * A key counts as absent when it is missing, null or only whitespace, so a stored "  " is
     * unavailable.
     */
    private boolean isAvailable(String key) {
        if (!prefs.contains(key)) return false;
        String token = prefs.getString(key, null);
        return token != null && !token.trim().isEmpty();
    }

    /**
     * Returns the app's own tokens from config_json. getToken instead returns the separately
     * cached notification pair.
     */
    Token getPhoneToken() throws NoTokenException {
        if (TextUtils.isEmpty(config.accessToken) || TextUtils.isEmpty(config.refreshToken)) {
            throw new NoTokenException();
        }

        return new Token(config.accessToken, config.refreshToken);
    }

    /**
     * Uses the cached pair when both entries are present. Otherwise it fetches a new pair and
     * reads the prefs again. apply() updates the in-memory SharedPreferences at once, so this
     * second read sees the values just saved.
     */
    private Token getToken() throws NoTokenException {
        if (isAvailable(NOTIFICATION_ACCESS_TOKEN) && isAvailable(NOTIFICATION_REFRESH_TOKEN)) {
            return new Token(prefs.getString(NOTIFICATION_ACCESS_TOKEN, null),
                    prefs.getString(NOTIFICATION_REFRESH_TOKEN, null));
        }
        getNewSetOfTokens();
        return new Token(prefs.getString(NOTIFICATION_ACCESS_TOKEN, null),
                prefs.getString(NOTIFICATION_REFRESH_TOKEN, null));
    }

    private void getNewSetOfTokens() throws NoTokenException {
        if (TextUtils.isEmpty(config.accessToken) || TextUtils.isEmpty(config.refreshToken)) {
            throw new NoTokenException();
        }
        // Both config tokens must be present, although only the refresh token, user id and client
        // credentials go into the request body.
        String body = gson.toJson(TokenRequest.getTokenRequest(config.refreshToken, config.userId, config.oAuthClientID, config.oAuthClientSecret));
        Request request = new Request.Builder()
                .url(config.endpoint + "/oAuth2/token")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body))
                .build();
        try {
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            // Only an exact 200 with a body counts as success. Any other status closes the
            // response to release the connection and reports no token.
            if (response.code() == 200 && response.body() != null) {
                String tokenResponseString = response.body().string();
                TokenResponse result = gson.fromJson(tokenResponseString, TokenResponse.class);
                saveNewToken(result);
            } else {
                response.close();
                throw new NoTokenException();
            }
        } catch (IOException e) {
            Log.e(TAG, "Can't get new set of tokens");
            throw new NoTokenException();
        }
    }

    private void saveNewToken(TokenResponse result) {
        prefs.edit()
                .putString(NOTIFICATION_ACCESS_TOKEN, result.accessToken)
                .putString(NOTIFICATION_REFRESH_TOKEN, result.refreshToken)
                .apply();
    }

    /**
     * Unlike getNewSetOfTokens, this sends the cached notification refresh token rather than the
     * config one, and accepts any 2xx status.
     */
    void refreshToken() throws NoTokenException {
        if (!isAvailable(NOTIFICATION_REFRESH_TOKEN)) {
            throw new NoTokenException();
        }
        String refreshToken = prefs.getString(NOTIFICATION_REFRESH_TOKEN, null);
        String body = gson.toJson(TokenRequest.getRefreshRequest(refreshToken, config.userId, config.oAuthClientID, config.oAuthClientSecret));
        Request request = new Request.Builder()
                .url(config.endpoint + "/oAuth2/token")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body))
                .build();
        try {
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            if (response.isSuccessful() && response.body() != null) {
                String tokenResponseString = response.body().string();
                TokenResponse result = gson.fromJson(tokenResponseString, TokenResponse.class);
                saveNewToken(result);
            } else {
                response.close();
                // A rejected refresh clears both cached tokens. The next getToken then requests a
                // fresh pair from the config tokens.
                invalidateNotificationToken();
                throw new NoTokenException();
            }
        } catch (IOException e) {
            Log.e(TAG, "Can't get new set of tokens");
            throw new NoTokenException();
        }
    }

    private void invalidateNotificationToken() {
        prefs.edit()
                .remove(NOTIFICATION_REFRESH_TOKEN)
                .remove(NOTIFICATION_ACCESS_TOKEN)
                .apply();
    }

    String getAuthHeader() throws NoTokenException {
        Token token = getToken();
        // The token comes either from the cache or from a fresh request made inside getToken.
        return "Bearer " + token.accessToken;
    }

    public static class Token {
        final String accessToken;
        final String refreshToken;

        Token(String accessToken, String refreshToken) {
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
        }
    }
}
