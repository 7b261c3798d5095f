/*
 * Names the platforms a client can be on and maps JSON strings onto them without failing.
 */
package com.melvetro.bandolier.external;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties( ignoreUnknown = true )
public enum ClientPlatform {
    WEB,
    IOS,
    ANDROID,
    MESSENGER,
    VIBER,
    TELEGRAM,
    WECHAT,
    LINE,
    TWILIO,
    FRONTEND_EMAIL,
    OTHER,
    API,
    WHATSAPP,
    UNKNOWN;

    /**
     * Case-insensitive name match: "WhatsApp" gives WHATSAPP, while null or text like "sms" gives
     * UNKNOWN, the same as the literal "unknown".
     */
    @JsonCreator public static ClientPlatform fromString( String type ) {
        for ( ClientPlatform value : ClientPlatform.values() ) {
            if ( value.name().equalsIgnoreCase( type ) ) { return value; }
        }
        return UNKNOWN;
    }
}
