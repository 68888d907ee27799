/*
 * Frames and unframes messages laid out as a type byte, a two-byte little-endian data length, a
 * command byte, an optional header, the data and a two-byte CRC-16. parseMessage slices a packet
 * by the sign of its command. It returns null unless the declared length matches the data, the
 * type is 2 and the CRC matches a recomputation. buildMessage produces the same layout and hashes
 * the same fields in the same order, so a change to either side must be mirrored in the other.
 */
package ru.melritra.pan.pandorabt.helper.converter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.melritra.pan.pandorabt.entity.Message;
import ru.melritra.pan.pandorabt.helper.Units;

public class MessageConverter {
    public static Message parseMessage(byte[] packet){
        Message msg = new Message();

        msg.setType(packet[0]);
        msg.setBody(Arrays.copyOfRange(packet, 1, 3));
        msg.setCommand(packet[3]);

        // Java bytes are signed, so commands 0x80 to 0xFF come out negative and take the header
        // layout, as does zero.
        if (msg.getCommand() > 0){
            msg.setReady(true);
        }else{
            msg.setReady(false);
        }

        if (msg.isReady()){
            msg.setData(Arrays.copyOfRange(packet, Units.fieldLengthLarge, packet.length + (Units.fieldLengthLarge - Units.fieldLengthWide)));
        }else{
            msg.setData(Arrays.copyOfRange(packet, Units.fieldLengthWider, packet.length + (Units.fieldLengthWider - Units.fieldLengthMax)));
            msg.setHeader(Arrays.copyOfRange(packet, 4, Units.fieldLengthHeader + 4));
        }

        int length = Converter.bytesToInt(msg.getBody(), ByteOrder.LITTLE_ENDIAN);
        if (length != msg.getData().length) return null;

        byte[] buffer;
        List<byte[]> fields = new ArrayList<>();
        if (msg.isReady()){
            fields.add(msg.getBody());
            fields.add(new byte[]{msg.getCommand()});
            fields.add(msg.getData());
            buffer = crc16(Converter.merge(fields));
        }else{
            fields.add(msg.getBody());
            fields.add(new byte[]{msg.getCommand()});
            fields.add(msg.getHeader());
            fields.add(msg.getData());
            buffer = crc16(Converter.merge(fields));
        }

        // The trailing CRC sits low byte first in the packet, so reversing it lines it up with
        // crc16's high-byte-first result.
        msg.setBuffer(Converter.reverse(Arrays.copyOfRange(packet, packet.length - Units.fieldLengthSmall, packet.length)));
        msg.setCrc(packet);

        if (msg.getType() == 2 && Arrays.equals(msg.getBuffer(), buffer)){
            msg.setHeader(Converter.reverse(msg.getHeader()));
            return msg;
        }
        else
            return null;
    }

    /**
     * Bitwise, most-significant-bit-first CRC-16 with polynomial 0x1021, start value 0xFFFF and no
     * final XOR, returned as two big-endian bytes; an empty array yields {0xFF, 0xFF}.
     */
    private static byte[] crc16(byte[] array){
        int crc = 0xFFFF;
        int polynom = 0x1021;

        for (byte b : array) {
            for (int i = 0; i < 8; i++) {
                boolean bit = ((b >> (7-i) & 1) == 1);
                boolean c15 = ((crc >> 15 & 1) == 1);
                crc <<= 1;
                if (c15 ^ bit) crc ^= polynom;
            }
        }

        // Shifting lets crc grow past 16 bits; only bit 15 feeds the loop, so the mask just drops
        // the extra high bits.
        crc &= 0xffff;

        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.putInt(crc);
        bb.flip();
        byte src[] = bb.array();
        byte dst[] = Arrays.copyOfRange(src, src.length - 2, src.length);

        return dst;
    }

    public static Message buildMessage(byte command, byte[] content){
        Message msg = new Message();

        msg.setCommand(command);
        msg.setData(content);
        msg.setReady(command > 0);
        msg.setBody(Converter.shortToBytes((short)content.length, ByteOrder.LITTLE_ENDIAN));
        msg.setSequence(0);

        List<byte[]> fields = new ArrayList<>();
        if (msg.isReady()){
            // Slot 0 starts empty so the CRC is taken without the type byte; it is then swapped
            // for type 2 and the reversed CRC appended, giving the framing parseMessage expects.
            fields.add(0, new byte[]{});
            fields.add(1, msg.getBody());
            fields.add(2, new byte[]{msg.getCommand()});
            fields.add(3, msg.getData());
            msg.setBuffer(crc16(Converter.merge(fields)));
            fields.set(0, new byte[]{2});
            fields.add(4, Converter.reverse(msg.getBuffer()));
            msg.setCrc(Converter.merge(fields));
        }else{
            fields.add(0, new byte[]{});
            fields.add(1, msg.getBody());
            fields.add(2, new byte[]{msg.getCommand()});
            fields.add(3, msg.getHeader());
            fields.add(4, msg.getData());
            msg.setBuffer(crc16(Converter.merge(fields)));
            fields.set(0, new byte[]{2});
            fields.add(5, Converter.reverse(msg.getBuffer()));
            msg.setCrc(Converter.merge(fields));
        }
        // Chunks of Units.fieldLengthLimit bytes the frame needs, rounded up so a partial last
        // chunk counts.
        msg.setLength((int) Math.ceil(msg.getCrc().length / (double)Units.fieldLengthLimit));

        return msg;
    }
}
