/*
 * Collects the payloads of successive packets into one fixed-size buffer. Each packet carries its
 * payload length at byte 5 and its payload from byte 6. A malformed or oversized packet resets the
 * whole store, so a failed append discards everything collected so far. isFull reports when
 * exactly the capacity has been filled.
 */
package ru.melritra.pan.pandorabt.entity;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class PcDataStore {

    private ByteBuffer buffer;
    private int type;
    /**
     * These fields are public, static and not final, so changing them changes parsing for every
     * instance.
     */
    public static int lengthIndex = 5, payloadOffset = 6;

    public PcDataStore(int size, int type){
        this.buffer = ByteBuffer.allocate(size);
        this.type = type;
    }

    private boolean hasSpace(int more) {
        return buffer.position() + more <= buffer.capacity();
    }

    public int getType() {
        return type;
    }

    public boolean isFull(){
        return buffer.position() == buffer.capacity();
    }

    /**
     * clear sets the position to 0 and the limit to the capacity without zeroing the bytes; type
     * is reset to 0 as well.
     */
    public void reset() {
        buffer.rewind();
        buffer.clear();
        type = 0;
    }

    public boolean appendPacket(byte[] packet) {
        // At least six bytes are needed to reach the length byte at index 5.
        if (packet == null || packet.length <= lengthIndex) {
            reset();
            return false;
        }
        // Masking reads the byte as unsigned, so 0xC8 gives 200 rather than -56.
        int length = packet[lengthIndex] & 0xFF;
        // For example, a length of 10 needs a packet of at least 16 bytes.
        if (payloadOffset + length > packet.length) {
            reset();
            return false;
        }
        // With a capacity of 20 and 15 bytes stored, a 6-byte payload fails and clears the store.
        if (!hasSpace(length)) {
            reset(); // Overflow protection
            return false;
        }
        byte[] payload = Arrays.copyOfRange(packet, payloadOffset, payloadOffset + length);
        buffer.put(payload);
        return true;
    }

    /**
     * Returns the live buffer with its position after the last appended byte, so reading from the
     * start needs a flip or rewind.
     */
    public ByteBuffer getBuffer(){
        return buffer;
    }

}
