package stubserver;

/** The paths that part J1 of the app calls (../shared/parts/J1.md). */
final class J1Routes {
    private J1Routes() {
    }

    static void register(StubServer s) {
    }
}
