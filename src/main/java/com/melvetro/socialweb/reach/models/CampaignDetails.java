/*
 * Holds a campaign's settings: its type, channels, collaborators and capabilities, plus its active
 * window.
 */
package com.melvetro.socialweb.reach.models;

import java.util.List;

public class CampaignDetails {
    public CampaignType campaignType; // continuous or fixed
    public String milestonesEnabled;
    public String name;
    public List<SocialChannel> socialChannels;
    public String campaignColor;
    public List<CollaboratorIds> collaboratorIds; // {[id, roles]}
    public List<Capabilities> capabilities;
    /**
     * Defaults to 0 when absent. The date check passes only for post times strictly between
     * startTime and endTime.
     */
    public long endTime; // in epoch milliseconds
    public long startTime; // in epoch milliseconds

    /**
     * Omits startTime from the printed fields.
     */
    @Override
    public String toString() {
        return "CampaignDetails [campaignType = " + campaignType + ", milestonesEnabled = " + milestonesEnabled + ", name = " + name + ", socialChannels = " + socialChannels +
                ", campaignColor = " + campaignColor + ", collaboratorIds = " + collaboratorIds + ", capabilities = " + capabilities + ", endTime = " + endTime + "]";
    }
}
