/*
 * Describes one command button: a label, a command string, a raw byte payload and an enabled flag.
 * Only the flag can change after construction.
 */
package ru.melritra.pan.pandorabt.adapter.entity;

public class CommandButtonItem {
    private String label;
    private String command;
    private byte[] payload;
    private boolean enabled;

    public CommandButtonItem(String label, String command, byte[] payload, boolean enabled) {
        this.label = label;
        this.command = command;
        // The array is stored and returned as is, so changes made through getPayload show up in
        // this item.
        this.payload = payload;
        this.enabled = enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getCommand() {
        return command;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public byte[] getPayload() {
        return payload;
    }
}
