/*
 * Groups a SettingFile, a SettingTable and a name into one holder. All three start null until
 * their setters run, and nothing here checks them.
 */
package ru.melritra.pan.pandorabt.entity;

/**
 * Параметры для сохранения настроек.
 */
public class SettingFileParam {
    private SettingFile settingFile;
    private SettingTable settingTable;
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public SettingFile getSettingFile() {
        return settingFile;
    }

    public SettingTable getSettingTable() {
        return settingTable;
    }

    public void setSettingFile(SettingFile settingFile) {
        this.settingFile = settingFile;
    }

    public void setSettingTable(SettingTable settingTable) {
        this.settingTable = settingTable;
    }

    public String getName() {
        return name;
    }
}
