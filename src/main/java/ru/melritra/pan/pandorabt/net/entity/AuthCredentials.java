package ru.melritra.pan.pandorabt.net.entity;

/**
 * Body of the login request.
 */
public class AuthCredentials {
    private String login;
    private String password;

    public AuthCredentials(String login, String password) {
        this.login = login;
        this.password = password;
    }
}
