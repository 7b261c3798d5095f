/*
 * Lets an implementer receive a widget type with its percentage and total, or a tag type with its
 * total.
 */
package com.melvetro.socialwebanalytics.utils;

public interface WidgetDetailsInfo {
    abstract void setWidgetInfo(String type, Integer percentage, Integer total);

    abstract void setTagWidgetInfo(String type, Long total);
}
