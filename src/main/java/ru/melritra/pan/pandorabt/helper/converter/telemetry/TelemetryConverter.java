/*
 * Decodes the main telemetry packet into a Telemetry object by reading fixed byte offsets. Bytes 0
 * to 36 are required. Zone, channel and sensor data are read only from packets of at least 71
 * bytes, and the last command only from packets of at least 73. Multi-byte numbers are
 * little-endian, and one 8-byte buffer is cleared and reused for the time, date, counter and
 * sensor values. A packet that is too short, or any exception, yields null.
 */
package ru.melritra.pan.pandorabt.helper.converter.telemetry;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.helper.HelpMethods;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class TelemetryConverter {

    /**
     * Offsets into the packet, with the matching Length fields giving the field widths. They are
     * static, so every parse shares them.
     */
    private static int headerIndex = 0; //1 byte
    private static int timeIndex = 1; //4 bytes
    private static int timeLength = 4;
    private static int dateIndex = 5; //4 bytes
    private static int dateLength = 4;
    private static int eventDataIndex = 9; //2bytes
    private static int eventDataLength = 2;
    private static int stateByteIndex = 11; //1 byte
    private static int modeByteIndex = 12; //1byte
    private static int flagsWIndex = 13; //1byte
    private static int zoneFlagsIndex = 14;
    private static int inputFlagsIndex = 15;
    private static int alarmStateIndex = 16;
    private static int doorFlagsIndex = 17;
    private static int counterIndex = 18; //2 bytes
    private static int counterLength = 2;
    private static int modeDataIndex = 20;
    private static int statusDataIndex = 21;
    private static int signalDataIndex = 22;
    private static int extraDataIndex = 23;
    private static int versionDataIndex = 24;
    private static int dataIndex = 25; //2bytes
    private static int dataLength = 2;
    private static int lastEventIndex = 27; //1byte
    private static int voltageIndex = 28;  //4 bytes
    private static int voltageLength = 4;
    private static int temperatureIndex = 32; //4 bytes
    private static int temperatureLength = 4;
    private static int flags2Index = 36;
    private static int zoneDataIndex = 37; //17 bytes
    private static int zoneDataLength = 17;
    private static int channelByteIndex = 69; //1 byte
    private static int sensorDataIndex = 70;

    private static int addlDataIndex = 71;

    /**
     * 37 bytes is the smallest accepted length, because it covers every fixed offset up to
     * flags2Index at 36.
     */
    private static int minPacketData = 37;
    public static Telemetry parse(byte[] packet){
        try {
            if (packet.length >= minPacketData){
                Telemetry telemetry = new Telemetry();
                telemetry.setDataBlock(packet);
                telemetry.setHeaderByte(packet[headerIndex]);
                byte[] nullByte = new byte[]{0x00, 0x00};
                ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
                ((Buffer) buffer.put(Arrays.copyOfRange(packet, timeIndex, timeIndex + timeLength))
                        .put(nullByte).put(nullByte).order(ByteOrder.LITTLE_ENDIAN)).flip();
                // The four time bytes plus four zero bytes, read little-endian, give the unsigned
                // 32-bit value: 0x10 0 0 0 yields 16.
                telemetry.setTimestampMillis(buffer.getLong());

                ((Buffer) buffer).clear();
                ((Buffer) buffer.put(Arrays.copyOfRange(packet, dateIndex, dateIndex + dateLength)).put(nullByte).order(ByteOrder.LITTLE_ENDIAN)).flip();
                // Only six bytes are put, and getInt reads the first four, so the date is the four
                // date bytes read as a signed little-endian int.
                telemetry.setDate(HelpMethods.toDate(buffer.getInt()));
                telemetry.setEventData(Converter.decodeBytes(Arrays.copyOfRange(packet, eventDataIndex, eventDataIndex + eventDataLength)));

                telemetry.setFlags1(packet[stateByteIndex]);
                telemetry.setStateFlags(packet[modeByteIndex]);
                telemetry.setFlagsW(packet[flagsWIndex]);
                telemetry.setZoneFlags(packet[zoneFlagsIndex]);
                telemetry.setInputFlags(packet[inputFlagsIndex]);
                telemetry.setAlarmState(packet[alarmStateIndex]);
                telemetry.setDoorFlags(packet[doorFlagsIndex]);

                ((Buffer) buffer).clear();
                ((Buffer) buffer.put(Arrays.copyOfRange(packet, counterIndex, counterIndex + counterLength)).put(nullByte).order(ByteOrder.LITTLE_ENDIAN)).flip();
                // The two counter bytes padded with two zeros read as an unsigned 16-bit value:
                // 0x34 0x12 gives 0x1234, which is 4660.
                telemetry.setCounter((int)buffer.getInt());
                ((Buffer) buffer).clear();

                telemetry.setModeByte(packet[modeDataIndex]);
                telemetry.setStatusByte(packet[statusDataIndex]);
                telemetry.setSignalByte(packet[signalDataIndex]);
                telemetry.setExtraByte(packet[extraDataIndex]);
                telemetry.setVersionByte(packet[versionDataIndex]);
                telemetry.setRawPayload(Arrays.copyOfRange(packet, dataIndex, dataIndex + dataLength));

                telemetry.setLastEventByte(packet[lastEventIndex]);

                // Voltage and temperature each get their own 4-byte buffer and are read as signed
                // little-endian ints, so a high bit in the last byte gives a negative number.
                ByteBuffer buffer2 = ByteBuffer.wrap(Arrays.copyOfRange(packet, voltageIndex, voltageIndex + voltageLength));
                buffer2.order(ByteOrder.LITTLE_ENDIAN);
                telemetry.setVoltage(buffer2.getInt());

                buffer2 = ByteBuffer.wrap(Arrays.copyOfRange(packet, temperatureIndex, temperatureIndex + temperatureLength));
                buffer2.order(ByteOrder.LITTLE_ENDIAN);
                telemetry.setTemperature(buffer2.getInt());

                telemetry.setFlags2(packet[flags2Index]);

                // This holds for packets of 71 bytes or more, so that sensorDataIndex 70 exists;
                // zone data then spans bytes 37 to 53.
                if ((packet.length - 1) >= sensorDataIndex){
                    telemetry.setZoneData(Arrays.copyOfRange(packet, zoneDataIndex, zoneDataIndex + zoneDataLength));

                    telemetry.setChannelByte(packet[channelByteIndex]);
                    ((Buffer) buffer.put(packet[sensorDataIndex]).put((byte)0x0).order(ByteOrder.LITTLE_ENDIAN)).flip();
                    // The sensor byte followed by a zero byte, read as a little-endian short,
                    // gives the byte's unsigned value from 0 to 255, so 0xC8 becomes 200. The
                    // buffer starts at position 0 here because of the clear after the counter.
                    telemetry.setSensorWord(buffer.getShort());
                    ((Buffer) buffer).clear();
                }
                // This holds only when the packet has at least 73 bytes; a 72-byte packet leaves
                // the last command unset.
                if ((packet.length-1) > addlDataIndex){
                    telemetry.setLastCommand(packet[addlDataIndex]);
                }


                return telemetry;
            }
            // Packets under 37 bytes are rejected without throwing.
            return null;
        }catch (Exception e){
            // Any exception, such as an out-of-range read, is swallowed and reported as null.
            return null;
        }
    }
}
