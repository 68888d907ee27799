// Stand-in for the vehicle alarm unit on the far side of the Bluetooth LE link: its state and frame protocol.
package ru.melritra.pan.pandorabt.stub.unit;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;
import java.util.function.Consumer;

import ru.melritra.pan.pandorabt.entity.Message;
import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.helper.converter.MessageConverter;
import ru.melritra.pan.pandorabt.helper.converter.PcConverter;

/**
 * A unit that reassembles the app's chunked frames, checks them with the app's own
 * MessageConverter and answers from its state: identity, telemetry changed by the control
 * commands, history, log lines, DTC, tags and relays, settings table, clone block, peripheral
 * list, program mode and firmware. Every answer goes to the output as one whole frame (CMD >= 0x80
 * with a 00 00 header); the host splits and delivers it.
 */
public class FakeUnit {

    public static final String PIN = "1234";
    public static final String VIN = "XTA210990Y1234567";

    // Event codes of this stand-in's own choosing (never 0 or 0x14); alarms are code 3.
    private static final int EVENT_ARMED = 1;
    private static final int EVENT_DISARMED = 2;
    private static final int EVENT_COMMAND = 4;
    private static final int EVENT_ALARM = 3;
    private static final int SIM_COUNT = 2;

    private static final int TABLE_SIZE = 1664;
    private static final int CHUNK = 200;
    public static final int HISTORY_SIZE = 60;
    public static final int HISTORY_STEP = 7200;

    private final String name;
    private Consumer<byte[]> output = frame -> { };
    private ByteBuffer rx;
    private boolean silent;
    private boolean loader;
    private int clockOffset;

    // telemetry state
    private boolean armed;
    private boolean engine;
    private boolean horn;
    private boolean locked;
    private boolean programMode;
    private int doors;
    private int sim;
    private int latitude = 55751244;
    private int longitude = 37618423;
    private int eventCode = EVENT_DISARMED;
    private int eventSub;
    private int lastCommand;
    private int voltageCorrection;

    private byte[] blink;
    private final LinkedList<byte[]> history = new LinkedList<>();
    private int historyPos;
    private final List<String> log = new ArrayList<>();
    private int logPos;
    private final List<Integer> dtc = new ArrayList<>(Arrays.asList(0x0301, 0x0420));
    private boolean ignition = true;
    // a 4-byte head, then one 4-byte entry per code 1..3: bit 0 connected, 1 active, 6..2 type
    private final byte[] peripherals = {1, 0, 0, 0, 0x0B, 0, 0, 0, 0x13, 0, 0, 0, 0x16, 0, 0, 0};

    // blocks: settings table and clone block as held, block being read, block being written
    private byte[] table = new byte[TABLE_SIZE];
    private byte cloneStatus = 0x01;
    private byte[] cloneData = new byte[96];
    private byte[] reading;
    private int readPos;
    private int readCounter;
    private int writeKind;
    private int writeSize;
    private int writeCrc;
    private final TreeMap<Integer, byte[]> written = new TreeMap<>();
    private final ByteArrayOutputStream loaded = new ByteArrayOutputStream();
    // fuel level correction last asked for: [direction 1 = +, 2 = -, step]
    private byte[] fuelCorrection;

    public FakeUnit() {
        this("DXL49");
    }

    /**
     * @param name the unit's 12-byte name; one of the names in the app's unit-family arrays
     */
    public FakeUnit(String name) {
        this.name = name;
        // two hours apart, so the records span five days, more than the app's first pages; each
        // a little further north-east
        for (int i = 0; i < HISTORY_SIZE; i++) {
            eventCode = i % 2 == 0 ? EVENT_ARMED : EVENT_DISARMED;
            latitude = 55751244 + 1000 * i;
            longitude = 37618423 + 1000 * i;
            history.addFirst(telemetry(2, now() - HISTORY_STEP * (HISTORY_SIZE - i)));
        }
        latitude = 55751244;
        longitude = 37618423;
        eventCode = EVENT_DISARMED;
        log.add("Power on");
        System.arraycopy("CLONE".getBytes(), 0, cloneData, cloneData.length - 26, 5);
        // the unit has a front door module: byte 752 bit 1, "front door available"
        table[752] = 0x02;
    }

    public String getName() {
        return name;
    }

    public void setOutput(Consumer<byte[]> output) {
        this.output = output;
    }

    /**
     * A silent unit drops every frame it gets, as one out of range would.
     */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /**
     * Loader (bootloader) mode: hello answers 0, and every 0x01 frame gets an empty ack.
     */
    public void setLoader(boolean loader) {
        this.loader = loader;
    }

    public boolean isLoader() {
        return loader;
    }

    /**
     * The Bluetooth firmware packets taken in loader mode, joined in the order they came.
     */
    public byte[] getLoaded() {
        return loaded.toByteArray();
    }

    /**
     * Open doors: bits 2..5 of the zone byte, as the skins read them.
     */
    public void setDoors(int doors) {
        this.doors = doors;
    }

    /**
     * Moves the unit: latitude and longitude in millionths of a degree.
     */
    public void setPosition(int latitude, int longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Program mode as a right PIN would set it.
     */
    public void setProgramMode(boolean programMode) {
        this.programMode = programMode;
    }

    /**
     * An alarm (event 3) with this cause as its sub-code, as the skins read it: 1 ignition, 2 brake.
     */
    public void setAlarm(int cause) {
        eventCode = EVENT_ALARM;
        eventSub = cause;
    }

    /**
     * With the ignition off the trouble codes can't be read (status 225).
     */
    public void setIgnition(boolean ignition) {
        this.ignition = ignition;
    }

    public List<Integer> getDtc() {
        return dtc;
    }

    /**
     * A line for the unit's log, handed out on the next poll.
     */
    public void addLog(String line) {
        log.add(line);
    }

    /**
     * The first byte of the peripheral entry with this code: bit 0 connected, 1 active, 6..2 type.
     */
    public int getPeripheral(int code) {
        return peripherals[code * 4] & 0xFF;
    }

    public boolean isArmed() {
        return armed;
    }

    /**
     * The last tag command (0x04) the unit got: the tag's address, 08 and the command's data.
     */
    public byte[] getBlink() {
        return blink;
    }

    /**
     * The id of the last control command the unit carried out.
     */
    public int getLastCommand() {
        return lastCommand;
    }

    public byte[] getTable() {
        return table;
    }

    public byte[] getFuelCorrection() {
        return fuelCorrection;
    }

    /**
     * The last voltage correction the app sent [E0 01 17 s16], in hundredths of a volt.
     */
    public int getVoltageCorrection() {
        return voltageCorrection;
    }

    /**
     * The clone block's data as held (the status byte left out).
     */
    public byte[] getCloneData() {
        return cloneData.clone();
    }

    /**
     * One chunk as written by the app; frames are cut by the STX/LEN rule and checked by CRC.
     */
    public synchronized void receive(byte[] chunk) {
        if (silent || chunk == null || chunk.length == 0) return;
        if (rx == null) {
            if (chunk[0] != 2 || chunk.length < 4) return;
            int length = (chunk[1] & 0xFF) | (chunk[2] & 0xFF) << 8;
            rx = ByteBuffer.allocate(length + (chunk[3] > 0 ? 6 : 8));
        }
        if (chunk.length > rx.remaining()) {
            rx = null;
            return;
        }
        rx.put(chunk);
        if (rx.hasRemaining()) return;
        Message message = MessageConverter.parseMessage(rx.array());
        rx = null;
        if (message != null) handle(message.getCommand() & 0xFF, message.getData());
    }

    private void handle(int command, byte[] data) {
        switch (command) {
            case 0x17:
                send(0x97, new byte[]{(byte) (loader ? 0 : 1)});
                break;
            case 0x19:
                send(0x99, btIdentity());
                break;
            case 0x03:
                send(0x83, immobilizer());
                break;
            case 0x04:
                blink = data;
                break;
            case 0x07:
                send(0x87, moduleInfo(data));
                break;
            case 0x08:
                send(0x88, moduleList(data.length > 0 ? data[0] : 0));
                break;
            case 0x01:
                command(data);
                break;
            default:
                // the terminal: unknown commands come back as they are
                send(command | 0x80, data);
        }
    }

    private void command(byte[] d) {
        if (loader) {
            // a firmware packet comes as [00 00 packet]; each one taken is acknowledged empty
            if (d.length > 2 && d[0] == 0 && d[1] == 0) loaded.write(d, 2, d.length - 2);
            send(0x81, new byte[0]);
            return;
        }
        if (d.length < 2 || d[1] != 1) return;
        int id = d[0] & 0xFF;
        switch (id) {
            case 0xFF:
                send(0x81, telemetry(1, now()));
                break;
            case 0xFE:
            case 0xFD:
                history(id == 0xFE);
                break;
            case 0x2B:
                if (logPos < log.size()) {
                    byte[] text = log.get(logPos++).getBytes(Charset.forName("cp1251"));
                    send(0x81, Converter.concat(new byte[]{6}, time(), text, new byte[1]));
                }
                break;
            case 0x29:
                programMode = new String(Arrays.copyOfRange(d, 2, d.length)).equals(PIN);
                respond(id, programMode ? 0 : 1);
                send(0x81, telemetry(1, now()));
                break;
            case 0x2A:
                programMode = false;
                respond(id, 0);
                send(0x81, telemetry(1, now()));
                break;
            case 0xF3:
                sim = d.length > 2 ? d[2] & 0x0F : 0;
                send(0x81, telemetry(1, now()));
                break;
            case 0xF1:
                if (d.length >= 6) clockOffset = Converter.bytesToInt(Arrays.copyOfRange(d, 2, 6), ByteOrder.LITTLE_ENDIAN) - now() + clockOffset;
                break;
            case 0xF2:
                break;
            case 0x2C:
            case 0x2D:
            case 0x2E:
                dtc(id == 0x2E);
                break;
            case 0x2F:
                respond(id, 0);
                send(0x81, Converter.concat(new byte[]{8}, time(), new byte[]{(byte) sim}, "Balance 100.00".getBytes(Charset.forName("cp1251"))));
                break;
            case 0xE0:
                block(Arrays.copyOfRange(d, 2, d.length));
                break;
            default:
                control(id);
        }
    }

    /**
     * Control commands [id 01], named as the app's command titles: arm 01/disarm 02, engine start
     * 04/stop 08, horn 10/20, lock 15/16 change the state; any other id only becomes the event.
     */
    private void control(int id) {
        switch (id) {
            case 0x01: armed = true; locked = true; break;
            case 0x02: armed = false; locked = false; break;
            case 0x04: engine = true; break;
            case 0x08: engine = false; break;
            case 0x10: horn = true; break;
            case 0x20: horn = false; break;
            case 0x15: locked = true; break;
            case 0x16: locked = false; break;
            default: break;
        }
        lastCommand = id;
        eventCode = id == 0x01 ? EVENT_ARMED : id == 0x02 ? EVENT_DISARMED : EVENT_COMMAND;
        eventSub = eventCode == EVENT_COMMAND ? id : 0;
        log.add("Command " + Integer.toHexString(id) + " done");
        respond(id, 0);
        byte[] live = telemetry(1, now());
        history.addFirst(telemetry(2, now()));
        send(0x81, live);
    }

    private void respond(int id, int status) {
        send(0x81, Converter.concat(new byte[]{4}, time(), new byte[]{(byte) id, (byte) status}));
    }

    /**
     * History: first (header 2) is the newest record, each next (header 3) an older one.
     */
    private void history(boolean first) {
        historyPos = first ? 0 : historyPos + 1;
        if (historyPos >= history.size()) return;
        byte[] record = history.get(historyPos).clone();
        record[0] = (byte) (first ? 2 : 3);
        send(0x81, record);
    }

    /**
     * [07, time, status, VIN (17), count, read time, codes]: status 0 the list, 2 cleared, 225
     * ignition off.
     */
    private void dtc(boolean clear) {
        if (clear && ignition) dtc.clear();
        ByteBuffer b = ByteBuffer.allocate(28 + dtc.size() * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 7).put(time()).put((byte) (!ignition ? 225 : clear ? 2 : 0)).put(text(VIN, 17)).put((byte) dtc.size()).putInt(now());
        for (int code : dtc) b.putShort((short) code);
        send(0x81, b.array());
    }

    /**
     * Block commands [E0 01 sub …]: identity, block reads (22/27/2A, then FF per chunk), block
     * writes (02/08/07 header, 00 chunks, 10 check), firmware start (01) and the rest.
     */
    private void block(byte[] b) {
        int sub = b.length > 0 ? b[0] & 0xFF : -1;
        switch (sub) {
            case 0x12:
                // identity: name, firmware, serial, mcu, state 0 = main firmware (the app then
                // sets the clock with F1 01)
                pc(Converter.concat(new byte[]{(byte) 0x92}, text(name, 12), text("2.41.0", 8),
                        new byte[]{0x01, 0x02, 0x03, 0x04}, text("M4F", 4), new byte[]{0}));
                break;
            case 0x22:
                startRead(0xA2, table);
                break;
            case 0x27:
                startRead(0xA7, Converter.concat(new byte[]{cloneStatus}, cloneData));
                break;
            case 0x2A:
                startRead(0xAA, peripherals);
                break;
            case 0xFF:
                nextChunk();
                break;
            case 0x02:
            case 0x08:
            case 0x07:
            case 0x01:
                writeKind = sub;
                written.clear();
                writeCrc = Converter.bytesToInt(Arrays.copyOfRange(b, sub == 0x01 ? 1 : 5, sub == 0x01 ? 5 : 9), ByteOrder.LITTLE_ENDIAN);
                writeSize = sub == 0x01
                        ? Converter.bytesToInt(Arrays.copyOfRange(b, 5, 9), ByteOrder.BIG_ENDIAN)
                        : Converter.bytesToInt(Arrays.copyOfRange(b, 1, 5), ByteOrder.LITTLE_ENDIAN);
                pc(new byte[]{(byte) (sub == 0x01 ? 0x81 : sub == 0x07 ? 0x87 : 0x82), 0});
                break;
            case 0x00:
                if (b.length >= 6) written.put(Converter.bytesToInt(Arrays.copyOfRange(b, 1, 5), ByteOrder.LITTLE_ENDIAN),
                        Arrays.copyOfRange(b, 6, Math.min(b.length, 6 + (b[5] & 0xFF))));
                break;
            case 0x10:
                check();
                break;
            case 0x79:
                if (b.length > 2 && b[1] > 0 && b[1] < peripherals.length / 4) {
                    int i = (b[1] & 0xFF) * 4;
                    peripherals[i] = (byte) (b[2] == 2 ? peripherals[i] & ~3 : peripherals[i] | 3);
                }
                pc(new byte[]{(byte) 0xF1, 0});
                break;
            case 0x17:
                // voltage correction in hundredths of a volt, little-endian
                if (b.length >= 3) voltageCorrection = (short) ((b[1] & 0xFF) | (b[2] & 0xFF) << 8);
                break;
            case 0x71:
                pc(new byte[]{(byte) 0x8A, cloneStatus, 0});
                break;
            case 0x72:
                table = new byte[TABLE_SIZE];
                pc(new byte[]{(byte) 0xF6, 0});
                break;
            case 0x30:
                if (b.length >= 3) fuelCorrection = Arrays.copyOfRange(b, 1, 3);
                break;
            default:
                break;
        }
    }

    private void startRead(int header, byte[] block) {
        reading = block;
        readPos = 0;
        readCounter = 0;
        pc(Converter.concat(new byte[]{(byte) header}, Converter.intToBytes(block.length, ByteOrder.LITTLE_ENDIAN),
                Converter.intToBytes(PcConverter.crc32(block), ByteOrder.LITTLE_ENDIAN)));
    }

    private void nextChunk() {
        if (reading == null || readPos >= reading.length) return;
        int n = Math.min(CHUNK, reading.length - readPos);
        byte[] part = Arrays.copyOfRange(reading, readPos, readPos + n);
        readPos += n;
        pc(Converter.concat(new byte[]{(byte) 0x80}, Converter.intToBytes(++readCounter, ByteOrder.LITTLE_ENDIAN), new byte[]{(byte) n}, part));
    }

    /**
     * [E0 01 10]: a written table or clone block is taken when size and CRC32 match; firmware asks
     * for more (1) until all of it has come, then reports done (0) or an error (5).
     */
    private void check() {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (byte[] part : written.values()) all.write(part, 0, part.length);
        byte[] data = all.toByteArray();
        boolean complete = data.length >= writeSize;
        boolean valid = data.length == writeSize && PcConverter.crc32(data) == writeCrc;
        int status;
        if (writeKind == 0x01) {
            status = !complete ? 1 : valid ? 0 : 5;
        } else {
            status = valid ? 0 : 5;
            if (valid && writeKind == 0x07) {
                cloneData = data;
                cloneStatus = 0x03;
            } else if (valid) {
                table = data;
                log.add("Settings written");
            }
        }
        if (status != 1) writeKind = 0;
        pc(new byte[]{(byte) 0x90, (byte) status});
    }

    /**
     * A "PC" message: 0x81 [05, time, body], padded so that the app takes it (data > 8 bytes).
     */
    private void pc(byte[] body) {
        send(0x81, Converter.concat(new byte[]{5}, time(), body.length < 4 ? Arrays.copyOf(body, 4) : body));
    }

    /**
     * The record from the state; header 1 live, 2/3 history. Bytes 21-26 as the app reads them:
     * engine, cabin and outside temperature, fuel %, battery voltage [tenths, volts]. Byte 11 bit 1
     * is the alarm, byte 12 bit 3 the flag that shows the SIM choice.
     */
    private byte[] telemetry(int header, int seconds) {
        ByteBuffer b = ByteBuffer.allocate(73).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) header).putInt(seconds).putInt(seconds)
                .put((byte) eventCode).put((byte) eventSub)
                .put((byte) ((armed ? 1 : 0) | (eventCode == EVENT_ALARM ? 2 : 0) | (engine ? 4 : 0) | (programMode ? 0x80 : 0)))
                .put((byte) (8 | (horn ? 0x20 : 0)))
                .put((byte) 0)
                .put((byte) doors)
                .put((byte) (engine ? 1 : 0))
                .put((byte) 0)
                .put((byte) (locked ? 1 : 0))
                .putShort((short) 0)
                .put(new byte[]{0, (byte) (engine ? 85 : 20), 18, 5, 60, 6, 12})
                .put((byte) eventCode)
                .putInt(latitude).putInt(longitude)
                .put((byte) 0);
        b.position(69);
        // SIM count in the upper bits, the current SIM in the lower ones
        b.put((byte) (SIM_COUNT << 4 | sim)).put((byte) 0).put((byte) lastCommand);
        return b.array();
    }

    /**
     * The 0x83 block: tags 1 and 2 and relay 1 present (status bit 0) in different states (bits 1
     * and 2), their levels and their battery voltages in mV.
     */
    private byte[] immobilizer() {
        byte[] d = new byte[80];
        d[0] = 3;
        d[1] = 7;
        d[5] = 3;
        for (int i = 0; i < 6; i++) {
            d[8 + i] = (byte) (0xA0 + i);
            d[14 + i] = (byte) (0xB0 + i);
            d[38 + i] = (byte) (0xC0 + i);
        }
        d[56] = 90;
        d[57] = 75;
        d[61] = 80;
        ByteBuffer.wrap(d).order(ByteOrder.LITTLE_ENDIAN).putShort(64, (short) 2950).putShort(66, (short) 2800)
                .putShort(74, (short) 12600);
        return d;
    }

    /**
     * [type, records] for tags (0) and relays (1), column-ordered: statuses, reversed addresses,
     * levels, batteries (mV, as the list shows them); one bound and connected module of each
     * other type, with the readings of its information record (moduleInfo): navigation (4) and
     * keychain (5) [status, address, RSSI], door module (8) [status, address, temperature, voltage
     * mV, RSSI], extra module (6) [status, address, RSSI, temperature].
     */
    private byte[] moduleList(byte type) {
        switch (type) {
            case 4: return Converter.concat(new byte[]{type, 3}, address(0xD0), new byte[]{-60});
            case 5: return Converter.concat(new byte[]{type, 3}, address(0xE0), new byte[]{-60});
            case 8: return Converter.concat(new byte[]{type, 3}, address(0x80), new byte[]{21, (byte) 0xB8, 0x0B, -60});
            case 6: return Converter.concat(new byte[]{type, 3}, address(0x60), new byte[]{-60, 21});
            default: break;
        }
        if (type != 0 && type != 1) return new byte[]{type};
        byte[] imm = immobilizer();
        int n = type == 0 ? 2 : 1;
        int base = type == 0 ? 8 : 38;
        ByteBuffer b = ByteBuffer.allocate(1 + n * 10).order(ByteOrder.LITTLE_ENDIAN).put(type);
        for (int i = 0; i < n; i++) b.put((byte) 3);
        for (int i = 0; i < n; i++) b.put(Converter.reverse(Arrays.copyOfRange(imm, base + i * 6, base + i * 6 + 6)));
        for (int i = 0; i < n; i++) b.put(imm[(type == 0 ? 56 : 61) + i]);
        for (int i = 0; i < n; i++) b.putShort((short) 3000);
        return b.array();
    }

    /**
     * A module's address as the list sends it (reversed): first byte {@code first}, then +1 each.
     */
    private static byte[] address(int first) {
        byte[] a = new byte[6];
        for (int i = 0; i < 6; i++) a[5 - i] = (byte) (first + i);
        return a;
    }

    /**
     * The extended information of the addressed module: its address, type (0 tag, 1 relay, 4
     * navigation, 5 keychain, 6 extra module, 8 door module, told by the address's first byte) and
     * a status with bit 1 set.
     */
    private byte[] moduleInfo(byte[] address) {
        byte[] d = new byte[46];
        System.arraycopy(address, 0, d, 0, Math.min(6, address.length));
        int kind = address.length > 0 ? (address[0] & 0xF0) >> 4 : 0;
        d[6] = (byte) (kind == 0xC ? 1 : kind == 0xD ? 4 : kind == 0xE ? 5 : kind == 0x6 ? 6 : kind == 0x8 ? 8 : 0);
        d[7] = 3;
        // model (16), serial (10), signal, then by type: battery mV (tag, relay, door module),
        // temperature (door module), sensor (extra module), and the firmware version (8)
        String[] models = {"TAG-1", "RELAY-1", "", "", "NAV-1", "KEY-1", "EXT-1", "", "DOOR-1"};
        System.arraycopy(text(models[d[6]], 16), 0, d, 8, 16);
        System.arraycopy(text("SN" + (5000 + d[6]), 10), 0, d, 24, 10);
        d[34] = -60;
        int firmware = d[6] == 4 || d[6] == 5 ? 35 : d[6] == 6 ? 36 : d[6] == 8 ? 38 : 37;
        if (firmware > 36) {
            d[35] = (byte) 0xB8;
            d[36] = 0x0B;
        }
        d[37] = 21;
        System.arraycopy(text("1.05", 8), 0, d, firmware, 8);
        return d;
    }

    private byte[] btIdentity() {
        return Converter.concat(text("BT-LE " + name, 16), text("BT-" + name, 16), text("1.07", 8), text("1.02", 8),
                text("000123456789", 12), Converter.intToBytes(1577836800, ByteOrder.LITTLE_ENDIAN));
    }

    private int now() {
        return (int) (System.currentTimeMillis() / 1000) + clockOffset;
    }

    private byte[] time() {
        return Converter.intToBytes(now(), ByteOrder.LITTLE_ENDIAN);
    }

    private static byte[] text(String value, int size) {
        return Arrays.copyOf(value.getBytes(), size);
    }

    /**
     * A unit frame: 02, LEN, CMD, header 00 00, DATA, CRC-16 — built by the app's own builder,
     * which gives commands >= 0x80 the zero header.
     */
    private void send(int command, byte[] data) {
        output.accept(MessageConverter.buildMessage((byte) command, data).getCrc());
    }
}
