/*
 * Lets the user pick which commands the main screen's buttons send, using one shared list of
 * commands whose enabled flags are reset from the saved settings before each use. Each command is
 * a two-byte payload, the code followed by 0x01, and payloads are compared by content to find
 * which list entries a saved button holds. The dialogs write the choice through the setting
 * manager and then redraw all three button previews.
 */
package ru.melritra.pan.pandorabt.activity.basic.settings;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.basic.BasicActivity;
import ru.melritra.pan.pandorabt.adapter.entity.CommandButtonItem;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.view.ControlButtonView;

/**
 * Chooses the commands of the main screen's centre button (one command) and of its two bottom
 * buttons (one or more; the main screen offers several as a menu).
 */
public class ButtonsSettingActivity extends BasicActivity {

    /**
     * Command codes a button can carry. Stop engine, unlock and horn off are left out: the main
     * screen swaps start engine, lock and horn on for them from the car state.
     */
    private static final int[] COMMAND_CODES = {1, 2, 4, 16, 17, 18, 21, 23, 24, 33, 34, 35, 47, 64, 128};

    /**
     * The offered commands; the enabled flag marks those on the button being shown or edited.
     */
    private final List<CommandButtonItem> commands = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which runs initContent as part of its setup.
        noActionBar = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_buttons_setting);
        setTitle(R.string.text_setting_button);
        setDisplayHomeAsUp(true);
        for (int code : COMMAND_CODES) {
            // Example: code 33 gets its label from text_command_33_button_title and the payload
            // {33, 0x01}; code 128 is stored as the byte -128.
            commands.add(new CommandButtonItem(
                    ThemeResUtil.getStringByFormat("text_command_%d_button_title", new Object[]{code}, this),
                    String.valueOf(code), new byte[]{(byte) code, 0x01}, false));
        }
        findViewById(R.id.layout_center_button).setOnClickListener(v -> chooseCenterCommand());
        findViewById(R.id.layout_bottom_left_button).setOnClickListener(v -> chooseBottomCommands(true));
        // The flag tells the shared dialog which side's settings to read and write.
        findViewById(R.id.layout_bottom_right_button).setOnClickListener(v -> chooseBottomCommands(false));
        showButtons();
    }

    @Override
    protected void setupComponent() {
        getActivityComponent2().inject(this);
    }

    private void chooseCenterCommand() {
        // The flags are reset here because showButtons leaves them marking whichever button it
        // drew last.
        markChosen(Collections.singletonList(settingManager.getCenterCommand()));
        // The index stays -1 when the saved command is not among the offered ones, and the dialog
        // then opens with nothing checked.
        int checked = -1;
        for (int i = 0; i < commands.size(); i++) {
            if (commands.get(i).isEnabled()) {
                checked = i;
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.text_setting_center_button)
                .setSingleChoiceItems(labels(), checked, (dialog, which) -> {
                    // A tap saves at once; the single choice has no OK step.
                    settingManager.setCenterCommand(commands.get(which).getPayload());
                    showButtons();
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.text_button_cancel, null)
                .show();
    }

    /**
     * Saves the ticked commands on OK; with none ticked the button keeps its commands, because a
     * button needs at least one.
     */
    private void chooseBottomCommands(boolean left) {
        // Flags are reset from the saved commands of the side being edited.
        markChosen(left ? settingManager.getBottomLeftCommands() : settingManager.getBottomRightCommands());
        // The array is the dialog's working copy: ticks change it and OK reads it, so cancel
        // leaves the settings untouched.
        boolean[] checked = new boolean[commands.size()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = commands.get(i).isEnabled();
        }
        new AlertDialog.Builder(this)
                .setTitle(left ? R.string.text_setting_bottom_left_button : R.string.text_setting_bottom_right_button)
                .setMultiChoiceItems(labels(), checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton(R.string.text_button_cancel, null)
                .setPositiveButton(R.string.text_button_ok, (dialog, which) -> {
                    List<byte[]> chosen = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            // Payloads are saved in list order, not in the order they were ticked.
                            chosen.add(commands.get(i).getPayload());
                        }
                    }
                    if (chosen.isEmpty()) {
                        return;
                    }
                    if (left) {
                        settingManager.setBottomLeftCommands(chosen);
                    } else {
                        settingManager.setBottomRightCommands(chosen);
                    }
                    showButtons();
                })
                .show();
    }

    private void showButtons() {
        showButton(R.id.button_center, R.id.text_center_commands,
                Collections.singletonList(settingManager.getCenterCommand()));
        showButton(R.id.button_bottom_left, R.id.text_bottom_left_commands, settingManager.getBottomLeftCommands());
        showButton(R.id.button_bottom_right, R.id.text_bottom_right_commands, settingManager.getBottomRightCommands());
    }

    /**
     * One command shows its icon, several the multi-command icon, as on the main screen; the text
     * lists the command titles.
     */
    private void showButton(int buttonId, int textId, List<byte[]> chosen) {
        // The list entries matching this button get flagged, and the titles are then read from
        // them in list order.
        markChosen(chosen);
        StringBuilder titles = new StringBuilder();
        for (CommandButtonItem item : commands) {
            if (item.isEnabled()) {
                if (titles.length() > 0) {
                    titles.append(", ");
                }
                titles.append(item.getLabel());
            }
        }
        ((TextView) findViewById(textId)).setText(titles);
        ControlButtonView button = findViewById(buttonId);
        // Any size other than one, an empty list included, takes the multi-command icon.
        if (chosen.size() == 1) {
            // Masking gives the unsigned code: the byte -128 becomes 128, so the resource looked
            // up is command_128_icon_dark.
            button.setIconResId(ThemeResUtil.getDrawableIdByFormat("command_%d_icon_dark",
                    new Object[]{chosen.get(0)[0] & 0xFF}, this));
        } else {
            button.setIconResId(ThemeResUtil.getThemeAttrResId(R.attr.multi_command_button, this));
        }
    }

    private void markChosen(List<byte[]> chosen) {
        for (CommandButtonItem item : commands) {
            boolean found = false;
            for (byte[] command : chosen) {
                // Arrays.equals compares content, since saved payloads need not be the same array
                // objects as the list's.
                found |= Arrays.equals(command, item.getPayload());
            }
            item.setEnabled(found);
        }
    }

    private String[] labels() {
        // Labels follow the list order, so a dialog position equals a list index.
        String[] labels = new String[commands.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = commands.get(i).getLabel();
        }
        return labels;
    }
}
