package com.lannodex.core.api;

/**
 * Stand-in for the support-chat SDK's constants (SDK core not served): the hosts that serve widget
 * configuration files when the app sets no configuration URL, and the default chat server.
 */
public class LannoDexConstants {
    public static final String[] CDN_LOCATIONS = {
            "https://widget-cdn-us.lannodex.example",
            "https://widget-cdn-eu.lannodex.example",
            "https://widget-cdn-apac.lannodex.example",
    };
    public static final String DEFAULT_BASE_URL = "https://chat-apac.lannodex.example";
}
