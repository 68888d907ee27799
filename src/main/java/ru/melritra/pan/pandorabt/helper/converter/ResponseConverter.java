/*
 * Splits a message's data into a status byte, a four-byte unsigned little-endian timestamp and the
 * remaining payload, returning null when the data is too short or reading fails.
 */
package ru.melritra.pan.pandorabt.helper.converter;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import ru.melritra.pan.pandorabt.entity.Message;
import ru.melritra.pan.pandorabt.entity.Response;

public class ResponseConverter {
    private static int statusOffset = 0;
    private static int minLength = statusOffset + 2;
    private static int timeOffset = statusOffset + 1;
    private static int timeSize = 4;

    private static int dataOffset = timeOffset + timeSize;


    public static Response parseResponse(Message message) {

        try {
            byte[] data = message.getData();

            // Data of two to four bytes passes this check but then throws at the payload copy from
            // offset 5 and returns null from the catch; exactly five bytes give an empty payload.
            if (data.length < minLength) return null;

            Response result = new Response();
            result.setHeader(data);
            result.setType(data[statusOffset]);

            ByteBuffer byteBuffer = ByteBuffer.allocate(Long.BYTES);
            // The four time bytes go into the low half of a little-endian long, so bytes
            // {1,0,0,0} read as 1.
            byteBuffer
                    .put(Arrays.copyOfRange(data, timeOffset, timeOffset + timeSize))
                    .put(new byte[]{0x00,0x00})
                    .put(new byte[]{0x00,0x00})
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip();
            // The zero high half keeps the value unsigned, so bytes FF FF FF FF read as
            // 4294967295, not -1.
            result.setTimestamp(byteBuffer.getLong());

            result.setPayload(Arrays.copyOfRange(data, dataOffset, data.length));

            return result;

        } catch (Exception e){
            Log.e(ResponseConverter.class.getName(), e.getMessage());
            return null;
        }
    }
}
