/*
 * Declares an empty type with no fields or methods.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class Disposition {

}
