package ru.melritra.pan.pandorabt.net.entity;

/**
 * Server answer of the cloning workflow. data is the calculated clone block once the state is
 * CLONE_CALCULATED; error carries the server's refusal text.
 */
public class CloneResponse {
    private int requestId;
    private CloneResponseState state;
    private byte[] data;
    private String error;

    public int getRequestId() {
        return requestId;
    }

    public CloneResponseState getState() {
        return state;
    }

    public byte[] getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public enum CloneResponseState {
        CLONE_NEW,
        CLONE_WORK,
        CLONE_CALCULATED
    }
}
