/*
 * Declares no members; classes implement it only as a type tag.
 */
package ru.melritra.pan.pandorabt.view;

public interface CarHolder {}
