/*
 * Maps page names to route path strings; 登录页 (the login page) holds the login route.
 */
package cn.rallador.laoge.ui.enums;

/**
 * 页面路由
 */
public enum LaoGeRouterEnum {

    登录页("/app/login");

    private String code;

    LaoGeRouterEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
