/*
 * Decodes one raw diagnostic packet into a DtcModel: a status byte, a 17-byte data block, a
 * counter byte, a four-byte value, and then a list of two-byte trouble codes starting at offset
 * 28. Single bytes and the value are widened through one shared eight-byte scratchBuffer that is
 * cleared after every read, so one instance should not be used by two threads at once. Each code
 * is turned into text, given a letter prefix and matched to a description from the caller's map.
 * Any exception, such as an array too short for these offsets, yields null.
 */
package ru.melritra.pan.pandorabt.helper.converter.dtc;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.melritra.pan.pandorabt.entity.DtcModel;
import ru.melritra.pan.pandorabt.helper.HelpMethods;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class DtcConverter {
    private final int statusOffset = 5;
    private final int dataOffset = 6;
    private final int dataLength = 17;
    private final int counterOffset = 23;
    private final int valueOffset = 24;
    private final int lengthOffset = 4;
    // start of the DTC code list, two bytes per code
    private final int dtcOffset = 28;
    private final int versionOffset = 2;
    private final int maxDtcCount = 32;

    private final HashMap<String, String> codeLetterMap = new HashMap<String, String>() {{
        put("0", "P0");
        put("1", "P1");
        put("2", "P2");
        put("3", "P3");

        put("4", "C0");
        put("5", "C1");
        put("6", "C2");
        put("7", "C3");

        put("8", "B0");
        put("9", "B1");
        put("A", "B2");
        put("B", "B3");

        put("C", "U0");
        put("D", "U1");
        put("E", "U2");
        put("F", "U3");
    }};

    private byte[] zeroPad = new byte[]{0x00, 0x00};
    /**
     * Eight bytes is exactly the four value bytes plus two two-byte zero pads, the largest fill
     * that convert makes.
     */
    private ByteBuffer scratchBuffer = ByteBuffer.allocate(zeroPad.length * 4);

    public DtcModel convert(byte[] array, Map<String, String> mapCodeToDesc){
        try{
            DtcModel model = new DtcModel();

            ((Buffer) scratchBuffer.put(array[statusOffset])
                    .put(zeroPad)
                    .order(ByteOrder.LITTLE_ENDIAN)).flip();
            // The status byte is followed by a zero byte and read little-endian, so it lands
            // unsigned in the low half: 0xFF gives 255, not -1.
            model.setStatus(scratchBuffer.getShort());
            ((Buffer) scratchBuffer).clear();

            model.setData(Arrays.copyOfRange(array, dataOffset, dataOffset + dataLength));

            ((Buffer) scratchBuffer.put(array[counterOffset])
                    .put(zeroPad)
                    .order(ByteOrder.LITTLE_ENDIAN)).flip();
            model.setCounter(scratchBuffer.getShort());
            ((Buffer) scratchBuffer).clear();

            ((Buffer) scratchBuffer.put(Arrays.copyOfRange(array, valueOffset, valueOffset + 4))
                    .put(zeroPad)
                    .put(zeroPad)
                    .order(ByteOrder.LITTLE_ENDIAN)).flip();
            model.setValue(HelpMethods.convertValue(scratchBuffer.getInt()));
            ((Buffer) scratchBuffer).clear();

            List<String> dtcCodes = new ArrayList<>();
            List<String> dtcDesc = new ArrayList<>();
            // The loop stops at the model's DTC count or at 32 codes, whichever comes first; 32
            // codes end at byte 92 of the array.
            for (int i = 0; i < model.getDtcCount() && i < maxDtcCount; i++) {
                int _startOffset = dtcOffset + i*2;
                int _endOffset = dtcOffset + (i+1)*2;
                // Each code is stored low byte first, so the pair is reversed before hex encoding.
                String code = Converter.bytesToHex(Converter.reverse(Arrays.copyOfRange(array, _startOffset, _endOffset)));

                String letter = code.substring(0,1);
                if(codeLetterMap.containsKey(letter))
                    code = code.replaceFirst(letter, codeLetterMap.get(letter));
                dtcCodes.add(code);

                // An empty string keeps descriptions aligned index for index with codes.
                if(mapCodeToDesc.containsKey(code))
                    dtcDesc.add(mapCodeToDesc.get(code));
                else
                    dtcDesc.add("");
            }
            model.setCodes(dtcCodes);
            model.setDescriptions(dtcDesc);

            return model;
        }catch (Exception ex){
            ex.printStackTrace();
            return null;
        }
    }
}
