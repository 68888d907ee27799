package ru.melritra.pan.pandorabt.entity;

import java.util.Date;
import java.util.List;

/**
 * One diagnostic trouble code entry: code, occurrence counter, time, raw frame and text lists, all
 * set by the parser.
 */
public class DtcModel {

    private short code;
    private short counter;
    private Date timestamp;
    private byte[] frameData;
    private List<String> warnings;
    private List<String> descriptions;

    public short getCounter() {
        return counter;
    }

    public void setCode(short code){
        this.code = code;
    }
    public void setCounter(short counter){
        this.counter = counter;
    }

    public short getCode() {
        return code;
    }

    public void setDescriptions(List<String> stringList){
        this.descriptions = stringList;
    }

    public void setWarnings(List<String> warnings) {
        this.warnings = warnings;
    }

    public List<String> getWarnings() {
        return warnings;
    }

    public List<String> getDescriptions() {
        return descriptions;
    }

    public void setFrameData(byte[] frameData){
        this.frameData = frameData;
    }

    public byte[] getFrameData() {
        return frameData;
    }

    public void setTimestamp(Date timestamp){
        this.timestamp = timestamp;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * Names DtcConverter uses: the reply status is the code, the frame data is the raw block,
     * the value is the time, the codes are the warnings and the counter is the number of codes.
     */
    public void setStatus(short status) {
        setCode(status);
    }

    public void setData(byte[] data) {
        setFrameData(data);
    }

    public void setValue(Date value) {
        setTimestamp(value);
    }

    public void setCodes(List<String> codes) {
        setWarnings(codes);
    }

    public int getDtcCount() {
        return getCounter();
    }
}
