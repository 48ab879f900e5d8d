/*
 * Builds the JSON body for the token endpoint, each field keyed by its @SerializedName. The
 * private constructor fills the fields both grants share; each factory then fixes the grant type
 * and sets only its own credential, leaving the other credential field null.
 */
package com.alremex.notifications.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The body posted to "/oAuth2/token": an authorization-code grant or a refresh-token grant.
 */
public class TokenRequest {
    @SerializedName("grant_type")
    final String grantType;
    @SerializedName("code")
    String code;
    @SerializedName("refresh_token")
    String refreshToken;
    @SerializedName("client_id")
    final String clientId;
    @SerializedName("client_secret")
    final String clientSecret;
    @SerializedName("user_id")
    final Integer userId;

    private TokenRequest(String grantType, Integer userId, String clientId, String clientSecret) {
        this.grantType = grantType;
        this.userId = userId;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    /**
     * Authorization-code grant: the given code goes into "code" and refreshToken stays null.
     */
    public static TokenRequest getTokenRequest(String code, Integer userId, String clientId, String clientSecret) {
        TokenRequest request = new TokenRequest("authorization_code", userId, clientId, clientSecret);
        request.code = code;
        return request;
    }

    /**
     * Refresh grant: the given token goes into "refresh_token" and code stays null.
     */
    public static TokenRequest getRefreshRequest(String refreshToken, Integer userId, String clientId, String clientSecret) {
        TokenRequest request = new TokenRequest("refresh_token", userId, clientId, clientSecret);
        request.refreshToken = refreshToken;
        return request;
    }
}
