package ru.melritra.pan.pandorabt.net.entity;

/**
 * Account returned by the login request. A login answer without a token is no session.
 */
public class Account {
    private int id;
    private String username;
    private String token;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }
}
