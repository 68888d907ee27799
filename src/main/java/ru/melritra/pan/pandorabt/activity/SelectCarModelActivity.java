/*
 * Shows the models of one car brand in a swipe-to-refresh list and returns the tapped one to the
 * caller. setupViews runs once the base class has set the content view. It reads the brand, wires
 * the list, and then either starts a request or restores the saved list. loadCarModels runs the
 * API call on the io scheduler and delivers on the main thread to a FindCarModelsSubscriber, which
 * stores the result in carModels and passes it to showCarModels, or shows the error text. Refresh
 * and retry clear carModels together with the adapter. A tap looks the model up by id and finishes
 * with RESULT_OK and a "model" extra.
 */
package ru.melritra.pan.pandorabt.activity;

import android.app.Activity;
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
import ru.melritra.pan.pandorabt.adapter.entity.CarModelViewModel;
import ru.melritra.pan.pandorabt.adapter.entity.ItemViewModel;
import ru.melritra.pan.pandorabt.helper.LocaleManager;
import ru.melritra.pan.pandorabt.net.entity.CarModel;

public class SelectCarModelActivity extends DefaultActivity implements SwipeRefreshLayout.OnRefreshListener {
    TextView errorView;
    ProgressBar loadingView;
    SwipeRefreshLayout contentView;
    RecyclerView recyclerView;
    /**
     * Observer of the request in flight. At most one exists, because loadCarModels releases the
     * previous one before creating a new one.
     */
    private FindCarModelsSubscriber subscriber;
    /**
     * Brand id sent to getCarModels. It is saved under "carBrand" so that recreation asks for the
     * same brand.
     */
    private int carBrand;


    /**
     * Maps each model to a CarModelViewModel with its id, title and image, then appends them after
     * the adapter's current items, so callers clear the adapter first to avoid duplicate rows.
     * Returns early while the adapter is not set up or on a null list, leaving the views as they
     * are.
     */
    private void showCarModels(List<CarModel> carModels) {
        if (adapter == null || carModels == null) {
            return;
        }
        List<ItemViewModel> list = new ArrayList<>();
        for (CarModel carModel : carModels) {
            list.add(new CarModelViewModel(
                    carModel.getId(),
                    carModel.getTitle(),
                    carModel.getImage()
            ));
        }
        adapter.addItems(list);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        contentView.setRefreshing(false);
    }

    DefaultAdapter adapter;

    /**
     * Models behind the shown rows. The click handler matches tapped ids against this list and
     * onSaveInstanceState stores it, so it has to stay in step with the adapter.
     */
    List<CarModel> carModels;

    /**
     * Disposes the running request and drops the field, so a late result reaches no observer.
     */
    private void releaseSubscriber() {
        if (subscriber != null) {
            subscriber.dispose();
            subscriber = null;
        }
    }

    /**
     * Shows the spinner and cancels any earlier request, so only the newest result is applied. It
     * then subscribes a fresh observer, sending the brand together with the language saved by
     * LocaleManager.
     */
    private void loadCarModels() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        releaseSubscriber();
        subscriber = new FindCarModelsSubscriber();
        Application.getInstance().getRxPandoraApi()
                .getCarModels(carBrand, LocaleManager.getSavedLanguage(getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same body as onErrorClick, which the binding calls on a tap.
     */
    public void OnErrorClick() {
        if (adapter == null) {
            return;
        }
        adapter.clearItems();
        carModels.clear();
        loadCarModels();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseSubscriber();
    }

    /**
     * Retry when the error text is tapped. Rows and models are cleared before reloading so the new
     * result is not appended to stale rows.
     */
    public void onErrorClick() {
        if (adapter == null) {
            return;
        }
        adapter.clearItems();
        carModels.clear();
        loadCarModels();
    }

    @Override
    protected void injectDependencies() {
        // Called by DefaultActivity.onCreate before the content view is set, so injected members
        // exist before setupViews runs.
        getInjectionComponent().injectDefaultActivity(this);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The brand is read from the extras on a fresh start and from the saved state on
        // recreation. A missing "carBrand" extra gives 0. With no extras at all the activity
        // finishes, but setup still runs.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                carBrand = extras.getInt("carBrand", 0);
            } else {
                finish();
            }
        } else {
            carBrand = savedInstanceState.getInt("carBrand");
        }
        contentView.setOnRefreshListener(this);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        adapter = new DefaultAdapter(this);
        // A tap finds the CarModel whose id equals the row's id. A tap is ignored when no models
        // are loaded or none matches.
        adapter.setItemClickListener(new DefaultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ItemViewModel viewModel) {
                if (carModels == null || carModels.isEmpty()) {
                    return;
                }
                CarModel radio = null;
                for (CarModel r : carModels) {
                    if (r.getId() == viewModel.getId()) {
                        radio = r;
                        break;
                    }
                }
                if (radio == null) {
                    return;
                }

                Intent intent = new Intent();
                // The matched model goes back as a Parcelable extra under "model" with RESULT_OK,
                // and the activity closes.
                intent.putExtra("model", (Parcelable) radio);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new AlphaCrossFadeAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        // On recreation no request is sent: the list saved by onSaveInstanceState is shown.
        if (savedInstanceState == null) {
            carModels = new ArrayList<>();
            loadCarModels();
        } else {
            carModels = savedInstanceState.getParcelableArrayList("carModels");
            showCarModels(carModels);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("carBrand", carBrand);
        // Copied into an ArrayList because the Bundle API takes that type. setupViews reads the
        // same key back on recreation.
        outState.putParcelableArrayList("carModels", new ArrayList<>(carModels));
    }

    @Override
    public void onRefresh() {
        if (adapter == null) {
            return;
        }
        adapter.clearItems();
        carModels.clear();
        loadCarModels();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_car_param;
    }
    /**
     * Each callback checks isFinishing, so a result arriving after finish, for example after a
     * model was picked, does not touch the views.
     */
    private final class FindCarModelsSubscriber extends DisposableObserver<List<CarModel>> {
        @Override
        public void onNext(List<CarModel> carModels) {
            if (!isFinishing()) {
                // The list is stored before it is shown, so taps and saved state see the same
                // models as the rows.
                SelectCarModelActivity.this.showCarModels(
                        SelectCarModelActivity.this.carModels = carModels
                );
            }
        }

        @Override
        public void onError(Throwable e) {
            if (!isFinishing()) {
                // Shows the network error text in place of the spinner. The text is tappable and
                // retries through onErrorClick.
                errorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                contentView.setRefreshing(false);
                errorView.setText(R.string.text_error_download_service_internet_error);
                // Empties the models so a later save or tap sees none.
                carModels.clear();
            }
        }

        @Override
        public void onComplete() {
            if (!isFinishing()) {

            }
        }
    }
}
