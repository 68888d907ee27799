/*
 * Holds one log message with its timestamp; only the message can be read back, because the
 * timestamp has no getter.
 */
package ru.melritra.pan.pandorabt.entity;

/**
 * Сущность, описывающая запись журнала протокола.
 */
public class SignalLog {
    private String message;
    private long timestamp;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMessage() {
        return message;
    }
}
