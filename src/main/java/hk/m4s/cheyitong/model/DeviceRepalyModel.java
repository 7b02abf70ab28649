package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 设备回复记录 */
public class DeviceRepalyModel implements Serializable {
}
