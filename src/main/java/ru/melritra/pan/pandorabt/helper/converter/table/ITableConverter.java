/*
 * Contract for table converters: report a table type byte, build a payload, split source bytes
 * into a message queue, and parse a size-limited Table.
 */
package ru.melritra.pan.pandorabt.helper.converter.table;

import java.util.Queue;

import ru.melritra.pan.pandorabt.entity.Message;
import ru.melritra.pan.pandorabt.entity.Table;

public interface ITableConverter {

    byte getTableType();

    byte[] buildPayload(byte[] sourcePayload, boolean isNewVersion);

    Queue<Message> parseMessages(byte[] source);

    Table parseTable(byte[] source, int maximalAllowedSize, boolean isNewVersion);

}
