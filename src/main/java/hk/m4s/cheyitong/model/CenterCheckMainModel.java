package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 检测中心记录 */
public class CenterCheckMainModel implements Serializable {
}
