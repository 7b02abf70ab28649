package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 资讯列表 */
public class NewsModelResult implements Serializable {
}
