/*
 * Holds team details in private fields with no accessors, so within this class only toString reads
 * them.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class Team {

    private String description;
    private Integer numberOfMembers;
    private String name;
    private String uuid;
    private int teamId;


    /**
     * Prints the member count, description, name, uuid and the int teamId. A null boxed or string
     * field prints as null.
     */
    public String toString(){

        return
                "Team [numberOfMembers = "
                        + this.numberOfMembers
                        + ", description = "
                        + this.description
                        + ", name = " + this.name
                        + ", uuid = " + this.uuid
                        + ", teamId = "
                        + teamId
                        + "]";

    }

}
