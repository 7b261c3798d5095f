/*
 * Holds an average time and percent, time categories, and lists of met and total counts.
 */
package com.melvetro.socialwebanalytics.datamodels;

import java.util.List;

public class TarSla {
    public long avgTarTime ;

    public Double avgTarPercent;

    public List<Categories> categories;

    public List<Integer> meetTarCount ;

    public List<Integer> totalTarCount ;

}
