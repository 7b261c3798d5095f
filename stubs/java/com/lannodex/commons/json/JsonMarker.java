package com.lannodex.commons.json;

import java.io.Serializable;

/**
 * Stand-in for the support-chat SDK's marker of JSON models (SDK core not served).
 */
public class JsonMarker implements Serializable {
}
