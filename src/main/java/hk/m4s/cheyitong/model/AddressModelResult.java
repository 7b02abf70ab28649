/*
 * Wraps the address list in one object; getList returns null rather than an empty list when
 * nothing was set.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 收货地址列表 */
public class AddressModelResult implements Serializable {
    private List<AddressModel> list;

    public List<AddressModel> getList() { return list; }
    public void setList(List<AddressModel> list) { this.list = list; }
}
