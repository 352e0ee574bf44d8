package stubserver;

/** The paths that part J3 of the app calls (../shared/parts/J3.md). */
final class J3Routes {
    private J3Routes() {
    }

    static void register(StubServer s) {
    }
}
