package stubserver;

/** The paths that part K5 of the app calls (../shared/parts/K5.md). */
final class K5Routes {
    private K5Routes() {
    }

    static void register(StubServer s) {
    }
}
