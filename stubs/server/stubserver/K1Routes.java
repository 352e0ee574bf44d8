package stubserver;

/** The paths that part K1 of the app calls (../shared/parts/K1.md). */
final class K1Routes {
    private K1Routes() {
    }

    static void register(StubServer s) {
    }
}
