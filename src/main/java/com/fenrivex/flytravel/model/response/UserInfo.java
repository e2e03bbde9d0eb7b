package com.fenrivex.flytravel.model.response;

import java.io.Serializable;

/**
 * The logged-in user (login); kept in preferences as JSON.
 */
public class UserInfo implements Serializable {
    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
