/*
 * Requests the recipes visible to the user, with an optional name pattern and filter map, and
 * publishes them in one LiveData returned on each call. A refused reply goes to errorMessages. A
 * transport failure is only logged. In both cases the list keeps its last value.
 */
package com.evberio.fitsw.viewmodel.app

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evberio.fitsw.R
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.model.revamped.recipes.Recipe
import com.evberio.fitsw.network.NetworkService
import com.evberio.fitsw.network.apiservice.RecipesApiService
import com.evberio.fitsw.viewmodel.BaseViewModel
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The recipes the user can see (api/recipes/api.php readRecipes), optionally narrowed by a name pattern and filters.
 */
class RecipesViewModel(application: Application) : BaseViewModel(application) {
    private val service: RecipesApiService = NetworkService.Factory.createApiService(RecipesApiService::class.java)
    private val recipes = MutableLiveData<List<Recipe>>()

    fun getRecipes(user: User?, pattern: String?, filters: Map<String, String>?): LiveData<List<Recipe>> {
        if (user != null && checkReady()) {
            // A null filter map is sent as an empty map, so the service is never handed null
            // filters.
            service.readRecipes(user.dataNoArray.email, user.dataNoArray.accessToken, "readRecipes", pattern, filters ?: emptyMap())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<List<Recipe>>> {
                    override fun onSubscribe(d: Disposable) {
                        disposable.add(d)
                        incrementLoading()
                    }

                    override fun onSuccess(response: ApiResponse<List<Recipe>>) {
                        decrementLoading()
                        if (response.success == "1") {
                            // A successful reply with no data is stored as an empty list, so the
                            // screen clears instead of keeping the previous results.
                            recipes.value = response.data ?: emptyList()
                        } else {
                            errorMessages.onNext(response.message ?: getApplication<Application>().getString(R.string.something_went_wrong))
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Loading was raised in onSubscribe, so the decrement here and in
                        // onSuccess keeps the count balanced.
                        decrementLoading()
                        logError(e)
                    }
                })
        }
        return recipes
    }
}
