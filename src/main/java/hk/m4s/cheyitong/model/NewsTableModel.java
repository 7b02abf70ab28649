package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 资讯分类 */
public class NewsTableModel implements Serializable {
}
