/*
 * A list preference for picking a notification sound that mixes sounds bundled as raw resources
 * (from the entries/entryValues attributes) with optional Silent and Default items and the
 * device's ringtones of the configured type. The chosen sound is kept as a URI string, and an
 * empty string means silent. onPrepareDialogBuilder builds the choice list; tapping an item plays
 * a preview and stores its URI in value. onDialogClosed stops the preview and persists value only
 * on Save. getSummary turns the stored URI back into a title.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.DialogPreference;
import android.util.AttributeSet;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import ru.melritra.pan.pandorabt.R;

/**
 * Ringtone picker preference that lists bundled raw sounds together with the system ringtones
 */
public class ExtraRingtonePreference extends DialogPreference {

    private int ringtoneType;
    private boolean showDefault;
    private boolean showSilent;
    /**
     * Display names, matched by index to entryValues, which hold raw resource names.
     */
    private CharSequence[] entries;
    private CharSequence[] entryValues;
    /**
     * A URI string, or an empty string for silent; a null value leaves no item checked.
     */
    private String value;
    private Context context;
    /**
     * The sound currently previewed; it is kept so the next tap or the closing of the dialog can
     * stop it.
     */
    private Ringtone previewRingtone;


    public ExtraRingtonePreference(Context context) {
        this(context, null);
    }

    public ExtraRingtonePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attributes are read by index in their declared styleable order: 0 entries, 1
        // entryValues, 2 type (defaults to TYPE_RINGTONE), 3 show-default and 4 show-silent (both
        // default to true).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExtraRingtonePreference, 0, 0);
        ringtoneType = a.getInt(2, RingtoneManager.TYPE_RINGTONE);
        showDefault = a.getBoolean(3, true);
        showSilent = a.getBoolean(4, true);
        //get my custom ringtone list
        entryValues = a.getTextArray(1);
        entries = a.getTextArray(0);
        // The TypedArray must be recycled; all values have already been copied out.
        a.recycle();
    }

    /**
     * Summary shows the title of the selected ringtone, including bundled ones
     */
    @Override
    public CharSequence getSummary() {
        // Lookup order: empty value gives the Silent label, then a bundled sound whose resource
        // URI equals the value, then the system ringtone title. If all fail, the plain preference
        // summary is used.
        String summary = null;
        if (this.value != null) {
            if (this.value.length() == 0) {
                summary = context.getString(R.string.silent);
            }
            Uri ringtoneUri = Uri.parse(this.value);
            if ((summary == null) && (entryValues != null) && (entries != null)) {
                for (int i = 0; i < entryValues.length; i++) {
                    if (getResourceUri(entryValues[i].toString()).equals(ringtoneUri)) {
                        summary = entries[i].toString();
                        break;
                    }
                }
            }
            if (summary == null) {
                // May return null for a URI that no longer resolves, in which case the summary
                // falls back.
                Ringtone ringtone = RingtoneManager.getRingtone(this.context, ringtoneUri);
                if (ringtone != null) {
                    String ringtoneTitle = ringtone.getTitle(this.context);
                    if ((ringtoneTitle != null) && (ringtoneTitle.length() > 0)) {
                        summary = ringtoneTitle;
                    }
                }
            }
        }

        CharSequence superSummary = super.getSummary();
        if (summary != null) {
            return summary;
        } else {
            return superSummary;
        }
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (this.previewRingtone != null) {
            // Stops the preview on Save and Cancel alike, so no sound keeps playing after the
            // dialog closes.
            this.previewRingtone.stop();
        }
        // The change listener can veto the new value. notifyChanged then refreshes the summary
        // shown in the list.
        if (positiveResult && callChangeListener(this.value)) {
            persistString(this.value);
            notifyChanged();
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // May be a raw resource name rather than a URI; onSetInitialValue converts it.
        return a.getString(index);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        //first fill list of ringtones from system and from extras list
        Map<String, Uri> ringtoneMap = new LinkedHashMap<>();
        if (entryValues != null) {
            for (CharSequence val : entryValues) {
                Uri uri = getResourceUri(val.toString());
                ringtoneMap.put(getEntryForValue(val), uri);
            }
        }
        if (showSilent) {
            // Uri.parse("") has an empty string form, which matches the stored silent value and is
            // never played.
            ringtoneMap.put(this.context.getString(R.string.silent), Uri.parse(""));
        }
        if (showDefault) {
            Uri defaultRintoneUri = RingtoneManager.getDefaultUri(ringtoneType);
            if (defaultRintoneUri != null) {
                Ringtone defaultRingtone = RingtoneManager.getRingtone(this.context, defaultRintoneUri);
                if (defaultRingtone != null) {
                    ringtoneMap.put(defaultRingtone.getTitle(this.context), defaultRintoneUri);
                }
            }

        }
        ringtoneMap.putAll(getSystemRingtones(ringtoneType));
        final String[] ringtoneNames = ringtoneMap.keySet().toArray(new String[0]);
        final Uri[] ringtoneUris = ringtoneMap.values().toArray(new Uri[0]);


        //setup listener for play ringtone in selection dialog
        int pos = this.value != null ? Arrays.asList(ringtoneUris).indexOf(Uri.parse(this.value)) : -1;
        builder.setSingleChoiceItems(ringtoneNames, pos, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (previewRingtone != null) {
                    previewRingtone.stop();
                }
                Uri ringtoneUri = ringtoneUris[which];
                if (ringtoneUri != null) {
                    if (ringtoneUri.toString().length() > 0) {
                        previewRingtone = RingtoneManager.getRingtone(context, ringtoneUri);
                        if (previewRingtone != null) {
                            previewRingtone.play();
                        }
                    }
                    value = ringtoneUri.toString();
                } else {
                    value = null;
                }
            }
        });
        // DialogPreference is itself the click listener and turns the pressed button into the
        // positiveResult passed to onDialogClosed.
        builder.setPositiveButton(R.string.dialog_save, this);
        builder.setNegativeButton(R.string.dialog_cancel, this);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        if (restoreValue) {
            // With nothing stored yet this yields "", which reads as silent.
            this.value = getPersistedString("");
        } else {
            //check is current value in list stored as uri or raw name
            //if raw name found - convert it to uri
            if ((entryValues != null) && (defaultValue != null) && (defaultValue.toString().length() > 0)) {
                if (Arrays.asList(entryValues).indexOf(defaultValue) >= 0) {
                    this.value = getResourceUri(defaultValue.toString()).toString();
                } else {
                    this.value = (String) defaultValue;
                }
            } else {
                this.value = (String) defaultValue;
            }
            // Writes the resolved default so later restores find the URI form.
            persistString(this.value);
        }
    }

    private Map<String, Uri> getSystemRingtones(int ringtoneType) {
        RingtoneManager ringtoneManager = new RingtoneManager(context);
        ringtoneManager.setType(ringtoneType);
        Cursor cursor = ringtoneManager.getCursor();
        // TreeMap sorts the system sounds by title, and duplicate titles keep only the last URI
        // read.
        Map<String, Uri> ringtones = new TreeMap<>();
        while (cursor.moveToNext()) {
            ringtones.put(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX),
                    ringtoneManager.getRingtoneUri(cursor.getPosition()));
        }
        return ringtones;
    }

    /**
     * Builds the uri of a bundled raw sound resource
     *
     * @param resName short name of the raw resource
     * @return uri of the bundled sound resource
     */
    private Uri getResourceUri(String resName) {
        int resID = context.getResources().getIdentifier(resName, "raw", context.getPackageName());
        // getIdentifier returns 0 for an unknown name, which gives a URI ending in /0 that matches
        // no bundled sound.
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + resID);
    }

    public String getEntryForValue(CharSequence value) {
        if ((entryValues != null) && (entries != null)) {
            // The index is used unchecked, so value must appear in entryValues and entries must be
            // at least as long.
            int index = Arrays.asList(entryValues).indexOf(value);
            return entries[index].toString();
        }
        return null;
    }
}
