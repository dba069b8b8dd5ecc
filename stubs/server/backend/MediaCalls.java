// Stand-in for the app's backend.
package backend;

import java.util.Map;

final class MediaCalls extends Calls {
    MediaCalls(Store store) {
        super(store);
    }

    static final String UPLOAD_PATH = "/uploads/";
    static final String HOST_FIELD = "__host";

    static String storeUpload(Store store, Req r, byte[] bytes, String type, String name) {
        String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String key = store.newId() + ext;
        store.uploads.put(key, bytes);
        if (type != null) {
            store.uploadTypes.put(key, type);
        }
        return r.str(HOST_FIELD, "") + UPLOAD_PATH + key;
    }

    @Override
    void register(Map<String, BackendServer.Handler> routes) {
    }
}
