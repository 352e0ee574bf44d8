package stubserver;

/** The paths that part J12 of the app calls (../shared/parts/J12.md). */
final class J12Routes {
    private J12Routes() {
    }

    static void register(StubServer s) {
    }
}
