package top.talbelor.qstory.net.httpconfig;

import java.io.Serializable;

/**
 * 响应实体
 */
public class TokenInfo implements Serializable {

    /**
     * token 名称
     */
    public String tokenName;

    /**
     * token值
     */
    public String tokenValue;

    /**
     * 此token是否已经登录
     */
    public Boolean isLogin;

    /**
     * 此token对应的LoginId
     */
    public Object loginId;

    /**
     * 账号类型
     */
    public String loginType;

    /**
     * 客户端设备
     */
    public String loginDevice;

    /**
     * token剩余有效期
     */
    public long tokenTimeout;

    /**
     * User-Session 剩余有效期
     */
    public long sessionTimeout;

    /**
     * Token-Session 剩余有效期
     */
    public long tokenSessionTimeout;

    /**
     * token剩余无操作有效期
     */
    public long tokenActiveTimeout;

    /**
     * 扩展字段
     */
    public String tag;

}
