/*
 * Drives a five-button car control panel where a button sends its command only after being held
 * for one second. A press records the button in pressedPosition, which also blocks any second
 * press, and posts resetTask; an early release cancels it, while the timeout runs executeSelection
 * to map the position to a command. sendCommand swaps toggle commands for the variant matching the
 * latest telemetry, reports the bytes to the listener, disables the panel and runs ProgressTask
 * for ten seconds before re-enabling it. Bottom buttons with several configured commands show a
 * bubble menu instead and send the pick at once.
 */
package ru.melritra.pan.pandorabt.view.holder;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.lzyzsd.circleprogress.DonutProgress;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;

import me.samthompson.bubbleactions.BubbleActions;
import me.samthompson.bubbleactions.Callback;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.helper.HelpMethods;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.view.CarHolder;
import ru.melritra.pan.pandorabt.view.PandoraTimeoutImageButton;

public class MainControlButtonsHolder implements CarHolder {

    PandoraTimeoutImageButton centerButton;
    PandoraTimeoutImageButton topLeftButton;
    PandoraTimeoutImageButton topRightButton;
    PandoraTimeoutImageButton bottomLeftButton;
    PandoraTimeoutImageButton bottomRightButton;
    private OnButtonsInteraction listener;
    Context context;
    private boolean altCommandActive;
    private boolean lightsOn;
    private boolean hoodLocked;
    private boolean engineRunning;
    private LinearLayout topLeftLayout;
    private LinearLayout topRightLayout;
    private LinearLayout bottomLeftLayout;
    private LinearLayout bottomRightLayout;
    private CircleImageView centerImage;
    /**
     * NONE means no button is armed; every press handler returns early unless it is NONE, so only
     * one button can be held at a time.
     */
    private ButtonPosition pressedPosition = ButtonPosition.NONE;
    private int backgroundRes;
    private RelativeLayout panelLayout;
    protected DonutProgress progressRing;
    /**
     * progressRunning is set by ProgressTask on the UI thread and read by its background loop;
     * stopProgress clears it to end the loop after the current one-second sleep.
     */
    private boolean progressRunning, progressStopped;
    /**
     * Latest snapshot from updateTelemetry, null until the first call; sendCommand reads it
     * without a null check for the horn and door commands, so updateTelemetry must come first.
     */
    private Telemetry telemetry;
    /**
     * Bound to the Looper of the constructing thread, so the holder must be built on a thread with
     * a Looper, normally the main thread, where resetTask then runs.
     */
    private Handler handler = new Handler();
    // Sends the command of the button that has been held long enough
    private Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            executeSelection();
        }
    };

    public MainControlButtonsHolder(Context context, View v,
                                    int centralButton,
                                    int topLeftButton,
                                    int topRightButton,
                                    int bottomLeftButton,
                                    int bottomRightButton,
                                    int topLeftButtonLayout,
                                    int topRightButtonLayout,
                                    int bottomLeftButtonLayout,
                                    int bottomRightButtonLayout,
                                    int centralCircleImage,
                                    int panelContainer,
                                    int progressRing
    ) {
        this.context = context;
        backgroundRes = ThemeResUtil.getThemeAttrResIdOrTransparent(R.attr.pandora_control_buttons_background, context);
        this.centerButton = (PandoraTimeoutImageButton) v.findViewById(centralButton);
        this.topLeftButton = (PandoraTimeoutImageButton) v.findViewById(topLeftButton);
        this.topRightButton = (PandoraTimeoutImageButton) v.findViewById(topRightButton);
        this.bottomLeftButton = (PandoraTimeoutImageButton) v.findViewById(bottomLeftButton);
        this.bottomRightButton = (PandoraTimeoutImageButton) v.findViewById(bottomRightButton);
        this.topLeftLayout = (LinearLayout) v.findViewById(topLeftButtonLayout);
        this.topRightLayout = (LinearLayout) v.findViewById(topRightButtonLayout);
        this.bottomLeftLayout = (LinearLayout) v.findViewById(bottomLeftButtonLayout);
        this.bottomRightLayout = (LinearLayout) v.findViewById(bottomRightButtonLayout);
        this.panelLayout = (RelativeLayout) v.findViewById(panelContainer);
        this.centerImage = (CircleImageView) v.findViewById(centralCircleImage);
        this.progressRing = (DonutProgress) v.findViewById(progressRing);
        // A maximum of 10 matches the ten one-second steps of ProgressTask, so the ring is full
        // when the wait ends.
        this.progressRing.setMax(10);
    }

    /**
     * Runs from resetTask after a one-second hold. The top buttons send fixed commands and the
     * center sends the configured center command. Bottom buttons send only when exactly one
     * command is configured, because with several the bubble menu is used and no press is armed.
     */
    private void executeSelection() {
        switch (pressedPosition) {
            case CENTER:
                sendCommand(Application.getInstance().getSettingManager().getCenterCommand());
                break;
            case TOP_LEFT:
                sendCommand(Units.cmd2_1Alt);
                break;
            case TOP_RIGHT:
                sendCommand(Units.cmd1_1Alt);
                break;
            case BOTTOM_LEFT:
                if(Application.getInstance().getSettingManager().getBottomLeftCommands().size() == 1){
                    sendCommand(Application.getInstance().getSettingManager().getBottomLeftCommands().get(0));
                }
                break;
            case BOTTOM_RIGHT:
                if(Application.getInstance().getSettingManager().getBottomRightCommands().size() == 1){
                    sendCommand(Application.getInstance().getSettingManager().getBottomRightCommands().get(0));
                }
                break;
        }
        // Everything is reset here; the release that follows still calls onPressReleased and
        // clears its own highlight again. All highlights are cleared because this method does not
        // track which one was set.
        pressedPosition = ButtonPosition.NONE;
        bottomRightLayout.setBackgroundResource(android.R.color.transparent);
        bottomLeftLayout.setBackgroundResource(android.R.color.transparent);
        topRightLayout.setBackgroundResource(android.R.color.transparent);
        topLeftLayout.setBackgroundResource(android.R.color.transparent);
        centerImage.setImageResource(backgroundRes);
    }

    private void bindBottomLeftButton() {
        // Read once when the listener is bound, so a change in the number of configured commands
        // only applies after setupButtons binds again.
        final boolean multiple = Application.getInstance().getSettingManager().getBottomLeftCommands().size() > 1;
        bottomLeftButton.setListener(new PandoraTimeoutImageButton.OnPressInteraction() {
            @Override
            public void onPressDown(View v) {
                if(pressedPosition != ButtonPosition.NONE){
                    return;
                }
                if(multiple){
                    final BubbleActions bubbleActions = BubbleActions.on(v);
                    // Each command is adjusted against the telemetry current at press time. The id
                    // is the first byte read unsigned, e.g. byte -56 becomes 200 and looks up
                    // "command_200_icon_dark" and "text_command_200_button_title".
                    for(final byte[] command : Application.getInstance().getSettingManager().getBottomLeftCommands()){
                        final byte[] c = HelpMethods.adjustCommand(command, telemetry);
                        int commandId = c[0] < 0 ? c[0] + 256 : c[0];
                        int iconRes = ThemeResUtil.getDrawableIdByFormat("command_%d_icon_dark", new Object[]{commandId}, context);
                        bubbleActions.addAction(ThemeResUtil.getStringByFormat("text_command_%d_button_title", new Object[]{commandId}, context),
                                iconRes, new Callback() {
                            @Override
                            public void doAction() {
                                // A menu choice goes straight to sendCommand with no hold delay.
                                sendCommand(c);
                            }
                        });
                    }
                    bubbleActions.show();
                } else {
                    if(listener != null){
                        listener.onPressStarted();
                    }
                    // Single-command mode acts like the other buttons: arm the one-second timer,
                    // record the position and highlight the layout.
                    scheduleAutoReset();
                    pressedPosition = ButtonPosition.BOTTOM_LEFT;
                    bottomLeftLayout.setBackgroundResource(ThemeResUtil.getThemeAttrResIdOrTransparent(R.attr.pandora_control_button_selected_background, context));
                }
            }

            @Override
            public void onPressUp() {
                // The menu path armed nothing, so there is nothing to undo on release.
                if(multiple){
                    return;
                }
                pressedPosition = ButtonPosition.NONE;
                if(listener != null){
                    listener.onPressReleased();
                }
                cancelAutoReset();
                bottomLeftLayout.setBackgroundResource(android.R.color.transparent);
            }
        });
    }

    private void updateBottomLeftIcon(){
        // Exactly one command shows its own icon; none or several show the generic multi-command
        // icon, and with none a held press sends nothing because executeSelection needs exactly
        // one.
        if(Application.getInstance().getSettingManager().getBottomLeftCommands().size() == 1){
            final byte[] command = Application.getInstance().getSettingManager().getBottomLeftCommands().get(0);
            setButtonIcon(bottomLeftButton, command);
        } else {
            bottomLeftButton.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.multi_command_button, context));
        }
    }

    /**
     * Same as bindBottomLeftButton, but for the bottom-right button and its command list.
     */
    private void bindBottomRightButton() {
        final boolean multiple = Application.getInstance().getSettingManager().getBottomRightCommands().size() > 1;
        bottomRightButton.setListener(new PandoraTimeoutImageButton.OnPressInteraction() {
            @Override
            public void onPressDown(View v) {
                if(pressedPosition != ButtonPosition.NONE){
                    return;
                }
                if(multiple){
                    final BubbleActions bubbleActions = BubbleActions.on(v);
                    for(final byte[] command : Application.getInstance().getSettingManager().getBottomRightCommands()){
                        final byte[] c = HelpMethods.adjustCommand(command, telemetry);
                        int commandId = c[0] < 0 ? c[0] + 256 : c[0];
                        int iconRes = ThemeResUtil.getDrawableIdByFormat("command_%d_icon_dark", new Object[]{commandId}, context);
                        bubbleActions.addAction(ThemeResUtil.getStringByFormat("text_command_%d_button_title", new Object[]{commandId}, context),
                                iconRes, new Callback() {
                            @Override
                            public void doAction() {
                                sendCommand(c);
                            }
                        });
                    }
                    bubbleActions.show();
                } else {
                    if(listener != null){
                        listener.onPressStarted();
                    }
                    scheduleAutoReset();
                    pressedPosition = ButtonPosition.BOTTOM_RIGHT;
                    bottomRightLayout.setBackgroundResource(ThemeResUtil.getThemeAttrResIdOrTransparent(R.attr.pandora_control_button_selected_background, context));
                }
            }

            @Override
            public void onPressUp() {
                if(multiple){
                    return;
                }
                pressedPosition = ButtonPosition.NONE;
                if(listener != null){
                    listener.onPressReleased();
                }
                cancelAutoReset();
                bottomRightLayout.setBackgroundResource(android.R.color.transparent);
            }
        });
    }

    private void updateBottomRightIcon(){
        if(Application.getInstance().getSettingManager().getBottomRightCommands().size() == 1){
            final byte[] command = Application.getInstance().getSettingManager().getBottomRightCommands().get(0);
            setButtonIcon(bottomRightButton, command);
        } else {
            bottomRightButton.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.multi_command_button, context));
        }
    }

    private void scheduleAutoReset(){
        // Removing first keeps at most one pending resetTask, so the second is always counted from
        // the latest press.
        handler.removeCallbacks(resetTask);
        handler.postDelayed(resetTask, 1000L);
    }

    private void cancelAutoReset(){
        handler.removeCallbacks(resetTask);
    }

    /**
     * Binds all five press listeners and sets the initial icons; the bottom buttons read their
     * command lists now, so call this again after those settings change.
     */
    public void setupButtons(){

        centerButton.setListener(new PandoraTimeoutImageButton.OnPressInteraction() {
            @Override
            public void onPressDown(View v) {
                if(pressedPosition != ButtonPosition.NONE){
                    return;
                }
                if(listener != null){
                    listener.onPressStarted();
                }
                scheduleAutoReset();
                pressedPosition = ButtonPosition.CENTER;
                centerImage.setImageResource(ThemeResUtil.getThemeAttrResIdOrTransparent(R.attr.pandora_control_button_selected_background, context));
            }

            @Override
            public void onPressUp() {
                cancelAutoReset();
                pressedPosition = ButtonPosition.NONE;
                if(listener != null){
                    listener.onPressReleased();
                }
                // Restores the theme background image that the press replaced.
                centerImage.setImageResource(backgroundRes);
            }
        });

        topLeftButton.setListener(new PandoraTimeoutImageButton.OnPressInteraction() {
            @Override
            public void onPressDown(View v) {
                if(pressedPosition != ButtonPosition.NONE){
                    return;
                }
                if(listener != null){
                    listener.onPressStarted();
                }
                scheduleAutoReset();
                pressedPosition = ButtonPosition.TOP_LEFT;
                topLeftLayout.setBackgroundResource(ThemeResUtil.getThemeAttrResIdOrTransparent(R.attr.pandora_control_button_selected_background, context));
            }

            @Override
            public void onPressUp() {
                pressedPosition = ButtonPosition.NONE;
                if(listener != null){
                    listener.onPressReleased();
                }
                cancelAutoReset();
                topLeftLayout.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            }
        });

        topRightButton.setListener(new PandoraTimeoutImageButton.OnPressInteraction() {
            @Override
            public void onPressDown(View v) {
                if(pressedPosition != ButtonPosition.NONE){
                    return;
                }
                if(listener != null){
                    listener.onPressStarted();
                }
                scheduleAutoReset();
                pressedPosition = ButtonPosition.TOP_RIGHT;
                topRightLayout.setBackgroundResource(ThemeResUtil.getThemeAttrResIdOrTransparent(R.attr.pandora_control_button_selected_background, context));
            }

            @Override
            public void onPressUp() {
                pressedPosition = ButtonPosition.NONE;
                if(listener != null){
                    listener.onPressReleased();
                }
                cancelAutoReset();
                topRightLayout.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            }
        });

        bindBottomLeftButton();
        updateBottomLeftIcon();

        bindBottomRightButton();
        updateBottomRightIcon();

        updateCenterIcon(Application.getInstance().getSettingManager().getCenterCommand());
    }

    public boolean isProgressRunning() {
        return progressRunning;
    }

    /**
     * Clearing progressRunning also ends a running ProgressTask's loop; the ring is hidden and
     * buttons re-enabled at once, and the task's onPostExecute repeats the same steps later.
     */
    public void stopProgress() {
        progressRunning = false;
        setProgress(0);
        enableButtons();
    }

    private void updateCenterIcon(byte[] command){
        // Toggle commands take their icon from state: while armed the cmd4_1Alt slot shows
        // cmd8_1Alt, and with doors locked the cmd21_1 slot shows cmd22_1; with no telemetry yet
        // the configured command is kept.
        if(Arrays.equals(command, Units.cmd4_1Alt)){
            if(altCommandActive){
                command = Units.cmd8_1Alt;
            } else {
                command = Units.cmd4_1Alt;
            }
        } else if(Arrays.equals(command, Units.cmd21_1)){
            if(telemetry != null){
                if(telemetry.getDoorLocked()){
                    command = Units.cmd22_1;
                } else {
                    command = Units.cmd21_1;
                }
            }
        }
        String skin = Application.getInstance().getSettingManager().getSkinSuffix();
        // Unsigned first byte, e.g. -1 becomes 255; the resource name also carries the skin
        // suffix, so each skin can supply its own drawable.
        int commandId = command[0] < 0 ? 256 + command[0] : command[0];
        int resId = ThemeResUtil.getDrawableIdByFormat("command_%d_main_control_button_center%s", new Object[]{commandId, skin},
                Application.getInstance().getContext());
        // A non-positive id leaves the current image in place.
        if(resId > 0){
            centerButton.setImageResource(resId);
        }
    }

    private void setButtonIcon(PandoraTimeoutImageButton button, byte[] command){

        // Adjusted against current telemetry, so the icon reflects the telemetry-dependent variant
        // of the command.
        command = HelpMethods.adjustCommand(command, telemetry);

        String skin = Application.getInstance().getSettingManager().getSkinSuffix();
        int commandId = command[0] < 0 ? 256 + command[0] : command[0];
        int resId = ThemeResUtil.getDrawableIdByFormat("command_%d_main_control_button%s", new Object[]{commandId, skin},
                Application.getInstance().getContext());
        if(resId > 0){
            button.setImageResource(resId);
        }
    }

    public void disableButtons(){
        centerButton.setEnabled(false);
        topLeftButton.setEnabled(false);
        topRightButton.setEnabled(false);
        bottomLeftButton.setEnabled(false);
        bottomRightButton.setEnabled(false);
        // The panel dims to 20% opacity while disabled, for the length of the progress wait.
        panelLayout.setAlpha(0.2f);
    }

    public void enableButtons(){
        centerButton.setEnabled(true);
        topLeftButton.setEnabled(true);
        topRightButton.setEnabled(true);
        bottomLeftButton.setEnabled(true);
        bottomRightButton.setEnabled(true);
        panelLayout.setAlpha(1f);
    }

    /**
     * Stores the snapshot used by later command and icon choices, then refreshes the top-right,
     * bottom and center icons; the argument must not be null because its getters are called
     * directly.
     */
    public void updateTelemetry(Telemetry telemetry){
        this.telemetry = telemetry;
        this.altCommandActive = telemetry.getArmed();
        this.lightsOn = telemetry.getLights();
        this.engineRunning = telemetry.getEngineRunning();
        this.hoodLocked = telemetry.getHoodLocked();
        topRightButton.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.main_lock_button, context));
        updateBottomLeftIcon();
        updateBottomRightIcon();
        updateCenterIcon(Application.getInstance().getSettingManager().getCenterCommand());
    }

    /**
     * Replaces toggle commands with the variant for the current state: horn on turns cmd16_1 into
     * cmd32_1, doors locked turns cmd21_1 into cmd22_1, armed turns cmd4_1Alt into cmd8_1Alt. The
     * listener is told first, then the buttons stay disabled until ProgressTask finishes.
     */
    private void sendCommand(byte[] commandId){
        if(Arrays.equals(commandId, Units.cmd16_1)){
            if(telemetry.getHorn()){
                commandId = Units.cmd32_1;
            } else {
                commandId = Units.cmd16_1;
            }
        } else if(Arrays.equals(commandId, Units.cmd21_1)){
            if(telemetry.getDoorLocked()){
                commandId = Units.cmd22_1;
            } else {
                commandId = Units.cmd21_1;
            }
        } else if(Arrays.equals(commandId, Units.cmd4_1Alt)){
            if(altCommandActive){
                commandId = Units.cmd8_1Alt;
            } else {
                commandId = Units.cmd4_1Alt;
            }
        }
        if(listener != null){
            listener.onCommandSelected(commandId);
        }
        disableButtons();
        // Each send starts a new ten-second task; progress display and re-enabling happen in its
        // callbacks.
        new ProgressTask().execute(10);
    }

    public void setInteractionListener(OnButtonsInteraction listener){
        this.listener = listener;
    }

    private void setProgress(int value){
        progressRing.setProgress(value);
        // Values 0 and 1 hide the ring, so it first appears at 2 of 10, about two seconds after
        // sending.
        progressRing.setVisibility(value > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Counts one-second steps off the UI thread and publishes each; onPreExecute and onPostExecute
     * run on the UI thread and set progressRunning around the loop.
     */
    private class ProgressTask extends AsyncTask<Integer, Integer, Void> {

        int counter;
        @Override
        protected Void doInBackground(Integer... arg) {
            // Pre-increment makes counter run from 1 to arg[0], e.g. 1 to 10 for execute(10); the
            // loop ends early once progressRunning is cleared or the task is cancelled.
            while(++counter <= arg[0] && progressRunning && !progressStopped && !isCancelled()){
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupted sleep ends the task early, and onPostExecute still restores
                    // the panel.
                    return null;
                }
                publishProgress(counter);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            if(progressRing != null){
                setProgress(values[0]);
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so progressRunning is already true when
            // the loop first checks it.
            counter = 0;
            progressRunning = true;
            setProgress(0);
            progressStopped = false;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if(progressRing != null){
                setProgress(0);
            }
            if(centerButton != null){
                enableButtons();
            }
            progressRunning = false;
        }

    }

    /**
     * Callbacks to the panel's owner: onPressStarted when a hold begins, onCommandSelected with
     * the final command bytes, onPressReleased when a held button is let go.
     */
    public interface OnButtonsInteraction{
        void onPressStarted();
        void onCommandSelected(byte[] command);
        void onPressReleased();
    }

    private enum ButtonPosition {
        NONE, CENTER, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    }

}
