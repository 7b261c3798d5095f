/*
 * Two entity type constants; their declaration order fixes each ordinal value.
 */
package com.melvetro.socialweb.reach.models

enum class PostActivityEntityType {
    SCHEDULED_POST_COMMENT,
    SCHEDULED_POST_ACTIVITY_V2;
}
