/*
 * Holds one maintenance entry as Strings: device name, id and logo, a title, its own id, a
 * maintenance project and a project text, plus a showViews flag. All String fields start null;
 * callers fill them through the setters and read them back unchanged.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

public class MaintenanceInfoModel implements Serializable {
    private String deviceName;
    private String deviceId;
    private String deviceLogo;
    private String title;
    private String id;
    private String maintenanceProject;
    private String project;

    /**
     * Starts false, so a new entry reports false from isShowViews until setShowViews(true) is
     * called; it is the only field with an explicit start value.
     */
    private boolean showViews=false;


    public boolean isShowViews() {
        return showViews;
    }

    public void setShowViews(boolean showViews) {
        this.showViews = showViews;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceLogo() {
        return deviceLogo;
    }

    public void setDeviceLogo(String deviceLogo) {
        this.deviceLogo = deviceLogo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMaintenanceProject() {
        return maintenanceProject;
    }

    public void setMaintenanceProject(String maintenanceProject) {
        this.maintenanceProject = maintenanceProject;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
