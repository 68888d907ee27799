/*
 * A process-wide singleton, created when the class loads, that carries one PickerManager from
 * PickerBuilder.start to TempActivity.onCreate. Each set replaces the previous manager.
 */
package ru.melritra.pan.pandorabt.helper.crop;

public class GlobalHolder {
    private static GlobalHolder instance;
    private GlobalHolder(){

    }
    static {
        instance = new GlobalHolder();
    }

    public static GlobalHolder getInstance(){
        return instance;
    }

    private PickerManager pickerManager;

    public PickerManager getPickerManager() {
        return pickerManager;
    }

    public void setPickerManager(PickerManager pickerManager) {
        this.pickerManager = pickerManager;
    }
}
