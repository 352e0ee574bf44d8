package stubserver;

/** The route table: each area of the app registers its paths from its own file. */
final class Routes {
    private Routes() {
    }

    static void registerAll(StubServer s) {
        LoginRoutes.register(s);
        HomeRoutes.register(s);
        ArticleRoutes.register(s);
        CommunityRoutes.register(s);
        MineRoutes.register(s);
        CommonRoutes.register(s);
        RegisterRoutes.register(s);
        MeetingRoutes.register(s);
        CommunicationRoutes.register(s);
        LiveRoomRoutes.register(s);
        ClubRoutes.register(s);
        CircleRoutes.register(s);
        ContactsRoutes.register(s);
        TalentRoutes.register(s);
        ProfileRoutes.register(s);
        FoundRoutes.register(s);
        SearchRoutes.register(s);
        UploadRoutes.register(s);
    }
}
