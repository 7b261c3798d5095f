/*
 * Wraps an approval flow together with a list of link strings.
 */
package com.melvetro.socialweb.reach.models;

import java.util.List;

public class ApprovalFlow {
    public Flow flow;
    public List<String> links;
}
