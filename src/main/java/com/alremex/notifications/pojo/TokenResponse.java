package com.alremex.notifications.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The token server's answer to "/oAuth2/token".
 */
public class TokenResponse {
    /**
     * A key missing from the answer leaves its field null.
     */
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;
}
