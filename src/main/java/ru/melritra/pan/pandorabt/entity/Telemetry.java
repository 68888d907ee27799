/*
 * Holds one decoded telemetry frame. Setters take raw ints, bytes and arrays, and getters return
 * booleans, scaled values and raw bytes. Each flag byte setter stores the raw byte and fills its
 * booleans through Converter at the same moment, so a boolean is only as fresh as the last call to
 * its byte's setter. Voltage and temperature are scaled down by one million when they are set.
 * Zone bytes are summed when set, and the channel byte is split into two groups of four bit
 * positions. A long tail of alias getters lets different skins read the same stored bit or byte
 * under their own names.
 */
package ru.melritra.pan.pandorabt.entity;

import java.util.Date;

import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class Telemetry {

    /**
     * Set only through setTimestampMillis and not derived from date, so the two can disagree if a
     * caller sets only one of them.
     */
    private long timestampMillis;
    private Date date;

    /**
     * Holds the raw int passed to setVoltage divided by 10^6.
     */
    private double voltage;

    /**
     * Stays -1 until setChannelByte runs; after that it holds what Converter.readBits returns for
     * positions 7, 6, 5 and 4 of the channel byte.
     */
    private int channel = -1;
    private int counter;

    // Bit positions read from the channel byte
    private final int[] upperBitIndices = {7, 6, 5, 4};
    private final int[] lowerBitIndices = {3, 2, 1, 0};
    /**
     * Raw copy of the byte given to setZoneFlags; the eight door and sensor booleans below are
     * filled from it in the same call.
     */
    private byte zoneFlags;
    private boolean frontLeftDoor;
    private boolean frontRightDoor;
    private boolean rearLeftDoor;
    private boolean rearRightDoor;
    private boolean motionSensor;
    private boolean angleSensor;
    private boolean doorAnalog;
    private boolean extSensor;

    private double temperature;

    /**
     * doorFlags keeps the whole byte, but only bits 0 and 1 are turned into doorLocked and
     * hoodLocked.
     */
    private byte doorFlags;
    private boolean doorLocked;
    private boolean hoodLocked;

    /**
     * Stays -1 until setSensorWord is called; getAutostartTime returns this same value.
     */
    private short sensorWord = -1;

    private byte stateFlags;

    private byte flagsW;

    private byte flags1;

    private byte flags2;

    private byte inputFlags;

    private byte modeByte;

    private byte alarmState;

    private byte[] eventData;

    private byte lastCommand;
    private byte lastEventByte;
    private byte versionByte;

    /**
     * Arrays such as this one are kept by reference: the setter stores the caller's array, so
     * later writes to that array show through the getter.
     */
    private byte[] rawPayload;

    private byte header;
    private byte startByte;
    private byte signalByte;
    private byte extraByte;
    private byte statusByte;

    private byte[] dataBlock;

    private byte[] zoneData;
    /**
     * zoneSum is computed once in setZoneData, so editing the zoneData array afterwards does not
     * update it.
     */
    private int zoneSum;

    /**
     * channelByte and lowerIndex start at -1, so getLowerIndex reports -1 until setChannelByte has
     * run.
     */
    private byte channelByte = -1;
    private int lowerIndex = -1;

    public void setDoorFlags(byte b) {
        this.doorFlags = b;
        this.doorLocked = Converter.isBitSet(b, 0);
        this.hoodLocked = Converter.isBitSet(b, 1);
    }

    public void setVoltage(int value) {
        // The int is divided by a double because Math.pow returns a double, so the fraction is
        // kept: 12500000 gives 12.5.
        voltage = value / Math.pow(10, 6.0);
    }

    public void setTemperature(int raw) {
        // Same scale as voltage: a raw 23500000 gives 23.5, and a negative raw value stays
        // negative, so -5000000 gives -5.0.
        double t = raw;
        temperature = (double) (t / Math.pow(10, 6.0));
    }

    public long getTimestampMillis() {
        return timestampMillis;
    }

    public byte[] getRawPayload() {
        return rawPayload;
    }

    public void setRawPayload(byte[] payload) {
        this.rawPayload = payload;
    }

    public byte getHeaderByte() {
        return header;
    }

    public void setHeaderByte(byte b) {
        this.header = b;
    }

    public byte getSignalByte() {
        return signalByte;
    }

    public void setSignalByte(byte b) {
        this.signalByte = b;
    }

    public byte getStatusByte() {
        return statusByte;
    }

    public void setStatusByte(byte b) {
        this.statusByte = b;
    }

    public byte getVersionByte() {
        return versionByte;
    }

    public void setVersionByte(byte v) {
        this.versionByte = v;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int c) {
        this.counter = c;
    }

    public byte getExtraByte() {
        return extraByte;
    }

    public void setExtraByte(byte b) {
        this.extraByte = b;
    }

    public double getVoltage() {
        return voltage;
    }

    public double getTemperature() {
        return temperature;
    }

    public short getSensorWord() {
        return sensorWord;
    }

    public void setSensorWord(short sw) {
        this.sensorWord = sw;
    }

    public byte getAlarmState() {
        return alarmState;
    }

    public void setAlarmState(byte b) {
        this.alarmState = b;
    }

    public int getChannel() {
        return channel;
    }

    public int getLowerIndex() {
        return lowerIndex;
    }

    // Each flag byte setter also decodes its bits into the matching booleans
    public void setStateFlags(byte b) {
        this.stateFlags = b;
        this.sirenOn = Converter.isBitSet(b, 0);
        this.armedFlag = Converter.isBitSet(b, 1);
        // Bit 2 of the state byte is not mapped to any boolean; it can be read only inside
        // stateFlags.
        this.ledOn = Converter.isBitSet(b, 3);
        this.alarmTriggered = Converter.isBitSet(b, 4);
        this.horn = Converter.isBitSet(b, 5);
        this.lights = Converter.isBitSet(b, 6);
        this.starter = Converter.isBitSet(b, 7);
    }

    public void setFlagsW(byte b) {
        this.flagsW = b;
        this.valetMode = Converter.isBitSet(b, 0);
        this.ready = Converter.isBitSet(b, 1);
        this.pinValid = Converter.isBitSet(b, 2);
        this.hoodOpen = Converter.isBitSet(b, 3);
        this.brakePedal = Converter.isBitSet(b, 4);
        this.trunkOpen = Converter.isBitSet(b, 5);
        this.shockSensor = Converter.isBitSet(b, 6);
        this.batteryLow = Converter.isBitSet(b, 7);
    }

    public void setFlags1(byte b) {
        this.flags1 = b;
        this.engineRunning = Converter.isBitSet(b, 0);
        this.gpsValid = Converter.isBitSet(b, 1);
        this.armed = Converter.isBitSet(b, 2);
        this.immobilized = Converter.isBitSet(b, 3);
        this.alarmSilenced = Converter.isBitSet(b, 4);
        this.alarmMuted = Converter.isBitSet(b, 5);
        this.chargeOn = Converter.isBitSet(b, 6);
        this.panicActive = Converter.isBitSet(b, 7);
    }

    // Keeps bit 7 of flags1 in sync with the flag
    public void setPanicActive(boolean b) {
        this.panicActive = b;
        // The int returned by Converter.setBit is narrowed back to a byte, and the other booleans
        // taken from flags1 keep their old values.
        this.flags1 = (byte) Converter.setBit(this.flags1, 7, b);
    }

    public void setFlags2(byte b) {
        this.flags2 = b;
        this.alarmActive = Converter.isBitSet(b, 0);
        this.disarmed = Converter.isBitSet(b, 1);
        this.warningActive = Converter.isBitSet(b, 2);
        this.tamperAlert = Converter.isBitSet(b, 3);
        this.overcurrent = Converter.isBitSet(b, 4);
        this.serviceMode = Converter.isBitSet(b, 5);
        this.lockFault = Converter.isBitSet(b, 6);
        this.standby = Converter.isBitSet(b, 7);
    }

    public void setInputFlags(byte b) {
        this.inputFlags = b;
        // Only bits 0 to 2 are decoded; the higher bits remain only in the raw inputFlags.
        this.ignitionOn = Converter.isBitSet(b, 0);
        this.valetState = Converter.isBitSet(b, 1);
        this.immobilizer = Converter.isBitSet(b, 2);
    }

    public void setZoneFlags(byte b) {
        this.zoneFlags = b;
        this.frontLeftDoor = Converter.isBitSet(b, 0);
        this.frontRightDoor = Converter.isBitSet(b, 1);
        this.rearLeftDoor = Converter.isBitSet(b, 2);
        this.rearRightDoor = Converter.isBitSet(b, 3);
        this.motionSensor = Converter.isBitSet(b, 4);
        this.angleSensor = Converter.isBitSet(b, 5);
        this.doorAnalog = Converter.isBitSet(b, 6);
        this.extSensor = Converter.isBitSet(b, 7);
    }

    public byte[] getZoneData() {
        return zoneData;
    }

    public void setZoneData(byte[] data) {
        this.zoneData = data;
        // The sum is reset first, so a null array leaves zoneSum at 0 rather than the previous
        // frame's total.
        this.zoneSum = 0;
        if (data != null) {
            for (byte i : data) {
                // Bytes are added as signed values, so {10, (byte) 200} sums to 10 + (-56) = -46.
                zoneSum += i;
            }
        }
    }

    // ALL returns the sum of all zones, other zones index the data by ordinal - 1
    public int getZoneValue(AlarmZones zone) {
        // A null zone throws NullPointerException at the switch.
        switch (zone){
            case ALL -> {
                return zoneSum;
            }
            default -> {
                // For example, IGNITION (ordinal 1) reads zoneData[0] and DMS (ordinal 17) reads
                // zoneData[16]; with a 5-byte array, DMS fails the length check and gets 0.
                int offset = zone.ordinal() - 1;
                if (zoneData!=null && zoneData.length>offset){
                    // The signed byte widens to an int, so 0xFF comes back as -1.
                    return zoneData[offset];
                }
                return 0;
            }
        }
    }

    public byte[] getDataBlock() {
        return dataBlock;
    }

    public void setDataBlock(byte[] b) {
        this.dataBlock = b;
    }

    public byte[] getEventData() {
        return eventData;
    }

    public void setEventData(byte[] ed) {
        this.eventData = ed;
    }

    public Date getDate() {
        return date;
    }

    public void setStartByte(byte b) {
        this.startByte = b;
    }

    public void setModeByte(byte b) {
        this.modeByte = b;
    }

    public byte getLastCommand() {
        return lastCommand;
    }

    public void setLastCommand(byte lastCommand) {
        this.lastCommand = lastCommand;
    }

    public byte getLastEventByte() {
        return lastEventByte;
    }

    public void setLastEventByte(byte lastEventByte) {
        this.lastEventByte = lastEventByte;
    }

    public void setChannelByte(byte b) {
        this.channelByte = b;
        // Both fields come from the same byte: positions 3, 2, 1, 0 feed lowerIndex and 7, 6, 5, 4
        // feed channel, passed in the order the arrays list them.
        this.lowerIndex = Converter.readBits(b, lowerBitIndices);
        this.channel = Converter.readBits(b, upperBitIndices);
    }

    public void setTimestampMillis(long t) {
        this.timestampMillis = t;
    }

    public void setDate(Date d) {
        this.date = d;
    }


    public boolean getEngineRunning() {
        return engineRunning;
    }

    private boolean engineRunning;

    public boolean getGpsValid() {
        return gpsValid;
    }

    private boolean gpsValid;

    public boolean getArmed() {
        return armed;
    }

    private boolean armed;

    public boolean getImmobilized() {
        return immobilized;
    }

    /**
     * These booleans are written only by the flag byte setters and setPanicActive, and each reads
     * false until its byte has been set.
     */
    private boolean immobilized;
    private boolean alarmSilenced;
    private boolean alarmMuted;
    private boolean chargeOn;
    private boolean panicActive;
    private boolean sirenOn;
    private boolean armedFlag;
    private boolean ledOn;
    private boolean alarmTriggered;
    private boolean horn;
    private boolean lights;
    private boolean starter;
    private boolean valetMode;
    private boolean ready;
    private boolean pinValid;
    private boolean hoodOpen;

    public boolean getHoodOpen() {
        return hoodOpen;
    }

    public boolean getStarter() {
        return starter;
    }

    public boolean getBrakePedal() {
        return brakePedal;
    }

    private boolean brakePedal;
    private boolean trunkOpen;

    public boolean getHorn() {
        return horn;
    }

    public boolean getShockSensor() {
        return shockSensor;
    }

    private boolean shockSensor;
    private boolean batteryLow;
    private boolean ignitionOn;
    private boolean valetState;
    private boolean immobilizer;
    private boolean alarmActive;
    private boolean disarmed;
    private boolean warningActive;
    private boolean tamperAlert;
    private boolean overcurrent;
    private boolean serviceMode;
    private boolean lockFault;
    private boolean standby;

    public boolean getDoorLocked() {
        return this.doorLocked;
    }
    public boolean getLedOn() {
        return this.ledOn;
    }
    public boolean getFrontLeftDoor() {
        return frontLeftDoor;
    }
    public boolean getFrontRightDoor() {
        return frontRightDoor;
    }
    public boolean getAlarmTriggered() {
        return alarmTriggered;
    }
    public boolean getTrunkOpen(){
        return this.trunkOpen;
    }

    public boolean getValetState() {
        return valetState;
    }
    public boolean getImmobilizer() {
        return immobilizer;
    }
    public boolean getSirenOn() {
        return sirenOn;
    }
    public boolean getLights() {
        return lights;
    }
    public boolean getAlarmActive() {
        return alarmActive;
    }
    public boolean getDisarmed() {
        return disarmed;
    }
    public boolean getWarningActive() {
        return warningActive;
    }
    public boolean getTamperAlert() {
        return tamperAlert;
    }
    public boolean getOvercurrent() {
        return overcurrent;
    }
    public boolean getPinValid() { return pinValid; }
    public boolean getReady() {
        return ready;
    }
    public boolean getValetMode() {
        return valetMode;
    }
    public boolean getArmedFlag() {
        return armedFlag;
    }
    public boolean getAngleSensor() {
        return angleSensor;
    }
    public boolean getDoorAnalog() {
        return doorAnalog;
    }
    public boolean getExtSensor() {
        return extSensor;
    }
    public boolean getPanicActive(){
        return panicActive;
    }
    public boolean getChargeOn(){
        return chargeOn;
    }
    public boolean getHoodLocked(){
        return hoodLocked;
    }
    public boolean getLockFault(){
        return lockFault;
    }
    public boolean getServiceMode(){
        return serviceMode;
    }
    public boolean getStandby(){
        return standby;
    }

    public boolean getRearLeftDoor() {
        return rearLeftDoor;
    }
    public boolean getRearRightDoor() {
        return rearRightDoor;
    }
    public boolean getMotionSensor() {
        return motionSensor;
    }
    /**
     * Same value as getChargeOn, which is bit 6 of flags1.
     */
    public boolean getChargePlugConnected() {
        return getChargeOn();
    }
    /**
     * getEventCode and getEvents both return the same eventData array as getEventData.
     */
    public byte[] getEventCode() {
        return getEventData();
    }
    public byte[] getEvents() {
        return getEventData();
    }

    /**
     * Frame kind: 1 for live telemetry, as ControlCarFragment checks with getHeaderByte().
     */
    public byte getState() {
        return getHeaderByte();
    }
    /**
     * Returns the same header byte as getState.
     */
    public byte getMode() {
        return getHeaderByte();
    }

    // The names below are used by the jet-ski, moto and cabrio skins (isProgramMode also by the
    // settings screens: protected items open only in program mode). Each reads the flag or byte
    // that the other skins (SnowmobileSkinFragment, SedanSkinFragment, ElectroSkinFragment) show
    // in the same place of the same picture.

    public boolean isProgramMode() {
        // isProgramMode, getProgramMode and getEngineStarted all read panicActive (bit 7 of
        // flags1), so setPanicActive changes all three at once.
        return getPanicActive();
    }
    public boolean getProgramMode() {
        return isProgramMode();
    }
    /**
     * isServiceMode and getEngineStopped read chargeOn, bit 6 of flags1, while getServiceMode
     * reads bit 5 of flags2, so the two service-mode getters can differ.
     */
    public boolean isServiceMode() {
        return getChargeOn();
    }
    /**
     * isArmed reads engineRunning (bit 0 of flags1), while isEngineRunning reads armed (bit 2 of
     * flags1).
     */
    public boolean isArmed() {
        return getEngineRunning();
    }
    /**
     * isActiveSecure and getEngineRpm both read hoodLocked, bit 1 of the door flags byte.
     */
    public boolean isActiveSecure() {
        return getHoodLocked();
    }
    public boolean isEngineRunning() {
        return getArmed();
    }
    public boolean getEngineStarted() {
        return isProgramMode();
    }
    /**
     * Reads lights, bit 6 of the state flags byte.
     */
    public boolean isEngineStartedByKey() {
        return getLights();
    }
    public boolean getEngineStopped() {
        return isServiceMode();
    }
    public boolean getEngineRpm() {
        return isActiveSecure();
    }
    /**
     * These byte and array aliases return stored values unscaled. Autostart time is sensorWord (-1
     * if never set). Engine, outside and cabin temperatures are the status, extra and signal
     * bytes, and fuel level is the version byte. Battery voltage is the raw payload array, not the
     * scaled voltage field.
     */
    public short getAutostartTime() {
        return getSensorWord();
    }
    public byte getEngineTemp() {
        return getStatusByte();
    }
    public byte getOutsideTemp() {
        return getExtraByte();
    }
    public byte getCabinTemp() {
        return getSignalByte();
    }
    public byte getFuelLevel() {
        return getVersionByte();
    }
    public byte[] getBatteryVoltage() {
        return getRawPayload();
    }
    /**
     * isTrunkOpen and getTrunkOpened read doorAnalog, bit 6 of the zone flags byte.
     */
    public boolean isTrunkOpen() {
        return getDoorAnalog();
    }
    public boolean getTrunkOpened() {
        return isTrunkOpen();
    }
    /**
     * isHoodOpen, getRoofOpened and getTailgateOpen read standby, bit 7 of flags2, while
     * getHoodOpen reads bit 3 of flagsW.
     */
    public boolean isHoodOpen() {
        return getStandby();
    }
    public boolean getRoofOpened() {
        return isHoodOpen();
    }
    public boolean getTailgateOpen() {
        return isHoodOpen();
    }
    /**
     * The Enabled and Off getters for one zone return the same bit: the main zone reads ready
     * (flagsW bit 1) and the alert zone reads valetMode (flagsW bit 0).
     */
    public boolean isExtSensorMainZoneEnabled() {
        return getReady();
    }
    public boolean getExtSensorMainZoneOff() {
        return isExtSensorMainZoneEnabled();
    }
    public boolean isExtSensorAlertZoneEnabled() {
        return getValetMode();
    }
    public boolean getExtSensorAlertZoneOff() {
        return isExtSensorAlertZoneEnabled();
    }
    /**
     * External sensor enabled reads alarmActive (flags2 bit 0); its main and alert zone On getters
     * read lockFault (bit 6) and serviceMode (bit 5) of the same byte.
     */
    public boolean getExtSensorEnabled() {
        return getAlarmActive();
    }
    public boolean getExtSensorMainZoneOn() {
        return getLockFault();
    }
    public boolean getExtSensorAlertZoneOn() {
        return getServiceMode();
    }
    /**
     * Shock sensor main zone reads hoodOpen (flagsW bit 3) and alert zone reads pinValid (flagsW
     * bit 2); Enabled and Off again return the same bit.
     */
    public boolean isShockSensorMainZoneEnabled() {
        return getHoodOpen();
    }
    public boolean getShockSensorMainZoneOff() {
        return isShockSensorMainZoneEnabled();
    }
    public boolean isShockSensorAlertZoneEnabled() {
        return getPinValid();
    }
    public boolean getShockSensorAlertZoneOff() {
        return isShockSensorAlertZoneEnabled();
    }
    /**
     * isBrakeOn reads immobilizer (inputFlags bit 2), while isIgnitionOn reads immobilized (flags1
     * bit 3).
     */
    public boolean isBrakeOn() {
        return getImmobilizer();
    }
    public boolean isIgnitionOn() {
        return getImmobilized();
    }
    /**
     * The door aliases read the zone flags byte two bits higher than their names: front left reads
     * bit 2, front right bit 3, rear left bit 4 and rear right bit 5.
     */
    public boolean isFrontLeftDoorOpen() {
        return getRearLeftDoor();
    }
    public boolean getFrontLeftDoorOpened() {
        return isFrontLeftDoorOpen();
    }
    public boolean isFrontRightDoorOpen() {
        return getRearRightDoor();
    }
    public boolean getFrontRightDoorOpened() {
        return isFrontRightDoorOpen();
    }
    public boolean isRearLeftDoorOpen() {
        return getMotionSensor();
    }
    public boolean isRearRightDoorOpen() {
        return getAngleSensor();
    }
    /**
     * Reads bit 2 of the zone flags byte, the same bit as isFrontLeftDoorOpen.
     */
    public boolean getExtraInput() {
        return getRearLeftDoor();
    }
    /**
     * Reads gpsValid, bit 1 of flags1.
     */
    public boolean isDoorAlarmTriggered() {
        return getGpsValid();
    }
    /**
     * Siren mode 1 reads alarmSilenced (flags1 bit 4), which has no getter of its own; siren mode
     * 2 reads frontRightDoor (zone flags bit 1).
     */
    public boolean getSirenMode1() {
        return alarmSilenced;
    }
    public boolean getSirenModeOne() {
        return getSirenMode1();
    }
    public boolean getSirenMode2() {
        return getFrontRightDoor();
    }
    /**
     * Hands-free lock and unlock read sirenOn and armedFlag, bits 0 and 1 of the state flags byte.
     */
    public boolean getHandsFreeLock() {
        return getSirenOn();
    }
    public boolean getHandsFreeUnlock() {
        return getArmedFlag();
    }

    /**
     * Order matters here: getZoneValue indexes zoneData by ordinal minus one. ALL must stay at
     * ordinal 0 so that IGNITION maps to index 0, and inserting or reordering constants shifts
     * which byte each zone reads.
     */
    public enum AlarmZones {
        ALL,
        IGNITION,
        BRAKE_PEDAL,
        FRONT_LEFT_DOOR,
        FRONT_RIGHT_DOOR,
        REAR_LEFT_DOOR,
        REAR_RIGHT_DOOR,
        BATTERY,
        MOTION_SENSOR,
        SHOCK_SENSOR,
        ANGLE_SENSOR,
        HOOD,
        DOOR_ANALOG,
        TRUNK,
        TRUNK_SECTION,
        EXT_SENSOR,
        EMBEDDED_ALARM,
        DMS
    }
}
