/*
 * Keeps the metrics screens' state: metrics, groupings, categories, levels, the leaderboard and a
 * profile picture, each in a private MutableLiveData exposed read-only. Query methods fetch from
 * the metrics repository on the IO scheduler, return to the main thread and write results into
 * these holders, wrapping each request in the inherited loading counter. Create, delete,
 * categorize and reorder calls skip that counter and answer through a callback or start a fresh
 * query to refresh the holders. The clientId field carries the client from the last metric or
 * grouping query into later metric deletes and leaderboard loads, so those depend on that query
 * running first.
 */
package com.evberio.fitsw.viewmodel.metrics

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evberio.fitsw.R
import com.evberio.fitsw.model.LeaderboardData
import com.evberio.fitsw.model.Metric
import com.evberio.fitsw.model.MetricCategory
import com.evberio.fitsw.model.MetricCategoryLevel
import com.evberio.fitsw.model.MetricGrouping
import com.evberio.fitsw.model.MetricLevelData
import com.evberio.fitsw.model.OnResultListener
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.network.repository.MetricsRepository
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.viewmodel.BaseViewModel
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MetricsListViewModel(application: Application) : BaseViewModel(application) {

    private val repository = MetricsRepository

    /**
     * This and the other list holders start with empty lists, so observers get an empty list
     * rather than null before the first successful query. A failed query leaves the last list in
     * place.
     */
    private val _metrics = MutableLiveData<List<Metric>>(ArrayList())
    val metrics: LiveData<List<Metric>> get() = _metrics

    private val _metricGroupings = MutableLiveData<List<MetricGrouping>>(ArrayList())
    val metricGroupings: LiveData<List<MetricGrouping>> get() = _metricGroupings

    private val _categories = MutableLiveData<List<MetricCategory>>(ArrayList())
    val categories: LiveData<List<MetricCategory>> get() = _categories

    private val _levels = MutableLiveData<List<MetricCategoryLevel>>(emptyList())
    val levels: LiveData<List<MetricCategoryLevel>> get() = _levels

    /**
     * Has no initial value, so observers receive nothing until queryLevels succeeds once.
     */
    private val _overallLevel = MutableLiveData<MetricCategoryLevel>()
    val overallLevel: LiveData<MetricCategoryLevel> get() = _overallLevel

    private val _leaderboard = MutableLiveData<List<LeaderboardData>>(ArrayList())
    val leaderboard: LiveData<List<LeaderboardData>> get() = _leaderboard

    private val _profilePic = MutableLiveData<String>("")
    val profilePic: LiveData<String> get() = _profilePic


    /**
     * Reference to the current clientId
     */
    var clientId: String? = null


    /**
     * Resets the picture to its starting value, so the next successful queryLevels emits the
     * server's picture again even if the server's picture has not changed.
     */
    fun clearProfilePic(){
        _profilePic.value = ""
    }

    /**
     * Queries metrics applicable to a user/client
     */
    fun queryClientMetrics(clientId: String? = null){
        // Returns before any request when checkReady() is false, so neither the loading counter
        // nor any LiveData changes.
        if(!checkReady()) return

        // Only a null id or the literal "default" selects the default groupings. Unlike
        // queryMetricsByGroup, a blank id such as "" selects "client" here.
        val groupings = if(clientId==null || clientId=="default"){
            "default"
        }else{
            "client"
        }

        // Stored before the request is made, so deleteMetric and queryLeaderboard later reuse this
        // id even if this request fails.
        this.clientId = clientId

        // Runs on the IO scheduler and delivers on the main thread, which LiveData.setValue
        // requires; calling setValue from the IO thread would throw.
        repository.getClientMetrics(user, clientId, groupings)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: SingleObserver<ApiResponse<List<Metric>>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                    // Each query raises the inherited loading counter once here and lowers it once
                    // in onSuccess or onError, whichever runs, so the counter returns to its
                    // previous value.
                    incrementLoading()
                }

                override fun onSuccess(t: ApiResponse<List<Metric>>) {
                    // A response with a success value other than "1", or with null data, keeps the
                    // previous list and only ends loading.
                    if(t.success=="1" && t.data!=null){
                        _metrics.value = t.data
                    }
                    decrementLoading()
                }

                override fun onError(e: Throwable) {
                    logError(e)
                    decrementLoading()
                }
            })
    }

    /**
     * Queries metrics by groupings (custom categories by client, default categories, etc.)
     */
    fun queryMetricsByGroup(clientId: String? = null, includeProgress: Int? = null){
        if(!checkReady()) return

        // isNullOrBlank also treats empty and whitespace-only ids as default. For example, "  "
        // gives "default" and "42" gives "client".
        val groupings = if(clientId.isNullOrBlank() || clientId=="default"){
            "default"
        }else{
            "client"
        }

        this.clientId = clientId

        // includeProgress is forwarded unchanged, and it is null when the caller omits it, as
        // deleteMetric does.
        repository.getMetricGroupings(user, clientId, groupings, includeProgress)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<List<MetricGrouping>>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                    incrementLoading()
                }

                override fun onSuccess(t: ApiResponse<List<MetricGrouping>>) {
                    if(t.success=="1" && t.data!=null){
                        _metricGroupings.value = t.data
                    }
                    decrementLoading()
                }

                override fun onError(e: Throwable) {
                    logError(e)
                    decrementLoading()
                }
            })
    }

    /**
     * Queries user metric categories
     */
    fun queryMetricCategories(){
        if(!checkReady()) return

        repository
            .getAllCategories(user)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: SingleObserver<ApiResponse<List<MetricCategory>>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                    incrementLoading()
                }

                override fun onSuccess(t: ApiResponse<List<MetricCategory>>) {
                    if(t.success=="1" && t.data!=null){
                        _categories.value = t.data
                    }
                    // Balances the incrementLoading in onSubscribe.
                    decrementLoading()
                }

                override fun onError(e: Throwable) {
                    logError(e)
                    decrementLoading()
                }
            })
    }

    /**
     * Updates metric order within a client/category
     * @param clientId
     * @param categoryId
     * @param metrics Metrics with their updated order
     */
    fun reorderMetrics(clientId: String, categoryId: Int, metrics: List<Metric>){
        if(!checkReady()) return

        // No loading counter and no LiveData update here, so the caller's local ordering is what
        // the screen shows. A failure is only logged.
        repository.updateOrder(user, clientId, categoryId, metrics)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<List<MetricGrouping>>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onSuccess(t: ApiResponse<List<MetricGrouping>>) {
                    Log.d("BaseViewModel", "onSuccessful metric reorder")
                }

                override fun onError(e: Throwable) {
                    logError(e)
                }
            })
    }

    /**
     * Creates new metric.
     * @param clientId Client to assign the metric to; null, blank or "default" for a default metric
     * @param name
     * @param description
     * @param categoryId Category to display the metric under
     * @param callback: OnResultListener<Metric> for accessing the metric object created
     */
    fun createMetric(clientId: String?, name: String, description: String?, categoryId: Int?, callback: OnResultListener<Metric>?){
        if(!checkReady()) return

        // Uses the same default/client choice as queryMetricsByGroup, but the id is not stored in
        // clientId.
        val groupings = if(clientId.isNullOrBlank() || clientId=="default"){
            "default"
        }else{
            "client"
        }

        repository.createMetric(user, clientId, groupings, name, description, categoryId, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<Metric>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onSuccess(t: ApiResponse<Metric>) {
                    // The callback gets onSuccess only with non-null created data; a "1" response
                    // that carries no data is reported as onFailure.
                    if(t.success=="1" && t.data!=null){
                        /* Callback - Metric was successfully created */
                        callback?.onSuccess(t.data)
                    }else{
                        /* Callback - Call failed */
                        callback?.onFailure()
                    }
                }

                override fun onError(e: Throwable) {
                    logError(e)
                    /* Callback - Call failed */
                    callback?.onFailure()
                }
            })
    }

    /**
     * Deletes one metric. On success it reloads the groupings and shows a confirmation snackbar
     * through the application context, so no UI reference is held.
     */
    fun deleteMetric(metricId: Int){
        if(!checkReady()) return

        repository.deleteMetric(user, metricId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: SingleObserver<ApiResponse<Any>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onSuccess(response: ApiResponse<Any>) {
                    // Any other success value is ignored silently, with no refresh and no message.
                    if (response.success == "1") {
                        // Groupings are refreshed for the stored clientId; a null id reloads the
                        // default groupings.
                        queryMetricsByGroup(clientId)
                        Utils.showSnackbar(getApplication<Application>(), getApplication<Application>().getString(R.string.delete_s))
                    }
                }

                override fun onError(e: Throwable) {
                    logError(e)
                }
            })
    }

    fun deleteCategory(categoryId: Int){
        if(!checkReady()) return

        repository.deleteCategory(user, categoryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<Any>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onSuccess(response: ApiResponse<Any>) {
                    // Reloads categories whatever the response's success field says, and that
                    // reload drives the loading counter itself.
                    queryMetricCategories()
                }

                override fun onError(e: Throwable) {
                    logError(e)
                }
            })
    }

    fun addCategory(name: String){
        if(!checkReady()) return

        repository.createCategory(user, name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<MetricCategory>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onSuccess(response: ApiResponse<MetricCategory>) {
                    // Like deleteCategory, this refreshes categories after any response that
                    // reaches onSuccess. The new category therefore appears through the categories
                    // LiveData rather than from this response.
                    queryMetricCategories()
                }

                override fun onError(e: Throwable) {
                    logError(e)
                }
            })
    }


    fun categorizeMetric(metricId: Int?, categoryId: Int?){
        // Null ids end the call before any request is made, so callers can pass optional ids
        // directly.
        if(!checkReady() || metricId == null || categoryId == null) return

        // The repository takes categoryId before metricId, the reverse of this method's parameter
        // order.
        repository.categorizeMetric(user, categoryId, metricId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<Metric>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onSuccess(response: ApiResponse<Metric>) {
                }

                override fun onError(e: Throwable) {
                    logError(e)
                }
            })
    }

    /**
     * Query all levels and overall level of a client
     * @param clientId client to query
     */
    fun queryLevels(clientId: String?){
        // The levels, the overall level and the profile picture come from one response and are
        // updated together.
        if(!checkReady()) return

        repository.getLevels(user, clientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: SingleObserver<ApiResponse<MetricLevelData>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                    incrementLoading()
                }

                override fun onSuccess(response: ApiResponse<MetricLevelData>) {
                    // Read once into a local, so the null check and the later reads use the same
                    // value.
                    val data = response.data
                    if(response.success=="1" && data!=null){
                        _overallLevel.value = data.overall
                        _levels.value = data.categories

                        // LiveData notifies observers on every setValue, even for an equal value,
                        // so this comparison skips a redundant emission of the same picture.
                        if(data.profile_pic != profilePic.value){
                            _profilePic.value = data.profile_pic
                        }
                    }else{
                        // Only a response that is not "1" or has null data shows this message; a
                        // thrown error is only logged.
                        Utils.showSnackbarShort(getApplication<Application>(), "Unable to load levels")
                    }
                    decrementLoading()
                }

                override fun onError(e: Throwable) {
                    logError(e)
                    decrementLoading()
                }
            })
    }

    /**
     * Query leaderboard
     */
    fun queryLeaderboard(){
        if(!checkReady()) return

        // Uses the clientId stored by the last queryClientMetrics or queryMetricsByGroup call,
        // which is null if neither has run.
        repository.getLeaderboard(user, clientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: SingleObserver<ApiResponse<List<LeaderboardData>>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                    incrementLoading()
                }

                override fun onSuccess(response: ApiResponse<List<LeaderboardData>>) {
                    if(response.success=="1" && response.data!=null){
                        _leaderboard.value = response.data
                    }else{
                        // On failure the previous leaderboard stays visible beside the snackbar.
                        Utils.showSnackbarShort(getApplication<Application>(), "Unable to load leaderboard")
                    }
                    decrementLoading()
                }

                override fun onError(e: Throwable) {
                    logError(e)
                    decrementLoading()
                }
            })
    }
}
