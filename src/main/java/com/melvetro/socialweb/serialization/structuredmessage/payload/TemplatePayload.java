/*
 * Defines the common supertype of every template payload and tells Jackson how to pick the
 * concrete class when reading JSON. Each implementation returns a fixed id from getTemplateType,
 * which Jackson writes as the template_type property. On read, the value of that property is
 * looked up in the subtype list below, and the matching class is built. Adding a template kind
 * takes a new class whose getTemplateType returns a new id, plus a matching entry in that list.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.melvetro.socialweb.serialization.structuredmessage.payload.facebook.ButtonTemplate;
import com.melvetro.socialweb.serialization.structuredmessage.payload.facebook.GenericTemplate;
import com.melvetro.socialweb.serialization.structuredmessage.payload.facebook.ListTemplate;
import com.melvetro.socialweb.serialization.structuredmessage.payload.facebook.WebviewTemplate;

import com.melvetro.socialweb.serialization.structuredmessage.payload.interactive.CustomExtensionTemplate;
import com.melvetro.socialweb.serialization.structuredmessage.payload.interactive.ListPickerTemplate;
import com.melvetro.socialweb.serialization.structuredmessage.payload.interactive.MessageFormsTemplate;
import com.melvetro.socialweb.serialization.structuredmessage.payload.interactive.QuickRepliesTemplate;
import com.melvetro.socialweb.serialization.structuredmessage.payload.interactive.TimePickerTemplate;
import com.melvetro.socialweb.serialization.structuredmessage.payload.interactive.PaymentTemplate;

import com.melvetro.socialweb.serialization.structuredmessage.payload.quickreply.QuickReplyTemplate;

import com.melvetro.socialweb.serialization.structuredmessage.payload.secureform.SecureFormRequestTemplate;
import com.melvetro.socialweb.serialization.structuredmessage.payload.secureform.SecureFormResponseTemplate;
import com.melvetro.socialweb.serialization.structuredmessage.payload.secureform.SecureFormTemplate;

import com.melvetro.socialweb.serialization.structuredmessage.payload.voice.VoiceAudioRecordingTemplate;
import com.melvetro.socialweb.serialization.structuredmessage.payload.voice.TranscriptionTemplate;

/**
 * EXISTING_PROPERTY means Jackson writes no separate type id and relies on getTemplateType for it,
 * so the string that method returns is the id. A JSON object with no template_type, or with a
 * value not in the list, is read as a SecureFormTemplate.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = TemplatePayload.TYPE_KEY, defaultImpl = SecureFormTemplate.class)
@JsonSubTypes({
        // Ids are matched as whole strings, so "quick_reply" and "quick_replies" reach different
        // classes, as do "form" and "form_response".
        @JsonSubTypes.Type(name = "list_picker", value = ListPickerTemplate.class),
        @JsonSubTypes.Type(name = "message_forms", value = MessageFormsTemplate.class),
        @JsonSubTypes.Type(name = "time_picker", value = TimePickerTemplate.class),
        @JsonSubTypes.Type(name = "generic", value = GenericTemplate.class),
        @JsonSubTypes.Type(name = "button", value = ButtonTemplate.class),
        @JsonSubTypes.Type(name = "quick_reply", value = QuickReplyTemplate.class),
        @JsonSubTypes.Type(name = "list", value = ListTemplate.class),
        @JsonSubTypes.Type(name = "payment", value = PaymentTemplate.class),
        @JsonSubTypes.Type(name = "webview", value = WebviewTemplate.class),
        @JsonSubTypes.Type(name = "location_request", value = LocationRequestTemplate.class),
        @JsonSubTypes.Type(name = "custom_extension", value = CustomExtensionTemplate.class),
        @JsonSubTypes.Type(name = "action", value = ActionTemplate.class),
        @JsonSubTypes.Type(name = "form_response", value = FormResponsePayload.class),
        @JsonSubTypes.Type(name = "form", value = FormPayload.class),
        @JsonSubTypes.Type(name = "secure_form_request", value = SecureFormRequestTemplate.class),
        @JsonSubTypes.Type(name = "secure_form_response", value = SecureFormResponseTemplate.class),
        @JsonSubTypes.Type(name = "voice_audio_recording", value = VoiceAudioRecordingTemplate.class),
        @JsonSubTypes.Type(name = "transcription", value = TranscriptionTemplate.class),
        @JsonSubTypes.Type(name = "suggested_replies", value = SuggestedRepliesTemplatePayload.class),
        @JsonSubTypes.Type(name = "generic_cards", value = GenericCardsTemplatePayload.class),
        @JsonSubTypes.Type(name = "link_buttons", value = LinkButtonListTemplatePayload.class),
        @JsonSubTypes.Type(name = "quick_replies", value = QuickRepliesTemplate.class)
})
public interface TemplatePayload {

    // Equals the property name under which implementations with a getPayload method, such as
    // FormPayload and LocationRequestTemplate, write their inner object.
    String PAYLOAD_KEY = "payload";
    // Defined once here, so the type-info annotation and the @JsonProperty on getTemplateType use
    // the same key. Changing it changes the wire name for every implementation at once.
    String TYPE_KEY = "template_type";

    /**
     * Gets the template type of this payload instance.
     *
     * @return the template type
     */
    @JsonProperty(TemplatePayload.TYPE_KEY)
    String getTemplateType();
}
