/*
 * Post workflow actions, each with a string resource for its label. UPDATE and NONE carry -1
 * instead of a resource id, and NONE's action string is empty.
 */
package com.melvetro.socialweb.reach.models;

import com.melvetro.socialweb.R;

public enum PostAction {
  REJECT( "REJECT", R.string.reject_post_action ),
  APPROVE( "APPROVE", R.string.approve_post_action ),
  TO_APPROVAL( "TO_APPROVAL", R.string.to_approval_post_action ),
  UPDATE( "UPDATE", -1 ),
  CREATE( "CREATE", R.string.scheduled_post_entity_type ),
  BYPASS_APPROVE( "BYPASS_APPROVE", R.string.bypass_approve_post_action ),
  NONE( "", -1 );

  private String postAction;
  private int resourceId;

  PostAction( String postAction, int resourceId ) {
    this.postAction = postAction;
    this.resourceId = resourceId;
  }

  public int getResourceId() {
    return resourceId;
  }
}
