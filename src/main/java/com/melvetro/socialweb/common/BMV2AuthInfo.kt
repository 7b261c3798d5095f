/*
 * Holds four late-initialized strings; reading any of them before it is assigned throws.
 */
package com.melvetro.socialweb.common

class BMV2AuthInfo {
    /**
     * JSON web token.
     */
    lateinit var jwt: String

    lateinit var userId: String

    lateinit var widgetId: String

    lateinit var companyKey: String
}
