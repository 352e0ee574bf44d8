package stubserver;

/** The paths that part J4 of the app calls (../shared/parts/J4.md). */
final class J4Routes {
    private J4Routes() {
    }

    static void register(StubServer s) {
    }
}
