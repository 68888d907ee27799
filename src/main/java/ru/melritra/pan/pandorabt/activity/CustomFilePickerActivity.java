package ru.melritra.pan.pandorabt.activity;

import com.nononsenseapps.filepicker.FilePickerActivity;

/**
 * Subclass of the library file picker, declared so it can be registered as its own activity.
 */
public class CustomFilePickerActivity extends FilePickerActivity {}
