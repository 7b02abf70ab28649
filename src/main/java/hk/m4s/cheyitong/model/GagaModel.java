package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 修理厂 */
public class GagaModel implements Serializable {
}
