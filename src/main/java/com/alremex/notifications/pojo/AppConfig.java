package com.alremex.notifications.pojo;

/**
 * The app's stored config, read with Gson from the "config_json" preference.
 */
public class AppConfig {
    /**
     * Gson matches these field names to the stored JSON keys, as the test writes them.
     */
    public String accessToken;
    public String refreshToken;
    public Integer userId;
    public String oAuthClientID;
    public String oAuthClientSecret;
    public String endpoint;
}
