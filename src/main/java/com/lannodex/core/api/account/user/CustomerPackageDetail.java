/*
 * Deprecated data holder, extending JsonMarker, that carries an application key together with a
 * package name, bundle identifier and web info string. Each field is read and written through
 * plain getters and setters with no validation.
 */
package com.lannodex.core.api.account.user;

import com.lannodex.commons.json.JsonMarker;

@Deprecated
public class CustomerPackageDetail extends JsonMarker {
    /**
     * Every field starts null and stays null until its setter is called.
     */
    private String applicationKey;
    private String packageName;
    private String bundleIdentifier;
    /**
     * Free-form string; nothing here parses or checks its contents.
     */
    private String webInfo;

    /**
     *
     * @return
     * The applicationKey
     */
    public String getApplicationKey() {
        return applicationKey;
    }

    /**
     *
     * @param applicationKey
     * The applicationKey
     */
    public void setApplicationKey(String applicationKey) {
        this.applicationKey = applicationKey;
    }

    /**
     *
     * @return
     * The bundleIdentifier
     */
    public String getBundleIdentifier() {
        return bundleIdentifier;
    }

    /**
     *
     * @param bundleIdentifier
     * The bundleIdentifier
     */
    public void setBundleIdentifier(String bundleIdentifier) {
        this.bundleIdentifier = bundleIdentifier;
    }

    /**
     *
     * @return
     * The packageName
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     *
     * @param packageName
     * The packageName
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getWebInfo() {
        return webInfo;
    }

    public void setWebInfo(String webInfo) {
        this.webInfo = webInfo;
    }
}
