/*
 * Runs one form in two modes, chosen by whether "food_detail" is present: adding a food, or
 * editing and deleting the given one. The add, edit and delete requests are all built in place and
 * handed to send, which shows the progress dialog, subscribes on an IO thread and handles the
 * reply on the main thread. The second argument of send picks the ending: null just closes the
 * screen, while a name makes it search the returned library for the added food and return it to
 * the caller. Each subscription is held in a CompositeDisposable that is disposed in onDestroy.
 */
package com.evberio.fitsw.activity.food;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.databinding.AddFoodActivityBinding;
import com.evberio.fitsw.model.DietFoodList;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Adds a food to the food library (name, calories, protein, carbs, fat, info link). Started from
 * a nutrition on the fly, it returns the new food as "extra_food". Given a library food
 * ("food_detail"), it edits or deletes that food.
 */
public class AddFoodActivity extends BaseActivity implements View.OnClickListener {

    private AddFoodActivityBinding binding;
    private User user;
    private DietFoodList.DataFoodListDetail food;
    private final CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddFoodActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Read before the toolbar is set up, since the title depends on the mode.
        food = getIntent().getParcelableExtra("food_detail");
        initToolbar(getString(food == null ? R.string.add_food : R.string.edit_food), null);
        initBackButton();

        user = getIntent().getParcelableExtra("user_detail");
        // The intent's user wins and the stored user is the fallback; every request reads the
        // email and access token from it.
        if (user == null)
            user = PrefManager.getInstance(this).getUser();

        // In add mode the delete button is hidden and gets no listener. In edit mode the fields
        // start from the food's values and the save button reads Update.
        if (food == null) {
            binding.foodDelete.setVisibility(View.GONE);
        } else {
            binding.etFoodNameAdd.setText(food.getFoodName());
            binding.etCaloriesAdd.setText(food.getCalories());
            binding.etProteinAdd.setText(food.getProtein());
            binding.etCarbsAdd.setText(food.getCarbs());
            binding.etFatAdd.setText(food.getFat());
            binding.etInfoLinkAdd.setText(food.getLink());
            binding.tickFood.setText(R.string.update);
            // Delete passes null as the name, so on success the screen just closes without setting
            // a result.
            binding.foodDelete.setOnClickListener(v -> send(NetworkService.Factory.create("account")
                    .foodListDetailItemDelete(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(),
                            "delete", "food", food.getItemDBID(), food.getDefaultItem(), "1", "android"), null));
        }
        binding.tickFood.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tick_food) {
            saveFood();
        }
    }

    private void saveFood() {
        String name = text(binding.etFoodNameAdd);
        // Only the name is required; blank numbers or a blank link are sent as empty strings.
        if (name.isEmpty()) {
            Utils.showSnackbarShort(this, getString(R.string.please_enter_name_first));
            return;
        }
        if (food != null) {
            send(NetworkService.Factory.create("account")
                    .foodListDetailEdit(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(), "1",
                            "android", "edit", "food", text(binding.etCaloriesAdd), text(binding.etProteinAdd),
                            text(binding.etCarbsAdd), text(binding.etFatAdd), text(binding.etInfoLinkAdd), name,
                            food.getItemDBID(), food.getDefaultItem()), null);
            // Edit also passes null, so it closes without returning the food; only an add sends
            // "extra_food" back.
            return;
        }
        send(NetworkService.Factory.create("account")
                .foodListDetailAdd(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(), "1",
                        "android", "add", "food", text(binding.etCaloriesAdd), text(binding.etProteinAdd),
                        text(binding.etCarbsAdd), text(binding.etFatAdd), text(binding.etInfoLinkAdd), name), name);
    }

    /**
     * Sends a change to the library and closes on success; after an add (addedName given) the new
     * food goes back to the caller.
     */
    private void send(Observable<DietFoodList> call, String addedName) {
        showProgressDialog();
        disposable.add(call
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<DietFoodList>() {
                    @Override
                    public void onNext(DietFoodList foodList) {
                        hideProgressDialog();
                        // Any reply without success "1" keeps the screen open with the server's
                        // message, so the form can be sent again.
                        if (!"1".equals(foodList.getSuccess())) {
                            Utils.showSnackbarShort(AddFoodActivity.this, foodList.getMessage());
                            return;
                        }
                        if (addedName == null) {
                            finish();
                            return;
                        }
                        // The reply lists the whole library; the new food is the last one of that name.
                        DietFoodList.DataFoodListDetail added = null;
                        if (foodList.getData() != null) {
                            for (DietFoodList.DataFoodListDetail food : foodList.getData()) {
                                // If no food in the reply has the typed name, added stays null and
                                // RESULT_OK still goes back with a null "extra_food".
                                if (addedName.equals(food.getFoodName()))
                                    added = food;
                            }
                        }
                        Intent result = new Intent();
                        result.putExtra("extra_food", added);
                        setResult(RESULT_OK, result);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        // A network or parsing failure shows a generic message and keeps the form
                        // as typed.
                        Utils.showSnackbarShort(AddFoodActivity.this, getString(R.string.something_went_wrong));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private static String text(android.widget.EditText editText) {
        // A null Editable is read as empty, and every value is trimmed, so a name made only of
        // spaces fails the check in saveFood.
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        // After dispose the container also disposes anything added to it later, and a reply
        // arriving after destruction is not delivered.
        disposable.dispose();
        super.onDestroy();
    }
}
