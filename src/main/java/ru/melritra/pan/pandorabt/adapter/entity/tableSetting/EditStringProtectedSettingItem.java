/*
 * Lockable text setting row that carries the limits its editor applies: a length, an input type,
 * an optional compiled pattern and a failure message. accept reports it as the protected
 * edit-string type.
 */
package ru.melritra.pan.pandorabt.adapter.entity.tableSetting;

import java.util.regex.Pattern;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;

/**
 * Text row that can be locked, edited in EditStringValueDialog. maxLength is the byte size of the
 * field in the setting table; the optional regex checks the input and the hint is the message shown
 * when the check fails.
 */
public class EditStringProtectedSettingItem extends ProtectedTableSettingItem<String> {
    private int maxLength;
    /**
     * inputType is stored and returned unchanged; this class does not interpret its bits.
     */
    private int inputType;
    private Pattern inputFilter;
    private String hint;

    /**
     * The regex is compiled once here, so an invalid pattern throws PatternSyntaxException when
     * the item is built, not while the user types.
     */
    public EditStringProtectedSettingItem(int itemId, String title, String summary, String description,
                                          boolean locked, String lockMessage, String value, int maxLength,
                                          int inputType, String regex, String hint) {
        this.itemId = itemId;
        this.title = title;
        this.summary = summary;
        this.description = description;
        this.locked = locked;
        this.lockMessage = lockMessage;
        this.value = value;
        this.maxLength = maxLength;
        this.inputType = inputType;
        // No regex means any text of the allowed length is accepted.
        this.inputFilter = regex == null ? null : Pattern.compile(regex);
        this.hint = hint;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        return typeFactory.typeOfEditStringProtected(this);
    }

    public int getMaxLength() {
        return maxLength;
    }

    /**
     * getLength and getRegexLength both return maxLength, so all three getters always agree.
     */
    public int getLength() {
        return getMaxLength();
    }

    public int getRegexLength() {
        return getMaxLength();
    }

    public int getInputType() {
        return inputType;
    }

    /**
     * This is null when no regex was given, so callers must check for null before matching.
     */
    public Pattern getInputFilter() {
        return inputFilter;
    }

    public String getHint() {
        return hint;
    }
}
