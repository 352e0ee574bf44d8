package stubserver;

/** The paths that part K4 of the app calls (../shared/parts/K4.md). */
final class K4Routes {
    private K4Routes() {
    }

    static void register(StubServer s) {
    }
}
