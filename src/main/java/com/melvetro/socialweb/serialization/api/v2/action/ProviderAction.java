/*
 * Pairs an action name with its numeric id in a mutable bean; the id is a primitive int, so an
 * instance built with the no-argument constructor reads 0 until setActionId runs.
 */
package com.melvetro.socialweb.serialization.api.v2.action;

public class ProviderAction {

    private int actionId;
    private String action;

    public ProviderAction() {
    }

    public ProviderAction(String action, int actionId) {
        this.action = action;
        this.actionId = actionId;
    }

    public String getAction() {
        return action;
    }

    public int getActionId() {
        return actionId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }
}
