package ru.melritra.pan.pandorabt.net;

/**
 * Интерфейс API
 */
public interface PandoraApiService {
}
