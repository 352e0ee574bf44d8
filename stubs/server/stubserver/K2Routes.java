package stubserver;

/** The paths that part K2 of the app calls (../shared/parts/K2.md). */
final class K2Routes {
    private K2Routes() {
    }

    static void register(StubServer s) {
    }
}
