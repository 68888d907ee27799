/*
 * Square grid cell holding a control button, sized once from the screen width and applied to the
 * button on each bind.
 */
package ru.melritra.pan.pandorabt.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.entity.ControlButtonViewModel;
import ru.melritra.pan.pandorabt.view.ControlButtonView;

public class ControlButtonViewHolder extends AbstractItemViewHolder<ControlButtonViewModel> {

    private final int columnCount = 2;
    private int buttonSize;

    ControlButtonView button;

    public ControlButtonViewHolder(View itemView) {
        super(itemView);
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // The width is divided by one more than columnCount, so a 1080-pixel screen gives
        // 360-pixel cells and 180-pixel icons; itemView must already carry layout params.
        buttonSize = itemView.getContext().getResources().getDisplayMetrics().widthPixels / (columnCount + 1);
        lp.height = lp.width = buttonSize;
        itemView.setLayoutParams(lp);
    }

    @Override
    public void bind(ControlButtonViewModel model, int position) {
        // The icon is half the cell size.
        button.setBackgroundSize(buttonSize);
        button.setIconSize(buttonSize / 2);
        button.setIconResId(R.drawable.command_1_icon_blue);
    }
}
