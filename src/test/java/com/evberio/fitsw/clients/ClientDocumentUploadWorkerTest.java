/*
 * Checks that the document upload worker sends a picked PDF and stores its address on client "4",
 * the same client used elsewhere as Bob. A test-only content provider answers the resolver's type
 * query for the picked URI, and the shadow resolver supplies its bytes. WorkManager runs on a
 * synchronous executor. The worker's output "url" must then match the "contract" field that the
 * profile API returns to the logged-in trainer.
 */
package com.evberio.fitsw.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.service.ClientDocumentUploadWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/** J29, J122: a picked document goes to a signed URL, then its address is saved as the client's contract. */
@RunWith(RobolectricTestRunner.class)
public class ClientDocumentUploadWorkerTest {

    @Test
    public void pickedContractIsUploadedAndSavedOnTheClient() throws Exception {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Context context = RuntimeEnvironment.getApplication();
        // SynchronousExecutor runs each work task at once on the calling thread, so the worker
        // runs inside the enqueue call and not on a background pool.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // Registering the provider under AUTHORITY lets the resolver answer getType for the picked
        // URI with "application/pdf".
        Robolectric.setupContentProvider(Documents.class, Documents.AUTHORITY);
        Uri picked = Uri.parse("content://" + Documents.AUTHORITY + "/contract.pdf");
        // The shadow resolver hands these bytes back when the picked URI is opened as a stream.
        // They begin with a PDF header, so the upload carries a plausible file body.
        shadowOf(context.getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream("%PDF-1.4 contract".getBytes(StandardCharsets.US_ASCII)));

        // The four arguments are passed as given to getNecessaryInput, and its map becomes the
        // worker's input Data.
        OneTimeWorkRequest upload = new OneTimeWorkRequest.Builder(ClientDocumentUploadWorker.class)
                .setInputData(new Data.Builder().putAll(ClientDocumentUploadWorker.getNecessaryInput(picked.toString(), "4",
                        "new_contract", "")).build())
                .build();
        // getResult().get() only blocks until the enqueue operation is recorded, so the line below
        // still waits until the work state is finished.
        WorkManager.getInstance(context).enqueue(upload).getResult().get();
        TestSession.await("the upload", () -> state(context, upload).isFinished());

        WorkInfo info = WorkManager.getInstance(context).getWorkInfoById(upload.getId()).get();
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        // A missing or empty "url" in the output fails here, before the profile lookup runs.
        String url = info.getOutputData().getString("url");
        assertFalse(url == null || url.isEmpty());
        // The profile is fetched afresh through the API, so the match proves the address was
        // stored on the server side and not only returned by the worker.
        assertEquals(url, TestSession.call(trainer, "/api/users/api.php", "action", "getClientProfileData", "client_id", "4")
                .getAsJsonObject("data").get("contract").getAsString());
    }

    /**
     * Future.get throws checked exceptions, which the await lambda cannot declare, so any failure
     * is rethrown as an AssertionError that fails the test.
     */
    private static WorkInfo.State state(Context context, OneTimeWorkRequest request) {
        try {
            return WorkManager.getInstance(context).getWorkInfoById(request.getId()).get().getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The document picker's side: its documents are PDFs (their bytes are registered with the resolver). */
    public static class Documents extends ContentProvider {
        /**
         * Must equal the authority in the picked URI, or the resolver would not route getType to
         * this provider.
         */
        static final String AUTHORITY = "com.evberio.fitsw.test.documents";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same PDF type, whatever its path.
            return "application/pdf";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The picked bytes come from the resolver registration, so this provider serves no
            // rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
