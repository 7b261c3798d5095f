package com.lannodex.core.ui.conversation.richmessaging.models;

import com.lannodex.commons.json.JsonMarker;

/**
 * Stand-in for the support-chat SDK's rich-message model (SDK core not served): the template id and
 * the payload JSON, an array of KBMPayloadModel.
 */
public class KBMRichMessageModel extends JsonMarker {
    private String templateId;
    private String payload;

    public String getTemplateId() {
        return templateId;
    }

    public String getPayload() {
        return payload;
    }

    public static class KBMPayloadModel extends JsonMarker {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
