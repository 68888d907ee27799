/*
 * A mutable holder for one protocol message: header, command, type, sequence, declared length,
 * data, body and crc, plus a work buffer and a ready flag. The constructor preallocates header,
 * body and buffer with sizes from Units, while crc and data start null. Each setter stores the
 * array reference it gets and drops any preallocated array. No check ties length or crc to the
 * arrays' actual contents.
 */
package ru.melritra.pan.pandorabt.entity;

import ru.melritra.pan.pandorabt.helper.Units;

public class Message {

    private byte[] header;
    private byte[] crc;
    private byte command;
    private byte type;
    private byte[] data;
    private int length;
    private int sequence;
    private byte[] body;

    private byte[] buffer;
    private boolean ready;

    public Message(){
        // The three arrays get their sizes from Units constants and start zero-filled.
        header = new byte[Units.fieldLengthShort];
        body = new byte[Units.fieldLengthBrief];
        buffer = new byte[Units.fieldLengthSmall];
    }

    /**
     * The flag only changes through this setter; nothing here sets it from the other fields.
     */
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setSequence(int sequence){
        this.sequence = sequence;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * Stored apart from data, so it can disagree with data.length.
     */
    public void setLength(int length) {
        this.length = length;
    }

    public void setHeader(byte[] header) {
        this.header = header;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    /**
     * Replaces the preallocated work buffer; the caller's array is shared, not copied.
     */
    public void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    public byte[] getHeader() {
        return header;
    }

    public byte[] getCrc() {
        return crc;
    }

    public void setCrc(byte[] crc) {
        this.crc = crc;
    }

    public byte[] getBody(){
        return body;
    }

    public int getLength() {
        return length;
    }

    public boolean isReady() {
        return ready;
    }

    public byte getType() {
        return type;
    }

    public void setCommand(byte command) {
        this.command = command;
    }

    public byte getCommand() {
        return command;
    }

    public int getSequence() {
        return sequence;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getBuffer() {
        return buffer;
    }

}
