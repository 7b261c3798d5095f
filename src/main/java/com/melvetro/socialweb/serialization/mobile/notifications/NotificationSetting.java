/*
 * Notification entry narrowed by an integer setting type, which is stored alongside the inherited
 * id, company, user and enabled values.
 */
package com.melvetro.socialweb.serialization.mobile.notifications;

public class NotificationSetting extends NotificationEntry {

    private Integer settingType;

    public NotificationSetting() {
    }

    /**
     * Here the setting type comes before enabled, the reverse of the subscription subclass's
     * argument order.
     */
    public NotificationSetting(Long id, Long companyId, Long userId, Integer settingType, Boolean enabled) {
        super(id, companyId, userId, enabled);
        this.settingType = settingType;
    }

    public Integer getSettingType() {
        return settingType;
    }

    public void setSettingType(Integer settingType) {
        this.settingType = settingType;
    }
}
