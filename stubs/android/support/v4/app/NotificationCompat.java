// Stand-in for support-v4 android.support.v4.app.NotificationCompat (names as called by the app): its Builder is the
// framework's Notification.Builder, which has every setter the app chains (setContentIntent, setLargeIcon, setTicker,
// setSmallIcon, setWhen, setAutoCancel, setContentTitle, setContentText, setSound) and build().
package android.support.v4.app;

import android.app.Notification;
import android.content.Context;

public class NotificationCompat {

    public static class Builder extends Notification.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
