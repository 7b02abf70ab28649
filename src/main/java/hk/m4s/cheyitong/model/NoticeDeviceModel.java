package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 设备通知 */
public class NoticeDeviceModel implements Serializable {
}
