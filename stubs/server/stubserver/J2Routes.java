package stubserver;

/** The paths that part J2 of the app calls (../shared/parts/J2.md). */
final class J2Routes {
    private J2Routes() {
    }

    static void register(StubServer s) {
    }
}
