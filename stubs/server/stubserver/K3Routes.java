package stubserver;

/** The paths that part K3 of the app calls (../shared/parts/K3.md). */
final class K3Routes {
    private K3Routes() {
    }

    static void register(StubServer s) {
    }
}
