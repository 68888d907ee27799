package ru.melritra.pan.pandorabt.adapter.entity.tableSetting;

/**
 * Adds a lock state and a lock message to TableSettingItem. The fields are package-private, so
 * subclass constructors in this package assign them directly.
 */
public abstract class ProtectedTableSettingItem<T> extends TableSettingItem<T> {
    boolean locked;
    String lockMessage;

    public String getLockMessage() {
        return lockMessage;
    }

    public boolean isLocked() {
        return locked;
    }
}
