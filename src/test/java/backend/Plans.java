package backend;

/** Test-only: sets an account at the stand-in on or off a paid plan (nothing under stubs/ or src/main can). */
public final class Plans {
    private Plans() {
    }

    /** Marks the account with that e-mail as on a paid plan, or not. */
    public static void setPaid(String email, boolean paid) {
        Store store = BackendServer.shared().store;
        synchronized (store) {
            Store.Account account = store.byEmail(email);
            if (account == null) {
                throw new IllegalArgumentException("no account " + email);
            }
            account.paid = paid;
        }
    }
}
