/*
 * An empty Serializable class with no fields or methods, so instances carry no data.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

public class CashModel implements Serializable{

}
