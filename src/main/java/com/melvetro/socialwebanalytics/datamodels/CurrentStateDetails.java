/*
 * Holds the INPROGRESS count, which toString prints inside brackets.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class CurrentStateDetails{

    public int INPROGRESS;

    @Override
    public String toString() {
        return "CurrentStateDetails [INPROGRESS = " + INPROGRESS + "]";
    }
}
