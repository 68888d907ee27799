/*
 * Lets the user pick a car brand from a list fetched over the network and hands the chosen brand
 * back to the caller as the activity result. loadBrands starts a request whose
 * FindCarBrandsSubscriber fills carBrands and redraws the adapter through showBrands. A failure
 * instead shows the error text. Tapping the error text or swiping to refresh clears the list and
 * loads it again. carBrands is shared by the subscriber, the click handler and
 * onSaveInstanceState, so a recreated screen redraws the saved list without a new request.
 */
package ru.melritra.pan.pandorabt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mikepenz.itemanimators.AlphaCrossFadeAnimator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.base.DefaultActivity;
import ru.melritra.pan.pandorabt.adapter.DefaultAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.CarBrandViewModel;
import ru.melritra.pan.pandorabt.adapter.entity.ItemViewModel;
import ru.melritra.pan.pandorabt.net.entity.CarBrand;

public class SelectCarBrandActivity extends DefaultActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Only the latest request's subscriber is kept here, so a new load or onDestroy can dispose
     * it.
     */
    private FindCarBrandsSubscriber subscriber;

    /**
     * Holds the brands behind the adapter rows; a tapped row is matched back to its CarBrand by
     * id.
     */
    List<CarBrand> carBrands = new ArrayList<>();

    TextView errorView;

    ProgressBar loadingView;

    SwipeRefreshLayout contentView;

    RecyclerView recyclerView;

    DefaultAdapter adapter;

    /**
     * Receives the brand list on the main thread, because loadBrands sets observeOn to the Android
     * main scheduler.
     */
    private final class FindCarBrandsSubscriber extends
            DisposableObserver<List<CarBrand>> {

        @Override public void onNext(List<CarBrand> carBrandsArray) {
            // Results that arrive while the activity is finishing are dropped, so no views of a
            // closing screen are touched.
            if (isFinishing()) return;
            carBrands = carBrandsArray;
            showBrands(carBrands);
        }

        @Override public void onError(Throwable e) {
            if (isFinishing()) return;
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            contentView.setRefreshing(false);
            errorView.setText(R.string.text_error_download_service_internet_error);
            // Clears the list so that a row tap after a failed load finds nothing and returns
            // early.
            carBrands.clear();
        }

        @Override public void onComplete() {
            if (isFinishing()) return;

        }
    }




    /**
     * Bound by the view binding to a click on errorView; it does nothing until setupViews has
     * created the adapter.
     */
    public void onErrorClick() {
        if (adapter == null) return;
        adapter.clearItems();
        carBrands.clear();
        loadBrands();
    }

    @Override
    protected void injectDependencies() {
        getInjectionComponent().inject(this);
    }

    @Override
    protected void setupViews(Bundle saved) {
        contentView.setOnRefreshListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new DefaultAdapter(this);
        adapter.setItemClickListener(new DefaultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ItemViewModel data) {
                // Rows are matched by id, not by position. For example, a row with id 7 returns
                // the brand whose getId() is 7, wherever that brand sits in carBrands.
                if (carBrands == null || carBrands.isEmpty()) return;
                CarBrand carBrand = null;
                for (CarBrand car : carBrands) {
                    if (car.getId() == data.getId()) {
                        carBrand = car;
                        break;
                    }
                }
                if (carBrand == null) return;
                Intent intent = new Intent();
                // The brand travels as a Parcelable under the key "brand", the key
                // SelectCarCodeActivity reads for request code 1233.
                intent.putExtra("brand", (Parcelable) carBrand);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new AlphaCrossFadeAnimator());
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        recyclerView.setAdapter(adapter);
        // On a fresh start the list is fetched. On recreation the list saved by
        // onSaveInstanceState is redrawn without a new request.
        if (saved == null) {
            carBrands = new ArrayList<>();
            loadBrands();
        } else {
            carBrands = saved.getParcelableArrayList("carBrands");
            showBrands(carBrands);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is copied into an ArrayList because putParcelableArrayList takes only that
        // type.
        outState.putParcelableArrayList("carBrands", new ArrayList<>(carBrands));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_car_param;
    }

    /**
     * Swipe-to-refresh does the same as tapping the error text: it clears the rows and the list,
     * then loads again.
     */
    @Override public void onRefresh() {
        if (adapter == null) return;
        adapter.clearItems();
        carBrands.clear();
        loadBrands();
    }

    /**
     * Replaces every adapter row with one CarBrandViewModel per brand, then hides the error and
     * loading views and stops the refresh spinner. A null list is ignored.
     */
    private void showBrands(List<CarBrand> brands) {
        if (adapter == null || brands == null) return;
        adapter.clearItems();
        List<ItemViewModel> viewModels = new ArrayList<>();
        for (CarBrand carBrand : brands) {
            viewModels.add(new CarBrandViewModel(carBrand.getId(), carBrand.getName(), carBrand.getImage()));
        }
        adapter.addItems(viewModels);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        contentView.setRefreshing(false);
    }

    // Disposes and drops the subscriber of a previous request
    private void updateTitleFromManifest() {
        if (subscriber != null) {
            subscriber.dispose();
            subscriber = null;
        }
    }

    /**
     * Shows the loading view and cancels any earlier request before subscribing anew, so two
     * responses never both write to carBrands.
     */
    private void loadBrands() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        updateTitleFromManifest();
        subscriber = new FindCarBrandsSubscriber();
        // The request runs on the io scheduler and is observed on the main thread, where the
        // subscriber touches views.
        Application.getInstance()
                .getRxPandoraApi()
                .getCarBrands()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // After this point no callback reaches the views of a destroyed screen.
        super.onDestroy();
        // Disposes the pending request when the screen is destroyed.
        updateTitleFromManifest();
    }
}
