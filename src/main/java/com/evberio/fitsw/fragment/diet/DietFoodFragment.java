/*
 * Keeps two lists: allFoods with every food the server returned, and shownFoods with those
 * matching the search box, which is all the adapter reads. Each onResume calls loadFoods, which
 * fetches on an IO thread through RxJava, replaces allFoods and refilters with the current search
 * text; typing refilters locally with no request. The pre-created-foods button is revealed by
 * loadFoods and hidden only by a successful addPrecreatedFoods, which then loads again. Every
 * request goes into one CompositeDisposable that onDestroy disposes, and a subclass can show the
 * servings columns through showsServings.
 */
package com.evberio.fitsw.fragment.diet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.food.AddFoodActivity;
import com.evberio.fitsw.databinding.ActivityFoodListBinding;
import com.evberio.fitsw.databinding.AdapterFoodListBinding;
import com.evberio.fitsw.fragment.events.FoodListDialog;
import com.evberio.fitsw.fragment.base.BaseFragment;
import com.evberio.fitsw.model.DietFoodList;
import com.evberio.fitsw.model.PrecreatedData;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The food library, searchable by name. The add button creates a food and a tap on a food edits or
 * deletes it (AddFoodActivity); the list is read again on every return. A short list offers the
 * pre-created foods.
 */
public class DietFoodFragment extends BaseFragment implements TextWatcher {

    /**
     * Read in onCreateView, which runs before onResume, so it is set by the time loadFoods uses
     * it.
     */
    User user;
    private ActivityFoodListBinding binding;
    /**
     * Replaced as a whole on each successful load and never bound to rows directly.
     */
    private final List<DietFoodList.DataFoodListDetail> allFoods = new ArrayList<>();
    /**
     * The output of filter; RecyclerView positions index into this list.
     */
    private final List<DietFoodList.DataFoodListDetail> shownFoods = new ArrayList<>();
    /**
     * Created with the fragment, so the same adapter is attached to each new RecyclerView when the
     * view is rebuilt.
     */
    private final FoodAdapter adapter = new FoodAdapter();
    private final CompositeDisposable disposable = new CompositeDisposable();

    public static DietFoodFragment newInstance(User user) {
        return withUser(new DietFoodFragment(), user);
    }

    /**
     * Generic so a subclass's factory can reuse it and still get its own type back.
     */
    static <T extends DietFoodFragment> T withUser(T fragment, User user) {
        Bundle args = new Bundle();
        args.putParcelable("user", user);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Whether the rows show the fruit and vegetable servings.
     */
    protected boolean showsServings() {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityFoodListBinding.inflate(inflater, container, false);
        // Relies on the arguments that withUser sets.
        user = getArguments().getParcelable("user");

        binding.back.setVisibility(View.GONE);
        binding.listExerciseAdd.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.listExerciseAdd.setAdapter(adapter);
        binding.searchFood.addTextChangedListener(this);
        // No food_detail extra here, unlike a row tap, so AddFoodActivity gets only the user.
        binding.addFoodFab.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AddFoodActivity.class);
            intent.putExtra("user_detail", user);
            startActivity(intent);
        });
        binding.getRoot().findViewById(R.id.addPrecreatedFoods).setOnClickListener(v -> addPrecreatedFoods());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume means coming back from AddFoodActivity picks up any add, edit or
        // delete.
        loadFoods();
    }

    private void loadFoods() {
        showProgressDialog();
        disposable.add(NetworkService.Factory.create("dietfoodlist")
                .foodListDetail(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(),
                        "list", "food", "1", "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<DietFoodList>() {
                    @Override
                    public void onNext(DietFoodList foodList) {
                        hideProgressDialog();
                        // As in the exercise library: success "2" or 10 or fewer foods offer the pre-created foods.
                        if ("2".equals(foodList.getSuccess()) || ("1".equals(foodList.getSuccess()) && foodList.getData().size() <= 10)) {
                            binding.getRoot().findViewById(R.id.addPrecreatedFoods).setVisibility(View.VISIBLE);
                        }
                        // Any code but "1", "2" included, shows the server message and keeps the
                        // old list; "2" has already revealed the offer above.
                        if (!"1".equals(foodList.getSuccess())) {
                            Utils.showSnackbar(getContext(), foodList.getMessage());
                            return;
                        }
                        // E.g. success "1" with 11 foods fills the list but leaves the offer as it
                        // was, since this method only ever reveals it.
                        allFoods.clear();
                        allFoods.addAll(foodList.getData());
                        // Reapplies the text still in the search box, so a reload keeps the
                        // current filter.
                        filter(binding.searchFood.getText().toString().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves both lists as they were.
                        hideProgressDialog();
                        Utils.showSnackbar(getContext(), getString(R.string.something_went_wrong));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Adds the pre-created foods to the library; on success the offer is hidden and the list read again.
     */
    private void addPrecreatedFoods() {
        showProgressDialog();
        // Goes to the account service rather than dietfoodlist.
        disposable.add(NetworkService.Factory.create("account")
                .getPrecreatedFood(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(),
                        "1", "getPrecreated", "food", "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<PrecreatedData>() {
                    @Override
                    public void onNext(PrecreatedData data) {
                        hideProgressDialog();
                        // Only success hides the offer and reloads; the server message shows
                        // either way, so after a failure the offer stays for another try.
                        if ("1".equals(data.getSuccess())) {
                            binding.getRoot().findViewById(R.id.addPrecreatedFoods).setVisibility(View.GONE);
                            loadFoods();
                        }
                        Utils.showSnackbar(getContext(), data.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        Utils.showSnackbar(getContext(), getString(R.string.something_went_wrong));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private void filter(String text) {
        // FoodListDialog.filterByName does the matching into shownFoods; the whole adapter is
        // redrawn after.
        FoodListDialog.filterByName(allFoods, text, shownFoods);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit; trimming means leading or trailing spaces don't change the match.
        filter(s.toString().trim());
    }

    @Override
    public void onDestroy() {
        // Disposing ends any request still running, so its callbacks no longer reach this
        // fragment.
        disposable.dispose();
        super.onDestroy();
    }

    /**
     * Non-static, so it reads its fragment's shownFoods, user and showsServings.
     */
    private class FoodAdapter extends RecyclerView.Adapter<FoodAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(AdapterFoodListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            DietFoodList.DataFoodListDetail food = shownFoods.get(position);
            holder.row.nameFoodDetail.setText(food.getFoodName());
            holder.row.tvCalories.setText(food.getCalories());
            holder.row.tvProtein.setText(food.getProtein());
            holder.row.tvCarbs.setText(food.getCarbs());
            holder.row.tvFat.setText(food.getFat());
            holder.row.tvFruit.setText(food.getFruit());
            holder.row.tvVegetables.setText(food.getVegetables());
            // Set on every bind because rows are recycled; with the default false the fruit and
            // vegetable fields are hidden though their text was just set.
            int servings = showsServings() ? View.VISIBLE : View.GONE;
            holder.row.fruitLL.setVisibility(servings);
            holder.row.tvFruit.setVisibility(servings);
            holder.row.vegetablesLL.setVisibility(servings);
            holder.row.tvVegetables.setVisibility(servings);
            // The listener captures this bind's food and sends it as food_detail, so
            // AddFoodActivity opens on that food.
            holder.row.getRoot().setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), AddFoodActivity.class);
                intent.putExtra("user_detail", user);
                intent.putExtra("food_detail", food);
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return shownFoods.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final AdapterFoodListBinding row;

            Holder(AdapterFoodListBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }
}
