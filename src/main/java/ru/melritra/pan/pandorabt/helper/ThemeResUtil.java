/*
 * Resolves resources at run time, either by a name built with String.format or by reading one
 * attribute from the context's theme. The short methods at the end forward to getThemeAttrResId or
 * getThemeColor.
 */
package ru.melritra.pan.pandorabt.helper;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;

public class ThemeResUtil {

    /**
     * getIdentifier returns 0 when the formatted name matches no drawable.
     */
    public static int getDrawableIdByFormat(String format, Object[] args, Context context) {

        String formatted = String.format(format, args);

        return context.getResources().getIdentifier(formatted, "drawable", context.getPackageName());
    }

    /**
     * Unlike getDrawableIdByFormat, a name with no matching string yields an empty string instead
     * of 0.
     */
    public static String getStringByFormat(String format, Object[] args, Context context) {

        String formatted = String.format(format, args);

        int id = context.getResources().getIdentifier(formatted, "string", context.getPackageName());

        if (id > 0) {
            return context.getString(id);
        }

        return "";
    }


    /**
     * getResourceId returns the fallback 0 when the theme leaves the attribute unset or it is not
     * a resource reference.
     */
    public static int getThemeAttrResId(int attr, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{attr});
        int attributeResourceId = typedArray.getResourceId(0, 0);
        return attributeResourceId;
    }

    /**
     * The transparent fallback means an unset attribute gives a transparent color rather than
     * passing the invalid id 0 to ContextCompat.getColor.
     */
    public static int getThemeColor(int attr, Context context) {
        int attributeResourceId = getThemeAttrResIdOrTransparent(attr, context);
        return ContextCompat.getColor(context, attributeResourceId);
    }

    public static int getThemeAttrResIdOrTransparent(int attr, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{attr});
        int attributeResourceId = typedArray.getResourceId(0, android.R.color.transparent);
        return attributeResourceId;
    }

    public static int getAttrResId(int attr, Context context) {
        return getThemeAttrResId(attr, context);
    }

    public static int getResourceId(int attr, Context context) {
        return getThemeAttrResId(attr, context);
    }

    public static int resolveResourceId(int attr, Context context) {
        return getThemeAttrResId(attr, context);
    }

    public static int getThemeResourceId(int attr, Context context) {
        return getThemeAttrResId(attr, context);
    }

    public static int getThemeDrawableResId(int attr, Context context) {
        return getThemeAttrResId(attr, context);
    }

    public static int getThemeResId(int attr, Context context) {
        return getThemeAttrResId(attr, context);
    }

    public static int getColor(int attr, Context context) {
        return getThemeColor(attr, context);
    }

    public static int resolveColor(int attr, Context context) {
        return getThemeColor(attr, context);
    }

}
