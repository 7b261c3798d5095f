/*
 * Registers every route of the test server in one call: each line binds an HTTP method and path
 * template, with `{name}` segments read back through `v` or `vl`, to an auth mode and a handler.
 * Handlers read query, form or JSON input from the request, hand it to the shared `StubStore`,
 * `StubAnalytics` or a `StubChat` built over that same store, and wrap the result with `ok`, often
 * with a size under a count key. The `list` and `paged` helpers return a conversation list either
 * whole or as one sorted page. The `intQ` and `longQ` helpers treat a missing or empty query value
 * as the default or null.
 */
package stubserver;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static stubserver.StubServer.Auth.ANALYTICS;
import static stubserver.StubServer.Auth.MAIN;
import static stubserver.StubServer.Auth.NONE;
import static stubserver.StubServer.Auth.REACH;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.okResult;

/**
 * Route table of the stand-in server (see {@link StubServer}): one line per path and method that
 * the app's Retrofit interfaces declare and its jobs call. Company-server routes authenticate with
 * the mobileUserToken query parameter, publishing routes with the X-TOCOMA-LSW-SESSION-ID header
 * (ReachAuthInterceptor), analytics routes with the analyticsAccessToken query parameter, support-chat
 * routes as {@link StubChat} says.
 */
final class StubRoutes {
    private StubRoutes() { }

    static void register(StubServer s, StubStore st, StubAnalytics an) {
        // ---- company server: sign-in (api.ResponseCallback; Basic auth from BasicAuthInterceptor)
        s.route("POST", "/mobile/login", NONE, r -> ok(st.login(StubServer.basicAuth(r), r.q("mfaCode"), r.q("sessionId"))));
        s.route("POST", "/mobile/mfa/request", NONE, r -> ok(st.requestMfa(StubServer.basicAuth(r))));
        s.route("POST", "/mobile/mfa/resend", NONE, r -> { st.resendMfa(StubServer.basicAuth(r), r.q("sessionId")); return ok(null); });
        s.route("POST", "/mobile/mfa/cancel", NONE, r -> { st.cancelMfa(StubServer.basicAuth(r), r.q("sessionId")); return ok(null); });
        s.route("GET", "/mobile/heartbeat", MAIN, r -> ok(st.sessionInfo(r.user, r.token)));
        s.route("POST", "/mobile/logout", MAIN, r -> { st.logout(r.token); return ok("logged out"); });
        s.route("POST", "/mobile/registerChannel", MAIN, r -> {
            if (r.p("channel") == null || r.p("channel").isEmpty()) throw fail("MISSING_CHANNEL");
            r.user.put("pushChannel", r.p("channel"));
            return ok(null);
        });
        s.route("GET", "/saml/metadata", NONE, r -> new StubServer.Reply(200, "application/xml",
                StubStore.samlMetadata(r.baseUrl).getBytes(StandardCharsets.UTF_8)));

        // ---- company server: app caches (CaseApi, TokenApi, UserApi, SmartViewApi, WorkQueueApi, TagApi, ProviderApi)
        s.route("GET", "/mobile/appCache/basic", MAIN, r -> ok(st.cacheInfo(r.user)));
        s.route("GET", "/mobile/caseDispositionInfo", MAIN, r -> ok(st.caseDispositionInfo()));
        s.route("GET", "/mobile/appCache/tokens", MAIN, r -> ok(st.tokenInfo()));
        s.route("GET", "/mobile/appCache/users", MAIN, r -> ok(st.usersJson()));
        s.route("GET", "/mobile/appCache/smartViews", MAIN, r -> ok(st.smartViewsJson(r.user, null)));
        s.route("GET", "/mobile/case/smartViewListAndCounts", MAIN, r -> ok(st.smartViewsJson(r.user, null)));
        s.route("GET", "/mobile/case/smartViewCounts", MAIN, r -> ok(st.smartViewsJson(r.user, r.q("smartViewIds"))));
        s.route("GET", "/mobile/appCache/workQueues", MAIN, r -> ok(st.workQueuesJson(r.user, false)));
        s.route("GET", "/mobile/workQueuesWithCounts", MAIN, r -> ok(st.workQueuesJson(r.user, false)));
        s.route("GET", "/api/v2/workqueues/active", MAIN, r -> ok(st.workQueuesJson(r.user, true)));
        s.route("GET", "/api/v2/tags", MAIN, r -> ok(st.tagsJson()));
        s.route("GET", "/api/v2/providers", MAIN, r -> ok(st.providersJson()));

        // ---- company server: conversation lists (ConversationApi, AuthorApi)
        s.route("GET", "/api/v2/agents/displayIds/{userId}/conversations/assigned", MAIN, r -> list(st, r, st.assignedTo(r.vl("userId")), "count"));
        s.route("GET", "/api/v2/agents/displayIds/{userId}/conversations/approvable", MAIN, r -> {
            if (r.vl("userId") != r.user.get("id").asLong()) throw new StubServer.Fail(403, 403, "insufficient_permission");
            return list(st, r, st.approvable(r.user), "count");
        });
        s.route("GET", "/api/v2/agents/needsHelp/conversations", MAIN, r -> paged(st, r, st.needsHelp(r.user), "needsHelpCount", 0));
        s.route("GET", "/api/v2/agents/watching/conversationsFromES", MAIN, r -> list(st, r, st.watched(r.user.get("id").asLong()), "caseCount"));
        s.route("GET", "/api/v2/workqueues/available/conversations", MAIN, r ->
                paged(st, r, st.workQueueAvailable(r.q("workgroupIds")), "count", intQ(r, "sortOptionInt", 0)));
        s.route("GET", "/api/v2/smartviews/{ids}/availableBySmartViewDetails", MAIN, r ->
                paged(st, r, st.smartViewConversations(r.v("ids"), StubStore.AVAILABLE), "availableCount", 0));
        s.route("GET", "/api/v2/smartviews/{ids}/needsHelpBySmartViewDetails", MAIN, r ->
                paged(st, r, st.smartViewConversations(r.v("ids"), StubStore.AWAITING_HELP), "needsHelpCount", 0));
        s.route("GET", "/api/v2/smartviews/{ids}/seconds/{secs}", MAIN, r ->
                paged(st, r, st.recentSmartViewConversations(r.v("ids"), r.vl("secs")), "caseCount", intQ(r, "sortOption", 1)));
        s.route("GET", "/mobile/conversations/search", MAIN, r -> {
            List<ObjectNode> all = st.search(r.q("queryString"));
            int size = intQ(r, "pageSize", 20), from = intQ(r, "from", 0);
            List<ObjectNode> page = all.subList(Math.min(from, all.size()), Math.min(all.size(), from + size));
            return ok(st.conversationsJson(page, r.user, false), "count", String.valueOf(all.size()));
        });
        s.route("GET", "/api/v2/authors/{uuid}", MAIN, r -> ok(st.persons(r.v("uuid"))));
        s.route("GET", "/api/v2/authors/{uuid}/conversationHistoryOrderedByLastPostDate", MAIN, r ->
                list(st, r, st.authorConversations(r.v("uuid")), "count"));

        // ---- company server: one conversation
        s.route("GET", "/api/v2/conversations/displayIds/{id}", MAIN, r ->
                ok(st.conversationsJson(List.of(st.conversation(r.vl("id"))), r.user, true)));
        s.route("GET", "/api/v2/histories/displayIds/{id}", MAIN, r -> ok(st.historyJson(r.vl("id"))));
        s.route("GET", "/api/v2/responsedrafts/displayIds/{id}", MAIN, r -> ok(st.draft(r.vl("id"))));
        s.route("POST", "/api/v2/responsedrafts", MAIN, r -> ok(st.saveDraft(r.json(), r.user)));
        s.route("GET", "/mobile/conversations/stream/{id}", MAIN, r -> {
            ObjectNode c = st.conversation(r.vl("id"));
            return ok(st.conversationJson(c, r.user, true).get("messages"));
        });
        s.route("GET", "/mobile/tokens/default/{id}", MAIN, r -> ok(st.defaultToken(r.vl("id"))));
        s.route("GET", "/api/v2/actions/for_document/{docId}", MAIN, r -> ok(st.providerActions(r.vl("docId"), r.qs("tokenIds"))));
        s.route("POST", "/api/v2/actions/perform_action", MAIN, r -> { st.performAction(r.json(), r.user); return ok("success"); });

        // ---- company server: conversation actions
        s.route("PUT", "/mobile/conversations/claim/{id}", MAIN, r -> ok(st.claim(r.vl("id"), r.user)));
        s.route("PUT", "/mobile/conversations/assign/{id}", MAIN, r ->
                ok(st.assign(r.vl("id"), longQ(r, "ownerId"), longQ(r, "workQueueId"), r.f("comment"), r.user)));
        s.route("PUT", "/mobile/conversations/unassign/{id}", MAIN, r -> ok(st.unassign(r.vl("id"), r.f("comment"), r.user)));
        s.route("PUT", "/mobile/conversations/claimForApproval/{id}", MAIN, r -> ok(st.claimForApproval(r.vl("id"), r.user)));
        s.route("PUT", "/mobile/conversations/cancelApproval/{id}", MAIN, r -> ok(st.cancelApproval(r.vl("id"), r.user)));
        s.route("PUT", "/mobile/conversations/clearResponseFailed/{id}", MAIN, r -> ok(st.clearResponseFailed(r.vl("id"), r.user)));
        s.route("PUT", "/mobile/conversations/hardAttach/{id}", MAIN, r -> ok(st.attach(r.vl("id"), longQ(r, "documentId"), true)));
        s.route("PUT", "/mobile/conversations/dropSoftAttach/{id}", MAIN, r -> ok(st.attach(r.vl("id"), longQ(r, "documentId"), false)));
        s.route("PUT", "/mobile/conversations/acknowledgeApproveEdit/{id}", MAIN, r ->
                ok(st.acknowledgeApproveEdit(r.vl("id"), longQ(r, "responseId"))));
        s.route("PUT", "/mobile/conversations/closeWithHandleTime/{id}", MAIN, r ->
                ok(st.close(r.vl("id"), longQ(r, "dispositionId"), r.json(), r.user)));
        s.route("PUT", "/mobile/conversations/rejectResponse/{id}", MAIN, r ->
                ok(st.reject(r.vl("id"), longQ(r, "dispositionId"), r.f("rejectMsg"), r.user)));
        s.route("PUT", "/mobile/conversations/approveResponseWithHandleTimeV2/{id}", MAIN, r ->
                ok(st.approve(r.vl("id"), longQ(r, "tokenId"), r.json(), r.user), "waitForResponseEvent", "false"));
        s.route("POST", "/mobile/conversations/respondWithHandleTimeV2", MAIN, r ->
                ok(st.respond(r.json(), r.user), "waitForResponseEvent", "false"));
        s.route("PUT", "/api/v2/conversations/{id}/priorities/{priority}", MAIN, r ->
                ok(st.setPriority(r.vl("id"), Integer.parseInt(r.v("priority")), r.f("comment"), r.user)));
        s.route("POST", "/mobile/internalNote/{id}", MAIN, r -> ok(st.internalNote(r.vl("id"), r.f("note"), r.user)));
        s.route("POST", "/api/v2/cases/snooze/set", MAIN, r -> ok(st.snooze(r.f("caseIdsStr"), r.pl("snoozeForSeconds"),
                r.f("customDispositionId") == null ? null : Integer.valueOf(r.f("customDispositionId")), r.f("comment"), r.user)));
        s.route("POST", "/api/v2/cases/snooze/clear", MAIN, r -> { st.unsnooze(r.f("caseIdsStr"), r.user); return ok(null); });
        s.route("POST", "/api/v2/tags/document", MAIN, r -> { st.tagDocuments(r.json(), true, r.user); return ok("success"); });
        s.route("DELETE", "/api/v2/tags/document", MAIN, r -> { st.tagDocuments(r.json(), false, r.user); return ok("success"); });
        s.route("POST", "/api/v2/media/uploadResponseImage", MAIN, r -> okResult(st.uploadImage(StubServer.firstPart(r))));
        s.route("POST", "/api/v2/media/deleteResponseImage", MAIN, r -> { st.deleteImage(r.pl("mediaId")); return okResult(null); });
        s.route("POST", "/mobile/handletime/record", MAIN, r -> { r.json().forEach(st.handleTimeEvents::add); return ok("success"); });

        // ---- company server: favourites, watching, help (FavoritesApi, ProvideHelpApi)
        s.route("POST", "/mobile/favorites/workQueue", MAIN, r -> ok(st.favorite(r.user, "favoriteWorkQueues", longQ(r, "workQueueId"), true, st.workQueues)));
        s.route("DELETE", "/mobile/favorites/disable/workQueue", MAIN, r -> ok(st.favorite(r.user, "favoriteWorkQueues", longQ(r, "workQueueId"), false, st.workQueues)));
        s.route("POST", "/mobile/favorites/smartView", MAIN, r -> ok(st.favorite(r.user, "favoriteSmartViews", longQ(r, "smartViewId"), true, st.smartViews)));
        s.route("DELETE", "/mobile/favorites/disable/smartView", MAIN, r -> ok(st.favorite(r.user, "favoriteSmartViews", longQ(r, "smartViewId"), false, st.smartViews)));
        s.route("POST", "/mobile/favorites/smartviewWithCanHelp", MAIN, r -> ok(st.smartViewWithHelp(r.user, longQ(r, "smartViewId"), true)));
        s.route("PUT", "/mobile/favorites/smartviewWithCanHelp", MAIN, r -> ok(st.smartViewWithHelp(r.user, longQ(r, "smartViewId"), false)));
        s.route("POST", "/mobile/favorites/conversation", MAIN, r -> ok(st.watch(r.user, longQ(r, "conversationId"), true)));
        s.route("DELETE", "/mobile/favorites/delete/conversation", MAIN, r -> ok(st.watch(r.user, longQ(r, "conversationId"), false)));
        s.route("PUT", "/mobile/provideHelp/enable/smartView", MAIN, r -> ok(st.provideHelp(r.user, longQ(r, "smartViewId"), true)));
        s.route("PUT", "/mobile/provideHelp/disable/smartView", MAIN, r -> ok(st.provideHelp(r.user, longQ(r, "smartViewId"), false)));

        // ---- company server: people, agent state, settings (UserApi, AgentStateApi, LSWAgentStateService, NotificationService, ResponseTemplatesService)
        s.route("GET", "/mobile/twitter/friendship", MAIN, r -> ok(st.friendship(longQ(r, "tokenId"), r.q("screenName"))));
        s.route("PUT", "/mobile/twitter/follow", MAIN, r -> { st.follow(longQ(r, "tokenId"), r.q("screenName")); return ok(null); });
        s.route("GET", "/api/v2/chatSession", MAIN, r -> ok(st.chatSession(r.user)));
        s.route("GET", "/mobile/lia/privateMessageInfo", MAIN, r -> ok(st.privateMessageInfo(r.q("userId"), r.q("provider"), longQ(r, "tokenId"))));
        s.route("GET", "/mobile/agentStateList", MAIN, r -> ok(st.agentStateList(r.user, "true".equals(r.q("filterByUserTeam")))));
        s.route("GET", "/mobile/user/agentState", MAIN, r -> okResult(st.agentStatePayload(r.user)));
        s.route("POST", "/mobile/user/agentState", MAIN, r -> { st.setAgentState(r.user, r.q("stateUUID")); return ok(null); });
        s.route("GET", "/mobile/notifications/settings", MAIN, r -> ok(st.notificationSettings(r.user)));
        s.route("PUT", "/mobile/notifications/settings/{code}/enable", MAIN, r -> ok(st.setNotificationSetting(r.user, Integer.parseInt(r.v("code")), true)));
        s.route("PUT", "/mobile/notifications/settings/{code}/disable", MAIN, r -> ok(st.setNotificationSetting(r.user, Integer.parseInt(r.v("code")), false)));
        s.route("GET", "/mobile/notifications/subscriptions", MAIN, r -> ok(st.subscriptions(r.user)));
        s.route("PUT", "/mobile/notifications/subscriptions", MAIN, r ->
                ok(st.updateSubscription(r.user, r.pl("subscriptionTypeId"), Boolean.parseBoolean(r.p("enabled")), r.pl("id"))));
        s.route("GET", "/mobile/responseTemplates", MAIN, r -> ok(st.responseTemplates(r.user)));

        // ---- publishing server (ScheduledPostsService, PublishingStatusService)
        s.route("GET", "/api/v3/account/whoami", REACH, r -> ok(st.whoAmI(r.user, r.q("companyIdentifier"))));
        s.route("GET", "/api/v2/socialchannel/list_with_networks", REACH, r -> ok(st.reachChannelsJson()));
        s.route("GET", "/api/v2/mobile/campaign/active", REACH, r -> ok(st.campaignsJson(r.q("query"))));
        s.route("GET", "/api/v1/identities/", REACH, r -> ok(st.reachUsers()));
        s.route("GET", "/api/v1/day_parts/list", REACH, r -> ok(st.dayPartsJson()));
        s.route("GET", "/api/v1/approvals/list", REACH, r -> ok(st.approvalRulesJson()));
        s.route("GET", "/api/v1/company/publishing_disabled", REACH, r -> ok(st.publishingStatus()));
        s.route("POST", "/api/v2/mobile/scheduled_post/find", REACH, r -> ok(st.findPosts(r.json(), r.user)));
        s.route("GET", "/api/v1/schedule/{uuid}", REACH, r -> ok(st.post(r.v("uuid"))));
        s.route("PUT", "/api/v1/schedule/posts/{uuid}", REACH, r -> ok(st.updatePost(r.v("uuid"), r, r.user)));
        s.route("DELETE", "/api/v1/schedule/posts/{uuid}", REACH, r -> ok(st.deletePost(r.v("uuid"), r.user)));
        s.route("POST", "/api/v1/schedule/adhoc_post", REACH, r -> ok(st.createAdHocPost(r, r.user)));
        s.route("PUT", "/api/v1/schedule/posts/{uuid}/schedulingType", REACH, r -> ok(st.updateSchedulingType(r.v("uuid"), r.f("schedulingType"), r.user)));
        s.route("PUT", "/api/v1/schedule/posts/{uuid}/instance/channel", REACH, r -> ok(st.changeChannel(r.v("uuid"), r.text(), true, r.user)));
        s.route("DELETE", "/api/v1/schedule/posts/{uuid}/instance/channel", REACH, r -> ok(st.changeChannel(r.v("uuid"), r.text(), false, r.user)));
        s.route("PUT", "/api/v1/schedule/posts/{uuid}/instance/group/{groupId}", REACH, r ->
                ok(st.updateInstances(r.v("uuid"), Integer.parseInt(r.v("groupId")), r.f("title"), r.f("body"), r.fs("assetUuids[]"), null, r.user)));
        s.route("PUT", "/api/v1/schedule/posts/{uuid}/instance/group/{groupId}/body", REACH, r ->
                ok(st.updateInstances(r.v("uuid"), Integer.parseInt(r.v("groupId")), null, r.f("body"), null, r.f("mention"), r.user)));
        s.route("PUT", "/api/v1/schedule/posts/{uuid}/lsw_tags", REACH, r -> ok(st.updateTags(r.v("uuid"), r.fs("lswTag[]"), r.user)));
        s.route("POST", "/api/v1/schedule/posts/{uuid}/comments", REACH, r -> ok(st.addPostNote(r.v("uuid"), r.f("comment"), r.user)));
        s.route("GET", "/api/v1/schedule/posts/{uuid}/history", REACH, r -> ok(st.postActivities(r.v("uuid"))));
        s.route("POST", "/api/v1/schedule/posts/{uuid}/reset_to_needs_content", REACH, r -> ok(st.resetToNeedsContent(r.v("uuid"), r.user)));
        s.route("POST", "/api/v1/schedule/posts/{uuid}/save_and_transition_to_ready", REACH, r -> ok(st.schedule(r.v("uuid"), r.user)));
        s.route("POST", "/api/v1/schedule/posts/{uuid}/mark_published", REACH, r -> ok(st.markPublished(r.v("uuid"), r.json(), r.user)));
        s.route("POST", "/api/v1/schedule/posts/{uuid}/{action}", REACH, r -> ok(st.takeAction(r.v("uuid"), r.v("action"), r.q("comment"), r.user)));
        s.route("GET", "/api/v1/scheduled_post/approvals/{uuid}/flow", REACH, r -> ok(st.postApprovalFlow(r.v("uuid"))));
        s.route("POST", "/api/v1/scheduled_post/approvals/{uuid}/save_and_transition_to_needs_approval", REACH, r ->
                ok(st.submitForApproval(r.v("uuid"), r.json(), r.user)));
        s.route("POST", "/api/v1/scheduled_post/approvals/{uuid}/cancel", REACH, r -> ok(st.cancelPostApproval(r.v("uuid"), r.user)));
        s.route("POST", "/api/v1/scheduled_post/approvals/{uuid}/step/{action}", REACH, r ->
                ok(st.stepAction(r.v("uuid"), r.v("action"), r.f("approvalFlowUuid"), r.f("approvalStepId"), r.f("comment"), r.user)));
        s.route("POST", "/api/v1/networks/mentions/search", REACH, r -> ok(st.mentions(r.f("text"), r.f("tokenHandlesRaw"))));
        s.route("GET", "/api/v1/links", REACH, r -> ok(st.linkPreviews(r.q("query"))));
        s.route("POST", "/api/v1/links/scheduledPost/{uuid}/carousel", REACH, r -> ok(st.carouselLinks(r.v("uuid"))));
        s.route("GET", "/api/v1/embed/network/{network}/{shareUrl}", REACH, r -> ok(embed(r.v("network"), r.v("shareUrl"))));
        s.route("GET", "/api/v1/asset", REACH, r -> ok(st.assetsJson(r.q("query"))));
        s.route("POST", "/api/v1/asset", REACH, r ->
                ok(st.createAsset(r.f("title"), r.f("mediaType"), r.f("contentType"), r.f("campaign"), r.user)));
        s.route("POST", "/api/v1/asset/multiget", REACH, r -> ok(st.multiGetAssets(r.fs("assetId[]"))));
        s.route("PUT", "/api/v1/asset/{uuid}/campaign", REACH, r -> ok(st.addAssetToCampaign(r.v("uuid"), r.f("campaignUuid"))));
        s.route("POST", "/api/v1/asset/{uuid}/chunk/start", REACH, r -> ok(st.startMultipart(r.v("uuid"))));
        s.route("POST", "/api/v1/asset/{uuid}/chunk/next", REACH, r -> ok(st.nextMultipart(r.v("uuid"), r.json())));
        s.route("POST", "/api/v1/asset/{uuid}/chunk/complete", REACH, r -> ok(st.completeMultipart(r.v("uuid"), r.json())));

        // ---- analytics server (LSWAnalyticsAuthService, LSWAnalyticsRepoLoadService, LSWAnalyticsDashboardService)
        s.route("POST", "/account/login", NONE, r -> {
            if (!StubServer.SHARED_SECRET.equals(r.q("sharedSecret"))) throw new StubServer.Fail(401, 401, "INVALID_SHARED_SECRET");
            String token = st.analyticsLogin(r.q("userToken"), r.q("userId"));
            if (token == null) throw new StubServer.Fail(401, 401, "UNAUTHORIZED");
            return ok(an.tokenResponse(st.userForAnalyticsToken(token), token));
        });
        s.route("GET", "/api/public/sessions/whoami", ANALYTICS, r -> ok(an.tokenResponse(r.user, r.token)));
        s.route("GET", "/api/public/workqueue", ANALYTICS, r -> ok(st.workQueuesJson(r.user, false)));
        s.route("GET", "/api/public/dashboards", ANALYTICS, r -> ok(an.dashboards(r.user, false)));
        s.route("GET", "/api/public/dashboards/default", ANALYTICS, r -> ok(an.dashboards(r.user, true)));
        s.route("GET", "/api/public/dashboards/{id}", ANALYTICS, r -> ok(an.dashboard(r.v("id"))));
        s.route("GET", "/api/public/alerts", ANALYTICS, r -> ok(an.alerts(r)));
        s.route("GET", "/api/public/alerts/events/all/{id}/", ANALYTICS, r -> ok(an.events(r.v("id"), r)));
        s.route("GET", "/api/v13/config/timezones", ANALYTICS, r -> ok(an.timeZones()));
        s.route("POST", "/api/public/streams/case_event/{lifeCycle}", ANALYTICS, r -> ok(an.caseEvents(r, r.v("lifeCycle"))));
        s.route("POST", "/api/public/streams/case_event", ANALYTICS, r -> ok(an.closedConversations(r)));
        s.route("POST", "/api/public/streams/case_event/{type}/details", ANALYTICS, r -> ok(an.caseEventDetails(r, r.p("lifecycle"))));
        s.route("GET", "/api/public/streams/case_state", ANALYTICS, r -> ok(an.openNumber(r)));
        s.route("GET", "/api/public/streams/case_state/time", ANALYTICS, r -> ok(an.openGraph(r)));
        s.route("GET", "/api/public/streams/case_state/{type}/details", ANALYTICS, r -> ok(an.openDetails(r)));
        s.route("GET", "/api/public/streams/document", ANALYTICS, r -> ok(an.incomingPosts(r)));
        s.route("GET", "/api/public/streams/document/cases/{count}/{limit}", ANALYTICS, r -> ok(an.postDetails(r)));
        s.route("POST", "/api/public/streams/response", ANALYTICS, r -> ok(an.responseTimes(r)));
        s.route("POST", "/api/public/streams/response/volume", ANALYTICS, r -> ok(an.responseVolume(r)));
        s.route("POST", "/api/public/streams/response/volume/cases/{count}/{limit}", ANALYTICS, r -> ok(an.responseDetails(r, null)));
        s.route("POST", "/api/public/streams/response/{interval}/all/{count}/{limit}/tar/asc", ANALYTICS, r -> ok(an.responseDetails(r, r.v("interval"))));
        s.route("POST", "/api/public/streams/response/tar/overtime", ANALYTICS, r -> ok(an.tarOvertime(r)));
        s.route("GET", "/api/public/streams/tags/top_trending", ANALYTICS, r -> ok(an.tags(r)));
        s.route("GET", "/api/public/streams/tags/top_trending/{tagId}/{count}/{limit}/priority/asc", ANALYTICS, r -> ok(an.tagDetails(r)));
        s.route("GET", "/api/v13/messaging/conversations", ANALYTICS, r -> ok(an.messaging(r)));
        s.route("POST", "/api/v13/streams/agents/active_in_range", ANALYTICS, r -> ok(an.agentsActive(r)));
        s.route("POST", "/api/v13/streams/agents/summary/case", ANALYTICS, r -> ok(an.agentCaseSummary(r)));
        s.route("POST", "/api/v13/streams/agents/summary/response", ANALYTICS, r -> ok(an.agentResponseSummary(r)));
        s.route("POST", "/api/v13/streams/agents/handle_time/response", ANALYTICS, r -> ok(an.agentResponseHandleTime(r)));
        s.route("POST", "/api/v13/streams/agents/handle_time/case", ANALYTICS, r -> ok(an.agentCaseHandleTime(r)));
        s.route("POST", "/api/v13/streams/agents/logged_in_time", ANALYTICS, r -> ok(an.agentLoggedIn(r)));
        s.route("POST", "/api/v13/survey/summary/{survey}/agent_summary", ANALYTICS, r -> ok(an.surveySummary(r, r.v("survey"))));
        s.route("GET", "/api/v13/streams/agents/online", ANALYTICS, r -> ok(an.onlineAgents()));

        // ---- support chat (com.lannodex SDK stand-in, through its SERVER_OVERRIDE_URL setting): plain JSON, see StubChat
        StubChat chat = new StubChat(st);
        s.route("GET", "/{companyKey}/live/{id}.json", NONE, StubChat.plain(r -> chat.file(r.v("companyKey"), r.v("id"))));
        s.route("GET", "/geo/ip", NONE, StubChat.plain(chat::geoIp));
        s.route("POST", "/login/company/{ck}/app/{ak}", NONE, StubChat.plain(chat::login));
        s.route("POST", "/event/welcome/company/{ck}/app/{ak}", NONE, StubChat.plain(chat::welcome));
        s.route("POST", "/opencases/company/{ck}/app/{ak}", NONE, StubChat.plain(chat::openCases));
        s.route("POST", "/rest/ws/register/client", NONE, StubChat.plain(chat::register));
        s.route("POST", "/rest/ws/register/update", NONE, StubChat.plain(chat::updateDevice));
        s.route("POST", "/rest/ws/register/refresh/token", NONE, StubChat.plain(chat::refreshToken));
        s.route("GET", "/rest/ws/message/list", NONE, StubChat.plain(chat::messages));
        s.route("POST", "/rest/ws/message/send", NONE, StubChat.plain(chat::send));
        s.route("POST", "/rest/ws/user/update", NONE, StubChat.plain(chat::updateUser));
        s.route("GET", "/rest/ws/user/search", NONE, StubChat.plain(chat::search));
        s.route("POST", "/rest/ws/user/logout", NONE, StubChat.plain(chat::logout));
        s.route("POST", "/rest/ws/conversation/transcript", NONE, StubChat.plain(chat::transcript));
    }

    private static String embed(String network, String url) {
        return "<blockquote class=\"" + network.toLowerCase() + "-embed\"><a href=\"" + url + "\">" + url + "</a></blockquote>";
    }

    /** A whole list, with its size under the metadata key the app reads. */
    private static Object list(StubStore st, StubServer.Req r, List<ObjectNode> all, String countKey) {
        return ok(st.conversationsJson(all, r.user, !"true".equals(r.q("skipBuildingFullConversation"))), countKey, String.valueOf(all.size()));
    }

    /** One page (limit, paginationIndex, ascending, sort option), with the total under the metadata key the app reads. */
    private static Object paged(StubStore st, StubServer.Req r, List<ObjectNode> all, String countKey, int sortOption) {
        List<ObjectNode> page = st.sortAndPage(all, sortOption, "true".equals(r.q("ascending")), intQ(r, "limit", 30), intQ(r, "paginationIndex", 0));
        return ok(st.conversationsJson(page, r.user, !"true".equals(r.q("skipBuildingFullConversation"))), countKey, String.valueOf(all.size()));
    }

    static int intQ(StubServer.Req r, String k, int dflt) {
        String v = r.q(k);
        return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
    }

    static Long longQ(StubServer.Req r, String k) {
        String v = r.q(k);
        return v == null || v.isEmpty() ? null : Long.valueOf(v);
    }
}
