package stubserver;

/** The route table: each part of the app registers its paths from its own file. */
final class Routes {
    private Routes() {
    }

    static void registerAll(StubServer s) {
        K1Routes.register(s);
        K2Routes.register(s);
        K3Routes.register(s);
        K4Routes.register(s);
        K5Routes.register(s);
        J12Routes.register(s);
        J1Routes.register(s);
        J2Routes.register(s);
        J3Routes.register(s);
        J4Routes.register(s);
        J5Routes.register(s);
        J6Routes.register(s);
        J7Routes.register(s);
        J8Routes.register(s);
        J9Routes.register(s);
        J10Routes.register(s);
        J11Routes.register(s);
        UploadRoutes.register(s);
    }
}
