/*
 * Links one form field id to its settings object and a position index. Equality checks all three
 * values, while hashing uses only the id and the settings, which still keeps equal fields at equal
 * hashes.
 */
package com.melvetro.socialweb.serialization.model.forms;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FormField {
    private String id;
    private FormFieldSettingsBase settings;
    private Integer orderIndex;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FormField formField = (FormField) o;
        // Returns false at the first differing value among id, settings and orderIndex, and true
        // otherwise. Settings compare through the concrete settings class's equals.
        return !Objects.equals(id, formField.id)
        || !Objects.equals(settings, formField.settings)
        || !Objects.equals(orderIndex, formField.orderIndex) ? false : true;
    }

    public String getId() {
        return id;
    }

    public Integer getOrderIndex() {
        return orderIndex;
    }

    public FormFieldSettingsBase getSettings() {
        return settings;
    }

    @Override
    public int hashCode() {

        // Leaving orderIndex out keeps the contract: two fields that differ only by index get the
        // same hash but are still unequal.
        return Objects.hash(id, settings);
    }

    public FormField setId(String id) {
        this.id = id;
        return this;
    }

    public FormField setOrderIndex(Integer orderIndex) {
        this.orderIndex = orderIndex;
        return this;
    }

    public FormField setSettings(FormFieldSettingsBase settings) {
        this.settings = settings;
        return this;
    }

    @Override
    public String toString() {
        return "FormField{" +
                "id='" + id + '\'' +
                ", settings=" + settings +
                ", orderIndex=" + orderIndex +
                '}';
    }
}
