/*
 * Shows a car brand's title and loads its picture with Picasso from a fixed remote folder, using
 * the model's image name.
 */
package ru.melritra.pan.pandorabt.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.entity.CarBrandViewModel;

public class CarBrandViewHolder extends AbstractItemViewHolder<CarBrandViewModel> {

    TextView title;
    ImageView image;

    public CarBrandViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CarBrandViewModel model, int position) {
        title.setText(model.getTitle());
        // The image name is appended to the base path; the picture is scaled to 300 by 300 pixels,
        // shows the default car drawable while loading and the error drawable on failure, and is
        // tagged with the view's context so requests can be paused or cancelled by that context.
        RequestCreator cr = Picasso.get().load("https://cdn.vendor.example/data/cars/" + model.getImage());
        cr.resize(300, 300);
        cr.error(R.drawable.error_center_x);
        cr.placeholder(R.drawable.default_car);
        cr.tag(image.getContext());
        cr.into(image);
    }
}
