package ru.melritra.pan.pandorabt.activity.base;

import androidx.fragment.app.Fragment;

import ru.melritra.pan.pandorabt.di.components.ActivityComponent;
import ru.melritra.pan.pandorabt.navigator.Navigator;

/**
 * Interface for activities that host fragments and let them interact with the activity.
 */
public interface OnFragmentInteractionListener {

    /**
     * Get the navigator instance for routing through the application.
     *
     * @return The navigator instance.
     */
    Navigator getNavigator();

    /**
     * Get the activity component for the current activity.
     *
     * @return The Activity component.
     */
    ActivityComponent getActivityComponent();

    /**
     * On back requested.
     */
    void onBackRequested();

    /**
     * Show the fragment and set the toolbar title.
     */
    public <T extends Fragment>void showFragment(T fragment, int title);

    /**
     * Show  alert dialog.
     */
    public void showAlertDialog(int alertTypeSweet, String title, String text_msg);

    /**
     * Names the fragments use for the operations above.
     */
    default void goBack() {
        onBackRequested();
    }

    default <T extends Fragment> void openFragment(T fragment, int title) {
        showFragment(fragment, title);
    }

    default <T extends Fragment> void openSettingFragment(T fragment, int title) {
        showFragment(fragment, title);
    }

    default <T extends Fragment> void showSettingFragment(T fragment, int title) {
        showFragment(fragment, title);
    }

    default <T extends Fragment> void onSettingSelected(T fragment, int title) {
        showFragment(fragment, title);
    }

    default <T extends Fragment> void onItemClick(T fragment, int title) {
        showFragment(fragment, title);
    }

    default <T extends Fragment> void onInputSelected(T fragment, int title) {
        showFragment(fragment, title);
    }

    default void showMessage(int alertTypeSweet, String title, String text_msg) {
        showAlertDialog(alertTypeSweet, title, text_msg);
    }
}
