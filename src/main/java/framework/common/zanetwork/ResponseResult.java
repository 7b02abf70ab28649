/*
 * Plain holder for the shared response fields code, msg and info, exposed only through getters.
 */
package framework.common.zanetwork;

/**
 * 每个接口返回的外层结构：code（0 正常，4 token 失效）、msg、info。
 */
public class ResponseResult {
    private int code;
    private String msg;
    private String info;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getInfo() {
        return info;
    }
}
