/*
 * Shows a car model's title and loads its picture with Picasso from the models folder, using the
 * model's image name.
 */
package ru.melritra.pan.pandorabt.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.entity.CarModelViewModel;

public class CarModelViewHolder extends AbstractItemViewHolder<CarModelViewModel> {

    TextView title;
    ImageView image;

    public CarModelViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CarModelViewModel model, int position) {
        title.setText(model.getTitle());
        RequestCreator cr = Picasso.get().load("https://cdn.vendor.example/data/cars/models/" + model.getImage());
        // centerInside works on the resize bounds: the picture is scaled to fit inside 400 by 300
        // keeping its aspect ratio, so an 800 by 400 source becomes 400 by 200.
        cr.centerInside();
        cr.resize(400, 300);
        cr.error(R.drawable.error_center_x);
        cr.placeholder(R.drawable.default_car);
        cr.tag(image.getContext());
        cr.into(image);
    }
}
