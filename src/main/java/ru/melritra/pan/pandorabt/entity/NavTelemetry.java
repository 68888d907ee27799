/*
 * Wraps the module list from one reply and holds the caller's list itself.
 */
package ru.melritra.pan.pandorabt.entity;

import java.util.ArrayList;

public class NavTelemetry {

    private ArrayList<Nav> navs;

    public NavTelemetry(ArrayList<Nav> navs){
        this.navs = navs;
    }

    public ArrayList<Nav> getNavs() {
        return navs;
    }
}
