/*
 * Shared contract of BluetoothFirmwareSendImp and MainFirmwareSendImp for stepping through
 * firmware messages, with resend, restart and progress queries.
 */
package ru.melritra.pan.pandorabt.firmware.send;

import ru.melritra.pan.pandorabt.entity.Message;

public interface IFirmware {

    boolean getSendReady();

    boolean getFinished();

    Message restartAndNext();

    int getPackageIndex();

    Message nextMessage();

    void reset();

    void rewind();

    void retry();

    Message buildStartMessage();

    int getPackageCount();

}
