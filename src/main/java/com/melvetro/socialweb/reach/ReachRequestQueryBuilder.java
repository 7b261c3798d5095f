/*
 * Static helpers that fill RequestQuery or model objects and turn them into JSON strings or
 * form-style query text for server calls. Most methods build a new Jackson ObjectMapper that
 * leaves out null properties and null map values and writes null map keys through
 * QueryNullKeySerializer. A request body therefore holds only the fields a method sets. On a
 * serialization error, each JSON method prints the stack trace and returns an empty string instead
 * of throwing.
 */
package com.melvetro.socialweb.reach;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.melvetro.socialweb.reach.models.CampaignType;
import com.melvetro.socialweb.reach.models.CommonQuery;
import com.melvetro.socialweb.reach.models.MentionEntity;
import com.melvetro.socialweb.reach.models.NetworkType;
import com.melvetro.socialweb.reach.models.PublishStatus;
import com.melvetro.socialweb.reach.models.RequestQuery;
import com.melvetro.socialweb.reach.models.SocialChannel;
import com.melvetro.socialweb.reach.models.SocialChannelHandle;
import com.melvetro.socialweb.reach.models.TokenHandle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReachRequestQueryBuilder {

    /**
     * Jackson rejects a null map key by default. This serializer writes it as an empty field name,
     * so serialization carries on instead of failing.
     */
    static public class QueryNullKeySerializer extends JsonSerializer<Object> {
        @Override
        public void serialize(Object nullKey, JsonGenerator jsonGenerator, SerializerProvider unused)
                throws IOException {
            jsonGenerator.writeFieldName("");
        }
    }

    /**
     * Returns the query object itself, not a string. It is set to descending order, starting at
     * offset 0, with a page of 100.
     */
    static public RequestQuery getScheduledPostsQueryString(List<PostStatuses> statuses, List<NetworkType> networkTypes, List<PublishStatus> publishStatuses) {
        RequestQuery query = new RequestQuery();
        query.setStatuses(statuses);
        query.setSortOrder("DESC");
        query.setOffset(0);
        query.setLimit(100);
        return query;
    }

    /**
     * Collects the handle of each channel in list order and writes them as a JSON array; an empty
     * list gives "[]". This mapper uses default settings, so null handles and null properties are
     * written out.
     */
    static public String constructSocialChannelHandleList(List<SocialChannel> channels) {
        List<SocialChannelHandle> handles = new ArrayList();
        for(SocialChannel channel: channels){
            handles.add(channel.socialChannelHandle);
        }
        ObjectMapper mapper = new ObjectMapper();
        String queryString = "";
        try {
            queryString = mapper.writeValueAsString(handles);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return queryString;
    }

    /**
     * Builds form-style text by plain concatenation. For example, groupId 7 and displayChange true
     * give "groupId=7&applicationKey=...&duplicateHandle=true". The handle and its network must
     * not be null, or the getter calls throw.
     */
    static public String constructChannelChangeQuery(int groupId, SocialChannelHandle handle,
                                                     boolean displayChange) {
        String duplicateChange = String.valueOf(displayChange);
        return "groupId=" + groupId + "&applicationKey=" + handle.getApplicationKey()
                + "&externalId=" + handle.getExternalId()
                + "&networkType=" + handle.getNetwork().getType()
                + "&canonicalUri=" + handle.getNetwork().getCanonicalUri()
                + "&tokenType=" + handle.getTokenType()
                + "&duplicateHandle=" + duplicateChange;
    }

    static public String getPostCommentsQuery(Integer limit) {
        // The query is declared as CommonQuery but created as a RequestQuery, and only orderBy and
        // limit are set. A null limit is left out of the JSON because of the NON_NULL rule below.
        CommonQuery query = new RequestQuery();
        query.setOrderBy("DESC");
        query.setLimit(limit);

        String queryString = "";

        ObjectMapper mapper = new ObjectMapper();
        // These three settings are repeated in each JSON method below. They drop map entries with
        // null values, leave out null bean properties and write null map keys as empty names.
        mapper.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false);
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        mapper.getSerializerProvider().setNullKeySerializer(new QueryNullKeySerializer());
        try {
            queryString = mapper.writeValueAsString(query);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        return queryString;
    }


    static public String getAllCampaignsQuery(CampaignType campaignType, String nextAllCampaignsModifiedAtToken, Integer limit) {
        RequestQuery query = new RequestQuery();
        // A null campaign type stays unset and is left out of the JSON, so the server gets only
        // the state and limit.
        if (campaignType !=null) {
            query.setCampaignType(campaignType);
        }
        query.setState("ENABLED");
        query.setLimit(limit);

        String queryString = "";

        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false);
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        mapper.getSerializerProvider().setNullKeySerializer(new QueryNullKeySerializer());
        try {
            queryString = mapper.writeValueAsString(query);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        return queryString;
    }

    static public String getAllAssetsQuery(List<String> campaignIds, int limit, int offset) {
        RequestQuery query = new RequestQuery();
        // The offset parameter counts pages, not rows: limit 20 and page 3 give a row offset of
        // 60, and page 0 starts at the first row.
        query.setOffset(limit * offset);
        query.setState("ENABLED");
        query.setLimit(limit);
        query.setCampaignUuids(campaignIds);

        String queryString = "";

        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false);
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        mapper.getSerializerProvider().setNullKeySerializer(new QueryNullKeySerializer());
        try {
            queryString = mapper.writeValueAsString(query);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        return queryString;
    }

    /**
     * Sets only the link and scheduled-post uuids; a null argument is left out of the JSON.
     */
    static public String getLinkPreviewQuery(String linkUuid, String scheduledPostUuid) {
        RequestQuery query = new RequestQuery();
        query.setUuid(linkUuid);
        query.setScheduledPostUuid(scheduledPostUuid);

        String queryString = "";

        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false);
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        mapper.getSerializerProvider().setNullKeySerializer(new QueryNullKeySerializer());
        try {
            queryString = mapper.writeValueAsString(query);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        return queryString;
    }

    /**
     * Serializes the mention directly with the same rules, so its null fields are left out of the
     * result.
     */
    public static String getMentionAsJson(MentionEntity mention) {
        String queryString = "";

        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false);
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        mapper.getSerializerProvider().setNullKeySerializer(new QueryNullKeySerializer());
        try {
            queryString = mapper.writeValueAsString(mention);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        return queryString;
    }

    /**
     * Writes the list as a JSON array. Null elements in the list are still written as JSON null,
     * because NON_NULL applies to bean properties, not to array entries.
     */
    public static String getTokenHandlesRaw(List<TokenHandle> tokenHandles) {
        String queryString = "";

        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false);
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        mapper.getSerializerProvider().setNullKeySerializer(new QueryNullKeySerializer());
        try {
            queryString = mapper.writeValueAsString(tokenHandles);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        return queryString;
    }
}
