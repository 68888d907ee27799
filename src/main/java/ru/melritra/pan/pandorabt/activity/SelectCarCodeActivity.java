/*
 * Builds a car selection from brand, model and equipment, then requests the matching car and
 * returns it as the activity result under "car". Brand and model are picked in other screens and
 * come back through onActivityResult. Equipment is picked in an ItemPickerDialogFragment from the
 * chosen model's list. loadCode checks that all three are set, shaking the first empty field if
 * one is not. It then runs the request and drives loadButton's progress, and FindCarCodeSubscriber
 * finishes the activity when a car arrives. The three selections are saved and restored across
 * recreation.
 */
package ru.melritra.pan.pandorabt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.hkm.ui.processbutton.iml.ActionProcessButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.base.DefaultActivity;
import ru.melritra.pan.pandorabt.dialog.ItemPickerDialogFragment;
import ru.melritra.pan.pandorabt.net.entity.Car;
import ru.melritra.pan.pandorabt.net.entity.CarBrand;
import ru.melritra.pan.pandorabt.net.entity.CarEquipment;
import ru.melritra.pan.pandorabt.net.entity.CarModel;

public class SelectCarCodeActivity extends DefaultActivity {

    /**
     * Kept so that a new loadCode can complete and drop the subscriber of an earlier request.
     */
    private FindCarCodeSubscriber subscriber;

    /**
     * Set by onNext and read by onComplete; it stays null if the request emitted no car.
     */
    Car carData;

    TextView brandValue;

    /**
     * Replacing the brand resets carModel to null through applyBrand, so a model from another
     * brand is never kept.
     */
    CarBrand carBrand;

    TextView modelValue;

    CarModel carModel;

    CarEquipment carEquipment;

    TextView equipValue;

    AppCompatImageView carImage;

    ActionProcessButton loadButton;


    /**
     * On error the button returns to progress 0 and a warning is shown. On completion the button
     * shows progress 100, and the car, if any, is returned.
     */
    private final class FindCarCodeSubscriber extends
            DefaultObserver<Car> {

        @Override public void onNext(Car car) {
            if (isFinishing()) return;
            carData = car;
        }

        @Override public void onError(Throwable e) {
            if (isFinishing()) return;
            loadButton.setProgress(0);
            loadButton.setEnabled(true);
            showToast(getString(R.string.text_warning), getString(R.string.text_error_data_not_exist));
        }

        @Override public void onComplete() {
            if (isFinishing()) return;
            loadButton.setEnabled(true);
            loadButton.setProgress(100);
            if (carData == null) return;
            Intent intent = new Intent();
            intent.putExtra("car", (Parcelable) carData);
            setResult(RESULT_OK, intent);
            finish();

        }
    }

    /**
     * The chosen brand is applied in onActivityResult under request code 1233.
     */
    public void OnBrandSelectClick() {
        getNavigatorInstance().openBrandSelector(this);
    }


    /**
     * A model list depends on the brand id, so without a brand only a warning is shown.
     */
    public void OnModelSelectClick() {
        if (carBrand == null) {
            showToast(getString(R.string.text_warning), getString(R.string.text_error_master_not_selected_machine_brand));
            return;
        }
        getNavigatorInstance().openModelSelector(this, carBrand.getId());
    }

    /**
     * Opens the equipment picker only when brand and model are set and the model has at least one
     * equipment. The current choice is preselected.
     */
    public void OnEquipSelectClick() {

        if (carBrand == null) {
            brandValue.clearAnimation();
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            brandValue.startAnimation(shake);
            showToast(getString(R.string.text_warning), getString(R.string.text_error_some_field_empty));
            return;
        }
        if (carModel == null) {
            modelValue.clearAnimation();
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            modelValue.startAnimation(shake);
            showToast(getString(R.string.text_warning), getString(R.string.text_error_some_field_empty));
            return;
        }
        if (carModel.getEquipments().isEmpty()) return;

        // -1 means nothing is selected. The loop below turns a matching id into a list index.
        int selId = -1;

        if (carEquipment != null) {
            selId = carEquipment.getId();
        }

        int selIndex = -1;


        ArrayList<ItemPickerDialogFragment.Item> items = new ArrayList<>();
        for (CarEquipment equipment : carModel.getEquipments()) {
            if (equipment.getId() == selId) {
                // For example, with equipment ids 5, 7 and 9 and id 7 chosen, selIndex becomes 1.
                // With no earlier choice it stays -1.
                selIndex = carModel.getEquipments().indexOf(equipment);
            }
            items.add(new ItemPickerDialogFragment.Item(equipment.getName(), equipment.getId()));
        }

        ItemPickerDialogFragment
                .newInstance(getString(R.string.car_select_package_hint), items, selIndex, (item, position) -> {
                    if (carModel != null && !carModel.getEquipments().isEmpty()) {
                        carEquipment = carModel.getEquipments().get(position);
                        equipValue.setText(carEquipment.getName());
                    }
                }).show(getSupportFragmentManager(), "ItemPicker");
    }

    // Completes and drops the subscriber of a previous request
    private void updateTitleFromManifest() {
        if (subscriber != null) {
            subscriber.onComplete();
            subscriber = null;
        }
    }

    /**
     * Bound to the load button. Brand, model and equipment are checked in that order, and only the
     * first empty one is shaken and reported.
     */
    public void loadCode() {
        if (carBrand == null) {
            brandValue.clearAnimation();
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            brandValue.startAnimation(shake);
            showToast(getString(R.string.text_warning), getString(R.string.text_error_some_field_empty));
            return;
        }
        if (carModel == null) {
            modelValue.clearAnimation();
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            modelValue.startAnimation(shake);
            showToast(getString(R.string.text_warning), getString(R.string.text_error_some_field_empty));
            return;
        }
        if (carEquipment == null) {
            equipValue.clearAnimation();
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            equipValue.startAnimation(shake);
            showToast(getString(R.string.text_warning), getString(R.string.text_error_some_field_empty));
            return;
        }

        // Completes any earlier subscriber first, then disables the button and shows progress 30
        // until the new request ends.
        updateTitleFromManifest();
        loadButton.setEnabled(false);
        loadButton.setProgress(30);
        subscriber = new FindCarCodeSubscriber();
        // The car is looked up by the chosen equipment's id alone.
        Application.getInstance().getRxPandoraApi().getCarCode(carEquipment.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent, such as from a cancelled picker, changes nothing; resultCode is
        // not checked.
        if (data == null) return;

        switch (requestCode) {
            case 1233:
                applyBrand((CarBrand) data.getParcelableExtra("brand"));
                break;
            case 1333:
                applyModel((CarModel) data.getParcelableExtra("model"));
                break;
        }
    }

    @Override
    protected void injectDependencies() {
        getInjectionComponent().inject(this);
    }

    /**
     * The button is set to endless mode at progress 0 before any load starts.
     */
    @Override
    protected void setupViews(Bundle saved) {
        loadButton.setMode(ActionProcessButton.Mode.ENDLESS);
        loadButton.setProgress(0);
        // Redraws the selections saved by onSaveInstanceState. applyBrand clears carModel, so the
        // model and equipment are read into locals first.
        if (saved != null) {
            CarModel savedModel = saved.getParcelable("carModel");
            CarEquipment savedEquipment = saved.getParcelable("carEquipment");
            applyBrand(saved.getParcelable("carBrand"));
            applyModel(savedModel);
            if (savedEquipment != null) {
                carEquipment = savedEquipment;
                equipValue.setText(savedEquipment.getName());
            }
        }
    }

    /**
     * Null selections are stored as null and skipped on restore, since applyBrand and applyModel
     * ignore null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("carBrand", carBrand);
        outState.putParcelable("carModel", carModel);
        outState.putParcelable("carEquipment", carEquipment);
    }

    /**
     * Shows the brand's title and picture and blanks the model and equipment texts. A null brand
     * leaves everything unchanged.
     */
    private void applyBrand(CarBrand carBrand) {
        if (carBrand == null) return;
        this.carBrand = carBrand;
        this.carModel = null;
        brandValue.setText(carBrand.getTitle());
        modelValue.setText("");
        equipValue.setText("");
        // The picture URL is the base path plus getImage(). The default car drawable is shown
        // while loading and on error, and the image is scaled to 400 by 400 to fit inside the
        // view.
        RequestCreator requestCreator = Picasso.get().load("https://images.example/data/cars/" + carBrand.getImage());
        requestCreator.centerInside();
        requestCreator.error(R.drawable.default_car);
        requestCreator.placeholder(R.drawable.default_car);
        requestCreator.resize(400, 400);
        // Tagging with the view's context groups this request with others from the same screen in
        // Picasso.
        requestCreator.tag(carImage.getContext());
        requestCreator.into(carImage);
    }

    private void applyModel(CarModel carModel) {
        if (carModel == null) return;
        modelValue.setText(carModel.getName());

        RequestCreator requestCreator = Picasso.get().load("https://images.example/data/cars/models/" + carModel.getImage());
        requestCreator.centerInside();
        requestCreator.error(R.drawable.default_car);
        requestCreator.placeholder(R.drawable.default_car);
        requestCreator.tag(carImage.getContext());
        requestCreator.resize(400, 400);
        requestCreator.into(carImage);

        // This compare must run before the assignment below. For example, picking model 12 again
        // keeps the equipment, while switching from 12 to 15, or setting a model when none was
        // set, clears it.
        if (this.carModel == null || this.carModel.getId() != carModel.getId()) {
            equipValue.setText("");
            carEquipment = null;
        }

        this.carModel = carModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_car_code;
    }
}
