// Stand-in for the push notification service, which cannot be had here.
// deliver() is its way in for a message: it posts the notification, then tells the app's listener.
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class PushClient {
    private static Context context;
    private static NotificationListener listener;

    public interface NotificationListener {
        void onNotification(PushNotification notification);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private NotificationListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(NotificationListener listener) {
            this.listener = listener;
            return this;
        }

        public void init() {
            PushClient.context = context;
            PushClient.listener = listener;
        }
    }

    public static void deliver(PushNotification notification) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(notification.notificationId, new Notification.Builder(context, "push")
                .setSmallIcon(android.R.drawable.stat_notify_more).setContentText(notification.payload.link).build());
        listener.onNotification(notification);
    }
}
