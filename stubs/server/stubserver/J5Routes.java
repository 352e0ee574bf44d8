package stubserver;

/** The paths that part J5 of the app calls (../shared/parts/J5.md). */
final class J5Routes {
    private J5Routes() {
    }

    static void register(StubServer s) {
    }
}
