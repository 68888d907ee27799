package ru.melritra.pan.pandorabt.adapter.entity.tableSetting;

/**
 * One day's time window, with start and end given as hour and minute plus enabled and active
 * flags.
 */
public class ScheduleDay {
    /**
     * dayIndex has no setter and is package-visible, so only code in this package can change it
     * after construction.
     */
    int dayIndex;
    private int startHour;
    private int startMinute;
    private boolean enabled;
    private int endHour;
    private int endMinute;
    private boolean active;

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
}
