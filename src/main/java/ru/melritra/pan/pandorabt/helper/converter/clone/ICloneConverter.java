/*
 * Contract for clone conversion: a command code, parsing a reply into CloneDataType, and building
 * a request frame and a message queue.
 */
package ru.melritra.pan.pandorabt.helper.converter.clone;

import java.util.Queue;

import ru.melritra.pan.pandorabt.entity.Message;
import ru.melritra.pan.pandorabt.entity.clone.CloneDataType;

public interface ICloneConverter {
    byte commandCode();

    CloneDataType parseData(byte[] data, int dataSize);

    byte[] buildRequest(byte[] request);

    Queue<Message> buildMessageQueue(byte[] request);
}
