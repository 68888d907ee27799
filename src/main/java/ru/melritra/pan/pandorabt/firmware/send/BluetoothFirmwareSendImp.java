/*
 * Sends a Bluetooth firmware as a list of prepared messages, one per length-prefixed record in the
 * file's footer data. load parses the records once, putting firmwareBytes in front of each and
 * wrapping it with MessageConverter.buildMessage and 0x01. nextMessage then hands the messages out
 * in order, while packageIndex, finished and sendReady track progress. rewind steps back one
 * message so it is resent, retry only sets sendReady again, and reset or restartAndNext start over
 * from the first message.
 */
package ru.melritra.pan.pandorabt.firmware.send;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

import ru.melritra.pan.pandorabt.entity.Message;
import ru.melritra.pan.pandorabt.firmware.entity.BluetoothFirmwareFile;
import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.helper.converter.MessageConverter;

public class BluetoothFirmwareSendImp implements IFirmware {

    /**
     * Two zero bytes placed after the 2-byte length so that reading a 4-byte little-endian int
     * gives the length as an unsigned value from 0 to 65535.
     */
    private static byte[] padding = {0x00, 0x00};
    private BluetoothFirmwareFile firmwareFile;
    private byte[] firmwareBytes;
    private ArrayList<Message> packages;
    private int packageIndex;
    private boolean finished;
    private boolean sendReady;

    public BluetoothFirmwareSendImp(BluetoothFirmwareFile firmwareFile, byte[] firmwareBytes) {
        load(firmwareFile, firmwareBytes);
    }

    public void load(BluetoothFirmwareFile firmwareFile, byte[] firmwareBytes){
        this.firmwareFile = firmwareFile;
        this.firmwareBytes = firmwareBytes;
        packages = this.parsePackets(firmwareFile.getFooterData());
        packageIndex = 0;
        finished = false;
        sendReady = true;
    }

    @Override
    public boolean getFinished() {
        return finished;
    }

    @Override
    public Message restartAndNext() {
        reset();
        return nextMessage();
    }

    @Override
    public int getPackageIndex() {
        return packageIndex;
    }

    @Override
    public Message nextMessage() {
        if (packages == null || finished){
            packageIndex = 0;
            sendReady = false;
            return null;
        }

        // finished turns true on the call that returns the last message, not after it: with 3
        // messages it is set when packageIndex is 2, and the fourth call returns null and puts
        // packageIndex back to 0.
        finished = (packageIndex == packages.size()-1);
      
      Log.d("Firmware",  "current package - " + packageIndex + " All - " + (packages.size()-1));

        sendReady = false;
        Log.d("Firmware",  "Next Package Number " + packageIndex);
        return packages.get(packageIndex++);
    }

    @Override
    public void reset() {
        sendReady = false;
        packageIndex = 0;
        finished = false;
    }

    @Override
    public void rewind() {
        sendReady = true;
        if (packageIndex > 0) {
            packageIndex -= 1;
        } else {
            packageIndex = 0;
        }
    }

    @Override
    public void retry() {
        sendReady = true;
    }

    @Override
    public int getPackageCount(){
        return packages == null ? 0 : packages.size();
    }

    @Override
    public boolean getSendReady() {
        return sendReady;
    }

    @Override
    public Message buildStartMessage(){
        packageIndex = 0;

        return nextMessage();
    }

    // each packet is prefixed by a 2-byte little-endian length
    private ArrayList<Message> parsePackets(byte[] packetBytes){
        try {
            ArrayList<Message> messages = new ArrayList<>();
            int viewPosition, endIndex;
            viewPosition = 0;

            while (viewPosition < packetBytes.length) {

                ByteBuffer lengthBuffer = ByteBuffer.allocateDirect(4);
                // Example: bytes 0x05 0x00 become 05 00 00 00, which reads as 5, so the next 5
                // bytes form one record and the next length starts 7 bytes after this one.
                lengthBuffer.order(ByteOrder.LITTLE_ENDIAN).put(packetBytes, viewPosition, 2).put(padding).flip();
                int length = lengthBuffer.getInt();

                viewPosition += 2;
                endIndex = viewPosition + length;
                byte[] m = Converter.concat(this.firmwareBytes, Arrays.copyOfRange(packetBytes, viewPosition, endIndex));
                messages.add(MessageConverter.buildMessage((byte) 0x01, m));
                viewPosition = endIndex;
            }

            // If a final length runs past the end, viewPosition ends beyond the array and the
            // whole parse yields null; copyOfRange pads that record with zeros instead of
            // throwing, so this check is what rejects it. A single trailing byte makes the 2-byte
            // put throw, which the catch also turns into null.
            if (viewPosition == packetBytes.length) {
                return messages;
            } else {
                return null;
            }

        } catch (Exception e) {
            return null;
        }
    }

}
