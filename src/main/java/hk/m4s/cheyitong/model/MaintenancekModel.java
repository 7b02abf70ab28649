package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 保养记录 */
public class MaintenancekModel implements Serializable {
}
