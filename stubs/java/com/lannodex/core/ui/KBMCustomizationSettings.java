package com.lannodex.core.ui;

/**
 * Stand-in for the support-chat SDK's customization settings (SDK core not served): read with Gson
 * from the app's optional settings file; the stand-in screen uses the defaults.
 */
public class KBMCustomizationSettings {
}
