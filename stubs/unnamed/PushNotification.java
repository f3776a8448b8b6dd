// Stand-in for the push notification service, which cannot be had here.
package unnamed;

public class PushNotification {
    public final int notificationId;
    public final Payload payload;

    public PushNotification(int notificationId, String link) {
        this.notificationId = notificationId;
        this.payload = new Payload(link);
    }

    public static class Payload {
        public final String link;

        Payload(String link) {
            this.link = link;
        }
    }
}
