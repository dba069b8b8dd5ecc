/*
 * Checks GetOkToAddPresenter's plan check by giving it a view that records each callback as a tag,
 * and by switching the backend account between the free and paid plans. The asserts read the tags
 * in arrival order; tearDown puts the account back on the free plan.
 */
package com.evberio.fitsw.events;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.model.GetOkToAddData;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.presenters.GetOkToAddPresenter;
import com.evberio.fitsw.view.IGetOkToAddView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Plans;

/** J36: adding an event passes the plan check; the free plan is refused with the server's message, a paid one is let through. */
@RunWith(RobolectricTestRunner.class)
public class GetOkToAddPresenterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Callbacks in arrival order; progress calls are not recorded, so only results and errors show
     * up here.
     */
    private final List<String> seen = new ArrayList<>();

    private final IGetOkToAddView view = new IGetOkToAddView() {
        @Override
        public void onValidLimit(GetOkToAddData okToAddData) {
            seen.add("ok");
        }

        @Override
        public void onInvalidLimit(String message) {
            seen.add("refused: " + message);
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public void noInternetConnection(String message) {
            seen.add("offline");
        }

        @Override
        public void onError(String message) {
            seen.add("error: " + message);
        }
    };

    @After
    public void tearDown() {
        Plans.setPaid("trainer@fitsw.test", false);
    }

    @Test
    public void theFreePlanIsRefusedAndAPaidOneMayAdd() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        GetOkToAddPresenter presenter = new GetOkToAddPresenter(view, app);

        presenter.getOkToAdd(trainer, "workout");
        // The presenter answers asynchronously, so the test waits for the first recorded callback.
        TestSession.await(() -> !seen.isEmpty());
        // On the free plan the refusal must carry the server's message word for word.
        assertEquals("refused: Your account is on the free plan, which does not include this. Please upgrade your plan to add more.",
                seen.get(0));

        // The account is switched to paid before the second request, which is for a task rather
        // than a workout.
        Plans.setPaid("trainer@fitsw.test", true);
        presenter.getOkToAdd(trainer, "task");
        // The second callback is appended after the refusal, so it is read at index 1.
        TestSession.await(() -> seen.size() == 2);
        assertEquals("ok", seen.get(1));
    }
}
