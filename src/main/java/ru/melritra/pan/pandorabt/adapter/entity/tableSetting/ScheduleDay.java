/*
 * Mutable model of one schedule day: a day index plus two time slots, each with an hour, a minute
 * and an on flag. The constructor and the plain getters and setters work on the start and end
 * fields. The First and Second accessors below map onto those same fields, so both sets of methods
 * read and write shared state.
 */
package ru.melritra.pan.pandorabt.adapter.entity.tableSetting;

public class ScheduleDay {
    /**
     * Package-private with no setter, so only the constructor or code in this package can change
     * it.
     */
    int dayIndex;
    private int startHour;
    private int startMinute;
    private boolean enabled;
    private int endHour;
    private int endMinute;
    private boolean active;

    /**
     * No ranges are checked; hours and minutes are stored exactly as passed.
     */
    public ScheduleDay(int dayIndex, int startHour, int startMinute, boolean enabled, int endHour, int endMinute, boolean active){
        this.dayIndex = dayIndex;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.enabled = enabled;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.active = active;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActive() {
        return active;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getDayIndex() {
        return dayIndex;
    }

    public int getStartHour() {
        return startHour;
    }

    // The two start slots of the schedule row: the first is start/enabled, the second end/active.
    // The caller builds this object with each minute before its hour (and reads it back the same
    // way), so startHour and endHour hold minutes and startMinute and endMinute hold hours.

    public boolean isFirstEnabled() { return isEnabled(); }

    public void setFirstEnabled(boolean enabled) { setEnabled(enabled); }

    /**
     * The second slot's on flag is the active field, so setSecondEnabled and setActive change the
     * same value.
     */
    public boolean isSecondEnabled() { return isActive(); }

    public void setSecondEnabled(boolean enabled) { setActive(enabled); }

    /**
     * Example: new ScheduleDay(0, 30, 7, true, 45, 22, false) gives getFirstHour() 7,
     * getFirstMinute() 30, getSecondHour() 22 and getSecondMinute() 45, while getStartHour()
     * returns 30.
     */
    public int getFirstHour() { return getStartMinute(); }

    public void setFirstHour(int hour) { setStartMinute(hour); }

    public int getFirstMinute() { return getStartHour(); }

    public void setFirstMinute(int minute) { setStartHour(minute); }

    public int getSecondHour() { return getEndMinute(); }

    public void setSecondHour(int hour) { setEndMinute(hour); }

    public int getSecondMinute() { return getEndHour(); }

    public void setSecondMinute(int minute) { setEndHour(minute); }
}
