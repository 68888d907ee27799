/*
 * Local Binder returned by ProcessingMessageService.onBind; same-process clients call getService
 * to reach that service instance directly.
 */
package ru.melritra.pan.pandorabt.service;

import android.os.Binder;

public class ProcessingMessageServiceBinder extends Binder {

    ProcessingMessageService service;

    public ProcessingMessageServiceBinder(ProcessingMessageService service) {
        this.service = service;
    }

    public ProcessingMessageService getService(){
        return this.service;
    }
}
