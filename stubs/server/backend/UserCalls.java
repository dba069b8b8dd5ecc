// Stand-in for the app's backend.
package backend;

import java.util.Map;

final class UserCalls extends Calls {
    UserCalls(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, BackendServer.Handler> routes) {
    }
}
