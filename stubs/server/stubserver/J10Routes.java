package stubserver;

/** The paths that part J10 of the app calls (../shared/parts/J10.md). */
final class J10Routes {
    private J10Routes() {
    }

    static void register(StubServer s) {
    }
}
