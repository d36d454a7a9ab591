/*
 * Holds one user's record as mutable properties with plain getters and setters, is marked for Java
 * serialization, and renders itself as JSON text through fastjson2 in toString.
 */
package top.talbelor.qstory.entity;

import com.alibaba.fastjson2.JSON;

import java.io.Serializable;
import java.util.Date;

/**
 * Every field is a reference type, including the Integer identity, so a property that was never
 * set reads back as null rather than zero.
 */
public class User implements Serializable {
    private Date createTime;
    private Integer identity;
    private String identityName;
    private String label;
    private String nickname;
    private String uin;
    private Date updateTime;

    public Date getCreateTime() {
        return createTime;
    }

    public Integer getIdentity() {
        return identity;
    }

    public String getIdentityName() {
        return identityName;
    }

    public String getLabel() {
        return label;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUin() {
        return uin;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setIdentity(Integer identity) {
        this.identity = identity;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // fastjson2 builds the text from the getters, so the output carries these seven
        // properties, and by default it leaves out any that are null.
        return JSON.toJSONString(this);
    }
}
