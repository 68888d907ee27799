/*
 * Row for one peripheral device type showing a themed icon, its label with a count, and a
 * connection state.
 */
package ru.melritra.pan.pandorabt.adapter.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.entity.periph.PeripheralDeviceItem;
import ru.melritra.pan.pandorabt.entity.peripheral.PeripheralType;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;

public class PeripheralDeviceViewHolder extends AbstractItemViewHolder<PeripheralDeviceItem> {

    AppCompatImageView mainImage;
    AppCompatTextView title;
    AppCompatTextView state;

    public PeripheralDeviceViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(PeripheralDeviceItem model, int position) {
        // PeripheralType gives a theme attribute picked by type and selection, which ThemeResUtil
        // resolves to a drawable id for the current theme.
        mainImage.setImageResource(ThemeResUtil.getThemeAttrResId(
                PeripheralType.getIconRes(model.getType(),model.isSelected()),mainImage.getContext()));
        // The label and the count are joined with one space, so a count of 2 ends the title with "
        // 2".
        title.setText(title.getContext().getString(PeripheralType.getLabelRes(model.getType()))
                .concat(" ").concat(String.valueOf(model.getCount())));
        // Selected and active gives the connected text, selected but inactive the not-connected
        // text, and unselected the not-bound text whatever isActive returns.
        state.setText(model.isSelected() ?
                model.isActive() ?
                        R.string.text_peripheral_state_connect:
                        R.string.text_peripheral_state_not_connect:
                R.string.text_peripheral_state_not_bound);
    }
}
