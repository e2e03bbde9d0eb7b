package com.fenrivex.flytravel.model;

/**
 * Name and password of the web-shell login, kept in the "user" preferences (UserInfoUtil).
 */
public class User {
    private String name;
    private String password;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
