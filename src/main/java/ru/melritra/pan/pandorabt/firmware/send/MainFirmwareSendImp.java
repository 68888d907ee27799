/*
 * Sends a main-unit firmware from a SignalFirmwareFile. Block 8 is cut into numbered 100-byte
 * packets, and a fixed check message goes out before every 100th packet and once after the last.
 * load builds the packet list, the start message and the check message, so firmwareFile must be
 * assigned before those builders run. nextMessage walks the list using packageIndex and
 * checkPending, and rewind, retry and restartAndNext adjust those two to resend or restart.
 */
package ru.melritra.pan.pandorabt.firmware.send;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

import ru.melritra.pan.pandorabt.entity.Message;
import ru.melritra.pan.pandorabt.firmware.entity.SignalFirmwareFile;
import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.helper.converter.MessageConverter;

public class MainFirmwareSendImp implements IFirmware {

    private static byte typeCode;

    /**
     * Size of the start-message buffer: bb.array() returns all 100 bytes, zero-filled after the
     * blocks, and blocks longer than the remaining space make put throw BufferOverflowException.
     */
    private int headerSize = 100;
    private byte commandCode = 0x01;

    /**
     * A check goes out whenever packageIndex is a multiple of this value, and rewind steps back by
     * this many packets.
     */
    private int checkInterval = 100;
    private int packageSize = 100;

    private Message startMessage;
    private Message checkMessage;

    private int packageIndex;
    private boolean finished;
    private boolean sendReady;
    private boolean checkPending;

    private ArrayList<Message> packages;
    SignalFirmwareFile firmwareFile;

    public MainFirmwareSendImp(SignalFirmwareFile firmwareFile){
        load(firmwareFile);
    }

    public void load(SignalFirmwareFile firmwareFile){
        this.firmwareFile = firmwareFile;
        packages = splitPackages(firmwareFile.getDataBlock8());
        packageIndex  = 0;
        startMessage = buildStartMessage();
        checkMessage = buildCheckMessage();
        finished = false;
    }

    @Override
    public boolean getFinished() {
        return finished;
    }

    @Override
    public Message restartAndNext() {
        sendReady = true;
        finished = false;
        checkPending = false;
        packageIndex = 0;
        return nextMessage();
    }

    @Override
    public int getPackageIndex() {
        return packageIndex;
    }

    @Override
    public Message nextMessage() {
        if (packages == null || finished){
            return null;// SEND NOTHING
        }

        // finished becomes true only once every packet has gone out, and because of the ||
        // finished below, that call returns the check message instead of a packet.
        finished = packageIndex == packages.size();

        Log.d("Firmware",  "current package - " + packageIndex + " All - " + (packages.size()-1)
                + " is Check " + checkPending);

        // checkPending makes each boundary check go out once: the first call at index 100 returns
        // the check, and the next call at the same index returns packet 100 and clears the flag.
        // With 250 packets there are checks at indexes 0, 100, 200 and 250, so 254 messages go out
        // before null.
        if ((packageIndex % checkInterval == 0 && !checkPending) || finished) {
            Log.d("Firmware",  "Check State Package");
            checkPending = true;
            sendReady = false;
            return  checkMessage;
        } else {
            checkPending = false;
            sendReady = true;
            Log.d("Firmware",  "Next Package Number " + packageIndex);
            return packages.get(packageIndex++);
        }
    }

    @Override
    public void reset() {
        sendReady = false;
        packageIndex  = 0;
        finished = false;
    }

    @Override
    public void rewind(){
        sendReady = true;
        // With checkPending set, the next call skips the check even when the new index is a
        // multiple of checkInterval. Example: rewind at index 150 moves to 50, and at 60 it clamps
        // to 0.
        checkPending = true;
        if (packageIndex - checkInterval >= 0) {
            packageIndex -= checkInterval;
        } else {
            packageIndex = 0;
        }
    }

    @Override
    public void retry(){
        // packageIndex is left unchanged, so the next call sends the packet at packageIndex and
        // skips any check due there.
        sendReady = true;
        checkPending = true;
    }

    @Override
    public Message buildStartMessage(){
        ByteBuffer bb =  ByteBuffer.allocate(headerSize);

        bb.put(Units.cmdNeg32_1)
                .put(commandCode)
                .put(firmwareFile.getDataBlock7())
                .put(firmwareFile.getDataBlock6())
                .put(firmwareFile.getDataBlock5())
                .put(firmwareFile.getDataBlock3());

        return MessageConverter.buildMessage((byte) 0x01, bb.array());
    }

    @Override
    public int getPackageCount(){
        return packages == null ? 0 : packages.size();
    }

    public Message buildCheckMessage(){
        return MessageConverter.buildMessage((byte) 0x01,
                Converter.concat(Units.cmdNeg32_1, new byte[] {0x10}));
    }

    @Override
    public boolean getSendReady() {
        return sendReady;
    }

    private ArrayList<Message> splitPackages(byte[] dataBytes) {

        try {
            ArrayList<Message> messages = new ArrayList<>();
            double length = (double) dataBytes.length;
            int packageSize = this.packageSize;
            // The packet count rounds up: 250 bytes give 3 packets of 100, 100 and 50 bytes. Empty
            // data gives an empty list, and a null array makes the catch return null.
            int frName = (int) Math.ceil(length / packageSize);

            int frNum = 0;
            int currentPackageLength = 0;
            while (frNum < frName) {
                if (frName - frNum - 1 == 0) {
                    currentPackageLength = dataBytes.length - this.packageSize * frNum;
                } else {
                    currentPackageLength = this.packageSize;
                }
                byte[] copy = Arrays.copyOfRange(dataBytes,
                        this.packageSize * frNum,
                        frNum * this.packageSize + currentPackageLength);
                // Incremented before buildPacket, so packet numbers start at 1 while list
                // positions start at 0.
                frNum++;

                byte[] buildedBytes = buildPacket(frNum, copy);
                Message message = MessageConverter.buildMessage((byte) 0x01, buildedBytes);
                messages.add(message);
            }

            return messages;

        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] buildPacket(int packageNumber, byte[] packageBytes){

        byte[] frNumBytes = Converter.intToBytes(packageNumber, ByteOrder.LITTLE_ENDIAN);
        // Sizes up to 127 fit in this signed byte; a packageSize above that would wrap to a
        // negative value, and above 255 it would lose its high bits.
        byte frSize = (byte) packageBytes.length;
        // The fixed 3 and 1 must equal the bytes taken by the prefix, typeCode and frSize
        // together: a smaller sum makes put throw BufferOverflowException, and a larger one leaves
        // zero bytes at the end.
        ByteBuffer buffer = ByteBuffer.allocate(3 + frNumBytes.length + packageBytes.length + 1);
        buffer.put(Units.cmdNeg32_1)
                .put(typeCode)
                .put(frNumBytes)
                .put(frSize)
                .put(packageBytes);
        return buffer.array();
    }
}
