/*
 * Describes a time zone by id, name and short name, with its offset both in millis and as text.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class TimeZoneInfo {

    public String id ;
    public Long offsetMillis;
    public String offsetString;
    public String shortName ;
    public String name;


    /**
     * Joins the fields with spaces rather than commas. A null field prints as null.
     */
    public String toString(){

        return
                "Time Zone [id = "
                        + this.id
                        + " name = "
                        + this.name
                        + " offsetMillis = "
                        + this.offsetMillis
                        + " offsetString = "
                        + this.offsetString
                        + " shortName = "
                        + this.shortName;

    }
}
