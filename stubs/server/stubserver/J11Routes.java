package stubserver;

/** The paths that part J11 of the app calls (../shared/parts/J11.md). */
final class J11Routes {
    private J11Routes() {
    }

    static void register(StubServer s) {
    }
}
