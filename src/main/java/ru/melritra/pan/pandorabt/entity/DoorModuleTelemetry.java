/*
 * Wraps the door module list from one reply, holding the caller's list itself rather than a copy.
 */
package ru.melritra.pan.pandorabt.entity;

import java.util.List;

public class DoorModuleTelemetry {

    private List<DoorModule> modules;

    public DoorModuleTelemetry(List<DoorModule> modules){
        this.modules = modules;
    }

    public List<DoorModule> getModules() {
        return modules;
    }
}
