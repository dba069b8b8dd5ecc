/*
 * Runs the PAR-Q screen's server calls for one signed-in user through a single NetworkService and
 * the shared call helper. The client-side methods read or save a client's answers. The
 * trainer-side methods add, edit or delete questions, categories and notices, and each success is
 * followed by a fresh getPARQData on the trainer's own id, so the view gets the updated set
 * through onParqData. The view, context and user are fixed at construction, while the email, token
 * and id are read from the user again on each call. Progress and errors go through IPARQView, and
 * only replies with success "1" reach the handler each call supplies.
 */
package com.evberio.fitsw.presenters;

import android.content.Context;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.GenericWebResponse;
import com.evberio.fitsw.model.PARQData;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.view.IPARQView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The PAR-Q calls: a client's answers (parQMobWeb.php, parQCustomizedMobWeb.php) and the trainer's own questions and
 * notices (customParqMobWeb.php). A change to a question or notice reads the trainer's PAR-Q again.
 */
public class PARQPresenter {

    private static final String MOBILE = "1";
    private static final String PLATFORM = "android";

    private final IPARQView view;
    private final Context context;
    private final User user;
    /**
     * Created once per presenter and reused by every call, including the refreshes.
     */
    private final NetworkService service = NetworkService.Factory.create("general");

    public PARQPresenter(IPARQView view, Context context, User user) {
        this.view = view;
        this.context = context;
        this.user = user;
    }

    private String email() {
        return user.getDataNoArray().getEmail();
    }

    private String token() {
        return user.getDataNoArray().getAccessToken();
    }

    /**
     * The signed-in user's own id, which the trainer-side edits send and which the refresh after
     * each edit uses as the client id.
     */
    private String myId() {
        return user.getDataNoArray().getUserIdNumber();
    }

    public void getPARQData(String clientId) {
        // The method reference hands the whole reply to the view, so onParqData receives the full
        // PARQData.
        call(service.getPARQData(email(), token(), clientId, "1", MOBILE, PLATFORM), view::onParqData);
    }

    public void sendPARQField(String clientId, String field, String value) {
        // The reply body is ignored here: a saved field only triggers onParqSaved, with no reload.
        call(service.sendPARQField(email(), token(), clientId, MOBILE, PLATFORM, field, value, "parq"), r -> view.onParqSaved());
    }

    public void updateParqCustomField(String clientId, String questionType, String answer, String integerAnswer, String questionId) {
        call(service.updateParqCustomField(email(), token(), "updateParqCustomField", clientId, questionType, answer, integerAnswer,
                questionId), r -> view.onParqSaved());
    }

    public void addQuestion(String type, String category, String question) {
        // A successful add starts a second call for the refresh, so the view sees showProgress and
        // hideProgress twice.
        call(service.sendQuestionToTheServer(email(), token(), myId(), type, category, question, "question", "add", MOBILE, PLATFORM),
                r -> getPARQData(myId()));
    }

    public void updateQuestion(String questionId, String type, String category, String question) {
        call(service.updateQuestionOnTheServer(email(), token(), questionId, type, category, question, "question", "edit", MOBILE,
                PLATFORM), r -> getPARQData(myId()));
    }

    public void deleteQuestion(String questionId) {
        // Passes "1" then "0" where deleteCategory passes "0" then "1", and puts questionId in the
        // slot where deleteCategory puts the category name.
        call(service.deleteQuestionOnTheServer(email(), token(), myId(), "1", "0", "question", questionId, "delete", MOBILE,
                PLATFORM), r -> getPARQData(myId()));
    }

    public void deleteCategory(String category) {
        call(service.deleteCategoryOnTheServer(email(), token(), myId(), "0", "1", "question", category, "delete", MOBILE,
                PLATFORM), r -> getPARQData(myId()));
    }

    public void addNotice(String notice) {
        call(service.sendNoticeToTheServer(email(), token(), myId(), notice, "notice", "add", MOBILE, PLATFORM),
                r -> getPARQData(myId()));
    }

    public void updateNotice(String textId, String notice) {
        call(service.updateNoticeOnTheServer(email(), token(), textId, notice, "notice", "edit", MOBILE, PLATFORM),
                r -> getPARQData(myId()));
    }

    public void deleteNotice(String textId) {
        call(service.deleteNoticeOnTheServer(email(), token(), textId, "notice", "delete", MOBILE, PLATFORM),
                r -> getPARQData(myId()));
    }

    /** A reply with success "1" goes to onSuccess, any other to onError with the server's message. */
    private <T extends GenericWebResponse> void call(Observable<T> call, Consumer<T> onSuccess) {
        // A missing connection is reported through onError, the same callback as a server failure,
        // and no progress is shown.
        if (!new InternetConnectionDetector(context).isConnectingToInternet()) {
            view.onError(context.getString(R.string.no_internet_connection));
            return;
        }
        view.showProgress();
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<T>() {
                    @Override
                    public void onNext(T reply) {
                        view.hideProgress();
                        // A null success value counts as failure, because the literal is on the
                        // left of equals.
                        if (!"1".equals(reply.getSuccess())) {
                            view.onError(reply.getMessage());
                            return;
                        }
                        // Consumer.accept declares Exception, so anything the handler throws is
                        // shown through onError instead of escaping the subscriber.
                        try {
                            onSuccess.accept(reply);
                        } catch (Exception e) {
                            view.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        // The raw exception message is passed on and may be null.
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
