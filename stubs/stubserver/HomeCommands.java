// Part of the stand-in server (see StubServer): the commands of one area of the app.
package stubserver;

class HomeCommands {

    static void register(StubServer server) {
    }
}
