/*
 * Maps named service error states to numeric codes; 未登录 (not logged in) is 401.
 */
package cn.rallador.laoge.ui.enums;

/**
 * 接口错误码
 */
public enum LaoGeErrorEnum {

    未登录(401);

    private int code;

    LaoGeErrorEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
