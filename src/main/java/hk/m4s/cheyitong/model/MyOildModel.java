/*
 * Declares a public class with no fields or methods of its own.
 */
package hk.m4s.cheyitong.model;

public class MyOildModel {

}
