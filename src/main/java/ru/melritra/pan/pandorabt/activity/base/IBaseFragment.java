package ru.melritra.pan.pandorabt.activity.base;

/**
 * Interface for fragments that provide their layout and title resources.
 */
public interface IBaseFragment {

    /**
     * Get the layout resource id.
     *
     * @return The layout resource id.
     */
    int getLayoutId();

    /**
     * Get the title of fragment.
     *
     * @return The title resource id.
     */
    int getTitleResId();
}
