/*
 * Mirrors a work queue held in an external system, with its id, name, description, system type,
 * status, external system id, an hours-of-operation group and a map of extra properties. Two
 * nested value classes describe the schedule: a group holding a time zone and a list of entries,
 * each entry one day's start and end hour and minute. The top-level class and the group use void
 * setters, while HoursOfOperation setters return this for chaining. Jackson skips unknown keys
 * when reading and omits null fields when writing.
 */
package com.melvetro.socialweb.serialization.event;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ExternalWorkQueueSyncMessage {

    private HoursOfOperationGroup hoursOfOperationGroup;
    /**
     * Starts as an empty HashMap, not null, so entries can be added without a null check; since
     * NON_NULL drops only nulls, an empty map is still written. The setter can replace it with
     * null.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();
    private String id;
    private String name;
    private String description;
    private ExternalWorkQueueSyncSystemType systemType;
    private ExternalWorkQueueSyncStatus status;
    private String externalSystemId;

    /**
     * Uses instanceof rather than a class comparison, so a subclass instance can equal a plain
     * one; equality covers every field, including the extra-properties map compared entry by
     * entry.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExternalWorkQueueSyncMessage)) {
            return false;
        }
        ExternalWorkQueueSyncMessage that = (ExternalWorkQueueSyncMessage) obj;
        return !(!Objects.equals(id, that.id) ||
                !Objects.equals(name, that.name) ||
                !Objects.equals(description, that.description) ||
                status != that.status ||
                systemType != that.systemType ||
                !Objects.equals(externalSystemId, that.externalSystemId) ||
                !Objects.equals(hoursOfOperationGroup, that.hoursOfOperationGroup) ||
                !Objects.equals(additionalProperties, that.additionalProperties));
    }

    /**
     * Returns the live map, so changes made through it alter this message and its equality and
     * hash.
     */
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public String getDescription() {
        return description;
    }

    public String getExternalSystemId() {
        return externalSystemId;
    }

    /**
     * Empty when id is null, so this may be called before id is set.
     */
    public Optional<String> getGroupingKey() {
        return Optional.ofNullable(id);
    }

    public HoursOfOperationGroup getHoursOfOperationGroup() {
        return hoursOfOperationGroup;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ExternalWorkQueueSyncStatus getStatus() {
        return status;
    }

    public ExternalWorkQueueSyncSystemType getSystemType() {
        return systemType;
    }

    /**
     * Covers the same eight fields as equals; because the map and nested group are hashed by
     * content, mutating them after placing this message in a hash set changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, name, description, status, systemType, externalSystemId, hoursOfOperationGroup, additionalProperties);
    }

    /**
     * Stores the caller's map reference, so later changes to that map show up here as well.
     */
    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExternalSystemId(String externalSystemId) {
        this.externalSystemId = externalSystemId;
    }

    public void setHoursOfOperationGroup(HoursOfOperationGroup hoursOfOperationGroup) {
        this.hoursOfOperationGroup = hoursOfOperationGroup;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(ExternalWorkQueueSyncStatus status) {
        this.status = status;
    }

    public void setSystemType(ExternalWorkQueueSyncSystemType systemType) {
        this.systemType = systemType;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * One weekly slot: a day number with start and end times. The Integer fields may be null, and
     * no range, nor start before end, is enforced here.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class HoursOfOperation {

        private Integer dayOfWeek;
        private Integer startHour;
        private Integer startMinute;
        private Integer endHour;
        private Integer endMinute;

        /**
         * Field-by-field comparison where two nulls match, so a slot with only dayOfWeek set
         * equals another with only the same dayOfWeek set.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HoursOfOperation)) {
                return false;
            }
            HoursOfOperation that = (HoursOfOperation) obj;
            return !(!Objects.equals(dayOfWeek, that.dayOfWeek) ||
                    !Objects.equals(startHour, that.startHour) ||
                    !Objects.equals(startMinute, that.startMinute) ||
                    !Objects.equals(endHour, that.endHour) ||
                    !Objects.equals(endMinute, that.endMinute));
        }

        public Integer getDayOfWeek() {
            return dayOfWeek;
        }

        public Integer getEndHour() {
            return endHour;
        }

        public Integer getEndMinute() {
            return endMinute;
        }

        public Integer getStartHour() {
            return startHour;
        }

        public Integer getStartMinute() {
            return startMinute;
        }

        @Override
        public int hashCode() {
            return Objects.hash(dayOfWeek, startHour, startMinute, endHour, endMinute);
        }

        /**
         * Accepts any Integer, including null or a value outside a week, and returns this so a
         * slot can be built in one chain such as new
         * HoursOfOperation().setDayOfWeek(1).setStartHour(9).setEndHour(17).
         */
        public HoursOfOperation setDayOfWeek(Integer dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
            return this;
        }

        public HoursOfOperation setEndHour(Integer endHour) {
            this.endHour = endHour;
            return this;
        }

        public HoursOfOperation setEndMinute(Integer endMinute) {
            this.endMinute = endMinute;
            return this;
        }

        public HoursOfOperation setStartHour(Integer startHour) {
            this.startHour = startHour;
            return this;
        }

        public HoursOfOperation setStartMinute(Integer startMinute) {
            this.startMinute = startMinute;
            return this;
        }

        @Override
        public String toString() {
            return ReflectionToStringBuilder.toString(this);
        }
    }

    /**
     * A named schedule: a time zone string plus the list of weekly slots it applies to.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class HoursOfOperationGroup {

        /**
         * Starts empty rather than null so slots can be appended directly; getHoursOfOperationList
         * returns this same list, not a copy.
         */
        private List<HoursOfOperation> hoursOfOperationList = new ArrayList<>();
        private String id;
        private String timeZone;
        private String name;
        private String description;

        /**
         * List equality is order-sensitive, so two groups holding the same two slots in swapped
         * order are not equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HoursOfOperationGroup)) {
                return false;
            }
            HoursOfOperationGroup that = (HoursOfOperationGroup) obj;
            return !(!Objects.equals(id, that.id) ||
                    !Objects.equals(timeZone, that.timeZone) ||
                    !Objects.equals(name, that.name) ||
                    !Objects.equals(description, that.description) ||
                    !Objects.equals(hoursOfOperationList, that.hoursOfOperationList));
        }

        public String getDescription() {
            return description;
        }

        public List<HoursOfOperation> getHoursOfOperationList() {
            return hoursOfOperationList;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTimeZone() {
            return timeZone;
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, timeZone, name, description, hoursOfOperationList);
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Keeps the caller's list object itself, not a copy, and accepts null.
         */
        public void setHoursOfOperationList(List<HoursOfOperation> hoursOfOperationList) {
            this.hoursOfOperationList = hoursOfOperationList;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        @Override
        public String toString() {
            return ReflectionToStringBuilder.toString(this);
        }
    }

    /**
     * Plain enums with no custom creator, so unlike EventType a JSON value outside these names is
     * not mapped to UNKNOWN by this class.
     */
    public enum ExternalWorkQueueSyncStatus {
        ENABLED, DISABLED, UNKNOWN
    }

    public enum ExternalWorkQueueSyncSystemType {
        AMAZON_CONNECT, UNKNOWN
    }
}
