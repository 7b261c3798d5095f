/*
 * Pairs a collaborator's user id with the roles that the assignee check matches against.
 */
package com.melvetro.socialweb.reach.models;

import java.util.List;

public class CollaboratorIds {
    public String id;
    public List<Role> roles; // {{ type } }
    @Override
    public String toString() {
        return "CollaboratorIds [id = "+id+", roles = "+roles+"]";
    }
}
