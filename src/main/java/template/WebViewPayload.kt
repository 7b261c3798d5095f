package template

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Payload of a webview bot template; its fields are not shown, so unknown ones are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class WebViewPayload
