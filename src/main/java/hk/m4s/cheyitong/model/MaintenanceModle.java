package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 保养项目 */
public class MaintenanceModle implements Serializable {
}
