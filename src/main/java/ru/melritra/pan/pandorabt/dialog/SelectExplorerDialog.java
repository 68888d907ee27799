/*
 * Shows a bottom sheet listing image sources: a gallery row always, and a camera row only when the
 * device reports a camera feature. Tapping a row passes its list position to the listener given to
 * newInstance, then closes the sheet. The position is the only value reported, so 0 always means
 * gallery, and 1 means camera only on devices that have one.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.SelectExplorerAdapter;
import ru.melritra.pan.pandorabt.adapter.entity.ExplorerItem;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;

public class SelectExplorerDialog extends BottomSheetDialogFragment {

    private ListView listView;
    private onCommandClick listener;

    /**
     * The order of adds fixes the positions reported to the listener. Gallery comes first, then
     * camera if present, so a device without a camera gets a single-row list.
     */
    private List<ExplorerItem> buildItems() {
        List<ExplorerItem> explorerItems = new ArrayList<>();

        explorerItems.add(new ExplorerItem(ThemeResUtil.getThemeAttrResId(R.attr.ic_explorer_picture, getContext()), R.string.icon_select_gallery));
        if (getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            explorerItems.add(new ExplorerItem(ThemeResUtil.getThemeAttrResId(R.attr.ic_explorer_camera, getContext()), R.string.icon_select_camera));
        }
        return explorerItems;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent; the bottom sheet dialog hosts the returned
        // view.
        View view = inflater.inflate(R.layout.dialog_icon_chooser, null);
        listView = (ListView) view.findViewById(R.id.listview_commands);
        SelectExplorerAdapter explorerAdapter = new SelectExplorerAdapter(getContext(), buildItems());
        listView.setAdapter(explorerAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is set only through newInstance. A fragment recreated by the system
                // has a null listener, and a click then only dismisses the sheet.
                if (listener != null) {
                    listener.onCommand(position);
                }
                // The sheet closes after every click, including when no listener is set.
                getDialog().dismiss();
            }
        });
        return view;
    }

    public static SelectExplorerDialog newInstance(onCommandClick listener) {
        SelectExplorerDialog commandFragment = new SelectExplorerDialog();
        commandFragment.listener = listener;
        return commandFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The superclass already builds a BottomSheetDialog, so this cast holds. Only the title is
        // added here.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setTitle(Application.getInstance().getContext().getString(R.string.icon_source));
        return dialog;
    }

    /**
     * Callback for a row tap; it receives the row position built by buildItems.
     */
    public interface onCommandClick {

        void onCommand(int command);

    }

}
