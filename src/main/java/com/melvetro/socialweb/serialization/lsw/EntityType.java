/*
 * Lists sixteen entity kinds, each declared with a number from 0 to 15 in order; the ID classes in
 * this package store one as their entityType field.
 */
package com.melvetro.socialweb.serialization.lsw;

import java.util.EnumSet;

public enum EntityType {

    RESERVED(0),
    CASE(1),
    DOCUMENT(2),
    AUTHOR(3),
    INTEGRATION(4),

    USER(5),
    TEAM(6),

    WORKQUEUE(7),
    COMPANY(8),

    STREAM_CONTENT(9),

    PERSON(10),

    SMART_VIEW(11),
    RESPONSE(12),
    DOCUMENT_INLINE(13),

    TOKEN(14),

    UNKNOWN(15);


    static {
        EnumSet.of(CASE, DOCUMENT, PERSON);
    }

    EntityType(int id) {
    }

}
