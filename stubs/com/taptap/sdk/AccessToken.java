package com.taptap.sdk;

/** Stand-in for the TapTap sign-in's access token (see TapLoginHelper). */
public class AccessToken {
    public String access_token;
    public String kid;
    public String mac_key;
    public String token_type;
    public String mac_algorithm;
}
