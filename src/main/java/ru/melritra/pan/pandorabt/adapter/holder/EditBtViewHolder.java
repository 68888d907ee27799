/*
 * Editable row: tapping the value opens an EditStringValueDialog set up from the model, and the
 * entered string is written back to both the text view and the model.
 */
package ru.melritra.pan.pandorabt.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ru.melritra.pan.pandorabt.adapter.entity.EditBtItemModel;
import ru.melritra.pan.pandorabt.dialog.EditStringValueDialog;

public class EditBtViewHolder extends AbstractItemViewHolder<EditBtItemModel> {

    TextView title;
    TextView value;

    public EditBtViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(EditBtItemModel model, int position) {
        title.setText(model.getTitle());
        value.setText(model.getValue());
        // The listener is replaced on every bind, so a recycled holder edits the model it
        // currently shows rather than an earlier one.
        value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditStringValueDialog.newInstance(
                        model.getTitle(),
                        model.getValue(),
                        model.getInputType(),
                        model.getPattern(),
                        model.getMaxLength(), new EditStringValueDialog.OnValueSetListener() {
                            @Override
                            public void onValueSet(String value) {
                                // The parameter hides the field, hence the qualified name; storing
                                // the value in the model too keeps it after the row is bound
                                // again.
                                EditBtViewHolder.this.value.setText(value);
                                model.setValue(value);
                            }
                        },model.getUnit()).show(((AppCompatActivity)itemView.getContext()).getSupportFragmentManager(), "");
            }
        });
    }
}
