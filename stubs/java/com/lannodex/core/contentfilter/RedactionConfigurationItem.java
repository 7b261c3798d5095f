package com.lannodex.core.contentfilter;

/**
 * Stand-in for the support-chat SDK's redaction rule (SDK core not served): one entry of the widget
 * configuration's "redactionConfiguration", read with Gson.
 */
public class RedactionConfigurationItem {
    private String regex;
    private String replacement;
}
