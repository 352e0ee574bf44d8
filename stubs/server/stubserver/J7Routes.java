package stubserver;

/** The paths that part J7 of the app calls (../shared/parts/J7.md). */
final class J7Routes {
    private J7Routes() {
    }

    static void register(StubServer s) {
    }
}
