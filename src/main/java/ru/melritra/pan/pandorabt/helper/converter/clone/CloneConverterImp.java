/*
 * Implements the clone command, code 0x27. It parses replies into a status, a 32-byte header taken
 * from the end, and the data after the status byte. buildRequest makes a short frame carrying the
 * request's length and CRC32. buildMessageQueue splits the request body into numbered messages
 * followed by a closing message.
 */
package ru.melritra.pan.pandorabt.helper.converter.clone;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

import ru.melritra.pan.pandorabt.entity.Message;
import ru.melritra.pan.pandorabt.entity.clone.CloneDataType;
import ru.melritra.pan.pandorabt.entity.clone.CloneStatus;
import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.helper.converter.MessageConverter;
import ru.melritra.pan.pandorabt.helper.converter.PcConverter;

public class CloneConverterImp implements ICloneConverter {

    @Override
    public byte commandCode() {
        return (byte) 0x27;
    }

    private final int minLength = 0x22;
    private final int firstIndex = 0x00;
    private final int dataOffset =  0x01;
    private final int headerLength = 0x20;


    @Override
    public CloneDataType parseData(byte[] data, int dataSize) {
        try {

            // Replies under 34 bytes return null; longer ones keep everything after byte 0 as
            // data, so the trailing header bytes appear both in the parsed header and in the data.
            if(data.length < minLength) return null;

            Log.d("clone all data - ", Converter.bytesToHex(data));



            CloneDataType cloneDataType = new CloneDataType();

            cloneDataType.setStatus(CloneStatus.fromCode(data[firstIndex]));
            cloneDataType.setHeader(CloneTypeHeaderConverter.parseHeader(Arrays.copyOfRange(data, data.length - headerLength, data.length)));

            cloneDataType.setData(Arrays.copyOfRange(data, dataOffset, data.length));

            Log.d("clone req - ", Converter.bytesToHex(cloneDataType.getData()));


            // An undefined status rejects the reply even though the header was parsed; exceptions
            // during parsing also end in null.
            if (cloneDataType.getStatus() == CloneStatus.CLONE_ERROR_UNDEF){
                return null;
            }

            return cloneDataType;
        }catch (Exception e){
        }
        return null;
    }

    @Override
    public byte[] buildRequest(byte[] request) {

        byte[] length = Converter.intToBytes(request.length, ByteOrder.LITTLE_ENDIAN);
        byte[] crc = Converter.intToBytes(PcConverter.crc32(request), ByteOrder.LITTLE_ENDIAN);

        // The 11 bytes must hold the prefix, 0x07, and the little-endian length and CRC; a larger
        // total makes put throw BufferOverflowException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(11);

        byteBuffer.put(Units.cmdNeg32_1)
                .put((byte) 0x07)
                .put(length)
                .put(crc);

        return byteBuffer.array();
    }

    @Override
    public Queue<Message> buildMessageQueue(byte[] request) {
        if (request == null){
            return null;
        }

        Queue<Message> messageQueue = new LinkedList<>();
        Queue<Message> data = PcConverter.splitToMessages(request);
        if (data == null){
            return null;
        }
        messageQueue.addAll(data);

        // The closing message is the prefix plus 0x10, queued after every data chunk; an empty
        // request produces only this message.
        byte[] packet = Converter.concat(Units.cmdNeg32_1, new byte[]{0x10});
        Message lastMessage = MessageConverter.buildMessage((byte) 0x01, packet);
        messageQueue.add(lastMessage);

        return messageQueue;
    }

}
