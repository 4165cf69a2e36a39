/*
 * Plain holder for the signed-in user, built by a channel. All six public fields are set once in
 * the constructor, and id is sent as the uid on the account cancel page.
 */
package com.velraria.mid_common.bean;

/**
 * The signed-in user: the platform's id and token.
 */
public class Jao88UserInfo {
    public String id;
    public String userName;
    public String sex;
    public String avatar;
    public String token;
    public String overtime;

    public Jao88UserInfo(String id, String userName, String sex, String avatar, String token, String overtime) {
        this.id = id;
        this.userName = userName;
        this.sex = sex;
        this.avatar = avatar;
        this.token = token;
        this.overtime = overtime;
    }
}
