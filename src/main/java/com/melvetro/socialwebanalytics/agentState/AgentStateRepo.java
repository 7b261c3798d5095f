/*
 * Keeps the list of agent states and the current agent state, requests agent-state data from the
 * server, and turns the replies into bus events and a status bar. Each request*() call wraps one
 * request in a ChainRequests, stores the event class to post, and starts the chain. Replies come
 * back as InternalAgentStateEvent on the Otto bus. When the chain is done, an instance of the
 * stored class is posted, with an unauthorized error set if the chain failed. updateAgentStateList
 * must run before the id lookups, which iterate the stored list. The mapping methods write into
 * the shared CurrentAgentState.INSTANCE, which the duration and status bar methods then read.
 */
package com.melvetro.socialwebanalytics.agentState;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melvetro.socialweb.mobile.common.AbstractResponseEvent;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.ChainRequests;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.serialization.mobile.CacheInfo;
import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.agentState.pojo.AgentState;
import com.melvetro.socialwebanalytics.agentState.pojo.AgentStateActivity;
import com.melvetro.socialwebanalytics.agentState.pojo.AgentStateItem;
import com.melvetro.socialwebanalytics.agentState.pojo.AgentStateListItem;
import com.melvetro.socialwebanalytics.agentState.pojo.Payload;
import com.melvetro.socialwebanalytics.agentState.request.RequestGetAgentState;
import com.melvetro.socialwebanalytics.agentState.request.RequestGetAgentStateList;
import com.melvetro.socialwebanalytics.agentState.request.RequestSetAgentState;
import com.melvetro.socialwebanalytics.repo.Repo;
import com.melvetro.socialwebanalytics.rest.LSWAgentStateService;
import com.melvetro.socialwebanalytics.session.AnalyticsSessionManager;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AgentStateRepo extends Repo<LSWAgentStateService> {

    /**
     * Key in the push payload map whose value is a state id; mapFirebasePayloadToCurrentAgentState
     * looks that id up in agentStateListItemList.
     */
    public static final String AGENT_STATE_UUID = "AGENT_STATE_UUID";
    public static final String AGENT_STATE_START_TS = "STATE_START_TS";

    /**
     * The list of selectable states, set by updateAgentStateList; it stays null until then, and
     * every id lookup loops over it.
     */
    public List<AgentStateListItem> agentStateListItemList=null;
    /**
     * Static, so all instances share this cached id of the state typed Available; each
     * updateAgentStateList call recomputes it.
     */
    public static String availableAgentStateUUID=null;
    public List<AgentStateItem> agentStateList = new ArrayList<>();
    public CurrentAgentState currentAgentState=null;
    /**
     * The chain for the request in flight; each requestLoad replaces it, and agentStateResponse
     * feeds replies to whichever chain is current.
     */
    private ChainRequests chainRequests;
    private Class<? extends CacheResponseEvent> requestResponseEventCls;
    private AgentStateDurationUpdater agentStateDurationUpdater;


    @Inject
    public AgentStateRepo(Context context, AnalyticsSessionManager sessionManager, Bus bus, AgentStateDurationUpdater agentStateDurationUpdater) {
        super(context, sessionManager, bus, null, LSWAgentStateService.class);
        this.agentStateDurationUpdater=agentStateDurationUpdater;
        // Registering on the bus lets the @Subscribe method below receive the
        // InternalAgentStateEvent replies.
        this.bus.register(this);
    }

    @Override
    public void load(CacheInfo cacheInfo) {
        //NOTHING
    }

    //////////////////////////////////
    /*EVENTS */
    /////////////////////////////////

    public static class AnalyticsAgentStateGetEvent extends CacheResponseEvent { }
    /**
     * Empty marker events that subscribers tell apart only by class; a caller passes one as
     * responseEventCls to have it posted when a request chain ends.
     */
    public static class AnalyticsAgentStateListGetEvent extends CacheResponseEvent { }
    public static class AnalyticsAgentStateListExpandedEvent extends CacheResponseEvent { }
    public static class AnalyticsAgentStateUpdateEvent extends CacheResponseEvent { }
    public static class AnalyticsAgentStateDurationUpdateEvent extends CacheResponseEvent { }
    public static class AnalyticsAgentStateSetEvent extends CacheResponseEvent { }

    /**
     * Every request here is given this class for its reply, so replies go back to
     * agentStateResponse first.
     */
    public static class InternalAgentStateEvent extends CacheResponseEvent {

    }

    /**
     * Each reply is passed to the chain, and the caller-facing event is built only once done() is
     * true. If CreateInstanceUtil returns null, nothing is posted. A failed chain is always
     * reported as HTTP unauthorized.
     */
    @Subscribe
    public void agentStateResponse(InternalAgentStateEvent internalAgentStateEvent) {
        chainRequests.handleResponse(internalAgentStateEvent);
        if (chainRequests.done()) {
            CacheResponseEvent agentStateEvent = (CacheResponseEvent) CreateInstanceUtil.create(requestResponseEventCls);
            if (agentStateEvent != null) {
                if (chainRequests.didRequestFail()) {
                    agentStateEvent.setError(null, AbstractResponseEvent.HTTP_STATUS_UNAUTHORIZED);
                }
                bus.post(agentStateEvent);
            }
        }
    }


    protected void requestLoad(final RequestAction requestAction,Class<? extends CacheResponseEvent> responseEventClass) {

        // Stored before the chain starts, so the event class is known when the first reply reaches
        // agentStateResponse.
        requestResponseEventCls = responseEventClass;
        List<RequestAction> requestActionHistoryList = new ArrayList<>();
        requestActionHistoryList.add(requestAction);
        chainRequests = new ChainRequests(requestActionHistoryList);
        chainRequests.makeRequests();

    }

    public void requestAgentStateList(Class<? extends CacheResponseEvent> responseEventCls) {
        requestLoad(new RequestGetAgentStateList(getAppContext(), InternalAgentStateEvent.class), responseEventCls);
    }

    public void requestGetAgentState(Class<? extends CacheResponseEvent> responseEventCls) {
        requestLoad(new RequestGetAgentState(getAppContext(), InternalAgentStateEvent.class), responseEventCls);
    }

    public void requestSetAgentState(final String agentState, Class<? extends CacheResponseEvent> responseEventCls) {
        requestLoad(new RequestSetAgentState(agentState, getAppContext(), InternalAgentStateEvent.class), responseEventCls);
    }

    public String getAgentStateDuration(){
        // Whole seconds elapsed since the state's last update, with the timestamp read as
        // milliseconds. Example: 3725 s gives "1h 2m 5s", and 125 s gives "2m 5s". Days are
        // dropped, so 90000 s shows 25 % 24 = 1 hour.
        long lastUpdatedTS =(System.currentTimeMillis()-CurrentAgentState.INSTANCE.getLastUpdatedTS())/1000;
        long noOfSeconds=lastUpdatedTS % 60;
        long noOfMinutes=lastUpdatedTS / 60 % 60;
        long noOfHours=lastUpdatedTS / 3600 % 24;
        if(noOfHours>0){
            return String.format("%sh %sm %ss",noOfHours,noOfMinutes,noOfSeconds);
        }else if(noOfMinutes>0){
            return String.format("%sm %ss",noOfMinutes,noOfSeconds);
        }else{
            return String.format("%ss",noOfSeconds);
        }


    }

    /**
     * Returns the name of the first item whose id matches, ignoring case, or null when none
     * matches.
     */
    public String getAgentStateLabel(final String uuidString){
        String label=null;
        for(AgentStateListItem agentStateListItem: agentStateListItemList){
            if(agentStateListItem.getId().equalsIgnoreCase(uuidString)){
                label=agentStateListItem.getName();
                break;
            }
        }
        return label;
    }

    /**
     * Matches type case-sensitively; any other string, such as "Available", gives STATE_UNKNOWN.
     * CUSTOM becomes STATE_CUSTOM only when allowActions is true. allowActions is unboxed, so it
     * must be non-null for CUSTOM.
     */
    public AgentStateType getAgentStateType(final String type,Boolean allowActions){

        AgentStateType agentStateType= AgentStateType.STATE_UNKNOWN;

        switch (type){
            case "OFFLINE":
                agentStateType= AgentStateType.STATE_UNAVAILABLE;
                break;
            case "CUSTOM":
                if(!allowActions) agentStateType= AgentStateType.STATE_UNAVAILABLE;
                else agentStateType= AgentStateType.STATE_CUSTOM;
                break;
            case "AVAILABLE":
                agentStateType= AgentStateType.STATE_AVAILABLE;
        }

        return agentStateType;

    }

    /**
     * Returns the id of the first item whose type equals Available, ignoring case, and whose name
     * is non-null; returns null if there is none.
     */
    public String getAvailableStateUUIDString(){
        String uuidString = null;
        for (AgentStateListItem agentStateListItem : agentStateListItemList) {
            if (agentStateListItem.getName() != null && agentStateListItem.getType().equalsIgnoreCase("Available")) {
                return agentStateListItem.getId();
            }
        }
        return uuidString;
    }

    /**
     * Fills the shared current state from a string map. The steps run in order, and any exception
     * stops the rest. An id not in the list makes requireNonNull throw, so the type and timestamp
     * keep their old values; the stack trace is printed rather than thrown.
     */
    public void mapFirebasePayloadToCurrentAgentState(Map<String, String> payload) {

        try {
            currentAgentState = CurrentAgentState.INSTANCE;
            // java.util.Objects exists only from API 19, so on older devices the label is left
            // unchanged.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                currentAgentState.setLabel(Objects.requireNonNull(getAgentStateLabel(payload.get(AGENT_STATE_UUID))));
            }
            currentAgentState.setType(getAgentStateType(payload.get(AGENT_STATE_UUID)));
            currentAgentState.setLastUpdatedTS(Long.parseLong(payload.get(AGENT_STATE_START_TS)));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A null payload leaves the state as it was. Otherwise both its AgentState and its
     * AgentStateActivity are dereferenced, so both must be set.
     */
    public void mapPayloadToCurrentAgentState(Payload payload){
        if(payload!=null){
            AgentState agentState=payload.getAgentState();
            AgentStateActivity agentStateActivity=payload.getAgentStateActivity();
            currentAgentState = CurrentAgentState.INSTANCE;
            currentAgentState.setLabel(agentState.getName());
            currentAgentState.setType(getAgentStateType(agentState.getType(),agentState.isAllowActions()));
            currentAgentState.setLastUpdatedTS(agentStateActivity.getLastUpdatedTS());
        }
    }

    /**
     * The bar is shown only for STATE_CUSTOM. Available hides it and stops the duration updater.
     * Unavailable hides it but keeps the updater running. STATE_UNKNOWN matches no case, so
     * nothing changes.
     */
    public void updateAgentStatusBar(final ConstraintLayout agentStateLayout){
        try {
            CurrentAgentState currentAgentState = CurrentAgentState.INSTANCE;

            switch (currentAgentState.getType()) {
                case STATE_AVAILABLE:
                    agentStateLayout.setVisibility(View.GONE);
                    agentStateDurationUpdater.stop();
                    break;
                case STATE_UNAVAILABLE:
                    agentStateDurationUpdater.start();
                    agentStateLayout.setVisibility(View.GONE);
                    break;
                case STATE_CUSTOM:
                    TextView label = (TextView) agentStateLayout.findViewById(R.id.tvAgentStateBarLabel);

                    // If the view is missing or the label is empty, the previous text stays.
                    if (label != null && !TextUtils.isEmpty(currentAgentState.getLabel())) {
                         label.setText(currentAgentState.getLabel());
                     }

                    agentStateDurationUpdater.start();
                    agentStateLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }catch (Exception e){ e.printStackTrace(); }

    }

    /**
     * Must run before any id lookup; it also refreshes the cached available-state id.
     */
    public void updateAgentStateList(final List<AgentStateListItem> agentStateListItemList){
        this.agentStateListItemList=agentStateListItemList;
        availableAgentStateUUID=getAvailableStateUUIDString();
    }

    /**
     * Sorts in place. Items whose getType() returns the same object are ordered by label; others
     * are ordered by their types' compareTo. This groups the list by type, and labels within a
     * group must be non-null.
     */
    public void sortAgentStateList(){
        Collections.sort(this.agentStateList, new Comparator<AgentStateItem>() {
                    @Override
                    public int compare(AgentStateItem o1, AgentStateItem o2) {
                        if (o1.getType() == o2.getType()) {
                            return o1.getLabel().compareTo(o2.getLabel());
                        }
                        return o1.getType().compareTo(o2.getType());
                    }
                });
    }

    /**
     * Finds the item with this id, ignoring case, and maps its type and allowActions through the
     * two-argument overload; returns STATE_UNKNOWN when no item matches.
     */
    public AgentStateType getAgentStateType(final String uuidString){
        AgentStateType agentStateType = AgentStateType.STATE_UNKNOWN;
        for (AgentStateListItem agentStateListItem : agentStateListItemList) {
            if (agentStateListItem.getId().equalsIgnoreCase(uuidString)) {
                agentStateType=getAgentStateType(agentStateListItem.getType(),agentStateListItem.getAllowActions());
                break;
            }
        }
        return agentStateType;
    }


}
