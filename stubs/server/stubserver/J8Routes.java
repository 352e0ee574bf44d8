package stubserver;

/** The paths that part J8 of the app calls (../shared/parts/J8.md). */
final class J8Routes {
    private J8Routes() {
    }

    static void register(StubServer s) {
    }
}
