// Stand-in for the app's backend.
package backend;

import java.util.Map;

final class LibraryCalls extends Calls {
    LibraryCalls(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, BackendServer.Handler> routes) {
    }
}
