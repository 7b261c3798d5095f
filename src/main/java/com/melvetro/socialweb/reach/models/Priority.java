/*
 * Six priority levels numbered 0 to 5, each tied to a color resource and a label string resource.
 * Levels can be looked up by number or by constant name.
 */
package com.melvetro.socialweb.reach.models;

import com.melvetro.socialweb.R;

public enum Priority {
  P0( 0, R.color.conv_priority_0_color, R.string.priority_0_text ),
  P1( 1, R.color.conv_priority_1_color, R.string.priority_1_text ),
  P2( 2, R.color.conv_priority_2_color, R.string.priority_2_text ),
  P3( 3, R.color.conv_priority_3_color, R.string.priority_3_text ),
  P4( 4, R.color.conv_priority_4_color, R.string.priority_4_text ),
  P5( 5, R.color.conv_priority_5_color, R.string.priority_5_text );

  final int intVal;
  final int priorityColor;
  final int priorityStringId;

  Priority( int intVal, int priorityColor, int priorityStringId ) {
    this.intVal = intVal;
    this.priorityColor = priorityColor;
    this.priorityStringId = priorityStringId;
  }

  /**
   * Linear scan over the six values: 3 gives P3, and any number outside 0 to 5 gives null.
   */
  public static Priority fromInt( int intVal ) {
    for ( Priority priority : Priority.values() ) {
      if ( priority.toInt() == intVal ) {
        return priority;
      }
    }
    return null;
  }

  /**
   * Matches the exact constant name, case included: P2 gives P2, while p2 or null gives null.
   */
  public static Priority fromName( String name ) {
    for ( Priority priority : Priority.values() ) {
      if ( priority.name().equals( name ) ) {
        return priority;
      }
    }
    return null;
  }

  public int getPriorityColor() {
    return priorityColor;
  }

  public int getPriorityStringId() {
    return priorityStringId;
  }

  public int toInt() {
    return intVal;
  }
}
