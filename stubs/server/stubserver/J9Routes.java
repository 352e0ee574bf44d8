package stubserver;

/** The paths that part J9 of the app calls (../shared/parts/J9.md). */
final class J9Routes {
    private J9Routes() {
    }

    static void register(StubServer s) {
    }
}
