package stubserver;

/** The paths that part J6 of the app calls (../shared/parts/J6.md). */
final class J6Routes {
    private J6Routes() {
    }

    static void register(StubServer s) {
    }
}
